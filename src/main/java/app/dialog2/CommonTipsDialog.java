/*
 * Builds a two-button confirmation dialog whose text, colours, visibilities and listeners are set
 * through chained setters before the views are built. findViews applies gravity and visibility,
 * bindData copies text and colours, and bindListener wires the buttons, so setters only take
 * effect if called before those steps run. Back-key cancelling is turned off, so closing happens
 * through a button.
 */
package app.dialog2;

import android.content.Context;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.ColorInt;

import com.meltelor.danaai.libbase.R;
import com.alritro.repository.util.Base64Utils;
import com.alritro.repository.util.StringUtils;
import base.BaseDialog;
import listener.OnNoDoubleClickListener;

public class CommonTipsDialog extends BaseDialog {
    public TextView titleView, messageView, okView, cancelView, lineView;
    public String title, message, okText, cancelText;
    public int messageGravity = Gravity.START | Gravity.TOP;
    public int titleVisibility = View.VISIBLE;
    public int cancelVisibility = View.VISIBLE;
    public int lineVisibility = View.VISIBLE;
    public View.OnClickListener positiveListener, negativeListener;
    public int messageColor, titleColor, cancelColor, okColor;

    public CommonTipsDialog(Context context) {
        super(context);
    }

    @Override
    public void initWindow() {
        setContentView(R.layout.base_dialog_common_tips);
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        DisplayMetrics dm = getContext().getResources().getDisplayMetrics();
        // Leaves a 60dp margin in total: on a 1080px display at density 3, 60dp is 180px, so the
        // window is 900px wide.
        params.width = dm.widthPixels - (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 60, dm);
        window.setAttributes(params);
    }

    @Override
    public void bindData() {
        if (!StringUtils.isEmpty(title)) {
            titleView.setText(title);
        }
        if (!StringUtils.isEmpty(message)) {
            // Only the message goes through Base64Utils.htmlDecode; title and button labels are
            // set as given.
            messageView.setText(Base64Utils.htmlDecode(message));
        }
        if (!StringUtils.isEmpty(cancelText)) {
            cancelView.setText(cancelText);
        }
        if (!StringUtils.isEmpty(okText)) {
            okView.setText(okText);
        }
        // Zero means "not set", so a colour of 0 (fully transparent black) can never be applied
        // and the layout's colour stays.
        if (titleColor != 0) {
            titleView.setTextColor(titleColor);
        }
        if (messageColor != 0) {
            messageView.setTextColor(messageColor);
        }
        if (cancelColor != 0) {
            cancelView.setTextColor(cancelColor);
        }
        if (okColor != 0) {
            okView.setTextColor(okColor);
        }
        // With the cancel button hidden, the OK button gets a background with rounded bottom
        // corners so it fills the dialog's bottom edge alone.
        if (cancelVisibility == View.GONE) {
            okView.setBackgroundResource(R.drawable.selector_btn_bottom_corner);
        }
        // Back key no longer dismisses, so a button must close the dialog.
        setCancelable(false);
    }

    @Override
    public void bindListener() {
        // A custom negative listener replaces the default dismiss, so it must dismiss the dialog
        // itself if that is wanted.
        if (negativeListener != null) {
            cancelView.setOnClickListener(negativeListener);
        } else {
            // Default cancel behaviour closes the dialog, with repeated rapid taps filtered by
            // OnNoDoubleClickListener.
            cancelView.setOnClickListener(new OnNoDoubleClickListener() {

                @Override
                public void onNoDoubleClick(View v) {
                    dismiss();
                }
            });
        }
        // A null positive listener clears the click handler, and nothing here dismisses on OK, so
        // the listener has to do it.
        okView.setOnClickListener(positiveListener);
    }

    @Override
    public void findViews() {
        titleView = findViewById(R.id.tvTitle);
        messageView = findViewById(R.id.tvContent);
        okView = findViewById(R.id.tvRight);
        cancelView = findViewById(R.id.tvLeft);
        lineView = findViewById(R.id.line2);
        // Gravity and visibilities are applied here, not in bindData, so their setters must be
        // called before findViews runs.
        messageView.setGravity(messageGravity);
        titleView.setVisibility(titleVisibility);
        cancelView.setVisibility(cancelVisibility);
        lineView.setVisibility(lineVisibility);
    }

    public CommonTipsDialog setCancel(String cancelText) {
        this.cancelText = cancelText;
        return this;
    }

    public CommonTipsDialog setCancelColor(@ColorInt int cancelColor) {
        this.cancelColor = cancelColor;
        return this;
    }

    public CommonTipsDialog setCancelVisibility(int cancelVisibility) {
        this.cancelVisibility = cancelVisibility;
        // The divider line follows the cancel button, so hiding cancel also hides the line.
        this.lineVisibility = cancelVisibility;
        return this;
    }

    public CommonTipsDialog setMessage(String message) {
        this.message = message;
        return this;
    }

    public CommonTipsDialog setMessageColor(@ColorInt int messageColor) {
        this.messageColor = messageColor;
        return this;
    }

    public CommonTipsDialog setMessageGravity(int messageGravity) {
        this.messageGravity = messageGravity;
        return this;
    }

    public CommonTipsDialog setNegativeListener(View.OnClickListener negativeListener) {
        this.negativeListener = negativeListener;
        return this;
    }

    public CommonTipsDialog setOKColor(@ColorInt int okColor) {
        this.okColor = okColor;
        return this;
    }

    public CommonTipsDialog setOk(String okText) {
        this.okText = okText;
        return this;
    }

    public CommonTipsDialog setPositiveListener(View.OnClickListener positiveListener) {
        this.positiveListener = positiveListener;
        return this;
    }

    public CommonTipsDialog setTitle(String title) {
        this.title = title;
        return this;
    }

    public CommonTipsDialog setTitleColor(@ColorInt int titleColor) {
        this.titleColor = titleColor;
        return this;
    }

    public CommonTipsDialog setTitleVisibility(int titleVisibility) {
        this.titleVisibility = titleVisibility;
        return this;
    }
}
