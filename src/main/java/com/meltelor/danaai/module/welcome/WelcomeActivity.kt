/*
 * Runs first-launch onboarding as a four-page ViewPager2, then sends the user into the app through
 * one of three login routes. Each entry in `pages` becomes one WelcomeFragment, and the page
 * callback shows the login buttons only on the last page. The buttons choose visitor login, the
 * one-key SDK login (Chinese config only) or plain account login. The `loginPending` flag links
 * `loginWithSdk`, `onResume` and the two exit paths: if the activity comes back to the foreground
 * while an SDK login is still open, it falls back to account login. Every successful route ends in
 * `loginSuccess`, which saves the user and opens the next screen.
 */
package com.meltelor.danaai.module.welcome

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.core.view.WindowCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2
import app.login.LoginDialogHelper
import app.login.OneKeyLoginHelper
import app.login.VisitorIdProvider
import app.auth.LoginRepository
import app.net.response.ApiException
import listener.OnNoDoubleClickListener
import app.util4.MmkvUtil
import com.meltelor.danaai.GApp
import com.meltelor.danaai.MainActivity
import com.meltelor.danaai.R
import com.meltelor.danaai.databinding.ActivityWelcomeBinding
import com.meltelor.danaai.module.bluetooth.BluetoothAutoBindActivity
import com.meltelor.danaai.request.local.db.User
import com.meltelor.danaai.request.viewmodel.LoginViewModel
import com.alritro.repository.util.AppLanguageManager
import com.alritro.repository.util.LogUtils2
import dagger.hilt.android.AndroidEntryPoint
import errorlog.LoggingExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch

@AndroidEntryPoint
class WelcomeActivity : Hilt_WelcomeActivity<ActivityWelcomeBinding>() {

    val loginViewModel: LoginViewModel by viewModels()

    val loginManager = OneKeyLoginHelper()

    var loginPending = false

    /**
     * Each entry holds the image, title and body of one page. The list index is both the pager
     * position and the indicator slot. The strings are read from the application context once,
     * when the activity is created.
     */
    var pages = listOf(
        Triple(
            R.drawable.page_1,
            GApp.getIns().getString(R.string.first_start_title_1),
            GApp.getIns().getString(R.string.first_start_content_1),
        ),
        Triple(
            R.drawable.page_2,
            GApp.getIns().getString(R.string.first_start_title_2),
            GApp.getIns().getString(R.string.first_start_content_2),
        ),
        Triple(
            R.drawable.page_3,
            GApp.getIns().getString(R.string.first_start_title_3),
            GApp.getIns().getString(R.string.first_start_content_3),
        ),
        Triple(
            R.drawable.page_4,
            GApp.getIns().getString(R.string.first_start_title_4),
            GApp.getIns().getString(R.string.first_start_content_4),
        )
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Lets the layout draw behind the system bars.
        WindowCompat.setDecorFitsSystemWindows(window, false)
    }

    override fun ActivityWelcomeBinding.initBinding() {
        val fragments = mutableListOf<Fragment>()
        // Each page gets its own fragment, with its data stored in the fragment's arguments so the
        // data survives fragment recreation.
        for (i in pages.indices) {
            val fragment = WelcomeFragment()
            val bundle = Bundle()
            bundle.putInt("data_1", pages[i].first)
            bundle.putString("data_2", pages[i].second)
            bundle.putString("data_3", pages[i].third)
            fragment.arguments = bundle
            fragments.add(fragment)
        }
        mBinding.viewPager.adapter = WelcomeFragmentAdapter(this@WelcomeActivity, fragments)
        // 关闭内部 RecyclerView 的越界回弹效果
        mBinding.viewPager.getChildAt(0).overScrollMode = View.OVER_SCROLL_NEVER
        //国内版本才需要初始化一键登录sdk
        if (AppLanguageManager.isChineseConfig) {
            // The SDK callback passes a nullable token string to `oneKeyLogin`.
            loginManager.initSdk(this@WelcomeActivity, true) { oneKeyLogin(it) }
        }
    }

