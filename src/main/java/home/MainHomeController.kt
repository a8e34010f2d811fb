/*
 * Builds and runs the main screen for MainActivity. It inflates the data-bound layout, sets up a
 * three-entry bottom tab bar and a floating assistant ball, and mirrors the view-model flows onto
 * them. Call bindUI first, then initData, initListener and initObserve, because the lateinit views
 * and view models are assigned in bindUI and setupViews and throw if read earlier. A tab change
 * makes a round trip: a tab click or switchTab calls viewModel.switchTab, and the uiState
 * collector then swaps the fragment and the tab highlight. Every way into the assistant passes
 * device, login and RECORD_AUDIO checks before handleAssistantTrigger acts.
 */
package home

import android.Manifest
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.activity.viewModels
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.melvitix.jsbridge.sdk.BridgeWebView
import com.meltelor.danaai.GApp
import com.meltelor.danaai.MainActivity
import com.meltelor.danaai.R
import com.meltelor.danaai.databinding.ActivityMain2Binding
import com.meltelor.danaai.entity.BlueDeviceInfo
import com.meltelor.danaai.entity.DistributionGif
import com.meltelor.danaai.entity.OtaFirmware
import com.meltelor.danaai.manager.NewHomeAssistantManager
import com.meltelor.danaai.manager.bluetooth.BLEGlobalManager
import com.meltelor.danaai.manager.newactive.NewMainViewModel
import com.meltelor.danaai.module.assistant.AssistantActivity
import com.meltelor.danaai.module.assistant.viewmodel.AssistantViewModel
import com.meltelor.danaai.module.main.ai.SettingFragment
import com.meltelor.danaai.module.main.ai.TwsFragment
import com.meltelor.danaai.module.main.ota.OtaUpgradeActivity
import com.google.gson.Gson
import com.alritro.repository.util.KeyboardUtils
import app.audio.AgreementNavigator
import listener.OnNoDoubleClickListener
import app.dialog.WarnDialog
import app.login.LoginDialogHelper
import permission.PermissionCallback
import app.util4.MmkvUtil
import app.theme.SkinManager
import errorlog.LoggingExceptionHandler
import kotlinx.coroutines.launch

class MainHomeController {
    /**
     * Assigned in bindUI; showOtaUpgradeDialog takes its dialog context from binding.root.
     */
    private lateinit var binding: ActivityMain2Binding;
    /**
     * Its twsFragment and allWebViews back currentWebView, allWebView and returnPackCall.
     */
    private lateinit var fragmentController: FragmentSwitcher;
    private lateinit var bottomTabManager: TabBar
    private lateinit var viewModel: NewMainViewModel;
    private lateinit var assistantViewModel: AssistantViewModel;

    private var twsFragment: TwsFragment? = null
    private var settingFragment: SettingFragment? = null

    /**
     * Created in setupViews with this controller passed in, so it exists before any listener or
     * collector can reach it.
     */
    lateinit var homeAssistantManager: NewHomeAssistantManager
    lateinit var llAssistantContainer: LinearLayout
    private lateinit var llBottomTabContainer: LinearLayout
    private lateinit var lottieAssistant: ImageView
    lateinit var llAssistantGuide: LinearLayout
    private lateinit var llBottomTab: LinearLayout

    /**
     * Once true, later firmware emissions never show the reminder again while this controller
     * lives.
     */
    private var otaDialogShown = false;
    private var otaDialog: WarnDialog? = null;

    /**
     * True only when onSoftInputChanged hid the bar. Closing the keyboard therefore restores only
     * a bar the keyboard hid. A bar hidden by setHomeTabVisible(true) stays hidden.
     */
    private var bottomTabHidden: Boolean = false

    /**
     * setContentView installs the layout on the activity. viewModels() resolves activity-scoped
     * instances, so both view models are shared with anything else using the same activity's
     * viewModels().
     */
    fun bindUI(activity: MainActivity): View {
        binding =
            DataBindingUtil.setContentView(activity, R.layout.activity_main2);
        fragmentController =
            FragmentSwitcher(activity.supportFragmentManager, R.id.flMainContent);
        viewModel =
            activity.viewModels<NewMainViewModel>().value;
        assistantViewModel =
            activity.viewModels<AssistantViewModel>().value;
        setupViews(binding, activity)
        return binding.root
    }

