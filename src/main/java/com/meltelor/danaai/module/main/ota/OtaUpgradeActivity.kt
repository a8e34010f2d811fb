/*
 * Shows the latest device's current firmware version and, when ConfigHolder.otaFirmware holds a
 * different version, lets the user start an over-the-air upgrade. Pressing the upgrade button
 * downloads the package into the cache directory, asks OTAViewModel to prepare, waits for the
 * device to connect and then passes the file to the view model. Progress, start, reconnect and
 * result events come back through otaStateMLD and drive the progress bar, a success dialog or a
 * reset of the UI. The isUpgrading flag is shared by all of these steps; while it is true, both
 * back paths ask for confirmation before closing.
 */
package com.meltelor.danaai.module.main.ota

import android.annotation.SuppressLint
import android.view.Gravity
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.meltelor.danaai.GApp
import com.meltelor.danaai.R
import com.meltelor.danaai.databinding.ActivityOtaUpgradeBinding
import com.meltelor.danaai.manager.bluetooth.BLEGlobalManager
import com.meltelor.danaai.module.main.ota.demo.OTAViewModel
import com.alritro.repository.util.LogUtils2 as LogUtils
import config.ConfigHolder
import dagger.hilt.android.AndroidEntryPoint
import app.dialog.TipsDialog
import app.dialog.WarnDialog
import errorlog.LoggingExceptionHandler
import java.io.File
import otastate.OtaErrorEvent
import otastate.OtaProgressEvent
import otastate.OtaReconnectEvent
import otastate.OtaStartEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume
import kotlin.math.roundToInt
import network.HttpClient
import network.StringCallback
import permission.BluetoothPermissionHelper
import app.text.TextFormat
import app.theme.SkinManager

/**
 * OTA 界面
 */
@AndroidEntryPoint
class OtaUpgradeActivity : Hilt_OtaUpgradeActivity<ActivityOtaUpgradeBinding>() {

    /** OTA 升级 ViewModel */
    private val viewModel: OTAViewModel by viewModels()

    /** 是否正在升级 */
    private var isUpgrading = false

    /** 页面退出时取消的任务 */
    private var upgradeJob: Job? = null

    /** 返回键提示弹窗 */
    private var exitDialog: TipsDialog? = null

    /**
     * The numeric state picks which event subclass to cast to: 0 result, 1 start, 2 progress, 3
     * reconnect. Other values are ignored. A state that does not match its subclass would fail the
     * cast.
     */
    override fun CoroutineScope.initObserve() {
        viewModel.otaStateMLD.observe(baseAct) { event ->
            if (event != null) {
                when (event.state) {
                    0 -> {
                        // Success and failure both arrive as an OtaErrorEvent, told apart by its
                        // code.
                        handleUpgradeResult(event as OtaErrorEvent)
                    }

                    1 -> {
                        event as OtaStartEvent
                        LogUtils.e("-------->>>>>>>>>>>>>>>OTAStart")
                    }

                    2 -> {
                        updateProgress(event as OtaProgressEvent)
                    }

                    3 -> {
                        LogUtils.e("-------->>>>>>>>>>>>>>>OTAReconnect", (event as OtaReconnectEvent).reconnectAddress)
                    }
                }
            }
        }
    }

