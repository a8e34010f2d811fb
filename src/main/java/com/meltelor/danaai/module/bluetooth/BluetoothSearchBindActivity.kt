/*
 * Runs a screen that scans for Bluetooth devices, lets the user pick one and binds it, either
 * directly or through an auth-code screen. initBinding reads an optional expected device from the
 * "obj" extra and sets up the list. initObserve collects the view model's flows, and the pageState
 * pair (a numeric code plus a device list) picks which show method rearranges the layout. Clicks
 * read the same current code to choose between opening system Bluetooth settings, rescanning,
 * requesting permissions or binding selectedDevice. Scanning stops on item tap and in onStop, and
 * the page state is refreshed on every resume after the first, after a permission grant and on
 * retry.
 */
package com.meltelor.danaai.module.bluetooth

import android.annotation.SuppressLint
import android.content.Intent
import android.provider.Settings
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.viewModels
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.audio.ButtonDrawables
import app.theme.SkinManager
import app.theme.SkinType
import permission.PermissionCallback
import com.bumptech.glide.Glide
import com.meltelor.danaai.R
import com.meltelor.danaai.databinding.ActivityConnectBinding
import com.meltelor.danaai.entity.BlueDeviceInfo
import com.meltelor.danaai.module.bluetooth.viewmodel.BluetoothSearchBindViewModel
import com.meltelor.platform.dbluetooth.entity.DBluetoothDevice
import com.google.gson.Gson
import com.alritro.repository.adapter.decoration.SpacingVerticalDecoration
import com.alritro.repository.util.AppLanguageManager
import com.alritro.repository.util.DensityUtil
import com.alritro.repository.util.LogUtils2
import dagger.hilt.android.AndroidEntryPoint
import errorlog.LoggingExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import timber.log.Timber
import permission.BluetoothPermissionHelper

@AndroidEntryPoint
class BluetoothSearchBindActivity : Hilt_BluetoothSearchBindActivity<ActivityConnectBinding>() {
    /**
     * Null, "{}", malformed JSON, or a parsed object whose deviceModel is null or empty all leave
     * blueDeviceInfo null, so later code only sees a device info that carries a model.
     */
    override fun ActivityConnectBinding.initBinding() {
        setOnClick(this@BluetoothSearchBindActivity)
        val deviceInfoJson = intent.getStringExtra("obj")
        if (deviceInfoJson == null || deviceInfoJson == "{}") {
            viewModel.blueDeviceInfo = null
        } else {
            viewModel.blueDeviceInfo = try {
                Gson().fromJson(deviceInfoJson, BlueDeviceInfo::class.java)
            } catch (e: Exception) {
                null
            }
            // let is called without a safe call, so the block also runs when blueDeviceInfo is
            // null; isNullOrEmpty covers that case and simply sets null again.
            viewModel.blueDeviceInfo?.deviceModel.let {
                if (it.isNullOrEmpty()) {
                    viewModel.blueDeviceInfo = null
                }
            }
        }
        tvDeviceModel.text = viewModel.blueDeviceInfo?.deviceModel ?: ""
        // Starts the scanning GIF and hides the tips, the model label and the action button until
        // a page state shows them again.
        showScanningAnimation()
        // 蓝牙连接信息
        recycler.layoutManager = LinearLayoutManager(this@BluetoothSearchBindActivity)
        recycler.addItemDecoration(SpacingVerticalDecoration(DensityUtil.dp2px(12.0f)))

        val selectDrawable = ButtonDrawables.itemSelectBackground(this@BluetoothSearchBindActivity)
        val unSelectDrawable = ButtonDrawables.itemUnselectBackground(this@BluetoothSearchBindActivity)
        // The adapter starts with no rows; rows arrive only through the datas assignments in the
        // state handlers.
        adapter = BlueDeviceAdapter(this@BluetoothSearchBindActivity, mutableListOf(), selectDrawable, unSelectDrawable)
        // A tap records the row as the bind target, enables the action button, moves the highlight
        // and stops scanning, so later scan results don't reshuffle the list under the selection.
        adapter?.setOnItemClickListener { view, pos, item ->
            selectedDevice = item
            btnAction.isEnabled = true
            adapter?.changeSelect(pos)
            viewModel.stopScan()
        }
        recycler.adapter = adapter
    }

