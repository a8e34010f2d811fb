/*
 * Lets the signed-in user change their password using a verification code sent to the account's
 * phone or email. initBinding resolves that account into the account field, and both click
 * handlers read it. initData shows the account and wires focus highlighting. initObserve turns
 * view-model errors and tips into toasts, builds the 60-second resend timer and attaches every
 * click handler. Submitting validates the fields in a fixed order, then on the IO dispatcher
 * checks the code, changes the password and closes the host activity on success; onSkinChanged
 * repaints the views and onDestroyView cancels the timer.
 */
package com.meltelor.danaai.module.security.editpassword

import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.CountDownTimer
import android.text.InputType
import android.text.TextUtils
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import app.audio.ButtonDrawables
import app.audio.PasswordValidator
import app.theme.SkinManager
import app.theme.SkinType
import com.meltelor.danaai.BaseFragment
import com.meltelor.danaai.GApp
import com.meltelor.danaai.R
import com.meltelor.danaai.databinding.ActivitySecurityEditPasswordBinding
import com.meltelor.danaai.request.viewmodel.EditPasswordViewModel
import com.alritro.repository.util.KeyboardUtils
import com.alritro.repository.util.StringUtils
import errorlog.LoggingExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.first
import factory.ManagerAccountViewModelFactories
import listener.OnNoDoubleClickListener

/**
 * Screen for a code-verified password change, built with the edit-password view model from the
 * account view-model factory.
 */
