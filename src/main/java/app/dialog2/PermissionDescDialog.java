/*
 * Shows a permission explanation message in a window pinned to the top of the screen just under
 * the status bar. The message may be set before or after the view exists; in both cases it passes
 * through Base64Utils.htmlDecode before display.
 */
package app.dialog2;

import android.content.Context;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.meltelor.danaai.libbase.R;
import com.alritro.repository.util.Base64Utils;
import com.alritro.repository.util.ScreenUtils;
import base.BaseDialog;

public class PermissionDescDialog extends BaseDialog {
    public TextView messageView;
    public String message;

    public PermissionDescDialog(Context context) {
        super(context);
    }

    @Override
    public void initWindow() {
        setContentView(R.layout.dialog_permission_desc);
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        DisplayMetrics dm = getContext().getResources().getDisplayMetrics();
        // Leaves 40dp total horizontal margin, narrower than the 60dp used by the other dialogs
        // here.
        params.width = dm.widthPixels - (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40, dm);
        // Offsetting by the status bar height with TOP gravity places the window directly below
        // the status bar.
        params.y = ScreenUtils.getStatusBarHeight();
        params.gravity = Gravity.TOP;
        window.setAttributes(params);
    }

    @Override
    public void bindData() {
        // Unlike the other dialogs, the message is set even when empty, with no emptiness check.
        messageView.setText(Base64Utils.htmlDecode(message));
    }

    @Override
    public void bindListener() {
    }

    @Override
    public void findViews() {
        messageView = findViewById(R.id.tvMessage);
    }

    public void setMessage(String message) {
        this.message = message;
        // If the view is not found yet, the message is only stored and bindData shows it later.
        if (messageView != null) {
            messageView.setText(Base64Utils.htmlDecode(message));
        }
    }
}