    val viewModelLazy: Lazy<BluetoothSearchBindViewModel> = viewModels()
    private val viewModel: BluetoothSearchBindViewModel get() = viewModelLazy.value
    private var adapter: BlueDeviceAdapter? = null
    /**
     * Target for bindSelectedDevice: set by taps and to the first device by states 23 and 25,
     * cleared by resetSearch.
     */
    private var selectedDevice: DBluetoothDevice? = null

    /**
     * Each collector runs in its own coroutine, so a suspended collector does not hold up the
     * others.
     */
    override fun CoroutineScope.initObserve() {
        launch {
            viewModel.bindSuccess.collectLatest {
                // Null means no outcome yet and false is ignored; only true shows the toast,
                // returns result 200200 to the caller and closes the screen.
                it ?: return@collectLatest
                if (it) {
                    showCommonToast(getString(R.string.success_tip))
                    setResult(200200)
                    finish()
                }
            }
        }
        launch {
            viewModel.mLoading.collectLatest {
                if (it.first) {
                    // The pair's first value toggles the dialog and its second is the message;
                    // false is passed for the dialog's second argument.
                    showProgressDialog(it.second, false)
                } else {
                    hideProgressDialog()
                }
            }
        }
        launch {
            viewModel.mError.collectLatest {
                it ?: return@collectLatest
                showCommonToast(it)
            }
        }
        launch {
            // Codes not listed here, such as 34, leave the layout unchanged but still count as the
            // current state for the click handlers.
            viewModel.pageState.collect {
                Timber.d("pageState : $it")
                it ?: return@collect
                // Show the view that matches the page state code
                when (it.first.toInt()) {
                    16 -> showBluetoothOffError()
                    17 -> showPermissionError()
                    18 -> showDeviceUnreachableError()
                    19 -> showBindError(it.second)
                    22 -> resetSearch()
                    23 -> showDevicesFound(it.second)
                    24 -> showNotFindNewDevice()
                    25 -> showDevicesToBind(it.second)
                }
            }
        }
    }

    /**
     * Swaps the content for the queued-to-connect error and reports only the first device through
     * preReportBindException; an empty list reports nothing.
     */
    private fun showBindError(devices: List<DBluetoothDevice>) {
        binding.clContent.visibility = View.GONE
        binding.tvErrorTitle.text = getText(R.string.bluetooth_queued_to_connect_title)
        binding.tvErrorTips.text = getText(R.string.bluetooth_queued_to_connect_tips)
        binding.llError.visibility = View.VISIBLE
        binding.ivBindError.setImageResource(getNotConnectDeviceImgRes())
        binding.btnToSetting.text = getText(R.string.bluetooth_settings)
        if (devices.isNotEmpty()) {
            viewModel.preReportBindException(devices[0], getText(R.string.bluetooth_queued_to_connect_title).toString(), "", "")
        }
    }

    /**
     * Each error view hides clContent and shows llError with its own title, tips and image.
     */
    private fun showDeviceUnreachableError() {
        binding.clContent.visibility = View.GONE
        binding.tvErrorTitle.text = getString(R.string.not_reachable)
        binding.tvErrorTips.text = getText(R.string.check_network)
        binding.llError.visibility = View.VISIBLE
        binding.ivBindError.setImageResource(getNotConnectDeviceImgRes())
    }

    private fun showBluetoothOffError() {
        binding.clContent.visibility = View.GONE
        binding.tvErrorTitle.text = getText(R.string.bluetooth_off)
        binding.tvErrorTips.text = getText(R.string.open_bluetooth_title)
        binding.llError.visibility = View.VISIBLE
        // The Bluetooth-off and permission errors share one skin-dependent image.
        binding.ivBindError.setImageResource(getPermissionErrorImageRes())
    }

    private fun showPermissionError() {
        binding.clContent.visibility = View.GONE
        binding.tvErrorTitle.text = getText(R.string.bluetooth_unauthorized)
        binding.tvErrorTips.text = getText(R.string.bluetooth_unauthorized_tips)
        binding.llError.visibility = View.VISIBLE
        binding.ivBindError.setImageResource(getPermissionErrorImageRes())
    }