    private fun setupViews(binding: ActivityMain2Binding, activity: MainActivity) {
        // These views are looked up by id on the root rather than read from binding properties.
        llBottomTab = binding.root.findViewById(R.id.ll_bottom_tab)
        llBottomTabContainer = binding.root.findViewById(R.id.llBottomTabContainer)
        llAssistantContainer = binding.root.findViewById(R.id.ll_assistant_container)
        lottieAssistant = binding.root.findViewById(R.id.lottie_assistant)
        llAssistantGuide = binding.root.findViewById(R.id.ll_assistant_guide)

        lottieAssistant.setImageResource(com.meltelor.danaai.R.mipmap.floatball)
        // The click callback does not switch fragments itself. It asks the view model, and the
        // uiState collector in initObserve does the switch.
        bottomTabManager = TabBar(activity, llBottomTab!!) { appPath ->
            viewModel.switchTab(appPath)
        }
        // Three entries in display order: home, an unlabelled assistant entry, and mine.
        val tabs = listOf(
            TabItem(activity.getString(R.string.tab_home), 0, "tws", "tws"),
            TabItem("", 0, "ai-assistant", "ai-assistant"),
            TabItem(activity.getString(R.string.mine), 0, "TAb_setting", "TAb_setting")
        )
        bottomTabManager.setupTabs(tabs)
        homeAssistantManager = NewHomeAssistantManager(activity, this)
        // Runs after homeAssistantManager exists; the guide check happens asynchronously in
        // lifecycleScope.
        showAssistantGuide(activity)
    }

    /**
     * savedInstanceState is null on a first launch, so the fragment lookup below runs only after
     * recreation.
     */
    fun initData(activity: MainActivity, savedInstanceState: Bundle?) {
        if (savedInstanceState != null) {
            // After recreation, fragments are found again by their class-name tags, as the fragment
            // switcher (which currentWebView and returnPackCall read) does on its next switch.
            twsFragment = activity.supportFragmentManager.findFragmentByTag(TwsFragment::class.java.name) as? TwsFragment
            settingFragment = activity.supportFragmentManager.findFragmentByTag(SettingFragment::class.java.name) as? SettingFragment
        }
        // With a non-empty "jump_from" extra, no initial switch is made here, and the first
        // fragment comes only from the uiState collector.
        val jumpFrom = activity.intent?.getStringExtra("jump_from")
        if (jumpFrom.isNullOrEmpty()) fragmentController.switchFragment("tws")
        // The resulting appConfig emission drives launchAwaken in initObserve.
        viewModel.initAppConfig()
        // Passing null shows the static floatball until gifState emits.
        loadDistributionGif(null)
    }

    fun initListener(activity: MainActivity) {
        // A tap calls checkOpenAssistant with toHome false. That reaches handleAssistantTrigger
        // with isOpenPage false, so it toggles the floating window rather than opening
        // AssistantActivity.
        lottieAssistant.setOnClickListener(object : OnNoDoubleClickListener() {
            override fun onNoDoubleClick(v: View) {
                checkOpenAssistant(activity, false)
            }
        })
        llAssistantGuide.setOnClickListener(object : OnNoDoubleClickListener() {
            override fun onNoDoubleClick(v: View) {
                llAssistantGuide.visibility = View.GONE
            }
        })
        // Keyboard height changes go to onSoftInputChanged to hide or restore the bottom bar.
        KeyboardUtils.registerSoftInputChangedListener(activity, object : KeyboardUtils.OnSoftInputChangedListener {
            override fun onSoftInputChanged(height: Int) {
                this@MainHomeController.onSoftInputChanged(height)
            }
        })
    }

