/*
 * Runs an account-deletion screen: the user asks for a verification code by phone or email, types
 * it in and confirms. initBinding picks the starting channel and builds a 60-second resend
 * countdown. The click listeners ask LogoffViewModel to send or check a code. initObserve collects
 * the view model's flows to drive the progress dialog, the channel labels, the countdown start
 * and, on a successful logoff, clearing MMKV storage and restarting at LoginActivity.
 */
package com.meltelor.danaai.module.security

import android.content.Intent
import android.os.CountDownTimer
import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import com.meltelor.danaai.GApp
import com.meltelor.danaai.R
import com.meltelor.danaai.databinding.ActivityOutCompanyBinding
import com.meltelor.danaai.module.login.LoginActivity
import com.meltelor.danaai.request.viewmodel.LogoffViewModel
import com.alritro.repository.util.JsonUtils
import com.alritro.repository.util.LogUtils2
import com.alritro.repository.util.StringUtils
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import listener.OnNoDoubleClickListener
import app.util4.MmkvUtil

@AndroidEntryPoint
class AccountLogoffActivity : Hilt_AccountLogoffActivity<ActivityOutCompanyBinding>() {

    val logoffViewModel: LogoffViewModel by viewModels()

    /**
     * Built in initBinding, started when authCodeStatus emits true, and cancelled in onDestroy.
     */
    var authCodeTimer: CountDownTimer? = null

    /**
     * The channel switch appears only when the user has both a non-empty phone and an email, since
     * with one of them there is nothing to switch to. It runs at setup and again when the
     * countdown ends, which brings back the switch after authCodeStatus hid it.
     */
    fun updateModeVisibility() {
        LogUtils2.d("----->user: ${JsonUtils.toString(GApp.getIns().loginUser)}")
        if (!TextUtils.isEmpty(GApp.getIns().loginUser.phone) && !TextUtils.isEmpty(GApp.getIns().userEmail)) {
            mBinding.tvMode.visibility = View.VISIBLE
        } else {
            mBinding.tvMode.visibility = View.GONE
        }
    }

