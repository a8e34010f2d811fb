/*
 * Renders whichever bind step the view model's page state names, and ends every path by clearing
 * the task and starting MainActivity. initBinding resets the BLE connect state, then a token load
 * triggers the view model's config load, which starts emitting states. initObserve maps each
 * numeric state code to one show method, and each show method rewrites the same views (error
 * panel, device card, back button). showDeviceBinding either binds at once or asks the server
 * whether a code is needed; processActivityResult brings the code page's answer back. Both finish
 * screens start a five-second countdown that ends in navigateToMain.
 */
package com.meltelor.danaai.module.bluetooth

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.provider.Settings
import android.view.View
import android.view.WindowInsets
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResult
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.meltelor.danaai.MainActivity
import com.meltelor.danaai.R
import com.meltelor.danaai.databinding.ActivityBluetoothAutoBindBinding
import com.meltelor.danaai.entity.BlueDeviceInfo
import com.meltelor.danaai.manager.bluetooth.BLEGlobalManager
import com.meltelor.danaai.module.bluetooth.viewmodel.BluetoothAutoBindViewModel
import com.meltelor.platform.dbluetooth.entity.DBluetoothDevice
import com.alritro.repository.util.AppLanguageManager
import com.alritro.repository.util.LogUtils2 as LogUtils
import dagger.hilt.android.AndroidEntryPoint
import errorlog.LoggingExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import app.login.InitialDataLoader
import app.login.LoginDialogHelper
import app.login.PageStateCallback
import permission.BluetoothPermissionHelper
import permission.PermissionCallback
import app.util4.MmkvUtil
import app.theme.SkinManager
import app.theme.SkinType

/**
 * 蓝牙自动绑定页面：根据页面状态显示蓝牙、权限、连接错误或设备绑定结果，绑定结束后倒计时返回主界面。
 */