    fun initObserve(activity: MainActivity) {
        // Each flow is collected in its own child coroutine, so a suspended collector does not
        // block the others. All of them end when the activity's lifecycleScope is cancelled.
        activity.lifecycleScope.launch(LoggingExceptionHandler(-1, "", false)) {
            launch {
                // The fragment and the tab highlight are both driven from the same currentTab
                // value, which keeps them in step.
                viewModel.uiState.collect { state ->
                    fragmentController.switchFragment(state.currentTab)
                    bottomTabManager.updateSelected(state.currentTab)
                }
            }
            launch { viewModel.gifState.collect { loadDistributionGif(it) } }
            launch {
                viewModel.appConfig.collect { config ->
                    homeAssistantManager.launchAwaken(config?.supportAwaken == true && config.awakenState == true)
                }
            }
            launch {
                viewModel.otaFirmware.collect { showOtaUpgradeDialog(it) }
            }
        }
    }

    // Hides the bottom tab bar while the soft keyboard is shown and restores it afterwards.
    private fun onSoftInputChanged(height: Int) {
        // Example: the keyboard opens with height 800 while the bar is visible, so the bar is
        // hidden and the flag set. A later height of 0 shows it again. If the bar was already
        // GONE, neither branch changes anything.
        if (height > 0 && llBottomTabContainer.visibility == View.VISIBLE) {
            llBottomTabContainer.visibility = View.GONE
            bottomTabHidden = true
        } else if (height <= 0 && bottomTabHidden) {
            bottomTabHidden = false
            llBottomTabContainer.visibility = View.VISIBLE
        }
    }

    // Shows the forced OTA upgrade reminder once when a newer firmware is available.
    private fun showOtaUpgradeDialog(firmware: OtaFirmware?) {
        if (otaDialogShown) return
        if (firmware == null) return
        // Example: remote version "1.2", local "1.1" and forceRemind 1 shows the dialog. With
        // forceRemind 0 nothing happens and otaDialogShown stays false, so a later emission can
        // still show it.
        if (firmware.version != GApp.getIns().otaLocalVersion && firmware.forceRemind == 1) {
            // The dialog is built once and reused.
            if (otaDialog == null) {
                val context = binding.root.context
                val title = context.getString(R.string.wx_good_service_fk_choose)
                val content = firmware.upgradeTipText
                val leftText = context.getString(R.string.easy_check_update_next)
                val rightText = context.getString(R.string.easy_check_update_go)
                // The left button's callback is empty. The right button's callback starts
                // OtaUpgradeActivity from the root context.
                otaDialog = WarnDialog(
                    context,
                    title,
                    content,
                    R.mipmap.ic_ota_upgrade,
                    leftText,
                    rightText,
                    {},
                    { context.startActivity(Intent(context, OtaUpgradeActivity::class.java)) },
                    true
                )
            }
            // The flag is set before show(), so a re-entrant emission returns at the first check.
            otaDialogShown = true
            otaDialog!!.show()
        }
    }

    private fun loadDistributionGif(gif: DistributionGif?) {
        lottieAssistant.clearAnimation()
        val fileUrl = gif?.icon
        if (fileUrl != null) {
            val url = GApp.getIns().apiProxyDefault + "/studio/meta-human-api/file/downloadFile?containAttachment=true&fileUrl=$fileUrl"
            // The test is on the whole URL, not only the file name. A match loads it through
            // Glide's asGif; anything else is a plain load. Both show floatball as placeholder and
            // on error.
            if (url.contains(".gif")) {
                Glide.with(lottieAssistant).asGif().placeholder(R.mipmap.floatball).error(R.mipmap.floatball)
                    .load(url).into(lottieAssistant)
            } else {
                Glide.with(lottieAssistant).load(url).placeholder(R.mipmap.floatball).error(R.mipmap.floatball)
                    .into(lottieAssistant)
            }
        } else {
            // A null gif or a null icon falls back to the static floatball resource.
            lottieAssistant.setImageResource(com.meltelor.danaai.R.mipmap.floatball)
        }
    }

    /**
     * This goes through the view model like a tab click, so the fragment and highlight follow from
     * uiState.
     */
    fun switchTab(appPath: String) = viewModel.switchTab(appPath)