    override fun CoroutineScope.initObserve() {
        launch {
            // Every emission, null included, hides the progress dialog, so a failed request does
            // not leave it open.
            logoffViewModel.mError.collectLatest {
                if (it != null) {
                    showCommonToast(it)
                }

                hideProgressDialog()
            }
        }
        launch {
            logoffViewModel.mLoading.collectLatest {
                // Only the Boolean first part of the pair decides whether the dialog is shown or
                // hidden.
                if (it.first) {
                    showProgressDialog("", false)
                } else {
                    hideProgressDialog()
                }
            }
        }
        launch {
            logoffViewModel.type.collectLatest {
                logoffViewModel.type.collectLatest {
                    // This reads type.value, not the emitted item. The account line shows the
                    // current target and tvMode offers the other channel: EMAIL shows the email
                    // with the logoffPhone label.
                    if (logoffViewModel.type.value == LogoffViewModel.Type.EMAIL) {
                        mBinding.tvCccount.text = GApp.getIns().userEmail
                        mBinding.tvMode.text = getString(R.string.logoffPhone)
                    } else {
                        mBinding.tvCccount.text = GApp.getIns().loginUser.phone
                        mBinding.tvMode.text = getString(R.string.logoffEmail)
                    }
                }
            }
        }
        launch {
            logoffViewModel.authCodeStatus.collectLatest {
                // True means a code was sent. The switch is hidden so the channel cannot change
                // while the countdown runs, until onFinish calls updateModeVisibility.
                if (it) {
                    authCodeTimer?.start()
                    mBinding.tvMode.setVisibility(View.GONE)
                }
            }
        }

        launch {
            logoffViewModel.logoff.collectLatest {
                if (it) {
                    // Clear cached data before returning to the login screen
                    MmkvUtil.clearAll()
                    MmkvUtil.clearAll("bridge_file_key")

                    val intent = Intent(this@AccountLogoffActivity, LoginActivity::class.java)
                    // CLEAR_TASK together with NEW_TASK drops every activity in the task, so Back
                    // cannot return to screens of the removed account.
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    startActivity(intent)
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling stops onTick and onFinish from touching views after the activity is gone.
        authCodeTimer?.cancel()
    }

    override fun initListeners() {
        mBinding.root.findViewById<LinearLayout>(R.id.llBack).setOnClickListener(object : OnNoDoubleClickListener() {
            override fun onNoDoubleClick(v: View) {
                finish()
            }
        })

        mBinding.tvMode.setOnClickListener(object : OnNoDoubleClickListener() {
            override fun onNoDoubleClick(v: View) {
                // The toggle flips between the two types, and the type collector then relabels
                // both views.
                if (logoffViewModel.type.value == LogoffViewModel.Type.EMAIL) {
                    logoffViewModel.setType(LogoffViewModel.Type.PHONE)
                } else {
                    logoffViewModel.setType(LogoffViewModel.Type.EMAIL)
                }
            }
        })

        mBinding.btnSure.setOnClickListener(object : OnNoDoubleClickListener() {
            override fun onNoDoubleClick(v: View) {
                val authCode = mBinding.etAuthCode.text.toString().trim()
                if (StringUtils.isEmpty(authCode)) {
                    showCommonToast(getString(R.string.messages_16))
                    return
                }
                // The check runs only after an empty code is rejected. If the code button still
                // shows the btAuthCode2 text, the request is refused with messages_24.
                if (getString(R.string.btAuthCode2) == mBinding.tvAuthCode.text.toString()) {
                    showCommonToast(getString(R.string.messages_24))
                    return
                }

                // The loading state goes up before the request, and the mError or mLoading
                // collector takes the dialog down.
                logoffViewModel.showLoading(getString(R.string.regionProgressCode))

                if (logoffViewModel.type.value == LogoffViewModel.Type.EMAIL) {
                    logoffViewModel.checkLogoffCode(authCode, email = GApp.getIns().userEmail)
                } else {
                    // The phone branch uses phone!!. PHONE is set at startup only when phone is
                    // non-empty, or through the switch, which shows only when both values exist.
                    logoffViewModel.checkLogoffCode(authCode, GApp.getIns().loginUser.phone!!)
                }
            }
        })

        mBinding.tvAuthCode.setOnClickListener(object : OnNoDoubleClickListener() {
            override fun onNoDoubleClick(v: View) {
                logoffViewModel.showLoading(getString(R.string.progressCode))

                if (logoffViewModel.type.value == LogoffViewModel.Type.EMAIL) {
                    logoffViewModel.getLogoffCode(email = GApp.getIns().userEmail)
                } else {
                    logoffViewModel.getLogoffCode(GApp.getIns().loginUser.phone!!)
                }
            }
        })

    }

    override fun ActivityOutCompanyBinding.initBinding() {
        mBinding.root.findViewById<TextView>(R.id.tv_title).setText(getString(R.string.logoffXc))
        tvTips.setText(resources.getString(R.string.logoffTip))

        // Phone is the preferred channel when present, with email as the fallback.
        if (!TextUtils.isEmpty(GApp.getIns().loginUser.phone)) {
            logoffViewModel.setType(LogoffViewModel.Type.PHONE)
        } else {
            logoffViewModel.setType(LogoffViewModel.Type.EMAIL)
        }
        updateModeVisibility()

        // The countdown lasts 60,000 ms and ticks every 1,000 ms. With 45,300 ms left, onTick
        // shows 45 and greys out and disables the button. onFinish re-enables it with the resend
        // label and rechecks the switch.
        authCodeTimer = object : CountDownTimer(60 * 1000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                tvAuthCode.setTextColor(
                    ContextCompat.getColor(
                        getBaseAct(),
                        R.color.colorTextSecond
                    )
                )
                tvAuthCode.setText(getString(R.string.btAuthCode, millisUntilFinished / 1000))
                tvAuthCode.setEnabled(false)
            }

            override fun onFinish() {
                tvAuthCode.setTextColor(ContextCompat.getColor(getBaseAct(), R.color.navbar_select))
                tvAuthCode.setText(R.string.btAuthCodeResend)
                tvAuthCode.setEnabled(true)
                updateModeVisibility()
            }
        }
    }
}
