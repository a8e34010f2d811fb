/*
 * Drives a two-step account edit screen: the user first re-enters a password, and the layout swaps
 * from the validation panel to the change panel only after the view model accepts it. The view
 * model's currPage flow decides whether the change panel edits the phone or the email. It sets
 * which input is shown and which request methods the buttons call. Asking for a code starts a
 * 60-second timer that locks the code button. Confirming the change updates the cached user in
 * GApp, returns the view model to HOME and posts an EventBus message. initData must run before any
 * clicks, since it creates the timer and attaches every listener.
 */
package com.meltelor.danaai.module.security.account

import android.os.CountDownTimer
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.view.View
import androidx.core.content.ContextCompat
import com.meltelor.danaai.BaseFragment
import com.meltelor.danaai.GApp
import com.meltelor.danaai.R
import com.meltelor.danaai.databinding.ActivitySecurityEditPhoneBinding
import com.meltelor.danaai.request.viewmodel.ManagerAccountViewModel
import com.alritro.repository.mvp.base.BaseActivity
import com.alritro.repository.util.KeyboardUtils
import com.alritro.repository.util.StringUtils
import app.net.response.ApiException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import event.EventMessage
import org.greenrobot.eventbus.EventBus
import listener.OnNoDoubleClickListener
import factory.ManagerAccountViewModelFactories.provideManagerAccountViewModelFactory

/**
 * Fragment bound to ActivitySecurityEditPhoneBinding, with a ManagerAccountViewModel built through
 * provideManagerAccountViewModelFactory.
 */
class SecurityEditAccountFragment : BaseFragment<ActivitySecurityEditPhoneBinding, ManagerAccountViewModel>(true, provideManagerAccountViewModelFactory()) {
    /**
     * Tracks whether etPwd currently shows plain text; it starts false, so the first eye tap
     * reveals the password.
     */
    var passwordVisible = false

    /**
     * Null until initData creates it; the code request callbacks start it through a safe call, so
     * a success before initData starts nothing, and onDetach cancels it.
     */
    var countDownTimer: CountDownTimer? = null

    /**
     * Resets the screen to step one, where only the password validation panel is visible.
     */
    override fun ActivitySecurityEditPhoneBinding.initBinding() {
        // A clickable root consumes touches, so they do not fall through to views beneath this
        // fragment.
        mBinding.root.isClickable = true
        validateLl.visibility=View.VISIBLE
        changeLl.visibility=View.GONE
    }
    /**
     * Flips between masked and visible password input, changing the icon and the flag together so
     * the next tap reverses it.
     */
    private fun onEyeClick(v: View) {
        if (passwordVisible) {
            mBinding.ivEye.setImageResource(R.drawable.ic_eye_close)
            mBinding.etPwd.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
            passwordVisible = false
        } else {
            mBinding.ivEye.setImageResource(R.drawable.ic_eye_open)
            mBinding.etPwd.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
            passwordVisible = true
        }

        // Resetting inputType can move the cursor, so this puts it back at the end of the text, or
        // at 0 when the text is null.
        mBinding.etPwd.setSelection(mBinding.etPwd.text?.length ?: 0)
    }
    /**
     * Attaches every click and text listener; it is called from initData, and each call adds
     * another TextWatcher to etPwd.
     */
    fun bindListeners() {
        this.mBinding.run {
            ivEye.setOnClickListener { v: View -> onEyeClick(v) }
            etPwd.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
                override fun afterTextChanged(s: Editable) {
                    // The next button is enabled only while the password field has text; the check
                    // is untrimmed, so whitespace-only input enables it and is then rejected by
                    // the trimmed check on click.
                    mBinding.toNext.isEnabled = !StringUtils.isEmpty(s)
                }
            })
            toNext.setOnClickListener(object : OnNoDoubleClickListener() {
                override fun onNoDoubleClick(v: View) {
                    // The trim predicate it <= ' ' strips leading and trailing spaces and control
                    // characters, so "  abc\n" becomes "abc".
                    val password = mBinding.etPwd.text.toString().trim { it <= ' ' }
                    if (StringUtils.isEmpty(password)) {
                        showCommonToast(getString(R.string.pwd_hint))
                        return
                    }
                    // The first lambda hides the validation panel and shows the change panel. A
                    // failure toasts the ApiException message or shows the generic network
                    // failure. The last lambda hides the keyboard.
                    viewModel.verifyUserPassword(password, {
                        mBinding.validateLl.visibility=View.GONE
                        mBinding.changeLl.visibility=View.VISIBLE
                    }, { e ->
                        if (e is ApiException) {
                            showCommonToast(e.message)
                        } else {
                            showNetworkFail()
                        }
                    }, {
                        activity?.let { KeyboardUtils.hideSoftInput(it) }
                    })
                }
            })

