/*
 * Runs the launch screen: it checks the network and privacy consent, starts app data loading
 * through the view model, and sends the user to the next screen. onCreate resets the Bluetooth
 * connection state. initBinding then either calls initAPPData or shows a dialog. The collectors in
 * initObserve react to the view model's update, check-end and user flows. A user emission starts a
 * wait for the API proxy, then checkVisitorLogin, then routeNextScreen. The dialog fields are
 * shared between these paths, and each dismiss callback sets its field back to null.
 */
package com.meltelor.danaai.module.splash

import android.content.Intent
import android.os.Bundle
import android.os.Process
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.WindowCompat
import androidx.lifecycle.lifecycleScope
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.WorkRequest
import com.meltelor.danaai.GApp
import com.meltelor.danaai.MainActivity
import com.meltelor.danaai.R
import com.meltelor.danaai.databinding.ActivitySplashBinding
import com.meltelor.danaai.entity.DownloadState
import com.meltelor.danaai.entity.VersionInfo
import com.meltelor.danaai.manager.bluetooth.BLEGlobalManager
import com.meltelor.danaai.module.bluetooth.BluetoothAutoBindActivity
import com.meltelor.danaai.module.welcome.WelcomeActivity
import com.meltelor.danaai.request.viewmodel.SplashViewModel
import com.meltelor.danaai.service.UploadFileWorker
import com.alritro.repository.util.LogUtils2
import com.alritro.repository.util.ScreenUtils
import com.alritro.repository.util.StringUtils
import app.audio.AppInitializer
import app.audio.NavigationBarUtils
import app.auth.LoginRepository
import app.clean.DownloadManager
import app.dialog.PrivacyDialog
import app.dialog.TipsDialog
import app.dialog.UpdateDialog
import app.login.LoginDialogHelper
import app.util4.MmkvUtil
import app.util4.NetworkMonitor
import errorlog.LoggingExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectIndexed
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.drop