    fun refreshDistributionConfig(blueDeviceInfo: BlueDeviceInfo?) {
        viewModel.refreshDistributionConfig(blueDeviceInfo)
    }

    fun pullFirmwarePackage(deviceInfo: BlueDeviceInfo?, version: String) {
        viewModel.pullFirmwarePackage(deviceInfo, version)
    }

    fun awakenAssistant() {
        homeAssistantManager.awakenAssistant()
    }

    /**
     * Despite the parameter name, true hides both the bar and the assistant ball, and false shows
     * both.
     */
    fun setHomeTabVisible(hide: Boolean) {
        llBottomTabContainer.visibility = if (hide) View.GONE else View.VISIBLE
        lottieAssistant.visibility = if (hide) View.GONE else View.VISIBLE
    }

    /**
     * Returns true only when a floating window was open and was closed by this call.
     */
    fun closeWindowAssistant(): Boolean {
        if (homeAssistantManager.isShowWindowAssistant()) {
            homeAssistantManager.closeWindowAssistant()
            return true
        }
        return false
    }

    fun showAssistantGuide(activity: MainActivity) {
        activity.lifecycleScope.launch(LoggingExceptionHandler(-1, "", false)) {
            if (BLEGlobalManager.getLatestDevice() != null) {
                // The "assistant_guide" flag in "file_settings" defaults to true and is written
                // false before the guide shows. The guide therefore appears at most once, and only
                // when a latest device is known.
                if (MmkvUtil.get("assistant_guide", true, "file_settings")) {
                    MmkvUtil.put("assistant_guide", false, "file_settings")
                    llAssistantGuide.visibility = View.VISIBLE
                }
            }
        }
    }

    fun doFilterSampleGroup() {
        viewModel.doFilterSampleGroup()
    }

    fun showConnectedWindow(activity: MainActivity, deviceInfo: BlueDeviceInfo?) {
        activity.lifecycleScope.launch(LoggingExceptionHandler(-1, "", false)) {
            homeAssistantManager.showConnectedWindow(deviceInfo)
        }
    }

    fun showSwitchDeviceView(activity: MainActivity, deviceInfo: BlueDeviceInfo?) {
        activity.lifecycleScope.launch(LoggingExceptionHandler(-1, "", false)) {
            // The callback switches to "tws" directly on the fragment switcher, not through
            // viewModel, so uiState.currentTab and the tab highlight are not changed by it.
            homeAssistantManager.showSwitchDeviceView(deviceInfo) {
                fragmentController.switchFragment("tws")
            }
        }
    }

    fun checkLowBattery(activity: MainActivity) {
        activity.lifecycleScope.launch(LoggingExceptionHandler(-1, "", false)) {
            homeAssistantManager.checkLowBattery()
        }
    }

    fun onSkinChanged() {
        llBottomTabContainer.setBackgroundColor(SkinManager.getColor(llBottomTabContainer.context, SkinManager.getBgNavigationColorName()))
        // Reapplies the selection for uiState's current tab after the bar background is recoloured
        // from the skin.
        bottomTabManager.updateSelected(viewModel.uiState.value.currentTab)
    }

    // Either opens the assistant page or toggles the floating assistant window.
    private fun handleAssistantTrigger(activity: MainActivity, isOpenPage: Boolean) {
        // Window closed: awaken. Window open and waiting: close it. Otherwise activeAssistantWait
        // runs, and the isAssistantPre branch and the final else call the same method.
        if (!isOpenPage) {
            if (homeAssistantManager.isShowWindowAssistant()) {
                if (homeAssistantManager.isAssistantWait()) {
                    homeAssistantManager.closeWindowAssistant()
                } else if (homeAssistantManager.isAssistantPre()) {
                    homeAssistantManager.activeAssistantWait()
                } else {
                    homeAssistantManager.activeAssistantWait()
                }
            } else {
                homeAssistantManager.awakenAssistant()
            }
        } else {
            // With isOpenPage true, AssistantActivity is started through AgreementNavigator,
            // tagged with "from" = "from_main".
            val intent = Intent(activity, AssistantActivity::class.java)
            intent.putExtra("from", "from_main")
            AgreementNavigator.startActivity(activity, intent)
        }
    }

