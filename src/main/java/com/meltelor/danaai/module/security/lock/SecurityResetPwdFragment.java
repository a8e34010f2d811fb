/*
 * Resets the login password in two steps on one screen. Step one shows the current user's phone
 * and requests an SMS code through the presenter; getSmsCodeSuccess then starts a 60-second
 * countdown on the send-code label. Submitting the code only stores the phone and code and swaps
 * to the step-two layout. Step two checks the new password and its confirmation and sends them,
 * with the stored phone and code, to changePwd. When the presenter reports changeSuccess, the
 * parent SecurityPresenter is unlocked and moved to the module-lock settings page.
 */
package com.meltelor.danaai.module.security.lock;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.meltelor.danaai.GApp;
import com.meltelor.danaai.R;
import com.meltelor.danaai.module.security.SecurityPresenter;
import com.alritro.repository.mvp.base.BaseMvpFragment;
import com.alritro.repository.util.KeyboardUtils;
import com.alritro.repository.util.StringUtils;
import com.alritro.repository.view.ClearEditText;

import app.ui.ParentPresenterAware;

import listener.OnNoDoubleClickListener;

import presenter.SecurityResetPwdPresenter;
import presenter.SecurityResetPwdView;
import presenter.SecurityResetPwdPresenterImpl;

public class SecurityResetPwdFragment extends BaseMvpFragment<SecurityResetPwdView, SecurityResetPwdPresenter> implements SecurityResetPwdView, ParentPresenterAware {
    public TextView phoneText, sendCodeText;
    public EditText codeInput;
    public ClearEditText newPasswordInput, confirmPasswordInput;
    public ImageView newPasswordToggle, confirmPasswordToggle;
    /**
     * Filled when step one is submitted and read by the change-password click; they stay null
     * until then.
     */
    public String phone, code;
    /**
     * Built in initData, started only after a successful SMS request and cancelled in onDetach.
     */
    public CountDownTimer countDownTimer;
    public Button submitButton, changePwdButton;
    public SecurityPresenter parentHost;
    public LinearLayout stepOneLayout, stepTwoLayout;
    /**
     * Each flag records whether its field currently shows plain text; the toggle methods flip it
     * after changing the input type.
     */
    public boolean newPasswordVisible = false;
    public boolean confirmPasswordVisible = false;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_reset_pwd;
    }

    @Override
    public void initViews(View view, Bundle savedInstanceState) {
        // A clickable root consumes taps on empty areas so they do not reach views underneath this
        // fragment.
        view.setClickable(true);
        stepOneLayout = view.findViewById(R.id.step_one_layout);
        stepTwoLayout = view.findViewById(R.id.step_two_layout);
        submitButton = view.findViewById(R.id.submit_button);
        sendCodeText = view.findViewById(R.id.send_code_text);
        phoneText = view.findViewById(R.id.phone_text);
        codeInput = view.findViewById(R.id.code_input);
        newPasswordInput = view.findViewById(R.id.new_password_input);
        newPasswordToggle = view.findViewById(R.id.password_toggle);
        confirmPasswordToggle = view.findViewById(R.id.confirm_password_toggle);
        confirmPasswordInput = view.findViewById(R.id.confirm_password_input);
        changePwdButton = view.findViewById(R.id.change_pwd_button);
    }

    @Override
    public void initListener() {
        sendCodeText.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Reads the phone from the label filled in initData, so these checks catch a user
                // record without a valid phone.
                String phone = phoneText.getText().toString().trim();
                if (StringUtils.isEmpty(phone)) {
                    showToast(getString(R.string.please_input_phone));
                } else if (!StringUtils.isPhoneNo(phone)) {
                    showToast(getString(R.string.phone_format_error));
                } else {
                    // The countdown is not started here; it starts only when the presenter calls
                    // getSmsCodeSuccess.
                    getPresenter().getSmsCode(phone, "", "");
                }
            }
        });
        submitButton.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                String phoneCheck = phoneText.getText().toString().trim();
                String codeCheck = codeInput.getText().toString().trim();
                if (StringUtils.isEmpty(phoneCheck)) {
                    showToast(getString(R.string.please_input_phone));
                } else if (!StringUtils.isPhoneNo(phoneCheck)) {
                    showToast(getString(R.string.phone_format_error));
                } else if (StringUtils.isEmpty(codeCheck)) {
                    showToast(getString(R.string.please_input_code));
                } else if (getString(R.string.get_code).equals(sendCodeText.getText().toString())) {
                    showToast(getString(R.string.please_click_get_code));
                } else {
                    phone = phoneCheck;
                    code = codeCheck;
                    // Only switches layouts; nothing goes to the presenter until the password
                    // step, which reuses the stored phone and code.
                    stepOneLayout.setVisibility(View.GONE);
                    stepTwoLayout.setVisibility(View.VISIBLE);
                }
            }
        });
        newPasswordToggle.setOnClickListener(v -> toggleNewPasswordVisibility(v));
        confirmPasswordToggle.setOnClickListener(v -> toggleConfirmPasswordVisibility(v));
        changePwdButton.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                String pwd = newPasswordInput.getText().toString().trim();
                String sure_pwd = confirmPasswordInput.getText().toString().trim();
                if (StringUtils.isEmpty(pwd)) {
                    showToast(getString(R.string.please_input_pwd));
                } else if (!pwd.matches("[a-zA-Z0-9]+") || pwd.length() < 8 || pwd.length() > 20) {
                    showToast(getString(R.string.password_tips));
                } else if (StringUtils.isEmpty(sure_pwd)) {
                    showToast(getString(R.string.please_input_surePwd));
                } else if (!pwd.equals(sure_pwd)) {
                    showToast(getString(R.string.pwd_not_equal));
                } else {
                    // Uses the phone and code saved in step one, not the current contents of the
                    // step-one fields.
                    getPresenter().changePwd(phone, code, "", "", pwd, sure_pwd);
                }
            }
        });
    }

    @Override
    public void initData() {
        phoneText.setText(GApp.getIns().getUser_2().getPhone());
        // Counts down 60 seconds with a tick every second; integer division shows whole seconds
        // left, so 59999 ms remaining displays 59, and each tick keeps the label disabled so no
        // new request can be sent.
        countDownTimer = new CountDownTimer(60 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                sendCodeText.setTextColor(ContextCompat.getColor(getContext(), R.color.middle_text_color));
                sendCodeText.setText(getString(R.string.get_code_t_s, millisUntilFinished / 1000));
                sendCodeText.setEnabled(false);
            }
            @Override
            public void onFinish() {
                // When time runs out, the label is recolored, set to the resend text and
                // re-enabled for another request.
                sendCodeText.setTextColor(ContextCompat.getColor(getContext(), R.color.colorPrimary));
                sendCodeText.setText(R.string.resend_code);
                sendCodeText.setEnabled(true);
            }
        };
    }

    @Override
    public SecurityResetPwdPresenter createPresenter() {
        return new SecurityResetPwdPresenterImpl();
    }

    @Override
    public void getSmsCodeSuccess() {
        // A failed SMS request never reaches here, so the label stays clickable.
        countDownTimer.start();
    }

    @Override
    public void changeSuccess() {
        // Without a parent presenter, success does nothing: no unlock, no keyboard hiding, no page
        // change.
        if (parentHost != null) {
            parentHost .setUnLock(true);
            KeyboardUtils.hideSoftInput(getActivity());
            parentHost.changePage(SecurityPresenter.SecurityPage.SECURITY_SET_MODULE_LOCK, true);
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Stops pending ticks, which call getContext() and getString and would fail once the
        // fragment is detached.
        countDownTimer.cancel();
    }

    @Override
    public void setParentPresenter(SecurityPresenter parentPresenter) {
        this.parentHost = parentPresenter;
    }

    /**
     * Switches between masked and visible-password input and swaps the eye icon; the cursor is
     * then put back at the end of the text.
     */
    private void toggleNewPasswordVisibility(View v) {
        if (newPasswordVisible) {
            newPasswordToggle.setImageResource(R.drawable.icon_eye_close);
            newPasswordInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        } else {
            newPasswordToggle.setImageResource(R.drawable.icon_eye_open);
            newPasswordInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        }
        newPasswordVisible = !newPasswordVisible;
        newPasswordInput.setSelection(newPasswordInput.getText().length());
    }

    private void toggleConfirmPasswordVisibility(View v) {
        if (confirmPasswordVisible) {
            confirmPasswordToggle.setImageResource(R.drawable.icon_eye_close);
            confirmPasswordInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        } else {
            confirmPasswordToggle.setImageResource(R.drawable.icon_eye_open);
            confirmPasswordInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        }
        confirmPasswordVisible = !confirmPasswordVisible;
        confirmPasswordInput.setSelection(confirmPasswordInput.getText().length());
    }
}