class SecurityEditPasswordFragment :
    BaseFragment<ActivitySecurityEditPasswordBinding, EditPasswordViewModel>(true, ManagerAccountViewModelFactories.provideEditPasswordViewModelFactory()) {

    /**
     * Identifier passed to both the code request and the password change; it stays empty until
     * initBinding runs, and the send-code click rejects an empty value.
     */
    private var account = ""

    override fun ActivitySecurityEditPasswordBinding.initBinding() {
        root.isClickable = true
        // The elvis falls through to email when phone is null or empty,
        // and "" is stored when the user or both fields are missing.
        account = GApp.getIns().user?.phone?.takeIf { it.isNotEmpty() } ?: GApp.getIns().user?.email ?: ""
    }

    override fun initData() {
        // Shows a masked phone if there is one, otherwise the email; with no user, or both fields
        // empty, the label keeps whatever text it already had.
        val user = GApp.getIns().user
        if (user != null) {
            if (!TextUtils.isEmpty(user.phone)) {
                mBinding.tvCurrentAccount.text = maskPhone(user.phone ?: "")
            }else if (!TextUtils.isEmpty(user.email)) {
                mBinding.tvCurrentAccount.text = user.email
            }
        }

        bindFocusListeners()
    }

    /**
     * Only an 11-character string is masked: the first three and last four characters stay, so
     * "12345678901" becomes "123****8901"; any other length is returned unchanged.
     */
    private fun maskPhone(phone: String): String {
        return if (phone.length == 11) {
            phone.substring(0, 3) + "****" + phone.substring(7, 11)
        } else {
            phone
        }
    }

    /**
     * The fill is the page background, so only the border marks focus: near-black at cc alpha (204
     * of 255, about 80%) in the LIGHT skin, white in every other skin.
     */
    private fun createFocusedBackground(): Drawable =
        ButtonDrawables.backgroundDrawable(
            getSkinColor(SkinManager.bgPageColorName),
            8,
            1,
            if (SkinManager.currentSkin == SkinType.LIGHT)
                Color.parseColor("#cc000000")
            else
                Color.parseColor("#FFFFFF")
        )

    /**
     * Same shape and fill as the focused version, with the skin's edit-border colour as the
     * outline.
     */
    private fun createUnfocusedBackground(): Drawable =
        ButtonDrawables.backgroundDrawable(
            getSkinColor(SkinManager.bgPageColorName),
            8,
            1,
            getSkinColor(SkinManager.editBorderColorName)
        )

    /**
     * Each listener acts only on gaining focus and repaints all three containers, so the field
     * that just gained focus is the one highlighted.
     */
    private fun bindFocusListeners() {
        mBinding.etAuthCode.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                mBinding.llAuthCode.background = createFocusedBackground()
                mBinding.llFirstPwd.background = createUnfocusedBackground()
                mBinding.llSecondPwd.background = createUnfocusedBackground()
            }
        }
        mBinding.etFirstPwd.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                mBinding.llAuthCode.background = createUnfocusedBackground()
                mBinding.llFirstPwd.background = createFocusedBackground()
                mBinding.llSecondPwd.background = createUnfocusedBackground()
            }
        }
        mBinding.etSecondPwd.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                mBinding.llAuthCode.background = createUnfocusedBackground()
                mBinding.llFirstPwd.background = createUnfocusedBackground()
                mBinding.llSecondPwd.background = createFocusedBackground()
            }
        }
    }

    /**
     * Created in initObserve, started only after a code is sent successfully, and cancelled and
     * cleared in onDestroyView.
     */
    private var timer: CountDownTimer? = null
    /**
     * True while the matching password field shows plain text; each eye-icon click flips it.
     */
    private var firstPwdVisible = false
    private var secondPwdVisible = false

    override fun CoroutineScope.initObserve() {
        launch {
            // collectLatest with a null check, so null error values show no toast.
            viewModel.mError.collectLatest {
                it?.run { showCommonToast(it) }
            }
        }
        launch {
            // Only the message half of each tip pair is shown; the success tip posted after a code
            // is sent reaches the user through this collector.
            viewModel.mTips.collectLatest { it?.run { showCommonToast(it.second) } }
        }
        // Counts down 60 s in 1 s ticks; integer division turns 59,400 ms into 59 on the label.
        // The button stays disabled until onFinish restores its text, colour and click.
        timer = object : CountDownTimer(60000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                mBinding.tvAuthCode.setTextColor(ContextCompat.getColor(requireContext(), R.color.fileRecyclerText))
                mBinding.tvAuthCode.text = getString(R.string.security_again_resend_time, millisUntilFinished / 1000)
                mBinding.tvAuthCode.isEnabled = false
            }
            override fun onFinish() {
                mBinding.tvAuthCode.setTextColor(ContextCompat.getColor(requireContext(), R.color.qfx_send_code_enabled))
                mBinding.tvAuthCode.setText(R.string.security_send_code)
                mBinding.tvAuthCode.isEnabled = true
            }
        }
        // Checks run in order: an empty account gives one toast, an account that is neither a
        // phone number nor an email gives another, and only then is a code requested.
        mBinding.tvAuthCode.setOnClickListener(object : OnNoDoubleClickListener() {
            override fun onNoDoubleClick(view: View) {
                if (StringUtils.isEmpty(account)) {
                    showCommonToast(getString(R.string.error_water_account_info))
                }else if (!StringUtils.isPhoneNo(account) && !StringUtils.isValidEmail(account)) {
                    showCommonToast(getString(R.string.security_account_not_account))
                }else {
                    // Moving focus here also highlights the code field's container through its
                    // focus listener.
                    mBinding.etAuthCode.requestFocus()
                    viewModel.showLoading(getString(R.string.login_send_code_wait))
                    // first() waits for the first boolean the request emits; the tip and the timer
                    // start run on Main because they touch views.
                    lifecycleScope.launch(Dispatchers.IO + LoggingExceptionHandler(-1, "", false)) {
                        val isSuccess = viewModel.getMobileEmailCode(account).first()
                        withContext(Dispatchers.Main) {
                            if (isSuccess) {
                                viewModel.showTips(Pair(0, getString(R.string.send_success)))
                                timer?.start()
                            }
                        }
                    }
                }
                // Runs after every branch, validation failures included, so the keyboard always
                // closes.
                KeyboardUtils.hideSoftInput(requireActivity())
            }
        })

        // Switches between the visible-password and password variations, swapping the icon and the
        // flag together.
        mBinding.ivFirstEye.setOnClickListener {
            if (firstPwdVisible) {
                mBinding.ivFirstEye.setImageResource(R.drawable.ic_pwd_visibility_off)
                mBinding.etFirstPwd.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
                firstPwdVisible = false
            } else {
                mBinding.ivFirstEye.setImageResource(R.drawable.ic_pwd_visibility_on)
                mBinding.etFirstPwd.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
                firstPwdVisible = true
            }
            // Puts the cursor back at the end of the text after the input type change.
            mBinding.etFirstPwd.setSelection(mBinding.etFirstPwd.text?.length ?: 0)
        }

        mBinding.ivSecondEye.setOnClickListener {
            if (secondPwdVisible) {
                mBinding.ivSecondEye.setImageResource(R.drawable.ic_pwd_visibility_off)
                mBinding.etSecondPwd.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
                secondPwdVisible = false
            } else {
                mBinding.ivSecondEye.setImageResource(R.drawable.ic_pwd_visibility_on)
                mBinding.etSecondPwd.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
                secondPwdVisible = true
            }
            mBinding.etSecondPwd.setSelection(mBinding.etSecondPwd.text?.length ?: 0)
        }

        mBinding.toSureChangeBtn.setOnClickListener(object : OnNoDoubleClickListener() {
            override fun onNoDoubleClick(view: View) {
                // The predicate trims every character up to and including a space, so control
                // characters are stripped from both ends as well as spaces.
                val authCode = mBinding.etAuthCode.text.toString().trim { it <= ' ' }
                val firstTime = mBinding.etFirstPwd.text.toString().trim { it <= ' ' }
                val secondTime = mBinding.etSecondPwd.text.toString().trim { it <= ' ' }

                when {
                    // the label still shows its initial text while no code has been requested yet
                    getString(R.string.security_get_code) == mBinding.tvAuthCode.text.toString() -> {
                        showCommonToast(getString(R.string.send_first_verif_code))
                    }
                    StringUtils.isEmpty(authCode) -> showCommonToast(getString(R.string.security_please_input_auth_code))
                    StringUtils.isEmpty(firstTime) -> showCommonToast(getString(R.string.security_please_input_password))
                    // Besides the validator's own rule, the length must be 8 to 20 inclusive: 7 or
                    // 21 characters both give the rules toast.
                    !PasswordValidator.isValidPassword(firstTime) || firstTime.length < 8 || firstTime.length > 20 -> {
                        showCommonToast(getString(R.string.security_password_rules_verification))
                    }
                    // Reached only after the first password has passed all its checks, because the
                    // first failing branch in the when wins.
                    StringUtils.isEmpty(secondTime) -> showCommonToast(getString(R.string.security_please_input_confirm_password))
                    // Compared after trimming, so "abc12345 " and "abc12345" count as the same.
                    firstTime != secondTime -> showCommonToast(getString(R.string.security_password_consistent))
                    else -> {
                        viewModel.showLoading("")
                        lifecycleScope.launch(Dispatchers.IO + LoggingExceptionHandler(-1, "", false)) {
                            // The code is checked before the change is sent; if the check gives
                            // false, the coroutine returns without changing the password or
                            // showing anything here.
                            val isCodeHandleOK = viewModel.checkResetPassword(account, authCode).first()
                            if (!isCodeHandleOK) return@launch
                            val isChangePasswordOK = viewModel.changePwd(account, authCode, firstTime, secondTime).first()
                            if (isChangePasswordOK) {
                                withContext(Dispatchers.Main) {
                                    showCommonToastSuccess(getString(R.string.change_success))
                                    // Finishing the host activity closes this screen once the
                                    // change succeeds.
                                    requireActivity().finish()
                                }
                            }
                        }
                    }
                }
                KeyboardUtils.hideSoftInput(requireActivity())
            }
        })
    }

    /**
     * Cancelling stops ticks from writing to mBinding after the view is gone, and clearing the
     * field drops the timer.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        timer?.cancel()
        timer = null
    }

    override fun onSkinChanged() {
        super.onSkinChanged()
        mBinding.llMain.setBackgroundColor(getSkinColor(SkinManager.bgPageColorName))
        mBinding.tvContent.setTextColor(getSkinColor(SkinManager.textContentColorName))
        mBinding.tvCurrentAccount.setTextColor(getSkinColor(SkinManager.textContentColorName))

        // All three containers go back to the unfocused look, so a field that had focus loses its
        // highlight until focus next changes.
        mBinding.llAuthCode.background = createUnfocusedBackground()
        mBinding.llFirstPwd.background = createUnfocusedBackground()
        mBinding.llSecondPwd.background = createUnfocusedBackground()

        // Picks the send-code label colour per skin; while the countdown runs, onTick sets its own
        // colour again on each tick.
        mBinding.tvAuthCode.setTextColor(when (SkinManager.currentSkin) {
            SkinType.DARK -> requireContext().getColor(R.color.qfx_send_code_enabled)
            SkinType.LIGHT -> requireContext().getColor(R.color.qfx_regist_code_text_light)
            SkinType.BLACK -> requireContext().getColor(R.color.qfx_regist_code_text_black)
            else -> requireContext().getColor(R.color.qfx_send_code_enabled)
        })

        mBinding.etAuthCode.setTextColor(getSkinColor(SkinManager.textTitleColorName))
        mBinding.etFirstPwd.setTextColor(getSkinColor(SkinManager.textTitleColorName))
        mBinding.etSecondPwd.setTextColor(getSkinColor(SkinManager.textTitleColorName))

        // The confirm button's drawable and text colour are rebuilt from the current skin.
        mBinding.toSureChangeBtn.background = ButtonDrawables.themeButtonDrawable(requireContext(), 8)
        mBinding.toSureChangeBtn.setTextColor(getSkinColor(SkinManager.themeButtonColorName))
    }
}
