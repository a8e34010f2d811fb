/*
 * Shows a progress bar with an optional tip message in a dialog window sized to the full display.
 * The tip can be set before or after the views exist: setTips stores it, and bindData copies it in
 * once the view is found.
 */
package app.dialog2;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.meltelor.danaai.libbase.R;
import com.alritro.repository.util.StringUtils;
import base.BaseDialog;

public class CommonProgressDialog extends BaseDialog {
    public ProgressBar progressBar;
    public TextView tipsView;
    public String tips;

    public CommonProgressDialog(Context context) {
        super(context);
    }

    @Override
    public void initWindow() {
        setContentView(R.layout.dialog_common_progress);
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        DisplayMetrics dm = getContext().getResources().getDisplayMetrics();
        // Width and height take the display's full pixel size, so the window covers the screen.
        params.width = dm.widthPixels;
        params.height = dm.heightPixels;
        window.setAttributes(params);
    }

    @Override
    public void bindData() {
        // Empty or null tips leave the layout's default text in place.
        if (!StringUtils.isEmpty(tips)) {
            tipsView.setText(tips);
        }
    }

    @Override
    public void bindListener() {
    }

    @Override
    public void findViews() {
        progressBar = findViewById(R.id.pb);
        tipsView = findViewById(R.id.tvTips);
    }

    public void setTips(String tips) {
        this.tips = tips;
        // Before findViews runs the view is null, so the text is only stored and bindData applies
        // it later.
        if (tipsView != null) {
            tipsView.setText(tips);
        }
    }
}
