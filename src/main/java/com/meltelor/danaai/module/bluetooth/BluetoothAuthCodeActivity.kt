/*
 * Runs the screen where the user types or scans an activation code to bind a Bluetooth device, and
 * shows either the device details or one of several error panels. The "from" value and an optional
 * device come in through the intent. A text watcher pushes every edit into
 * BluetoothAuthCodeViewModel. initObserve collects the view model's flows for bind result,
 * loading, errors, code and page state and redraws the views. The page state's byte picks the
 * panel and also decides what the settings row does when clicked, while onResume starts or
 * refreshes the view model's data.
 */
package com.meltelor.danaai.module.bluetooth

import android.Manifest
import android.annotation.SuppressLint
import android.content.Intent
import android.provider.Settings
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResult
import androidx.activity.viewModels
import permission.PermissionCallback
import com.bumptech.glide.Glide
import com.meltelor.danaai.R
import com.meltelor.danaai.databinding.ActivityBluetoothScanBindBinding
import com.meltelor.danaai.module.bluetooth.viewmodel.BluetoothAuthCodeViewModel
import com.meltelor.danaai.module.scan.QRCodeScanActivity
import com.meltelor.platform.dbluetooth.entity.DBluetoothDevice
import com.alritro.repository.util.LogUtils2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import permission.BluetoothPermissionHelper
import app.theme.SkinManager
import app.theme.SkinType
import app.audio.ButtonDrawables

