/*
 * Builds a single-button message dialog configured through chained setters before its views are
 * created. findViews applies the message gravity, bindData copies non-empty title, message and
 * button text and turns off cancelling, and bindListener routes OK taps to the optional positive
 * listener through a double-tap filter.
 */
package app.dialog2;

import android.content.Context;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.meltelor.danaai.libbase.R;
import com.alritro.repository.util.StringUtils;
import base.BaseDialog;
import listener.OnNoDoubleClickListener;

public class SingleButtonDialog extends BaseDialog {
    public TextView titleView;
    public TextView messageView;
    public Button okButton;
    public String title, message, okText;
    public View.OnClickListener positiveListener;
    public int messageGravity = Gravity.START | Gravity.TOP;

    public SingleButtonDialog(Context context) {
        super(context);
    }

    @Override
    public void initWindow() {
        setContentView(R.layout.dialog_common_tips_one);
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        DisplayMetrics dm = getContext().getResources().getDisplayMetrics();
        params.width = dm.widthPixels - (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 60, dm);
        window.setAttributes(params);
    }

    @Override
    public void bindData() {
        if (!StringUtils.isEmpty(title)) {
            titleView.setText(title);
        }
        // The message is set as given, without the htmlDecode step CommonTipsDialog uses.
        if (!StringUtils.isEmpty(message)) {
            messageView.setText(message);
        }
        if (!StringUtils.isEmpty(okText)) {
            okButton.setText(okText);
        }
        // Back key cannot dismiss, so closing depends on the positive listener.
        setCancelable(false);
    }

    @Override
    public void bindListener() {
        // Wrapping lets the listener be set or replaced after binding, since it is read on each
        // tap; a rapid second tap is filtered out.
        okButton.setOnClickListener(new OnNoDoubleClickListener() {

            @Override
            public void onNoDoubleClick(View v) {
                // With no listener a tap does nothing, and since the dialog is not cancellable it
                // stays open.
                if (positiveListener != null) {
                    positiveListener.onClick(v);
                }
            }
        });
    }

    @Override
    public void findViews() {
        titleView = findViewById(R.id.tv_title);
        messageView = findViewById(R.id.tv_message);
        okButton = findViewById(R.id.btn_ok);
        // Gravity is applied here, so setMessageGravity must be called before findViews runs to
        // have any effect.
        messageView.setGravity(messageGravity);
    }

    public SingleButtonDialog setMessage(String message) {
        this.message = message;
        return this;
    }

    public SingleButtonDialog setMessageGravity(int messageGravity) {
        this.messageGravity = messageGravity;
        return this;
    }

    public SingleButtonDialog setOk(String okText) {
        this.okText = okText;
        return this;
    }

    public SingleButtonDialog setPositiveListener(View.OnClickListener positiveListener) {
        this.positiveListener = positiveListener;
        return this;
    }

    public SingleButtonDialog setTitle(String title) {
        this.title = title;
        return this;
    }
}