    override fun CoroutineScope.initObserve() {
        mBinding.tvSkip.setOnClickListener(object : OnNoDoubleClickListener() {
            override fun onNoDoubleClick(v: View) {
                // Jumps straight to the last page without animation. The value 3 equals
                // `pages.size - 1` only while there are four pages. `onPageSelected` then swaps
                // the skip link and indicator for the login buttons.
                mBinding.viewPager.setCurrentItem(3, false)
            }
        })
        mBinding.btnToLogin.setOnClickListener(object : OnNoDoubleClickListener() {
            override fun onNoDoubleClick(v: View) {
                startLogin(false)
            }
        })
        mBinding.btnVisitorLogin.setOnClickListener(object : OnNoDoubleClickListener() {
            override fun onNoDoubleClick(v: View) {
                startLogin(true)
            }
        })
        mBinding.viewPager.registerOnPageChangeCallback(object :
            ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                updateIndicator(position)
                if (position == pages.size - 1) {
                    mBinding.tvSkip.visibility = View.GONE
                    mBinding.llPage.visibility = View.GONE
                    mBinding.llBtn.visibility = View.VISIBLE
                } else {
                    mBinding.tvSkip.visibility = View.VISIBLE
                    mBinding.llPage.visibility = View.VISIBLE
                    mBinding.llBtn.visibility = View.GONE
                }
            }
        })
    }

    override fun onDestroy() {
        loginManager.onDestroy()
        super.onDestroy()
    }

    /**
     * `loginWithSdk` sets the flag, and `loginSuccess` and `goToAccountLogin` clear it. If the
     * flag is still set when the activity resumes, no login has finished yet, so this falls back
     * to account login.
     */
    override fun onResume() {
        super.onResume()
        if (loginPending) {
            loginPending = false
            goToAccountLogin()
        }
    }

    /**
     * The current page's bar gets the white_70 colour and the rest get white. There are only four
     * bars, so a position above 3 highlights none of them.
     */
    fun updateIndicator(position: Int) {
        val currentPageColor = getColor(R.color.white_70)
        val otherPageColor = getColor(R.color.white)
        mBinding.tvPage1.setBackgroundColor(if (position == 0) currentPageColor else otherPageColor)
        mBinding.tvPage2.setBackgroundColor(if (position == 1) currentPageColor else otherPageColor)
        mBinding.tvPage3.setBackgroundColor(if (position == 2) currentPageColor else otherPageColor)
        mBinding.tvPage4.setBackgroundColor(if (position == 3) currentPageColor else otherPageColor)
    }

    /**
     * Visitor login is used only when it is both requested and supported. Otherwise the SDK path
     * runs, and outside the Chinese config that path goes straight to account login.
     */
    fun startLogin(isVisitorLogin: Boolean) {
        if (isVisitorLogin && VisitorIdProvider.isSupportVisitor()) {
            visitorLogin()
        } else {
            loginWithSdk()
        }
    }

    /**
     * The progress dialog stays up on success until `loginSuccess` leaves the screen. Both failure
     * branches hide it and show the retry toast.
     */
    fun oneKeyLogin(str: String?) {
        LogUtils2.d("---->>>>>>>oneKeyLogin")
        showProgressDialog(getString(R.string.wait), false)
        if (str != null) {
            lifecycleScope.launch(LoggingExceptionHandler(-1, "", false)) {
                // `catch` turns any repository error into a null emission, so `collect` handles
                // both success and failure.
                LoginRepository().oneKeyLogin(str).catch<User?> { emit(null) }
                    .collect {
                        if (it != null) {
                            loginSuccess(it)
                        } else {
                            hideProgressDialog()
                            showCommonToast(getString(R.string.oauth_failure_retry_hint))
                        }
                    }
            }
        } else {
            hideProgressDialog()
            showCommonToast(getString(R.string.oauth_failure_retry_hint))
        }
    }

    /**
     * Releases the SDK and marks the first start as done before opening account login and closing
     * this screen.
     */
    fun goToAccountLogin() {
        loginPending = false
        loginManager.onDestroy()
        MmkvUtil.put("not_first_start", true, "file_settings")
        LoginDialogHelper.startAccountLogin(this)
        finish()
        loginManager.onDestroy()
    }


    fun loginWithSdk() {
        if (!AppLanguageManager.isChineseConfig) {
            goToAccountLogin()
            return
        }
        // The flag is set before the SDK opens, so a return to this activity without a result
        // triggers the fallback in `onResume`.
        loginPending = true
        loginManager.login(this, true) { goToAccountLogin() }
    }

    fun visitorLogin() {
        // `catch` handles three cases. An ApiException with message "timestamp_expired" shows a
        // network toast and keeps the user here. Any other ApiException routes to account login.
        // Every error then emits null, so `collect` hides the progress dialog.
        lifecycleScope.launch(LoggingExceptionHandler(-1, "", false)) {
            showProgressDialog("", false)
            LoginRepository().visitorLogin()
                .catch<User?> {
                    if (it is ApiException) {
                        if (it.message == "timestamp_expired") {
                            showCommonToast(getString(R.string.network_connection_failed))
                        } else {
                            goToAccountLogin()
                        }
                    }
                    emit(null)
                }
                .collect {
                    // The first-start flag is written on every emission, including the null
                    // emitted after a failure.
                    MmkvUtil.put("not_first_start", true, "file_settings")
                    if (it != null) {
                        loginSuccess(it)
                    } else {
                        hideProgressDialog()
                    }
                }
        }
    }

    /**
     * Clearing the flag first stops `onResume` from redirecting to account login while app data
     * loads.
     */
    fun loginSuccess(user: User) {
        loginPending = false
        GApp.getIns().setUser(user)
        MmkvUtil.put("not_first_start", true, "file_settings")
        MmkvUtil.put("is_login", true, "file_settings")
        // Navigation waits until `initAPPData` calls back. Visitor users get no success toast.
        loginViewModel.initAPPData {
            if (!user.isVisitor()) {
                showCommonToastSuccess(getString(R.string.login_success))
            }
            if (loginViewModel.isAutoBind(this)) {
                BluetoothAutoBindActivity.start(this)
            } else {
                // The flags clear the task, so the user cannot go back to the welcome or login
                // screens from MainActivity.
                val intent = Intent(this, MainActivity::class.java).apply {
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                }
                startActivity(intent)
            }
            finish()
        }
    }
}
