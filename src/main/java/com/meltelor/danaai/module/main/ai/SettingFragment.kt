/*
 * Builds a settings screen of three lists: device pairing, headset or glasses management, and
 * system options. Each list is rendered by a SettingAdapter from SettingItem rows, built from an
 * ordered map of a current-skin icon drawable id to a label. Clicks are dispatched by testing a
 * row's icon id against the id list returned by getSkinAllDrawableId for that icon's resource
 * name. Lists are rebuilt on skin change and whenever the shared app config, OTA firmware, latest
 * Bluetooth device, device state or last-function flows emit. The headset list is first bound only
 * by one of those events, not by initBinding.
 */
package com.meltelor.danaai.module.main.ai

import android.annotation.SuppressLint
import android.content.Intent
import android.view.Gravity
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.audio.ClickGuard
import app.theme.SkinManager
import app.theme.SkinType
import com.meltelor.danaai.Bridge2Activity
import com.meltelor.danaai.GApp
import com.meltelor.danaai.R
import com.meltelor.danaai.databinding.FragmentSettingBinding
import com.meltelor.danaai.entity.BlueDeviceInfo
import com.meltelor.danaai.entity.OtaFirmware
import com.meltelor.danaai.manager.bluetooth.BLEGlobalManager
import com.meltelor.danaai.manager.newactive.NewMainViewModel
import com.meltelor.danaai.module.bluetooth.AllBluetoothDeviceActivity
import com.meltelor.danaai.module.bluetooth.BluetoothAuthCodeActivity
import com.meltelor.danaai.module.bluetooth.BluetoothSearchBindActivity
import com.meltelor.danaai.module.bluetooth.setting.HeadphoneSettingActivity
import com.meltelor.danaai.module.bluetooth.setting.HeadphoneSettingClearOrDrainActivity
import com.meltelor.danaai.module.bluetooth.setting.HeadphoneSettingFindActivity
import com.meltelor.danaai.module.language.LanguageActivity
import com.meltelor.danaai.module.main.awaken.VoiceAwakenActivity
import com.meltelor.danaai.module.main.mine.SettingAdapter
import com.meltelor.danaai.module.main.ota.OtaUpgradeActivity
import com.meltelor.danaai.module.scenenoise.SceneDenoiseActivity
import com.meltelor.danaai.module.skin.SwitchSkinActivity
import com.meltelor.danaai.request.local.db.AppConfig
import com.meltelor.platform.dbluetooth.protocol.BLEEvent
import com.alritro.repository.mvp.base.BaseActivity
import com.alritro.repository.util.ScreenUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.collectLatest
import config.ConfigHolder
import setting.SettingItem
import timber.log.Timber

class SettingFragment : Hilt_SettingFragment<FragmentSettingBinding>() {

    /**
     * Scoped to the host activity, so appConfig and otaFirmware are the same flows other screens
     * of that activity observe.
     */
    val viewModel by activityViewModels<NewMainViewModel>()

    /**
     * deviceAdapter is replaced on every bindDeviceList call, while headsetAdapter and
     * systemAdapter are created once and afterwards refreshed through setDatas.
     */
    var deviceAdapter: SettingAdapter? = null
    var systemAdapter: SettingAdapter? = null
    var headsetAdapter: SettingAdapter? = null

    /**
     * All three lists are rebuilt because row ids come from getSkinDrawableId, so rows built under
     * the previous skin would keep its icons.
     */
    override fun onSkinChanged() {
        mBinding.llMain.setBackgroundColor(getSkinColor(SkinManager.getBgPageColorName()))
        val primaryTextColor = getSkinColor(SkinManager.getTextPrimaryColorName())
        mBinding.tvTitle.setTextColor(primaryTextColor)
        mBinding.deviceTvTitle.setTextColor(primaryTextColor)
        mBinding.headsetTitle.setTextColor(primaryTextColor)
        mBinding.systemTvTitle.setTextColor(primaryTextColor)
        val bgItemPage = getSkinDrawableId("bg_item_page")
        mBinding.deviceRv.setBackgroundResource(bgItemPage)
        mBinding.headsetRv.setBackgroundResource(bgItemPage)
        mBinding.systemRv.setBackgroundResource(bgItemPage)
        bindDeviceList(mBinding)
        bindSystemList(mBinding, viewModel.appConfig.value)
        bindHeadsetList(mBinding, BLEGlobalManager.getLatestDevice())
    }