    override fun ActivityOtaUpgradeBinding.initBinding() {
        setOnClick(this@OtaUpgradeActivity)

        BLEGlobalManager.latestDevice?.let { device ->
            Glide.with(baseContext).load(device.deviceImg).into(mBinding.ivOta)
        }

        // When there is no local version, an empty string is formatted in its place.
        mBinding.tvCurVersion.text = getString(R.string.ota_cur_version, GApp.getIns().otaLocalVersion ?: "")

        // Enabled from the start, so every system back press is handled here the same way as the
        // custom back button.
        onBackPressedDispatcher.addCallback(baseAct, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if (isUpgrading) {
                    showExitConfirm()
                } else {
                    finish()
                }
            }
        })

        // ===== 显示固件版本信息 =====
        val otaFirmware = ConfigHolder.otaFirmware
        // Any version difference counts as new, not only a higher one. For example, a null local
        // version with a firmware of "1.2" counts as new.
        val hasNewVersion = otaFirmware != null && otaFirmware.version != GApp.getIns().otaLocalVersion
        if (!hasNewVersion) {
            // Without an update, only the up-to-date text stays visible, and the upgrade button is
            // hidden so startUpgrade cannot be reached.
            mBinding.tvLastText.visibility = View.VISIBLE
            mBinding.llOta.visibility = View.GONE
            mBinding.btnDUp.visibility = View.GONE
            mBinding.flProgress.visibility = View.GONE
        } else {
            mBinding.tvLastText.visibility = View.GONE
            mBinding.tvLastVersion.text = getString(R.string.ota_last_version, ConfigHolder.otaFirmware?.version)
            mBinding.tvFileSize.text = getString(R.string.ota_file_size, ConfigHolder.otaFirmware?.fileSize)
            mBinding.tvDesc.text = ConfigHolder.otaFirmware?.upgradeDesc
            mBinding.tvItem.text = ConfigHolder.otaFirmware?.precautions
        }
    }


    override fun onNoDoubleClick(v: View) {
        when (v) {
            // 点击返回按钮（自定义标题栏）
            mBinding.llBack -> {
                if (isUpgrading) {
                    showExitConfirm()
                } else {
                    finish()
                }
            }

            // 点击升级按钮
            mBinding.btnDUp -> {
                // These values are null if the stored state is null or not a Byte.
                val valueLeft = BLEGlobalManager.getDeviceStateInfo("leftEerValue") as? Byte
                // The three state values are only logged; startUpgrade runs whatever they hold.
                val valueRight = BLEGlobalManager.getDeviceStateInfo("rightEerValue") as? Byte
                val valueCase = BLEGlobalManager.getDeviceStateInfo("batteryHolderValue") as? Byte
                LogUtils.e("-------electric:", valueLeft.toString(), valueRight.toString(), valueCase.toString())
                //开始升级
                startUpgrade()
            }
        }
    }

    @SuppressLint("MissingPermission")
    override fun onDestroy() {
        super.onDestroy()
        // Runs after super.onDestroy, releasing view model resources and clearing the upgrade
        // flag.
        upgradeJob?.cancel()
        upgradeJob = null
        viewModel.destroy()
        isUpgrading = false
        // Reconnects only when a latest device exists and all Bluetooth permissions are granted.
        BLEGlobalManager.latestDevice?.let { device ->
            if (BluetoothPermissionHelper.hasAllBluetoothPermission(this)) {
                BLEGlobalManager.connect(device)
            }
        }
    }

    /**
     * 开始升级
     */
    private fun startUpgrade() {
        // Steps run in order: show progress, download, prepare, wait for connection, wait 4 s,
        // start. Any early return restores the button.
        lifecycleScope.launch(LoggingExceptionHandler(-1, "", false)) {
            // 隐藏按钮，显示进度条
            mBinding.btnDUp.visibility = View.GONE
            mBinding.flProgress.visibility = View.VISIBLE
            isUpgrading = true

            //从网络下载固件包
            val firmwarePackage = ConfigHolder.otaFirmware!!.firmwarePackage
            // The offset 16 is the length of "device_firmware/". For
            // ".../device_firmware/fw2.bin?fullfilename=x", the name becomes "fw2.bin".
            val firmwareName = firmwarePackage.substring(firmwarePackage.indexOf("device_firmware/") + 16, firmwarePackage.indexOf("?fullfilename"))
            // The external cache is used when available; the internal cache is used when
            // externalCacheDir is null.
            val cacheDir = externalCacheDir ?: this@OtaUpgradeActivity.cacheDir
            // Names that resolve outside the cache directory, such as "../fw.bin", stop the
            // upgrade before any download.
            if (!isInsideDir(cacheDir, firmwareName)) {
                resetUpgradeUi()
                return@launch
            }
            // Suspends until the download callback reports. A null result means the download
            // failed.
            val firmwarePath = downloadFirmware(firmwarePackage, cacheDir.path, firmwareName)
            if (firmwarePath == null) {
                resetUpgradeUi()
                return@launch
            }

            // 升级前准备
            viewModel.preStartOTA()

            // 等待设备连接
            while (!viewModel.isConnected()) {
                // Polls every 500 ms until connected. Since delay is cancellable, cancelling
                // lifecycleScope on destroy ends this wait.
                delay(500)
            }
            // 连接后再等待 4 秒
            delay(4000L)

            //开始升级
            viewModel.startOTA(firmwarePath)
        }
    }

    /**
     * Both paths are canonicalised, so ".." parts are resolved before the comparison. The appended
     * separator keeps a sibling like "/cache2/a" from matching "/cache". An empty name resolves to
     * the directory itself and is rejected.
     */
    private fun isInsideDir(baseDir: File, fileName: String): Boolean {
        val basePath = baseDir.canonicalPath
        val targetPath = File(baseDir, fileName).canonicalPath
        return targetPath.startsWith(basePath + File.separator)
    }

    private suspend fun downloadFirmware(firmwareUrl: String, targetPath: String, firmwareName: String): String? {
        // Turns the callback download into a suspend call: an error resumes with null and success
        // resumes with the reported file name. Progress is not forwarded.
        return suspendCancellableCoroutine { continuation ->
            HttpClient.getInstance().downloadFile(
                firmwareUrl,
                targetPath,
                firmwareName,
                null,
                object : StringCallback {
                    override fun onError(errCode: Int) {
                        continuation.resume(null)
                    }

                    override fun onProgressChange(progress: Int) {
                    }

                    override fun onSuccess(fileName: String) {
                        continuation.resume(fileName)
                    }
                })
        }
    }

    /**
     * 重置 OTA 升级 UI
     */
    private fun resetUpgradeUi() {
        // The flag is cleared at once, while the view changes are launched on lifecycleScope. This
        // method serves both the download path and the observer.
        isUpgrading = false
        lifecycleScope.launch(LoggingExceptionHandler(-1, "", false)) {
            mBinding.btnDUp.visibility = View.VISIBLE
            mBinding.flProgress.visibility = View.GONE
        }
    }

    /**
     * 处理升级结果：成功时弹出提示，失败时恢复界面
     */
    private fun handleUpgradeResult(state: OtaErrorEvent) {
        // Only code 0 means success; every other code is logged and returns the screen to its
        // pre-upgrade state.
        when (state.code) {
            0 -> {
                showUpgradeSuccessDialog()
            }

            else -> {
                LogUtils.e("-------->>>>>>>>>>>>>>>onError", state.message)
                resetUpgradeUi()
            }
        }
    }

    /**
     * 升级成功提示弹窗
     */
    private fun showUpgradeSuccessDialog() {
        // Clearing the flag first means a back press after success closes the screen without the
        // confirmation dialog.
        isUpgrading = false
        lifecycleScope.launch(LoggingExceptionHandler(-1, "", false)) {
            WarnDialog(
                baseAct,
                getString(R.string.upgrade_success),
                getString(R.string.ota_upgrade_success_msg),
                R.drawable.img_ota_success,
                rightText = getString(R.string.confirm),
                onRightClick = { finish() },
            ).show()
        }
    }

    /**
     * 更新进度条与百分比显示（百分比仅显示整数）
     */
    private fun updateProgress(state: OtaProgressEvent) {
        // roundToInt rounds to the nearest whole number, with ties going up. A progress of 42.5
        // shows as 43 on the bar and as "\t\t43%" in the text.
        val progressInt = state.progress.roundToInt()
        mBinding.progressBar.progress = progressInt
        mBinding.tvProgress.text = TextFormat.formatString("%s\t\t%d%%", "", progressInt)
    }

    /**
     * 显示返回键拦截提示弹窗
     */
    private fun showExitConfirm() {
        // The dialog is built once and reused. Cancel does nothing, and quit finishes the
        // activity.
        if (exitDialog == null) {
            exitDialog = TipsDialog(
                this,
                null,
                getString(R.string.ota_exit_confirm),
                getString(R.string.cancel),
                getString(R.string.quit),
                Gravity.CENTER,
                { },
                { finish() },
                true,
                { }
            )
        }
        exitDialog?.show()
    }


    /**
     * Reapplies skin colours and drawables. The placeholder keeps a fixed colour that does not
     * follow the skin.
     */
    override fun onSkinChanged() {
        // 顶部占位背景
        mBinding.tvPlaceholder.setBackgroundColor(resources.getColor(R.color.background_black_1B1B1B))
        // 根布局背景
        mBinding.llRoot.setBackgroundColor(getSkinColor(SkinManager.bgPageColorName))
        // 标题栏
        mBinding.ivBack.setImageResource(getSkinDrawableId("ic_back"))
        mBinding.tvTitle.setTextColor(getSkinColor(SkinManager.textPrimaryColorName))
        mBinding.llOta.setBackgroundResource(getSkinDrawableId("bg_item_page"))
        val titleColor = getSkinColor(SkinManager.textTitleColorName)
        mBinding.tvOtaDesc.setTextColor(titleColor)
        mBinding.tvOtaItem.setTextColor(titleColor)
        // 升级按钮背景
        mBinding.btnDUp.setBackgroundResource(getSkinDrawableId("ota_upgrade_btn"))
        // 按钮文字颜色
        mBinding.btnDUp.setTextColor(getSkinColor(SkinManager.textOtaBtnColorName))
    }
}
