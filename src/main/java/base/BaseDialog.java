package base;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import com.meltelor.danaai.libbase.R;

/**
 * Dialog base: on create it sets up the window, finds the views, fills them and hooks up their
 * listeners, in that order.
 */
public abstract class BaseDialog extends Dialog {

    public BaseDialog(Context context) {
        super(context, R.style.BaseDialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initWindow();
        findViews();
        bindData();
        bindListener();
    }

    /** Sets the content view and the window's size and look. */
    public abstract void initWindow();

    public abstract void findViews();

    public abstract void bindData();

    public abstract void bindListener();
}
