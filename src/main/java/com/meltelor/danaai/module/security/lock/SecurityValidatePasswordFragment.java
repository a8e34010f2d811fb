/*
 * Asks for the current account password before showing the module-lock settings page. The confirm
 * button shows a toast for an empty entry and otherwise passes the password to the presenter's
 * verifyUserPassword. When the presenter reports success through verifyUserPasswordSuccess, the
 * parent SecurityPresenter given by setParentPresenter is unlocked, the keyboard is hidden and the
 * module-lock page is shown. The eye icon toggles masking of the entry.
 */
package com.meltelor.danaai.module.security.lock;

import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.meltelor.danaai.R;
import com.meltelor.danaai.module.security.SecurityPresenter;
import com.alritro.repository.mvp.base.BaseMvpFragment;
import com.alritro.repository.util.KeyboardUtils;
import com.alritro.repository.util.StringUtils;
import com.alritro.repository.view.ClearEditText;

import app.ui.ParentPresenterAware;

import listener.OnNoDoubleClickListener;

import presenter.SecurityValidatePresenter;
import presenter.SecurityValidateView;
import presenter.SecurityValidatePresenterImpl;

public class SecurityValidatePasswordFragment extends BaseMvpFragment<SecurityValidateView, SecurityValidatePresenter> implements SecurityValidateView, ParentPresenterAware {

    public Button confirmButton;
    public ClearEditText passwordInput;
    public ImageView passwordToggle;
    /**
     * True while the password field shows plain text; togglePasswordVisibility flips it after
     * changing the input type.
     */
    public boolean passwordVisible = false;
    public SecurityPresenter parentHost;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_validate_pwd;
    }

    @Override
    public void initViews(View view, Bundle savedInstanceState) {
        // A clickable root consumes taps on empty areas so they do not reach views underneath this
        // fragment.
        view.setClickable(true);
        passwordInput = view.findViewById(R.id.password_input);
        passwordToggle = view.findViewById(R.id.password_toggle);
        confirmButton = view.findViewById(R.id.confirm_button);
    }

    @Override
    public void initListener() {
        passwordToggle.setOnClickListener(v -> togglePasswordVisibility(v));
        confirmButton.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Trimmed, so an entry of only spaces counts as empty, and the trimmed value is
                // what gets verified.
                String password = passwordInput.getText().toString().trim();
                if (StringUtils.isEmpty(password)) {
                    showToast(getString(R.string.please_input_password));
                } else {
                    getPresenter().verifyUserPassword(password);
                }
            }
        });
    }

    @Override
    public void initData() {

    }

    @Override
    public SecurityValidatePresenter createPresenter() {
        return new SecurityValidatePresenterImpl();
    }

    @Override
    public void setParentPresenter(SecurityPresenter parentPresenter) {
        this.parentHost = parentPresenter;
    }

    @Override
    public void verifyUserPasswordSuccess() {
        // With no parent presenter set, a successful check changes nothing.
        if (parentHost != null) {
            parentHost.setUnLock(true);
            KeyboardUtils.hideSoftInput(getActivity());
            parentHost.changePage(SecurityPresenter.SecurityPage.SECURITY_SET_MODULE_LOCK, true);
        }
    }


    /**
     * Switches between masked and visible-password input and swaps the eye icon; the cursor is
     * moved back to the end after the input type changes.
     */
    private void togglePasswordVisibility(View v) {
        if (passwordVisible) {
            passwordToggle.setImageResource(R.drawable.icon_eye_close);
            passwordInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        } else {
            passwordToggle.setImageResource(R.drawable.icon_eye_open);
            passwordInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        }
        passwordVisible = !passwordVisible;
        passwordInput.setSelection(passwordInput.getText().length());
    }

}