    /**
     * Each collector rebinds whole lists rather than patching rows. Headset rows depend on device
     * type, connection and firmware, so every device-related flow refreshes them. collectLatest
     * drops an unfinished rebind when a newer value arrives.
     */
    override fun CoroutineScope.initObserve() {
        launch {
            viewModel.appConfig.collectLatest { data ->
                Timber.d("appConfig: $data")
                bindSystemList(mBinding, data)
            }
        }
        launch {
            viewModel.otaFirmware.collectLatest {
                // The emitted value is ignored; bindHeadsetList reads the firmware from
                // ConfigHolder.otaFirmware, not from this flow.
                bindSystemList(mBinding, viewModel.appConfig.value)
                bindHeadsetList(mBinding, BLEGlobalManager.getLatestDevice())
            }
        }
        launch {
            BLEGlobalManager.getLatestDeviceAsFlow().collectLatest {
                bindSystemList(mBinding, viewModel.appConfig.value)
                bindHeadsetList(mBinding, BLEGlobalManager.getLatestDevice())
            }
        }
        launch {
            BLEGlobalManager.getDeviceStateAsFlow().collectLatest {
                // The system list is also rebound on device-state changes, although bindSystemList
                // itself reads only appConfig and the current skin.
                bindSystemList(mBinding, viewModel.appConfig.value)
                bindHeadsetList(mBinding, BLEGlobalManager.getLatestDevice())
            }
        }
        launch {
            BLEGlobalManager.getLastFunctionAsFlow().collectLatest {
                bindHeadsetList(mBinding, BLEGlobalManager.getLatestDevice())
            }
        }
    }

    override fun initData() {}

    override fun FragmentSettingBinding.initBinding() {
        // The placeholder view is sized to the status bar height so the title starts below it.
        val lp = tvPlaceholder.layoutParams
        lp.height = ScreenUtils.getStatusBarHeight()
        // Layout managers are set here before any adapter is attached, so later bind calls only
        // need to supply adapters.
        deviceRv.layoutManager = LinearLayoutManager(requireContext())
        headsetRv.layoutManager = LinearLayoutManager(requireContext())
        systemRv.layoutManager = LinearLayoutManager(requireContext())
        bindDeviceList(mBinding)
        // With a null config, scene denoise and voice awaken are left out, so the system list
        // starts with voice, style and language until appConfig emits.
        bindSystemList(mBinding, null)
    }

    fun bindDeviceList(binding: FragmentSettingBinding) {
        // mutableMapOf keeps insertion order, which fixes row order. If two icon names resolved to
        // the same id, the later label would replace the earlier one, leaving a single row.
        val menus: MutableMap<Int, String> = mutableMapOf()
        menus[searchIconId()] = getString(R.string.search_pair_device)
        menus[scanIconId()] = getString(R.string.scan_pair_device)
        menus[deviceManagerIconId()] = getString(R.string.setting_device_management)
        val datas = mutableListOf<SettingItem>()
        menus.forEach {
            val item = SettingItem()
            item.resId = it.key
            item.name = it.value
            // Rows without a child value get type 0; type 3 is set only on rows whose child field
            // is filled.
            item.type = 0
            datas.add(item)
        }
        deviceAdapter = SettingAdapter(requireContext(), datas)
        binding.deviceRv.adapter = deviceAdapter
        // The listener must be attached again because a new adapter was just created.
        deviceAdapter?.setOnItemClickListener { view, position, model ->
            onDeviceItemClick(view, position, model)
        }
    }

    fun onDeviceItemClick(
        view: View, position: Int, model: SettingItem
    ) {
        // Rapid repeated taps are dropped before any navigation, so one tap cannot open the same
        // screen twice.
        if (ClickGuard.isFastClick()) return
        // Branches test membership in id lists, and the first list containing the id wins; an id
        // found in none of them does nothing.
        when (model.resId) {
            in searchIds -> {
                // Search and scan both start for a result with request code 200200 and pass the
                // same value in the "from" extra.
                startActivityForResult(Intent(requireContext(), BluetoothSearchBindActivity::class.java).apply {
                    putExtra("from", 200200)
                }, 200200)
            }

            in scanIds -> {
                startActivityForResult(
                    Intent(requireContext(), BluetoothAuthCodeActivity::class.java).apply {
                        putExtra("from", 200200)
                    }, 200200
                )
            }

            in deviceManagerIds -> {
                startActivity(Intent(context, AllBluetoothDeviceActivity::class.java).apply {
                    putExtras(bundleOf())
                })
            }
        }

    }