            // Validates the field that matches the current page before asking for a code: the
            // phone page needs non-empty text that passes isPhoneNo, and any other page needs a
            // non-empty email that passes isValidEmail.
            tvAuthCode.setOnClickListener(object : OnNoDoubleClickListener() {
                override fun onNoDoubleClick(v: View) {
                    val phone = mBinding.etPhone.text.toString().trim { it <= ' ' }
                    val email = mBinding.etEmail.text.toString().trim { it <= ' ' }
                    if (viewModel.currPage.value == ManagerAccountViewModel.Page.CHANGE_PHONE) {
                        if (StringUtils.isEmpty(phone)) {
                            showCommonToast(getString(R.string.phone_hint))
                            return
                        }
                        if (!StringUtils.isPhoneNo(phone)) {
                            showCommonToast(getString(R.string.phone_invalid))
                            return
                        }
                    } else {
                        if (StringUtils.isEmpty(email)) {
                            showCommonToast(getString(R.string.email_hint))
                            return
                        }
                        if (!StringUtils.isValidEmail(email)) {
                            showCommonToast(getString(R.string.email_invalid))
                            return
                        }
                    }
                    (activity as BaseActivity).showProgressDialog(getString(R.string.pay_codeing), false)
                    if (viewModel.currPage.value == ManagerAccountViewModel.Page.CHANGE_PHONE) {
                        // The countdown starts only once the code has been sent, so a failed
                        // request leaves the button enabled for a retry; the progress dialog is
                        // hidden in onComplete in both cases.
                        viewModel.getPhoneChangeCode(phone, onSuccess = {
                            countDownTimer?.start()
                        }, onError = { e ->
                            if (e is ApiException) {
                                showCommonToast(e.message)
                            } else {
                                showNetworkFail()
                            }
                        }, onComplete = {
                            (activity as BaseActivity).hideProgressDialog()
                        })
                    } else if (viewModel.currPage.value == ManagerAccountViewModel.Page.CHANGE_EMAIL) {
                        viewModel.getChangeEmailCode(email, onSuccess = {
                            countDownTimer?.start()
                        }, onError = { e ->
                            if (e is ApiException) {
                                showCommonToast(e.message)
                            } else {
                                showNetworkFail()
                            }
                        }, onComplete = {
                            activity?.let { KeyboardUtils.hideSoftInput(it) }
                            (activity as? BaseActivity)?.hideProgressDialog()
                        })
                    }
                }
            })