    /**
     * toHome is passed on as isOpenPage. When isNeedConnectDevice is set, the latest device must
     * also report connected; a null device counts as not connected.
     */
    fun checkOpenAssistant(activity: MainActivity, toHome: Boolean) {
        llAssistantGuide.visibility = View.GONE
        if (viewModel.isNeedConnectDevice) {
            if (BLEGlobalManager.getLatestDevice()?.connected == true) {
                checkPermissionAndOpenAssistant(activity, toHome)
            } else {
                activity.showCommonToast(activity.getString(R.string.connection_device), Gravity.CENTER)
            }
        } else {
            checkPermissionAndOpenAssistant(activity, toHome)
        }
    }

    private fun checkPermissionAndOpenAssistant(activity: MainActivity, isOpenPage: Boolean) {
        // Even when a connection is not required, a known latest device is still needed, or the
        // same toast is shown.
        if (BLEGlobalManager.getLatestDevice() == null) {
            activity.showCommonToast(activity.getString(R.string.connection_device), Gravity.CENTER)
            return
        }
        if (isVisitorUser()) {
            // Visitors first see the login dialog. Its first callback requests RECORD_AUDIO and
            // then triggers the assistant; its second starts account login with
            // FLAG_ACTIVITY_CLEAR_TOP.
            LoginDialogHelper.showLoginDialog(activity, true,
                {
                    activity.doPermissionRequest(Manifest.permission.RECORD_AUDIO, object : PermissionCallback {
                        override fun onRequestPermissionSuccess() {
                            handleAssistantTrigger(activity, isOpenPage)
                        }
                    })
                }, { LoginDialogHelper.startAccountLogin(activity, Intent.FLAG_ACTIVITY_CLEAR_TOP) }, true)
        } else {
            // Users who are not visitors only go through the permission request. The trigger runs
            // only from the success callback.
            activity.doPermissionRequest(Manifest.permission.RECORD_AUDIO, object : PermissionCallback {
                override fun onRequestPermissionSuccess() {
                    handleAssistantTrigger(activity, isOpenPage)
                }
            })
        }
    }

    private fun isVisitorUser(): Boolean {
        // A null user counts as not a visitor.
        return GApp.getIns().user?.isVisitor() ?: false
    }

    val currentWebView: BridgeWebView?
        get() = fragmentController.twsFragment?.webView

    val allWebView: List<BridgeWebView>
        get() = fragmentController.allWebViews

    fun notifyVoiceOptions() {
        assistantViewModel.notifyVoiceOptions()
    }

    fun finishAllExitApp() {
        assistantViewModel.finishAllExitApp()
    }

    fun notifyAllPackage(activity: MainActivity, name: String) {
        notifyAllPackage(activity, name, null)
    }

    fun notifyAllPackage(activity: MainActivity, name: String, key: String?) {
        notifyAllPackage(activity, name, key, null)
    }

    // Sends the key, or a JSON object {key: obj} when obj is given, to every web view.
    fun notifyAllPackage(activity: MainActivity, name: String, key: String?, obj: Any?) {
        // Example: key "volume" and obj 5 send {"volume":5}. With obj null the bare key string is
        // sent, and that string itself may be null.
        var sendData: String? = key
        if (obj != null) {
            val dataMap = mapOf(Pair(key, obj))
            sendData = Gson().toJson(dataMap)
        }
        // Copied into a val so the launched coroutine captures one fixed value.
        val payload = sendData
        activity.lifecycleScope.launch(LoggingExceptionHandler(-1, "", false)) {
            // allWebView is read when the coroutine runs, so the web views present at that moment
            // receive the call.
            for (webview in allWebView) {
                webview.callHandler(name, payload)
            }
        }
    }

    fun returnPackCall(packName: String) {
        // "onPageActive" is sent only while the tws fragment is visible; otherwise the call does
        // nothing.
        if (fragmentController.twsFragment?.isVisible == true) {
            currentWebView?.callHandler("onPageActive", packName)
        }
    }
}