    fun scanIconId(): Int {
        return getSkinDrawableId("ic_setting_menu_scan")
    }

    /**
     * The list is recomputed on every access, so each click re-queries the skin id lookup.
     */
    val scanIds: List<Int>
        get() {
            return getSkinAllDrawableId("ic_setting_menu_scan")
        }

    fun searchIconId(): Int {
        return getSkinDrawableId("ic_setting_menu_search")
    }

    val searchIds: List<Int>
        get() {
            return getSkinAllDrawableId("ic_setting_menu_search")
        }

    fun deviceManagerIconId(): Int {
        return getSkinDrawableId("ic_setting_menu_device_manager")
    }

    val deviceManagerIds: List<Int>
        get() {
            return getSkinAllDrawableId("ic_setting_menu_device_manager")
        }

    fun earphoneSettingIconId(): Int {
        return getSkinDrawableId("ic_setting_menu_earphone_setting")
    }

    val earphoneSettingIds: List<Int>
        get() {
            return getSkinAllDrawableId("ic_setting_menu_earphone_setting")
        }

    fun earphoneFindIconId(): Int {
        return getSkinDrawableId("ic_setting_menu_earphone_find")
    }

    val earphoneFindIds: List<Int>
        get() {
            return getSkinAllDrawableId("ic_setting_menu_earphone_find")
        }

    fun earphoneClearIconId(): Int {
        return getSkinDrawableId("ic_setting_menu_earphone_clear")
    }

    val earphoneClearIds: List<Int>
        get() {
            return getSkinAllDrawableId("ic_setting_menu_earphone_clear")
        }

    fun earphoneDrainIconId(): Int {
        return getSkinDrawableId("ic_setting_menu_earphone_drain")
    }

    val earphoneDrainIds: List<Int>
        get() {
            return getSkinAllDrawableId("ic_setting_menu_earphone_drain")
        }

    fun otaSettingIconId(): Int {
        return getSkinDrawableId("ic_setting_menu_ota_setting")
    }

    val otaSettingIds: List<Int>
        get() {
            return getSkinAllDrawableId("ic_setting_menu_ota_setting")
        }

    @SuppressLint("MissingPermission")
    fun bindHeadsetList(binding: FragmentSettingBinding, device: BlueDeviceInfo?) {
        // The title wording depends on whether the latest device counts as glasses. A null device
        // takes whichever branch isGlasses returns for null.
        if (BLEGlobalManager.isGlasses(device)) {
            binding.headsetTitle.text = getString(R.string.glass_management)
        } else {
            binding.headsetTitle.text = getString(R.string.headset_management)
        }
        val menus = mutableMapOf<Int, String>()
        // The settings row needs a Dana BLE device plus at least one supported key, EQ or ANC
        // feature. For example, a Dana device supporting only EQ shows the row, while one
        // supporting none of the three does not.
        if (BLEGlobalManager.isDanaBLE(device) && (BLEGlobalManager.isSupportKey() || BLEGlobalManager.isSupportEQ() || BLEGlobalManager.isSupportANC())) {
            menus[earphoneSettingIconId()] = getString(R.string.earphone_setting)
        }
        // Clear and drain rows are always listed, even with no device, and connection is enforced
        // only when they are clicked.
        menus[earphoneClearIconId()] = getString(R.string.clear_history_pair_device)
        menus[earphoneDrainIconId()] = getString(R.string.drain_mode)
        if (!BLEGlobalManager.isGlasses(device)) {
            menus[earphoneFindIconId()] = getString(R.string.search_headset)
        }
        // The update row needs a connected Dana BLE device, so disconnecting removes it on the
        // next rebind.
        if (device?.connected == true && BLEGlobalManager.isDanaBLE(device)) {
            menus[otaSettingIconId()] = getString(R.string.headset_update)
        }
        val datas = mutableListOf<SettingItem>()
        menus.forEach {
            val item = SettingItem()
            item.resId = it.key
            item.name = it.value
            // The OTA row is recognised by membership in otaSettingIds rather than by its label,
            // and is the only headset row given type 3.
            if (item.resId in otaSettingIds) {
                item.type = 3
                item.visibleDot = false
                // Firmware comes from ConfigHolder. If it is null, the child text stays empty and
                // no dot is shown. If it reports "2.0" while getOtaLocalVersion returns "1.9", the
                // row shows "2.0" with a dot; equal strings show the version without a dot.
                val fwConfig: OtaFirmware? = ConfigHolder.otaFirmware
                var version = ""
                if (fwConfig != null) {
                    version = fwConfig.version
                    // Mark the entry when the available firmware differs from the installed one
                    if (version != GApp.getIns().getOtaLocalVersion()) {
                        item.visibleDot = true
                    }
                }
                item.child = version
            } else {
                item.type = 0
            }
            datas.add(item)
        }
        // Reusing the adapter keeps the RecyclerView in place and avoids re-registering the click
        // listener on every flow emission.
        if (headsetAdapter != null) {
            headsetAdapter?.setDatas(datas)
        } else {
            headsetAdapter = SettingAdapter(requireContext(), datas)
            binding.headsetRv.adapter = headsetAdapter
            headsetAdapter?.setOnItemClickListener { view, position, model ->
                onHeadsetItemClick(view, position, model)
            }
        }
    }