            // Repeats the phone or email validation of the code button, then requires a non-empty
            // code before sending the change.
            toSureChangeBtn.setOnClickListener(object : OnNoDoubleClickListener() {
                override fun onNoDoubleClick(v: View) {
                    val phone = mBinding.etPhone.text.toString().trim { it <= ' ' }
                    val email = mBinding.etEmail.text.toString().trim { it <= ' ' }
                    val code = mBinding.etAuthCode.text.toString().trim { it <= ' ' }

                    if (viewModel.currPage.value == ManagerAccountViewModel.Page.CHANGE_PHONE) {
                        if (StringUtils.isEmpty(phone)) {
                            showCommonToast(getString(R.string.phone_hint))
                            return
                        }
                        if (!StringUtils.isPhoneNo(phone)) {
                            showCommonToast(getString(R.string.phone_invalid))
                            return
                        }
                    } else {
                        if (StringUtils.isEmpty(email)) {
                            showCommonToast(getString(R.string.email_hint))
                            return
                        }
                        if (!StringUtils.isValidEmail(email)) {
                            showCommonToast(getString(R.string.email_invalid))
                            return
                        }
                    }

                    if (StringUtils.isEmpty(code)) {
                        showCommonToast(getString(R.string.sacn_input_auth_code_hint))
                        return
                    }
                    if (getString(R.string.download_failed) == mBinding.tvAuthCode.text.toString()) {
                        showCommonToast(getString(R.string.verify_code_invalid))
                    }
                    var user = GApp.getIns().user
                    (activity as BaseActivity).showProgressDialog("", false)
                    if (viewModel.currPage.value == ManagerAccountViewModel.Page.CHANGE_PHONE) {
                        // The cached GApp user's phone is written only after the request succeeds,
                        // so on failure the cache keeps the old number; setPage(HOME) moves
                        // currPage off the change page, which switches the shown input.
                        viewModel.editPersonPhone(user, code, phone, onSuccess = {
                            activity?.let { KeyboardUtils.hideSoftInput(it) }

                            viewModel.setPage(ManagerAccountViewModel.Page.HOME)
                            GApp.getIns().user.phone = phone
                            EventBus.getDefault().post(EventMessage(107))
                        }, onError = { e ->
                            if (e is ApiException) {
                                showCommonToast(e.message)
                            } else {
                                showNetworkFail()
                            }
                        }, onComplete = {
                            activity?.let { KeyboardUtils.hideSoftInput(it) }
                            (activity as? BaseActivity)?.hideProgressDialog()

                        })
                    } else if (viewModel.currPage.value == ManagerAccountViewModel.Page.CHANGE_EMAIL) {
                        // Same flow for email: changeEmail gets the email and code, and on success
                        // it writes the email into the cached user and posts its own EventMessage.
                        viewModel.changeEmail(email, code, onSuccess = {
                            activity?.let { KeyboardUtils.hideSoftInput(it) }
                            viewModel.setPage(ManagerAccountViewModel.Page.HOME)
                            GApp.getIns().user.email = email
                            EventBus.getDefault().post(EventMessage(108))
                        }, onError = { e ->
                            if (e is ApiException) {
                                showCommonToast(e.message)
                            } else {
                                showNetworkFail()
                            }
                        }, onComplete = {
                            activity?.let { KeyboardUtils.hideSoftInput(it) }
                            (activity as? BaseActivity)?.hideProgressDialog()

                        })
                    }
                }
            })

        }
    }

    override fun initData() {
        // Runs 60000 ms with 1000 ms ticks. Each tick shows the whole seconds left by integer
        // division, so 45200 ms shows 45. Each tick also keeps tvAuthCode disabled, so no new code
        // can be requested until the countdown ends.
        countDownTimer = object : CountDownTimer(60000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                mBinding.tvAuthCode.setTextColor(ContextCompat.getColor(context!!, R.color.colorAuthGray))
                mBinding.tvAuthCode.text = getString(R.string.average, millisUntilFinished / 1000)
                mBinding.tvAuthCode.isEnabled = false
            }

            // Restores the green color and the get-code label and re-enables the button, so the
            // user can ask for another code.
            override fun onFinish() {
                mBinding.tvAuthCode.setTextColor(ContextCompat.getColor(context!!, R.color.colorAuthGreen))
                mBinding.tvAuthCode.setText(R.string.get_verify_code)
                mBinding.tvAuthCode.isEnabled = true
            }
        }
        bindListeners()
    }

    /**
     * collectLatest drops an unfinished handler when a new page arrives. Only CHANGE_PHONE shows
     * etPhone, and every other page, HOME included, shows etEmail.
     */
    override fun CoroutineScope.initObserve() {
        launch {
            viewModel.currPage.collectLatest { page ->
                val isPhonePage = page == ManagerAccountViewModel.Page.CHANGE_PHONE
                mBinding.etPhone.visibility = if (isPhonePage) View.VISIBLE else View.GONE
                mBinding.etEmail.visibility = if (isPhonePage) View.GONE else View.VISIBLE
            }
        }
    }

    /**
     * Cancelling here stops ticks once the fragment leaves its activity, where the context!! in
     * onTick and onFinish would throw.
     */
    override fun onDetach() {
        super.onDetach()
        countDownTimer?.cancel()
    }
}