class SplashActivity :
    Hilt_SplashActivity<ActivitySplashBinding>() {

    companion object {
        val TAG: String = "${SplashActivity::class.java.simpleName}"
    }

    /**
     * Upper bound for the proxy wait loop. retryCount starts at 0 and goes up after each 500 ms
     * delay. With 10, the proxy is checked 11 times, and the failure dialog appears once
     * retryCount reaches 11, about 5.5 seconds after the user emission.
     */
    val maxRetry = 10

    /**
     * Built once by showUpdateDialog and reused. Nothing here resets it to null.
     */
    var updateDialog: UpdateDialog? = null
    var privacyDialog: PrivacyDialog? = null
    var networkDialog: TipsDialog? = null

    val tag = SplashActivity::class.java.simpleName
    val viewModel: SplashViewModel by viewModels()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        //去除白岸
        WindowCompat.setDecorFitsSystemWindows(window, false)
        ScreenUtils.setStatusBarColor(this, ContextCompat.getColor(applicationContext, R.color.bg_splash))
        // Runs on every launch, before the view model work starts, so the connection state starts
        // out reset.
        BLEGlobalManager.resetConnectState()
    }

    /**
     * Each launch starts its own child collector in the scope it receives, so the three flows are
     * observed at the same time.
     */
    override fun CoroutineScope.initObserve() {
        launch { //升版信息
            // A null emission means there is no update to offer and is skipped.
            viewModel.mShowUpdate.collect {
                if (it != null) {
                    showUpdateDialog(it)
                }
            }
        }
        launch {
            //忽略首次结果，之后每次检测结束重新初始化
            viewModel.mCheckEnd.drop(1).collectIndexed { index, _ ->
                if (index > 0) {
                    retryAppInit()
                }
            }
        }
        //请求成功，登录
        launch {
            // collectLatest cancels a polling loop that is still running when a new user value
            // arrives, and restarts it with retryCount at 0.
            viewModel.mUser.drop(1).collectLatest {
                var retryCount = 0
                //每500毫秒检查一次代理是否就绪，超过次数则提示访问失败
                while (isActive) {
                    if (retryCount > maxRetry) {
                        // Launched in lifecycleScope instead of the collector, so the dialog is
                        // shown even after the break ends this block. Confirming kills the whole
                        // process.
                        lifecycleScope.launch(LoggingExceptionHandler(-1, "", false)) {
                            networkDialog = TipsDialog(
                                mContext = this@SplashActivity,
                                content = this@SplashActivity.getString(R.string.access_failed),
                                rightText = getString(R.string.confirm),
                                onRightClick = {
                                    networkDialog?.dismiss()
                                    finish()
                                    Process.killProcess(Process.myPid())
                                },
                                onDismiss = {
                                    networkDialog = null
                                }
                            )
                            networkDialog?.show()
                        }
                        break
                    }

                    // A non-null proxy is the readiness signal. Visitor login and routing start
                    // only after it appears.
                    val proxy = GApp.ins.apiProxyObject
                    if (proxy != null) {
                        lifecycleScope.launch(LoggingExceptionHandler(-1, "", false)) {
                            checkVisitorLogin()
                        }
                        break
                    }
                    val url = GApp.ins.localUrls
                    // While the proxy is missing, the locally stored URLs are parsed again on each
                    // pass, but only when the string is not empty.
                    if (!StringUtils.isEmpty(url)) {
                        AppInitializer.parseUrls(url!!)
                    }
                    retryCount++
                    delay(500)
                }
            }
        }

    }

    /**
     * Logs the loading text, then runs the same upload and data-loading path that the update
     * dialog's close button uses.
     */
    fun retryAppInit() {
        LogUtils2.dTag(tag, getString(R.string.loading))
        startUploadAndInit()
    }

    override fun ActivitySplashBinding.initBinding() {
        val data = intent.data
        if (data != null) {
            // The pagetype query parameter is only logged and does not affect routing.
            val pageType = data.getQueryParameter("pagetype")
            LogUtils2.i("------->>>>>>>>>>>pagetype:$pageType")
        }

        if (NetworkMonitor.isNetworkAvailable()) {
            // The consent flag is written by the privacy dialog's accept button. Once it is set,
            // later launches skip the dialog.
            val isPrivacy = MmkvUtil.get("is_grant_privacy", false)
            if (isPrivacy) {
                viewModel.initAPPData()
            }else {
                showPrivacyDialog()
            }

        } else {
            // With no network at launch, the user can only confirm, and confirming finishes the
            // activity and kills the process.
            networkDialog = TipsDialog(
                mContext = this@SplashActivity,
                content = this@SplashActivity.getString(R.string.failed_connect),
                rightText = getString(R.string.confirm),
                onRightClick = {
                    networkDialog?.dismiss()
                    finish()
                    Process.killProcess(Process.myPid())
                },
                onDismiss = {
                    networkDialog = null
                }
            )
            networkDialog?.show()
        }
    }


    fun startUploadAndInit() {
        //后台上传文件，然后初始化应用数据
        val request: WorkRequest = OneTimeWorkRequest.Builder(UploadFileWorker::class.java).build()
        // The upload is only queued with WorkManager. initAPPData runs right away and does not
        // wait for the worker to finish.
        WorkManager.getInstance(applicationContext).enqueue(request)
        viewModel.initAPPData()
    }

    fun routeNextScreen() {
        // Records whether a navigation bar is visible. Either the screen utility's check or the
        // combined navigation-bar presence and visibility check can make it true.
        GApp.ins.navVisible = ScreenUtils.isNaviBarVisible(this@SplashActivity) ||
            (NavigationBarUtils.hasNavigationBar(this@SplashActivity) &&
                NavigationBarUtils.isNavigationBarVisible(binding.root))
        //上报到远程后台
        viewModel.startUpReport()
        when {
            // On the first start, the welcome screen is shown. Returning early here avoids the
            // second finish at the end.
            !MmkvUtil.get("not_first_start", false, "file_settings") -> {
                startActivity(Intent(this, WelcomeActivity::class.java))
                finish()
                return
            }
            // Only a cached user together with the stored is_login flag counts as logged in.
            // Otherwise the flow falls through to account login.
            GApp.ins.user != null && MmkvUtil.get("is_login", false, "file_settings") -> {
                if (viewModel.isAutoBind(this)) {
                    val bundle = bundleOf("from" to 200009)
                    startActivity(
                        Intent(
                            this@SplashActivity,
                            BluetoothAutoBindActivity::class.java
                        ).putExtras(bundle)
                    )

                    // Turns off the transition animation into the auto-bind screen.
                    overridePendingTransition(0, 0)//隐藏过渡页面
                } else {
                    Intent(this@SplashActivity, MainActivity::class.java).let {
                        // CLEAR_TASK removes the existing task stack, so back does not return to
                        // the splash screen.
                        it.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                        startActivity(it)
                    }
                }
            }
            else -> {
                // Shows a toast only when the view model reports that the token update failed,
                // before opening the login screen.
                if(viewModel.isUpdateTokenFail()){
                    showCommonToast(getString(R.string.error_isValid))
                }
                LoginDialogHelper.startAccountLogin(this)
            }
        }
        // Reached by the logged-in and login branches. The first-start branch has already
        // returned.
        finish()
    }

    fun checkVisitorLogin() {
        val user = GApp.ins.user
        // Only visitor users log in again. Any other user, or none at all, is routed immediately.
        if (user != null && user.isVisitor()) {

            lifecycleScope.launch(LoggingExceptionHandler(-1, "", false)) {
                // On failure, the cached user is emitted instead of the error, so routing still
                // happens. Each emission calls routeNextScreen.
                LoginRepository().visitorLogin().catch {
                    emit(GApp.ins.user)
                }.collectLatest {
                    routeNextScreen()
                }
            }
        } else {
            routeNextScreen()
        }
    }


    override fun onDestroy() {
        super.onDestroy()
        // Closes an open privacy dialog together with the activity and drops the reference.
        privacyDialog?.dismiss()
        privacyDialog = null
    }

    fun showPrivacyDialog() {
        // Any earlier dialog is dismissed first, so at most one privacy dialog is referenced at a
        // time.
        privacyDialog?.dismiss()
        privacyDialog = null
        privacyDialog = LoginDialogHelper.showLaunchPrivacyDialog(
            context = this,
            onLeftClick = {
                finish()
                Process.killProcess(Process.myPid())
            },
            onRightClick = {
                MmkvUtil.put("is_grant_privacy", true)
                AppInitializer.init(application)
                viewModel.initAPPData()
            },
            isSupportSkin = false,
            onDismiss = {
                privacyDialog = null
            }
        )
    }

    /**
     * Later calls show the stored dialog again and ignore the newer versionInfo.
     */
    fun showUpdateDialog(versionInfo: VersionInfo) {
        LogUtils2.dTag(tag, "建议更新")
        if (updateDialog == null) { //建议更新
            updateDialog = DownloadManager.showUpdateDialog(
                activity = this@SplashActivity,
                versionInfo = versionInfo,
                onClose = {
                    if (DownloadManager.downloadCourse.value.state == DownloadState.DOWNLOADING) {
                        showCommonToast(getString(R.string.is_exist_downTask))
                    }
                    updateDialog?.dismiss()
                    startUploadAndInit()
                },
                onExitApp = {
                    finish()
                }
            )
        }
        updateDialog?.show()
    }
}