    fun onHeadsetItemClick(view: View, position: Int, model: SettingItem) {
        if (ClickGuard.isFastClick()) return
        val device = BLEGlobalManager.getLatestDevice()
        // Connection is checked at click time, so a row built while connected shows the disconnect
        // toast if the device has dropped since.
        val isConnected = device?.connected == true
        if (isConnected) {
            when (model.resId) {
                in earphoneSettingIds -> {
                    // The function-config query is sent to the device before its settings screen
                    // opens.
                    BLEGlobalManager.sendEventToBle(BLEEvent.QUERY_FUNC_CONFIG)
                    startActivity(Intent(context, HeadphoneSettingActivity::class.java).apply {
                        putExtras(bundleOf())
                    })
                }

                in earphoneFindIds -> {
                    startActivity(Intent(context, HeadphoneSettingFindActivity::class.java).apply {
                        putExtras(bundleOf())
                    })
                }

                in earphoneClearIds -> {
                    startActivity(Intent(context, HeadphoneSettingClearOrDrainActivity::class.java).apply {
                        // Clear and drain open the same activity and differ only in the "from"
                        // value: 200105 for clear, 200106 for drain.
                        putExtras(bundleOf("from" to 200105))
                    })
                }

                in earphoneDrainIds -> {
                    startActivity(Intent(context, HeadphoneSettingClearOrDrainActivity::class.java).apply {
                        putExtras(bundleOf("from" to 200106))
                    })
                }

                in otaSettingIds -> {
                    startActivity(Intent(context, OtaUpgradeActivity::class.java).apply {
                        putExtras(bundleOf())
                    })
                }
            }
        } else {
            (requireActivity() as? BaseActivity)?.showCommonToast(
                getString(R.string.device_disconnect), Gravity.CENTER
            )
        }
    }

    fun sceneDenoiseIconId(): Int {
        return getSkinDrawableId("ic_setting_menu_scene_denoise")
    }

    val sceneDenoiseIds: List<Int>
        get() {
            return getSkinAllDrawableId("ic_setting_menu_scene_denoise")
        }

    fun awakenIconId(): Int {
        return getSkinDrawableId("ic_setting_menu_awaken")
    }

    val awakenIds: List<Int>
        get() {
            return getSkinAllDrawableId("ic_setting_menu_awaken")
        }

    fun styleSettingIconId(): Int {
        return getSkinDrawableId("ic_setting_menu_style_setting")
    }

    val styleSettingIds: List<Int>
        get() {
            return getSkinAllDrawableId("ic_setting_menu_style_setting")
        }

    fun languageIconId(): Int {
        return getSkinDrawableId("ic_setting_menu_language")
    }

    val languageIds: List<Int>
        get() {
            return getSkinAllDrawableId("ic_setting_menu_language")
        }