@AndroidEntryPoint
class BluetoothAutoBindActivity :
    Hilt_BluetoothAutoBindActivity<ActivityBluetoothAutoBindBinding>() {

    val viewModel by viewModels<BluetoothAutoBindViewModel>()
    private var firstLoad = true
    /**
     * The device last passed to showDeviceBinding. processActivityResult reads it to fill the
     * finished or success screen after the code-entry page returns, because the result intent does
     * not carry the device back.
     */
    private var currentDevice: DBluetoothDevice? = null

    /**
     * Clicks from the back arrow, the settings row and the back-home button all arrive here. Both
     * back controls leave through navigateToMain with no device extra.
     */
    @SuppressLint("MissingPermission")
    override fun onNoDoubleClick(v: View) {
        when (v) {
            mBinding.llBack -> {
                navigateToMain()
            }

            mBinding.rlToSetting -> {
                // The action depends on the current page state code; a null state becomes 0 and
                // falls into the empty else, so the click does nothing. Codes 16, 18, 19 and 24
                // all open the system Bluetooth settings.
                when (viewModel.pageState.value?.first?.toInt() ?: 0) {
                    16 -> {
                        val intent = Intent(Settings.ACTION_BLUETOOTH_SETTINGS)
                        startActivity(intent)
                    }

                    18 -> {
                        val intent = Intent(Settings.ACTION_BLUETOOTH_SETTINGS)
                        startActivity(intent)
                    }

                    19, 24 -> {
                        val intent = Intent(Settings.ACTION_BLUETOOTH_SETTINGS)
                        startActivity(intent)
                    }

                    // Code 17 shows an explanation dialog first, and requests the Bluetooth
                    // permissions only if the user accepts it.
                    17 -> {
                        BluetoothPermissionHelper.showPreRequestDialog(this) {
                            if (it) {
                                doPermissionRequest(BluetoothPermissionHelper.getPermissions(),
                                    object : PermissionCallback {
                                        // After the grant, the page state is recomputed so the
                                        // collector in initObserve can replace the permission
                                        // error with the next step.
                                        override fun onRequestPermissionSuccess() {
                                            //重新刷新页面状态
                                            viewModel.reFreshPageState()
                                        }

                                        override fun onRequestPermissionSetting() {
                                            // do nothing.
                                        }
                                    }
                                )
                            }
                        }
                    }

                    else -> {}
                }
            }

            mBinding.btnBackHome -> {
                navigateToMain()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        onBackPressedDispatcher.dispatchOnBackCancelled()
    }

    /**
     * Chooses the error illustration and the outlined button background for the current skin and
     * language, then repaints the page colors. errorIconRes also serves later as the Glide
     * placeholder and error image on the device card.
     */
    override fun onSkinChanged() {
        super.onSkinChanged()
        LogUtils.d("----->currentSkin: ${SkinManager.getCurrentSkin()}")
        var layoutBg: Int
        mBinding.ivBack.setImageResource(R.mipmap.ic_chevron_left)
        // Language picks the default illustration. The LIGHT branch below replaces it with a light
        // variant in the same language, and the DARK branch replaces it with one image for both
        // languages.
        if (AppLanguageManager.isChineseConfig) {
            errorIconRes = R.drawable.no_bluetooth_permission_not_turned_on_zh
        } else {
            errorIconRes = R.drawable.no_bluetooth_permission_not_turned_on_en
        }
        mBinding.ivToSetting.setImageResource(R.mipmap.ic_go_setting)
        // Any skin other than LIGHT or DARK keeps the language-based illustration and the plain
        // stroke background.
        if (SkinManager.getCurrentSkin() == SkinType.LIGHT) {
            mBinding.ivBack.setImageResource(R.mipmap.ic_chevron_left_black)
            if (AppLanguageManager.isChineseConfig) {
                errorIconRes = R.drawable.no_bluetooth_permission_not_turned_on_light_zh
            } else {
                errorIconRes = R.drawable.no_bluetooth_permission_not_turned_on_light_en
            }
            mBinding.ivToSetting.setImageResource(R.mipmap.ic_go_setting_black)
            layoutBg = R.mipmap.shape_stroke_left_primary_1dp_r100_light
        } else if (SkinManager.getCurrentSkin() == SkinType.DARK) {
            layoutBg = R.mipmap.shape_stroke_left_primary_1dp_r100_dark
            errorIconRes = R.drawable.no_bluetooth_permission_not_turned_on
        } else {
            layoutBg = R.mipmap.shape_stroke_left_primary_1dp_r100
        }

        // This only refreshes the error image. The error screens themselves load their image from
        // getNoPermissionIconId or getNotConnectDeviceImgRes instead.
        mBinding.ivBindError.setImageResource(errorIconRes)
        mBinding.clMain.setBackgroundColor(getSkinColor(SkinManager.getBgPageColorName()))
        mBinding.tvTitle.setTextColor(getSkinColor(SkinManager.getTextPrimaryColorName()))
        mBinding.tvSearchTips.setTextColor(getSkinColor(SkinManager.getTextTitleColorName()))
        mBinding.rlToSetting.setBackgroundResource(layoutBg)
        mBinding.btnBackHome.setBackgroundResource(layoutBg)
        mBinding.btnToSetting.setTextColor(getSkinColor(SkinManager.getTextTitleColorName()))
        mBinding.tvErrorTitle.setTextColor(getSkinColor(SkinManager.getTextTitleColorName()))
        mBinding.tvErrorTips.setTextColor(getSkinColor(SkinManager.getTextContentColorName()))
        mBinding.tvDevicePermissionTips.setTextColor(getSkinColor(SkinManager.getTextContentColorName()))
        mBinding.llHasBingContent.setBackgroundResource(R.drawable.shape_bind_result_content)
        mBinding.tvHasBingName.setTextColor(getSkinColor(SkinManager.getTextTitleColorName()))
        mBinding.tvHasBingMac.setTextColor(getSkinColor(SkinManager.getTextContentColorName()))
        mBinding.btnBackHome.setTextColor(getSkinColor(SkinManager.getTextTitleColorName()))
        mBinding.btnBackHomeTips.setTextColor(getSkinColor(SkinManager.getTextTitleColorName()))
    }

    /**
     * Starts three collectors at once in the given scope. Loading and error use collectLatest
     * because only the newest value matters. Page state uses collect, so every transition is
     * rendered in the order it arrives.
     */
    override fun CoroutineScope.initObserve() {
        launch {
            viewModel.mLoading.collectLatest {
                if (it.first) {
                    showProgressDialog(it.second, false)
                } else {
                    hideProgressDialog()
                }
            }
        }
        launch {
            viewModel.mError.collectLatest {
                if (it != null) {
                    showCommonToast(it)
                }
            }
        }
        launch {
            // A null state is ignored, and codes not listed here leave the screen unchanged. Codes
            // 32, 22, 25, 33 and 34 read the first device of the list, so those states must carry
            // at least one device.
            viewModel.pageState.collect {
                if (it != null) {
                    when (it.first.toInt()) {
                        16 -> {
                            showBluetoothOffError()
                        }

                        17 -> {
                            showPermissionError()
                        }

                        18 -> {
                            showNotConnectedError()
                        }

                        24 -> {
                            handleDeviceList(it.second)
                        }

                        // Codes 32 and 25 both go into the bind flow. Calling showDeviceBinding
                        // starts a bind or a server query, so each emission of these codes starts
                        // a new attempt.
                        32 -> {
                            showDeviceBinding(it.second[0])
                        }

                        22 -> {
                            LogUtils.d("----->BluetoothAutoBindActivity searching()")
                            showSearchingDevice(it.second[0])
                        }

                        25 -> {
                            showDeviceBinding(it.second[0])
                        }

                        33 -> {
                            showBindFinished(it.second[0])
                        }

                        34 -> {
                            showBindSuccess(it.second[0])
                        }
                    }
                }
            }
        }
    }

    /**
     * Runs once when the binding is set up. It wires clicks, installs a back handler that leaves
     * through navigateToMain, and starts the login check that eventually loads the page data.
     */
    override fun ActivityBluetoothAutoBindBinding.initBinding() {
        onClick = this@BluetoothAutoBindActivity

        val callback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                navigateToMain()
            }
        }
        // The BLE connect state is reset before any page state is requested, so the new states
        // start from a reset connection.
        BLEGlobalManager.instance.resetConnectState()
        onBackPressedDispatcher.addCallback(this@BluetoothAutoBindActivity, callback)
        // For any value of from other than 200009, including a missing extra (-1), the page
        // content is shown at once. For 200009 the init-loading view stays until the first show
        // method hides it.
        val from = intent.getIntExtra("from", -1)
        if (from != 200009) {
            setupSystemBars()
            mBinding.clMain.visibility = View.VISIBLE
            mBinding.tvInitLoad.visibility = View.GONE
        }

        // loadTokenAndRefresh reports through onInitLoad or onFail. Only onInitLoad calls
        // initConfigData, so page states begin only after a successful token load.
        InitialDataLoader().loadTokenAndRefresh(this@BluetoothAutoBindActivity, true, object :
            PageStateCallback {
            override fun onInitLoad() {
                viewModel.initConfigData()
            }

            // On failure the "is_login" flag in the "file_settings" store is set to false, the
            // account login is opened, and this page closes.
            override fun onFail() {
                showCommonToast(getString(R.string.login_page_error))
                MmkvUtil.instance.put("is_login", false, "file_settings")
                LoginDialogHelper.startAccountLogin(this@BluetoothAutoBindActivity)
                finish()
            }
        })
    }

    /**
     * Handles results from the auth-code page, which showDeviceBinding opens with from 200011.
     * Other result codes are ignored.
     */
    override fun processActivityResult(result: ActivityResult) {
        when (result.resultCode) {
            200011 -> {
                // A missing result intent or a missing extra yields null or false. Both go to the
                // else branch and show the success screen instead of the finished screen.
                var bindState = result.data?.getBooleanExtra("device_bind_state", false)
                if (bindState == true) {
                    showBindFinished(currentDevice)
                } else {
                    showBindSuccess(currentDevice)
                }
            }
        }
    }

    /**
     * Every show method calls this again, so the bar setup is reapplied on each state change.
     */
    fun setupSystemBars() {
        // On API 30 and later the navigation bars are shown and both bars are made transparent.
        // Older versions use the legacy flags instead: stable fullscreen layout, hidden status
        // bar, sticky immersive mode.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            window.insetsController?.let { controller ->
                // 显示导航栏
                controller.show(WindowInsets.Type.navigationBars())
            }
            // 设置透明状态栏
            window.statusBarColor = Color.TRANSPARENT
            window.navigationBarColor = Color.TRANSPARENT
        } else {
            @Suppress("DEPRECATION")
            window.decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    or View.SYSTEM_UI_FLAG_FULLSCREEN
                    or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY)
            @Suppress("DEPRECATION")
            window.statusBarColor = Color.TRANSPARENT
        }
    }

    /**
     * Used for state 24. Only the first device of the list is checked against the bound devices.
     * If it is bound, the matching BlueDeviceInfo is handed to MainActivity; if not, find returns
     * null and the call is the same as the empty-list case.
     */
    @SuppressLint("MissingPermission")
    fun handleDeviceList(it: List<DBluetoothDevice>) {
        // 隐藏搜索界面
        mBinding.rlSearch.visibility = View.GONE
        if (it.isNotEmpty()) {
            // 检查设备是否已绑定
            val bindDevice = BLEGlobalManager.instance.allBindDevice.find { device ->
                BLEGlobalManager.instance.isSameDevice(device, it[0])
            }
            navigateToMain(bindDevice)
        } else {
            // 没有找到设备
            navigateToMain()
        }
    }

    /**
     * CLEAR_TASK together with NEW_TASK removes every activity in the task and makes MainActivity
     * its root. The "bluetooth_info" extra is added only when a device is given. finish() still
     * closes this page.
     */
    fun navigateToMain(deviceInfo: BlueDeviceInfo? = null) {
        // 直接跳转到 MainActivity
        val intent = Intent(this, MainActivity::class.java).apply {
            // 添加 FLAG_ACTIVITY_CLEAR_TASK 标志
            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            if (deviceInfo != null) {
                putExtra("bluetooth_info", deviceInfo)
            }
        }
        startActivity(intent)
        finish()
    }

    /**
     * Each error screen sets the same view set (title, tips, cleared permission tips, error panel
     * shown, device card hidden, settings button text), so any earlier state is fully overwritten.
     */
    fun showPermissionError() {
        setupSystemBars()
        mBinding.clMain.visibility = View.VISIBLE
        mBinding.rlSearch.visibility = View.GONE
        mBinding.tvInitLoad.visibility = View.GONE
        mBinding.tvErrorTitle.text = getText(R.string.no_permission_title)
        mBinding.tvErrorTips.text = getText(R.string.no_permission_tips)
        mBinding.tvDevicePermissionTips.text = ""
        mBinding.llError.visibility = View.VISIBLE
        mBinding.llHasBind.visibility = View.GONE
        mBinding.btnToSetting.text = getString(R.string.to_setting_hardware)
        mBinding.ivBindError.setImageResource(getNoPermissionIconId())
    }

    /**
     * Used for state 22. It fills the device card but hides the status label, the back button and
     * its tips, and it leaves rlSearch as it was.
     */
    @SuppressLint("MissingPermission")
    fun showSearchingDevice(deviceInfo: DBluetoothDevice) {
        setupSystemBars()
        mBinding.clMain.visibility = View.VISIBLE
        mBinding.tvInitLoad.visibility = View.GONE
        mBinding.llError.visibility = View.GONE
        mBinding.llHasBind.visibility = View.VISIBLE
        mBinding.tvHasBingName.text = deviceInfo.name
        mBinding.tvHasBingMac.text = deviceInfo.pairMac
        mBinding.tvHasBind.text = resources.getString(R.string.device_connecting)
        mBinding.tvHasBind.setTextColor(resources.getColor(R.color.base_color_error))
        mBinding.tvHasBind.visibility = View.GONE
        mBinding.btnBackHomeTips.visibility = View.INVISIBLE
        Glide.with(this).load(deviceInfo.icon)
            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
            .placeholder(errorIconRes)
            .error(errorIconRes)
            .into(mBinding.ivHasBingIcon)
        mBinding.btnBackHome.visibility = View.GONE
    }

    /**
     * The device is stored in currentDevice before anything else so a later activity result can
     * reuse it. Dana BLE devices bind directly. Other devices first ask the server whether a
     * binding code is required.
     */
    @SuppressLint("MissingPermission")
    fun showDeviceBinding(deviceInfo: DBluetoothDevice) {
        setupSystemBars()
        mBinding.clMain.visibility = View.VISIBLE
        mBinding.rlSearch.visibility = View.GONE
        mBinding.tvInitLoad.visibility = View.GONE
        mBinding.llError.visibility = View.GONE
        mBinding.llHasBind.visibility = View.VISIBLE
        mBinding.tvHasBingName.text = deviceInfo.name
        mBinding.tvHasBingMac.text = deviceInfo.pairMac
        mBinding.tvHasBind.text = resources.getString(R.string.has_not_binded)
        mBinding.tvHasBind.setTextColor(resources.getColor(R.color.base_color_error))
        mBinding.tvHasBind.visibility = View.VISIBLE
        mBinding.btnBackHomeTips.visibility = View.INVISIBLE
        Glide.with(this).load(deviceInfo.icon)
            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
            .placeholder(errorIconRes)
            .error(errorIconRes)
            .into(mBinding.ivHasBingIcon)
        mBinding.btnBackHome.visibility = View.GONE
        currentDevice = deviceInfo
        // The bind call gets a progress message plus three step labels, for example
        // connect_step1..3, which the view model shows while connecting.
        if (deviceInfo.isDanaBle) {
            // dana 的设备直接绑定，不再输入绑定码
            viewModel.bindDevice(
                deviceInfo, resources.getText(R.string.devices_connecting).toString(),
                arrayOf(
                    resources.getString(R.string.connect_step1),
                    resources.getString(R.string.connect_step2),
                    resources.getString(R.string.connect_step3),
                )
            )
            return
        }

        // If the query fails, the error is shown as a toast and the page stays on the not-bound state.
        // If it returns true the device is bound here; if false the code entry page is opened, and
        // nothing opens when resultLauncher is null.
        lifecycleScope.launch(LoggingExceptionHandler(-1, "", false)) {
            // The query runs on the IO dispatcher, and collection happens on the main thread in
            // lifecycleScope, so it is cancelled when the page is destroyed.
            viewModel.queryDeviceCodeBind(deviceInfo.deviceModel, deviceInfo.bleMac)
                .flowOn(Dispatchers.IO).catch {
                    showCommonToast(it.message ?: it.toString())
                }
                .collectLatest {
                    if (it) {
                        viewModel.bindDevice(
                            deviceInfo,
                            resources.getText(R.string.devices_connecting).toString(),
                            arrayOf(
                                resources.getString(R.string.connect_step1),
                                resources.getString(R.string.connect_step2),
                                resources.getString(R.string.connect_step3),
                            )
                        )
                    } else {
                        // 跳转到输绑定加码Activity
                        val intent =
                            Intent(this@BluetoothAutoBindActivity, BluetoothAuthCodeActivity::class.java).apply {
                                putExtra("from", 200011)
                                putExtra("bluetooth_device", deviceInfo)
                            }
                        resultLauncher?.launch(intent)
                    }
                }
        }
    }

    /**
     * Shows the finished state with a green status label and the back button, and starts the
     * countdown. With a null device the name, MAC and icon keep their earlier values.
     */
    fun showBindFinished(deviceInfo: DBluetoothDevice?) {
        setupSystemBars()
        mBinding.clMain.visibility = View.VISIBLE
        mBinding.rlSearch.visibility = View.GONE
        mBinding.tvInitLoad.visibility = View.GONE
        mBinding.llError.visibility = View.GONE
        mBinding.llHasBind.visibility = View.VISIBLE
        deviceInfo?.let {
            mBinding.tvHasBingName.text = it.name
            mBinding.tvHasBingMac.text = it.pairMac
            Glide.with(this).load(it.icon)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .placeholder(errorIconRes)
                .error(errorIconRes)
                .into(mBinding.ivHasBingIcon)
        }

        mBinding.tvHasBind.text = resources.getString(R.string.device_bind_finished)
        mBinding.tvHasBind.setTextColor(resources.getColor(R.color.success))
        mBinding.tvHasBind.visibility = View.VISIBLE
        mBinding.btnBackHomeTips.visibility = View.VISIBLE
        mBinding.btnBackHome.visibility = View.VISIBLE
        // The progress dialog from the bind call is closed here, because this screen can be
        // reached through processActivityResult without a loading-state change.
        hideProgressDialog()
        // 开始倒计时
        startBackCountdown()
    }

    /**
     * Shows a warning-colored success label and the back-home button, then counts down. With a
     * null device only the status and button are updated; the card and init-loading visibility
     * stay as they were.
     */
    fun showBindSuccess(deviceInfo: DBluetoothDevice?) {
        setupSystemBars()
        mBinding.clMain.visibility = View.VISIBLE
        mBinding.rlSearch.visibility = View.GONE
        deviceInfo?.let { device ->
            mBinding.tvInitLoad.visibility = View.GONE
            mBinding.llError.visibility = View.GONE
            mBinding.llHasBind.visibility = View.VISIBLE
            mBinding.tvHasBingName.text = device.name
            mBinding.tvHasBingMac.text = device.pairMac
            Glide.with(this).load(device.icon)
                .error(errorIconRes)
                .into(mBinding.ivHasBingIcon)
        }
        mBinding.tvHasBind.text = resources.getString(R.string.device_bind_finished_success)
        mBinding.tvHasBind.setTextColor(resources.getColor(R.color.base_color_warning))
        mBinding.tvHasBind.visibility = View.VISIBLE
        mBinding.btnBackHome.text = resources.getString(R.string.device_back_home)
        // 显示提示文本
        mBinding.btnBackHomeTips.visibility = View.VISIBLE
        mBinding.btnBackHome.visibility = View.VISIBLE
        startBackCountdown()
    }

    // 倒计时结束后返回主界面
    fun startBackCountdown() {
        // Tied to lifecycleScope, so destroying the page cancels the countdown. Each call starts
        // its own coroutine, and each one ends in navigateToMain.
        lifecycleScope.launch(LoggingExceptionHandler(-1, "", false)) {
            var countdown = BACK_HOME_TIME_TOTAL
            // 更新显示文本
            mBinding.btnBackHomeTips.text = getString(R.string.back_home_time, countdown)
            // With BACK_HOME_TIME_TOTAL = 5, the label shows 5 first and then 4, 3, 2, 1, 0 at
            // one-second steps. Navigation happens right after 0, about five seconds after the
            // start.
            repeat(BACK_HOME_TIME_TOTAL) {
                delay(1000)
                countdown--
                // 更新显示文本
                mBinding.btnBackHomeTips.text = getString(R.string.back_home_time, countdown)
            }
            // 倒计时结束，跳转到主界面
            navigateToMain()
        }
    }

    /**
     * Used for state 18. The "to setting" button on this screen opens the Bluetooth settings
     * through the click handler.
     */
    fun showNotConnectedError() {
        setupSystemBars()
        mBinding.clMain.visibility = View.VISIBLE
        mBinding.rlSearch.visibility = View.GONE
        mBinding.tvInitLoad.visibility = View.GONE
        mBinding.tvErrorTitle.text = getText(R.string.devices_not_connected)
        mBinding.tvErrorTips.text = getText(R.string.devices_last_connected_error)
        mBinding.tvDevicePermissionTips.text = ""
        mBinding.llError.visibility = View.VISIBLE
        mBinding.llHasBind.visibility = View.GONE
        mBinding.btnToSetting.text = getString(R.string.to_setting_hardware)
        mBinding.ivBindError.setImageResource(getNotConnectDeviceImgRes())
    }

    /**
     * Used for state 16. It uses the same layout and image source as the permission error; only
     * the title and tips differ.
     */
    fun showBluetoothOffError() {
        setupSystemBars()
        mBinding.clMain.visibility = View.VISIBLE
        mBinding.rlSearch.visibility = View.GONE
        mBinding.tvInitLoad.visibility = View.GONE
        mBinding.tvErrorTitle.text = getText(R.string.device_bluetooth_title)
        mBinding.tvErrorTips.text = getText(R.string.device_bluetooth_tips)
        mBinding.tvDevicePermissionTips.text = ""
        mBinding.llError.visibility = View.VISIBLE
        mBinding.llHasBind.visibility = View.GONE
        mBinding.btnToSetting.text = getString(R.string.to_setting_hardware)
        mBinding.ivBindError.setImageResource(getNoPermissionIconId())
    }

    /**
     * The skin manager resolves the drawable by name for the active skin, so the result can differ
     * from errorIconRes.
     */
    fun getNoPermissionIconId(): Int {
        return SkinManager.getDrawableId(this, "no_bluetooth_permission_not_turned_on")
    }

    /**
     * Starts as the generic illustration and is replaced by onSkinChanged. Glide reads it when a
     * device card is loaded.
     */
    var errorIconRes: Int = R.drawable.no_bluetooth_permission_not_turned_on

    companion object {
        /**
         * Countdown length in seconds, used both as the repeat count and as the first value shown.
         */
        const val BACK_HOME_TIME_TOTAL = 5

        /**
         * Assigning flags replaces any existing flags with CLEAR_TASK, and NEW_TASK is then added.
         * The page opens as the root of a cleared task, which also allows a non-activity context.
         */
        fun start(context: Context) {
            val intent = Intent(context, BluetoothAutoBindActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }
}