class BluetoothAuthCodeActivity :
    Hilt_BluetoothAuthCodeActivity<ActivityBluetoothScanBindBinding>() {

    private var device: DBluetoothDevice? = null
    private val viewModel by viewModels<BluetoothAuthCodeViewModel>()
    private var firstResume = true

    /**
     * Only result code 200016 is handled; the "data_1" extra is written into the code field, which
     * fires the text watcher and so also updates the view model.
     */
    override fun processActivityResult(result: ActivityResult) {
        // 二维码被扫
        if (result.resultCode == 200016) {
            val scanResult = result.data?.getStringExtra("data_1").toString()
            mBinding.etCode.setText(scanResult)
        }
    }

    /**
     * Read from the "from" extra with -1 as the default; after a successful bind it is passed to
     * setResult as the result code.
     */
    var sourceFrom = -1

    override fun ActivityBluetoothScanBindBinding.initBinding() {
        setOnClick(this@BluetoothAuthCodeActivity)

        sourceFrom = intent.getIntExtra("from", sourceFrom)
        device = intent.getParcelableExtra("bluetooth_device")

        // Runs on every edit, including the setText calls made by the scanner result and by the
        // error panels.
        etCode.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            // For example, "AB12-345" is non-empty, so full opacity is restored, but the '-' fails
            // the pattern and sets the error hint on the field.
            override fun afterTextChanged(s: Editable?) {
                val pattern = "[a-zA-Z0-9]*"
                val regex = pattern.toRegex()

                // A null or empty text dims the field, the scan icon and the bind button to 30%
                // opacity.
                if (s.isNullOrEmpty()) {
                    mBinding.etCode.alpha = 0.3f
                    mBinding.ivToScan.alpha = 0.3f
                    mBinding.btnToBing.alpha = 0.3f
                } else {
                    mBinding.etCode.alpha = 1f
                    mBinding.ivToScan.alpha = 1f
                    mBinding.btnToBing.alpha = 1f
                    if (!regex.matches(s)) {
                        // 含有其它字符
                        this@initBinding.etCode.error = getString(R.string.bluetooth_auth_message)
                    }
                }
                // The text is forwarded even when it fails the pattern, so the pattern only
                // produces the hint and never blocks the value.
                viewModel.setActivationCode(s.toString())
            }
        })

        // The callback is enabled from the start, so back always just finishes the screen.
        val callback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                this@BluetoothAuthCodeActivity.finish()
            }
        }
        onBackPressedDispatcher.addCallback(this@BluetoothAuthCodeActivity, callback)
        // The settings row goes through the same click dispatcher as the other views.
        mBinding.rlToSetting.setOnClickListener { onNoDoubleClick(it) }
    }

    @SuppressLint("MissingPermission")
    override fun CoroutineScope.initObserve() {
        launch {
            // A null value is ignored. On true the screen toasts, returns device_bind_state=true
            // with sourceFrom as the result code, and finishes. On false it opens the code error
            // panel.
            viewModel.bindSuccess.collectLatest {
                it?.also { boolean ->
                    if (boolean) {
                        // 设置保存
                        showCommonToast(getString(com.meltelor.danaai.R.string.bind_success_msg))
                        val resultCode = sourceFrom
                        val resultData = Intent().apply {
                            putExtra("device_bind_state", true)
                        }
                        setResult(resultCode, resultData)
                        finish()
                    } else {
                        mBinding.llCodeErrorContent.visibility = View.VISIBLE
                        showCommonToast(resources.getText(R.string.doodle_activation_code_not_correct).toString())
                    }
                }
            }
        }

        launch {
            // The pair's first value toggles the progress dialog and its second value is the
            // dialog text.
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
                it?.also { showCommonToast(it) }
            }
        }

        launch {
            // The bind button is enabled only while the code is non-empty; its length is checked
            // only when the button is clicked.
            viewModel.activationCode.collectLatest {
                mBinding.btnToBing.isEnabled = it.isNotEmpty()
            }
        }

        launch {
            // Uses collect rather than collectLatest, and a null state or a byte not listed below
            // leaves the current panel unchanged.
            viewModel.pageState.collect { pageState ->
                pageState?.also { safePageState ->
                    when (safePageState.first) {
                        16.toByte() -> {
                            showBluetoothOffError()
                        }
                        17.toByte() -> {
                            showPermissionError()
                        }
                        18.toByte() -> {
                            showDeviceUnreachableError()
                        }
                        24.toByte() -> {
                            showLoadFailure()
                        }
                        19.toByte() -> {
                            // State 19 shows the bind error for the first device in the state's
                            // list.
                            showBindError(safePageState.second.get(0))
                        }
                        25.toByte() -> {
                            showDeviceInfo(safePageState.second)
                        }
                    }
                }
            }
        }
    }

    /**
     * Hides the error panel and fills in name, pair MAC and icon of the first device, and Glide
     * shows the default icon when loading fails.
     */
    private fun showDeviceInfo(devices: List<DBluetoothDevice>) {
        mBinding.llError.visibility = View.GONE
        mBinding.llContent.visibility = View.VISIBLE
        mBinding.tvDeviceName.text = devices[0].name
        mBinding.tvDeviceMac.text = devices[0].pairMac
        Glide.with(this)
            .load(devices[0].icon)
            .error(R.drawable.ic_doodle_default)
            .into(mBinding.ivDeviceIcon)
    }

    /**
     * Like the other error panels, it clears the code field, hides the content, fills in the title
     * and tips and shows the error layout.
     */
    private fun showLoadFailure() {
        mBinding.etCode.setText("")
        mBinding.llContent.visibility = View.GONE
        mBinding.tvErrorTitle.text = getString(R.string.error_load_fail_title)
        mBinding.tvErrorTips.text = getString(R.string.error_load_fail)
        mBinding.tvDevicePermissionTips.text = ""
        mBinding.llError.visibility = View.VISIBLE
        mBinding.btnToSetting.text = getString(R.string.error_to_setting)
        mBinding.ivBindError.setImageResource(getNotConnectDeviceImgRes())
    }

    /**
     * Shows the device title, name and pair MAC on separate lines, then reports the failure
     * through the view model with the title text and two empty strings.
     */
    private fun showBindError(device: DBluetoothDevice) {
        mBinding.etCode.setText("")
        mBinding.llContent.visibility = View.GONE
        mBinding.tvErrorTitle.text = getText(R.string.error_bind_fail_title)
        mBinding.tvErrorTips.text = getText(R.string.error_bind_fail)
        val buffer = StringBuffer()
            .append(getString(R.string.device_title)).append("：")
            .append("\n")
            .append(device.name)
            .append("\n")
            .append(device.pairMac)
        mBinding.tvDevicePermissionTips.text = buffer
        mBinding.btnToSetting.text = getString(R.string.error_to_setting)
        mBinding.llError.visibility = View.VISIBLE
        mBinding.ivBindError.setImageResource(getNotConnectDeviceImgRes())
        viewModel.preReportBindException(
            device, getText(R.string.error_bind_fail_title).toString(), "", ""
        )
    }


    private fun showDeviceUnreachableError() {
        mBinding.etCode.setText("")
        mBinding.llContent.visibility = View.GONE
        mBinding.tvErrorTitle.text = getText(R.string.error_connect_ble_unenabled_title)
        mBinding.tvErrorTips.text = getText(R.string.error_connect_ble_unenabled)
        mBinding.tvDevicePermissionTips.text = ""
        mBinding.llError.visibility = View.VISIBLE
        mBinding.btnToSetting.text = getString(R.string.error_to_setting)
        mBinding.ivBindError.setImageResource(getNotConnectDeviceImgRes())
    }

    private fun showPermissionError() {
        mBinding.etCode.setText("")
        mBinding.llContent.visibility = View.GONE
        mBinding.tvErrorTitle.text = getText(R.string.error_bluetooth_permission_title)
        mBinding.tvErrorTips.text = getText(R.string.error_bluetooth_permission)
        mBinding.tvDevicePermissionTips.text = ""
        mBinding.llError.visibility = View.VISIBLE
        mBinding.btnToSetting.text = getString(R.string.error_to_setting)
        // 显示未打开权限图片
        mBinding.ivBindError.setImageResource(getPermissionErrorImageRes())
    }


    /**
     * Uses the same permission image as showPermissionError.
     */
    private fun showBluetoothOffError() {
        mBinding.etCode.setText("")
        mBinding.llContent.visibility = View.GONE
        mBinding.tvErrorTitle.text = getText(R.string.error_bluetooth_disabled_title)
        mBinding.tvErrorTips.text = getText(R.string.error_bluetooth_disabled)
        mBinding.tvDevicePermissionTips.text = ""
        mBinding.llError.visibility = View.VISIBLE
        mBinding.btnToSetting.text = getString(R.string.error_to_setting)
        //显示关闭蓝牙图片
        mBinding.ivBindError.setImageResource(getPermissionErrorImageRes())
    }

    /**
     * Looks up the drawable by name for the current skin through SkinManager.
     */
    private fun getPermissionErrorImageRes() =
        SkinManager.getDrawableId(this, "no_bluetooth_permission_not_turned_on");

    @SuppressLint("MissingPermission")
    override fun onNoDoubleClick(view: View) {
        // Clicks are told apart by comparing the view against each binding field.
        if (view == mBinding.llBack) {
            finish()
        } else if (view == mBinding.ivToScan) {
            // 二维码扫描页面
            doPermissionRequest(
                Manifest.permission.CAMERA,
                object : PermissionCallback {
                    override fun onRequestPermissionSuccess() {
                        // Without a result launcher the scan is silently skipped; the intent tags
                        // itself with "from" = 200015.
                        val launcher = resultLauncher ?: return
                        val intent = Intent(
                            this@BluetoothAuthCodeActivity,
                            QRCodeScanActivity::class.java
                        )
                        intent.putExtra("from", 200015)
                        launcher.launch(intent)
                    }
                }
            )
        } else if (view == mBinding.rlToSetting) {
            // 缺少蓝牙权限时申请权限，其余错误状态打开蓝牙设置
            when (viewModel.pageState.value?.first) {
                16.toByte(), 18.toByte(), 19.toByte(), 24.toByte() -> {
                    startActivity(Intent(Settings.ACTION_BLUETOOTH_SETTINGS))
                }

                17.toByte() -> {
                    BluetoothPermissionHelper.showPreRequestDialog(this) {
                        if (it) {
                            doPermissionRequest(BluetoothPermissionHelper.getPermissions(),
                                object : PermissionCallback {
                                    override fun onRequestPermissionSuccess() {
                                        viewModel.reFreshPageState()
                                    }
                                })
                        }
                    }
                }
            }
        } else if (view == mBinding.btnToBing) {
            // Exactly 8 characters are required, so "ABCD1234" starts the bind, while a
            // 7-character code opens the error panel and toasts. The character pattern is not
            // rechecked here.
            if (mBinding.etCode.text.toString().length == 8) {
                viewModel.bindStandardBluetooth()
            } else {
                mBinding.llCodeErrorContent.visibility = View.VISIBLE
                showCommonToast(resources.getText(R.string.doodle_activation_code_not_correct).toString())
            }
        } else if (view == mBinding.ivCodeErrorClose) {
            mBinding.llCodeErrorContent.visibility = View.GONE
        }
    }

    @SuppressLint("MissingPermission")
    override fun onResume() {
        super.onResume()
        // 进行数据初始化
        if (device != null) {
            // When a device came in through the intent it is re-initialised on every resume, so
            // firstResume is never consumed.
            viewModel.initData(device!!)
        } else if (firstResume) {
            // Without a device, the first resume loads data and later resumes only refresh the
            // page state, for example after returning from Bluetooth settings.
            firstResume = false
            viewModel.initData()
        } else {
            viewModel.reFreshPageState()
        }
    }

    /**
     * Sets the default icons and colors first and lets the LIGHT skin override them. DARK changes
     * only the button background, and the skin colors at the end are applied to every skin.
     */
    override fun onSkinChanged() {
        super.onSkinChanged()
        LogUtils2.d("----->currentSkin: ${SkinManager.getCurrentSkin()}")
        // The default background is replaced by item_methodes_bg3 for LIGHT and by
        // item_methodes_bg2 for DARK, then applied to both the bind button and the settings row.
        var rvBg: Int = R.drawable.item_methodes_bg
        mBinding.ivBack.setImageResource(R.drawable.ic_action_back_black)
        mBinding.ivToScan.setImageResource(R.drawable.ic_camera_light)
        mBinding.etCode.setTextColor(resources.getColor(R.color.button_background_color))
        mBinding.etCode.setHintTextColor(resources.getColor(R.color.button_background_color))

        mBinding.ivToSetting.setImageResource(R.drawable.ic_bl)
        mBinding.clCode.background = ButtonDrawables.backgroundDrawable(
            this, 2, 12, resources.getColor(R.color.button_background_color)
        )

        if (SkinManager.getCurrentSkin() == SkinType.LIGHT) {
            mBinding.ivBack.setImageResource(R.drawable.ic_action_back)
            mBinding.ivToScan.setImageResource(R.drawable.ic_camera)
            mBinding.etCode.setTextColor(resources.getColor(R.color.white))
            mBinding.etCode.setHintTextColor(resources.getColor(R.color.white))

            mBinding.ivToSetting.setImageResource(R.drawable.ic_menu_bluetooth)
            mBinding.clCode.background = ButtonDrawables.backgroundDrawable(
                this, 2, 12, resources.getColor(R.color.button_background_color2)
            )
            rvBg = R.drawable.item_methodes_bg3
        } else if (SkinManager.getCurrentSkin() == SkinType.DARK) {
            rvBg = R.drawable.item_methodes_bg2
        }

        mBinding.ivBindError.setImageResource(getNotConnectDeviceImgRes())

        mBinding.clMain.setBackgroundColor(getSkinColor(SkinManager.bgPageColorName))
        mBinding.tvTitle.setTextColor(getSkinColor(SkinManager.textPrimaryColorName))

        mBinding.btnToBing.setBackgroundResource(rvBg)
        mBinding.rlToSetting.setBackgroundResource(rvBg)
        mBinding.btnToBing.setTextColor(getSkinColor(SkinManager.textTitleColorName))
        mBinding.btnToSetting.setTextColor(getSkinColor(SkinManager.textTitleColorName))
        mBinding.tvDeviceName.setTextColor(getSkinColor(SkinManager.textTitleColorName))
        mBinding.tvDeviceMac.setTextColor(getSkinColor(SkinManager.textContentColorName))
        mBinding.tvDevicePermissionTips.setTextColor(getSkinColor(SkinManager.textContentColorName))
        mBinding.etCode.setTextColor(getSkinColor(SkinManager.textTitleColorName))
        mBinding.etCode.setHintTextColor(getSkinColor(SkinManager.textTitleColorName))
        mBinding.tvErrorTitle.setTextColor(getSkinColor(SkinManager.textTitleColorName))
        mBinding.tvErrorTips.setTextColor(getSkinColor(SkinManager.textContentColorName))
        mBinding.tvDevicePermissionTips.setTextColor(getSkinColor(SkinManager.textContentColorName))
    }

    override fun onDestroy() {
        // The back callback is told the gesture was cancelled before the activity is torn down.
        onBackPressedDispatcher.dispatchOnBackCancelled()
        super.onDestroy()
    }

}