    fun voiceIconId(): Int {
        return getSkinDrawableId("ic_setting_menu_voice")
    }

    val voiceIds: List<Int>
        get() {
            return getSkinAllDrawableId("ic_setting_menu_voice")
        }

    fun bindSystemList(binding: FragmentSettingBinding, appConfig: AppConfig?) {
        val menus = mutableMapOf<Int, String>()
        // Scene denoise and awaken rows appear only when the config explicitly reports support; a
        // null config or a false flag hides them.
        if (appConfig?.supportSceneDenoise == true) {
            menus[sceneDenoiseIconId()] = getString(R.string.scene_denoise)
        }
        if (appConfig?.supportAwaken == true) {
            menus[awakenIconId()] = getString(R.string.voice_awaken)
        }
        // Voice, style and language rows are always present, whatever the config says.
        menus[voiceIconId()] = getString(R.string.voice_settings)
        menus[styleSettingIconId()] = getString(R.string.style_setting)
        // The label gets a fixed " (Language)" suffix, so it never equals any localized string
        // compared below and the row stays type 0.
        menus[languageIconId()] = getString(R.string.setting_language) + " (Language)"
        val datas = mutableListOf<SettingItem>()
        menus.forEach {
            val item = SettingItem()
            item.resId = it.key
            item.name = it.value
            // Rows are classified by comparing the label with freshly resolved strings, which
            // works because the map labels came from the same getString calls.
            if (item.name == getString(R.string.scene_denoise)) {
                // For example, a config with sceneDenoiseState true shows the on string; a null
                // config or a false state shows off.
                item.child = if (appConfig?.sceneDenoiseState == true) {
                    getString(R.string.on)
                } else {
                    getString(R.string.off)
                }
                item.type = 3
            } else if (item.name == getString(R.string.voice_awaken)) {
                item.child = if (appConfig?.awakenState == true) {
                    getString(R.string.on)
                } else {
                    getString(R.string.off)
                }
                item.type = 3
            } else if (item.name == getString(R.string.style_setting)) {
                // The child text maps BLACK to style_yellow and DARK to style_black, and any other
                // skin to style_white.
                item.child = when (SkinManager.currentSkin) {
                    SkinType.BLACK -> {
                        getString(R.string.style_yellow)
                    }

                    SkinType.DARK -> {
                        getString(R.string.style_black)
                    }

                    else -> {
                        getString(R.string.style_white)
                    }
                }
                item.type = 3
            } else {
                item.type = 0
            }
            datas.add(item)
        }
        // After the first bind, only the row data is swapped, and the listener set below keeps
        // routing clicks to onSystemItemClick.
        if (systemAdapter != null) {
            systemAdapter?.setDatas(datas)
        } else {
            systemAdapter = SettingAdapter(requireContext(), datas)
            binding.systemRv.adapter = systemAdapter
            systemAdapter?.setOnItemClickListener { view, position, model ->
                onSystemItemClick(view, position, model)
            }
        }
    }

    fun onSystemItemClick(view: View, position: Int, model: SettingItem) {
        // System rows do not require a connected device, unlike headset rows.
        if (ClickGuard.isFastClick()) return
        when (model.resId) {
            in sceneDenoiseIds -> {
                startActivity(Intent(context, SceneDenoiseActivity::class.java).apply {
                    putExtras(bundleOf())
                })
            }

            in styleSettingIds -> {
                startActivity(Intent(context, SwitchSkinActivity::class.java).apply {
                    putExtras(bundleOf())
                })
            }

            in languageIds -> {
                startActivity(Intent(context, LanguageActivity::class.java).apply {
                    putExtras(bundleOf())
                })
            }

            in voiceIds -> {
                // The voice row opens the bridge screen with module "voice-set" and an empty url.
                startBridgeActivity("voice-set", "")
            }

            in awakenIds -> {
                startActivity(Intent(context, VoiceAwakenActivity::class.java).apply {
                    putExtras(bundleOf())
                })
            }
        }
    }

    /**
     * Opens Bridge2Activity, passing the module name under "obj" and the url under "obj_j".
     */
    fun startBridgeActivity(moduleName: String, url: String) {
        startActivity(Intent(requireContext(), Bridge2Activity::class.java).apply {
            putExtra("obj", moduleName)
            putExtra("obj_j", url)
        })
    }
}