    private fun getPermissionErrorImageRes(): Int {
        // Looks the drawable up by name through SkinManager, so the image follows the active skin.
        return SkinManager.getDrawableId(this, "no_bluetooth_permission_not_turned_on")
    }

    /**
     * State 24 hides the scanning area and the bind list and shows the not-found panel, whose
     * button goes through handleSettingClick.
     */
    private fun showNotFindNewDevice() {
        binding.llError.visibility = View.GONE
        binding.clContent.visibility = View.VISIBLE
        binding.rlGif.visibility = View.GONE
        binding.llToBind.visibility = View.GONE
        binding.clNotFindNewDevice.visibility = View.VISIBLE
        binding.vNotFindNewDevice.setBackgroundResource(getNotConnectDeviceImgRes())
    }

    /**
     * State 25 replaces the rows, highlights the first one and makes devices[0] the bind target.
     * tvResult appears only when there are several candidates: two devices show it, one hides it.
     */
    private fun showDevicesToBind(devices: List<DBluetoothDevice>) {
        binding.llError.visibility = View.GONE
        binding.clContent.visibility = View.VISIBLE
        adapter?.datas = devices
        adapter?.changeSelect(0)
        binding.rlGif.visibility = View.VISIBLE
        binding.llToBind.visibility = View.VISIBLE
        binding.clNotFindNewDevice.visibility = View.GONE
        selectedDevice = devices[0]
        binding.tvSearchTips.text = resources.getString(R.string.search_tips_step2)
        binding.tvSearchTips.visibility = View.VISIBLE

        if (SkinManager.currentSkin == SkinType.LIGHT) {
            Glide.with(this).load(R.drawable.ic_device_connect_light).into(binding.ivResult)
        } else {
            Glide.with(this).load(R.drawable.ic_device_connect_dark).into(binding.ivResult)
        }
        binding.ivResult.isVisible = true
        // Reads the count back from the adapter rather than from devices, so it reflects what the
        // list holds after the assignment.
        binding.tvResult.isVisible = (adapter?.datas?.size ?: 0) > 1
        binding.tvResult.setText(R.string.scan_tips_step2)
        binding.btnAction.setText(R.string.connect)
        binding.btnAction.isVisible = true
    }

    /**
     * State 23 updates the list while the scanning area stays visible; the selection and button
     * text change only when the list is non-empty, and the button's visibility is left as it was.
     */
    private fun showDevicesFound(devices: List<DBluetoothDevice>) {
        binding.llError.visibility = View.GONE
        binding.clContent.visibility = View.VISIBLE
        adapter?.datas = devices
        binding.rlGif.isVisible = true
        binding.llToBind.isVisible = false
        binding.clNotFindNewDevice.isVisible = false
        binding.tvResult.isVisible = false
        if (devices.isNotEmpty()) {
            selectedDevice = devices[0]
            adapter?.changeSelect(0)
            binding.btnAction.setText(R.string.connect)
        }
    }

    /**
     * Used for state 22 and for the retry button: it drops the selection and the highlight before
     * emptying the rows, then restarts the scanning animation.
     */
    private fun resetSearch() {
        binding.llToBind.isVisible = false
        binding.clNotFindNewDevice.isVisible = false
        binding.tvResult.text = ""
        binding.tvResult.visibility = View.GONE
        binding.rlGif.visibility = View.VISIBLE
        binding.llNotFoundTips.visibility = View.INVISIBLE
        binding.ivResult.visibility = View.VISIBLE
        binding.tvSearchTips.text = resources.getText(R.string.bluetooth_scanning)
        selectedDevice = null
        adapter?.changeSelect(-1)
        adapter?.datas = emptyList()
        showScanningAnimation()
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    @SuppressLint("MissingPermission")
    override fun onNoDoubleClick(v: View) {
        when (v) {
            binding.llBack -> finish()
            binding.rlToSetting -> {
                handleSettingClick()
            }

            binding.rlBtnNotFindNewDevice -> {
                handleSettingClick()
            }

            binding.btnAction -> {
                // The action depends on the current code: 16, 18 and 19 open system Bluetooth
                // settings; 24 resets locally and asks the view model to refresh; 25 or 34 binds
                // the selected device, and does nothing if none is selected.
                val state = viewModel.pageState.value?.first?.toInt()
                if (state == 16 || state == 18 || state == 19) {
                    startActivity(Intent(Settings.ACTION_BLUETOOTH_SETTINGS))
                } else if (state == 24) {
                    resetSearch()
                    viewModel.reFreshPageState()
                } else if (state == 34 || state == 25) {
                    val d = selectedDevice
                    if (d != null) {
                        bindSelectedDevice(d)
                    }
                }
            }
        }
    }

    @SuppressLint("MissingPermission")
    private fun bindSelectedDevice(device: DBluetoothDevice) {
        // DANABLE devices bind at once; other devices first ask queryDeviceCodeBind whether a
        // direct bind is allowed.
        if (device.isDanaBle) {// 校验设备是否是DANABLE
            val loadingMessage = resources.getText(R.string.please_connect_device).toString()
            // The same three strings, in this order, are passed to bindDevice in both branches.
            val errMessages = arrayOf(
                resources.getString(R.string.update_fw_success_btn),
                resources.getString(R.string.update_fw_success_confirm),
                resources.getString(R.string.remove_device)
            )
            viewModel.bindDevice(device, loadingMessage, errMessages)
        } else {
            lifecycleScope.launch(LoggingExceptionHandler(-1, "", false)) {
                // The query runs on the IO dispatcher; a failing query is caught and turned into
                // true, so an error leads to a direct bind rather than the auth-code screen.
                viewModel.queryDeviceCodeBind(device.deviceModel, device.bleMac).flowOn(Dispatchers.IO)
                    .catch {
                        emit(true)
                    }.collectLatest {
                        if (it) {
                            val loadingMessage = resources.getText(R.string.please_connect_device).toString()
                            val errMessages = arrayOf(
                                resources.getString(R.string.update_fw_success_btn), resources.getString(R.string.update_fw_success_confirm), resources.getString(R.string.remove_device)
                            )
                            viewModel.bindDevice(device, loadingMessage, errMessages)
                        } else {
                            // False opens BluetoothAuthCodeActivity with "from" 200010 and the
                            // device; its result comes back through processActivityResult. If
                            // resultLauncher is null, nothing is launched.
                            resultLauncher?.let { launcher ->
                                launcher.launch(Intent(this@BluetoothSearchBindActivity, BluetoothAuthCodeActivity::class.java).apply {
                                    putExtra("from", 200010)
                                    putExtra("bluetooth_device", device)
                                })
                            }
                        }
                    }
            }
        }
    }

    /**
     * Shared by both settings buttons: codes 16, 18, 19 and 24 open system Bluetooth settings, 17
     * starts the permission flow, and any other code does nothing.
     */
    private fun handleSettingClick() {
        val state = viewModel.pageState.value?.first?.toInt()
        when (state) {
            16, 18, 19, 24 -> startActivity(
                Intent(Settings.ACTION_BLUETOOTH_SETTINGS)
            )

            17 -> {
                // 显示预请求弹窗
                BluetoothPermissionHelper.showPreRequestDialog(this) { accept ->
                    if (accept) {// 用户接受去申请权限，显示系统授权弹窗
                        // Only a grant triggers a refresh, so the view model can re-evaluate the
                        // state; the settings callback is left empty.
                        doPermissionRequest(BluetoothPermissionHelper.getPermissions(), object : PermissionCallback {
                            override fun onRequestPermissionSuccess() {
                                viewModel.reFreshPageState()
                            }

                            override fun onRequestPermissionSetting() {

                            }
                        })
                    }
                }
            }
        }
    }

    /**
     * Lets the first onResume skip the refresh, so reFreshPageState runs only when the user comes
     * back to the screen, for example from the settings screen opened above.
     */
    private var firstResume: Boolean = true

    @SuppressLint("MissingPermission")
    override fun onResume() {
        super.onResume()
        if (firstResume) {
            firstResume = false
        } else {
            viewModel.reFreshPageState()
        }
    }

    /**
     * Default drawables are applied first and then overridden for LIGHT or DARK; under DARK,
     * ivBack and the settings icon keep the defaults.
     */
    override fun onSkinChanged() {
        super.onSkinChanged()
        LogUtils2.d("----->currentSkin: ${SkinManager.currentSkin}")
        binding.ivBack.setImageResource(R.drawable.ic_back)
        // This overwrites any error image set by a show method; the show methods set their own
        // image again the next time their state arrives.
        binding.ivBindError.setImageResource(if (AppLanguageManager.isChineseConfig) R.drawable.bind_err_cn else R.drawable.bind_err)
        var bg_button = R.drawable.bg_button_gradient
        var icon_setting = R.drawable.ic_setting_gradient
        if (SkinManager.currentSkin == SkinType.LIGHT) {
            binding.ivBack.setImageResource(R.drawable.ic_back_light)
            binding.ivBindError.setImageResource(if (AppLanguageManager.isChineseConfig) R.drawable.bind_err_light_cn else R.drawable.bind_err_light)
            icon_setting = R.drawable.ic_setting_gradient_light
            bg_button = R.drawable.bg_button_gradient_light
        } else if (SkinManager.currentSkin == SkinType.DARK) {
            bg_button = R.drawable.bg_button_gradient_dark
            binding.ivBindError.setImageResource(R.drawable.bind_err_dark)
        }
        adapter?.onSkin()
        binding.clMain.setBackgroundColor(getSkinColor(SkinManager.bgPageColorName))
        binding.tvTitle.setTextColor(getSkinColor(SkinManager.textPrimaryColorName))
        binding.tvNotFindNewDevice.setTextColor(getSkinColor(SkinManager.textPrimaryColorName))
        binding.ivToSetting.setImageResource(icon_setting)
        binding.ivNotFindNewDeviceToSetting.setImageResource(icon_setting)
        binding.btnAction.setBackgroundResource(bg_button)
        binding.rlToSetting.setBackgroundResource(bg_button)
        binding.rlBtnNotFindNewDevice.setBackgroundResource(bg_button)
        binding.btnAction.setTextColor(getSkinColor(SkinManager.textTitleColorName))
        binding.btnToSetting.setTextColor(getSkinColor(SkinManager.textTitleColorName))
        binding.tvNotFindNewDeviceToSetting.setTextColor(getSkinColor(SkinManager.textTitleColorName))
        binding.tvSearchTips.setTextColor(getSkinColor(SkinManager.textTitleColorName))
        binding.tvNotFindNewDeviceTips.setTextColor(getSkinColor(SkinManager.textContentColorName))
        binding.tvErrorTitle.setTextColor(getSkinColor(SkinManager.textTitleColorName))
        binding.tvErrorTips.setTextColor(getSkinColor(SkinManager.textContentColorName))
    }

    @SuppressLint("MissingPermission")
    override fun onStop() {
        super.onStop()
        // Scanning stops whenever the screen is no longer visible; the next onResume refreshes the
        // page state.
        viewModel.stopScan()
    }

    override fun processActivityResult(result: ActivityResult) {
        // Both result codes are handled the same way. The screen closes and passes 200200 upward
        // only when the "device_bind_state" extra is true; missing data counts as false and keeps
        // the screen open.
        if (result.resultCode == 200010 || result.resultCode == 200200) {// 授权码页面返回来，如果是绑定成功了，返回上一层页面
            val binded = result.data?.getBooleanExtra("device_bind_state", false) ?: false
            if (binded) {
                setResult(200200)
                finish()
            }
        }
    }

    /**
     * Chooses one of four GIFs by language (Chinese or not) and skin (LIGHT or any other), then
     * hides the views that a found state reveals.
     */
    fun showScanningAnimation() {
        if (AppLanguageManager.isChineseConfig) {
            if (SkinManager.currentSkin == SkinType.LIGHT) {
                Glide.with(this).asGif().load(R.drawable.bluetooth_scan_light_cn).into(binding.ivResult)
            } else {
                Glide.with(this).asGif().load(R.drawable.bluetooth_scan_cn).into(binding.ivResult)
            }
        } else {
            if (SkinManager.currentSkin == SkinType.LIGHT) {
                Glide.with(this).asGif().load(R.drawable.bluetooth_scan_light).into(binding.ivResult)
            } else {
                Glide.with(this).asGif().load(R.drawable.bluetooth_scan).into(binding.ivResult)
            }
        }
        binding.tvSearchTips.visibility = View.GONE
        binding.tvDeviceModel.visibility = View.GONE
        binding.btnAction.visibility = View.GONE
    }
}
