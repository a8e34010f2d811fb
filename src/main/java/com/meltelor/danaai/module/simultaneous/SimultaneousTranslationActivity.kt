/*
 * Runs the simultaneous interpretation screen. On setup it starts SIService, registers the BLE
 * server and then reflects SIViewModel flows in the UI. The page flow switches between the home
 * fragment and a settings fragment in flContent through the back stack. The bottomDialog flow
 * opens one of four bottom sheets (speed, language, speaker, voice mode), and each sheet gets a
 * callback that calls switchBottomPage(null), whose null emission closes all of them. Bluetooth
 * event messages and the showDisconnected flow drive a disconnect dialog that finishes the
 * activity. The global scene is set in initBinding and reset in onDestroy.
 */
package com.meltelor.danaai.module.simultaneous

import android.content.Intent
import android.view.View
import androidx.activity.viewModels
import androidx.fragment.app.commit
import com.meltelor.danaai.GApp
import com.meltelor.danaai.R
import com.meltelor.danaai.BaseActivity
import com.meltelor.danaai.databinding.ActivitySimultaneousTranslationBinding
import com.meltelor.danaai.dialog.CommonBottomDialog
import com.meltelor.danaai.entity.SIVoiceModeConfig
import com.meltelor.danaai.entity.SpeedConfig
import com.meltelor.danaai.manager.bluetooth.BLEGlobalManager
import com.meltelor.danaai.module.simultaneous.fragment.LanguageSelectionFragment
import com.meltelor.danaai.module.simultaneous.fragment.SIChangeSpeakerFragment
import com.meltelor.danaai.module.simultaneous.fragment.SIHomeFragment
import com.meltelor.danaai.module.simultaneous.fragment.SISettingFragment
import com.meltelor.danaai.module.simultaneous.uitls.SIService
import com.meltelor.danaai.module.simultaneous.vm.SIViewModel
import dagger.hilt.android.AndroidEntryPoint
import app.dialog.TipsDialog
import event.EventMessage
import app.ui.listener.ItemClickListener
import page.PageState
import headphone.SceneType
import app.theme.SkinManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

@AndroidEntryPoint
class SimultaneousTranslationActivity : Hilt_SimultaneousTranslationActivity<ActivitySimultaneousTranslationBinding>() {

    private val viewModel by viewModels<SIViewModel>()

    /**
     * Holds whichever of the speed or voice mode dialogs was opened last, so the null bottom page
     * can dismiss it; opening another overwrites the reference.
     */
    private var bottomDialog: CommonBottomDialog? = null
    private var tipsDialog: TipsDialog? = null

    /**
     * Kept only so that showBottomPage can dismiss the language sheet when the bottom page returns
     * to null.
     */
    private var languageFragment: LanguageSelectionFragment? = null

    private var changeSpeakerFragment: SIChangeSpeakerFragment? = null

    /**
     * Created with the activity and added only once, in initBinding, under the tag
     * fragment_PAGE_SI_HOME.
     */
    private var homeFragment = SIHomeFragment()

    /**
     * Pushes the fragment for pageState with slide animations unless one with the same tag already
     * exists, in which case nothing changes. Only PAGE_SI_SETTING yields a fragment, so for any
     * other state the early return skips the commit.
     */
    private fun showPage(pageState: PageState) {
        val fragmentTag = "fragment_${pageState.name}"
        //如果在这里没有设置 tag 会寻找不到对应的 fragment 而重复创建
        var existingFragment = supportFragmentManager.findFragmentByTag(fragmentTag)
        if (existingFragment == null) {
            existingFragment = createSettingFragment(pageState) ?: return
            supportFragmentManager.commit {
                setCustomAnimations(
                    R.anim.slide_in_right,
                    R.anim.slide_out_left,
                    R.anim.slide_in_left,
                    R.anim.slide_out_right
                )
                setReorderingAllowed(true)
                replace(R.id.flContent, existingFragment, fragmentTag)
                // This entry lets popBackStack, triggered by PAGE_SI_HOME, return to the home
                // fragment using the last two (pop) animations.
                addToBackStack(null)
            }
        }
    }

    private fun createSettingFragment(pageState: PageState): SISettingFragment? {
        return when (pageState) {
            PageState.PAGE_SI_SETTING -> SISettingFragment()
            else -> null
        }
    }

    /**
     * Works when no dialog is open because of the null-safe call, and clearing the field lets
     * showTipsDialog start fresh.
     */
    private fun dismissTipsDialog() {
        tipsDialog?.dismiss()
        tipsDialog = null
    }

    /**
     * Registers the BLE server before collecting, then starts one coroutine in the given scope for
     * each view model flow.
     */
    override fun CoroutineScope.initObserve() {
        viewModel.registerBleSever()
        launch {
            viewModel.mLoading.collectLatest {
                // first is the show flag and second is the text passed to showProgressDialog.
                if (it.first) {
                    showProgressDialog(it.second, false)
                } else {
                    hideProgressDialog()
                }
            }
        }
        launch {
            viewModel.mError.collectLatest {
                it?.apply { showCommonToast(it) }
            }
        }
        launch {
            viewModel.page.collectLatest { page ->
                when (page) {
                    // Returning home pops the top back stack entry, which is the settings page
                    // pushed by showPage.
                    PageState.PAGE_SI_HOME -> supportFragmentManager.popBackStack()
                    PageState.PAGE_SI_SETTING,
                        -> showPage(page)

                    else -> {}
                }
            }
        }
        launch {
            viewModel.bottomDialog.collectLatest { page ->
                showBottomPage(page)
            }
        }

        // Each non-empty language list emitted plays the welcome tips again, and null or empty
        // lists are ignored.
        launch {
            viewModel.allLanguage.collectLatest {
                if (!it.isNullOrEmpty()) {
                    viewModel.playWelcomeTips()
                }
            }
        }
        // Uses collect rather than collectLatest. True opens the disconnect dialog, and false
        // closes it and calls resetWindowTipsJob.
        launch {
            viewModel.showDisconnected.collect { show ->
                if (show) {
                    showTipsDialog()
                } else {
                    dismissTipsDialog()
                    viewModel.resetWindowTipsJob()
                }
            }
        }
    }

    /**
     * Closes any earlier dialog first so that only one disconnect dialog exists. Both buttons
     * clear the reference and finish the activity, so the dialog never leads back into the screen.
     */
    private fun showTipsDialog() {
        dismissTipsDialog()
        tipsDialog = TipsDialog(
            this,
            getString(R.string.disconnect),
            getString(R.string._the_device_is_disconnected),
            null,
            rightText = getString(R.string.confirm),
            onLeftClick = {
                tipsDialog = null
                finish()
            },
            onRightClick = {
                tipsDialog = null
                finish()
            }
        )
        tipsDialog?.show()
    }

    /**
     * Offers four fixed speeds from fastest to slowest, each labelled by getSpeedStr.
     */
    private fun showSpeedDialog() {
        val speedList = arrayListOf(
            SpeedConfig(
                viewModel.getSpeedStr(
                    this@SimultaneousTranslationActivity,
                    1.1f
                ),
                1.1f
            ),
            SpeedConfig(
                viewModel.getSpeedStr(
                    this@SimultaneousTranslationActivity,
                    1.0f
                ),
                1.0f
            ),
            SpeedConfig(
                viewModel.getSpeedStr(
                    this@SimultaneousTranslationActivity,
                    0.9f
                ),
                0.9f
            ),
            SpeedConfig(
                viewModel.getSpeedStr(
                    this@SimultaneousTranslationActivity,
                    0.8f
                ),
                0.8f
            )
        )
        // Compares floats for equality with the saved speed. If the saved value is not one of the
        // four, for example 1.2f, indexOfFirst gives -1.
        val checkedPosition =
            speedList.indexOfFirst { it.value == viewModel.localSIConfig.speed }
        bottomDialog = CommonBottomDialog(
            getString(R.string._speed),
            checkedPosition,
            speedList.map { it.name },
            object : ItemClickListener<String> {
                override fun onItemClick(view: View, position: Int, data: String) {
                    // Finds the choice by its label, so if two labels were equal the first entry
                    // would win; first throws if no label matches. The saved config is updated
                    // before changeSpeed is called.
                    speedList.first { it.name == data }.let { speedConfig ->
                        val qualitativeSpeed = speedConfig.value
                        viewModel.updateLocalSIConfig(
                            viewModel.localSIConfig.copy(
                                speed = qualitativeSpeed
                            )
                        )
                        viewModel.changeSpeed(qualitativeSpeed)
                    }
                }
            },
            dismissCallback = {
                viewModel.switchBottomPage(null)
            }
        ).apply {
            setNeedSkin(true)
        }
        bottomDialog?.show(
            supportFragmentManager,
            getString(R.string._speed)
        )
    }

    /**
     * Follows the same steps as showSpeedDialog with two modes, listing value 1 before 0. Unlike
     * the speed dialog, it does not call setNeedSkin.
     */
    private fun showVoiceModeDialog() {
        val voiceModeList = arrayListOf(
            SIVoiceModeConfig(
                viewModel.getVoiceModeStr(
                    this@SimultaneousTranslationActivity,
                    1
                ),
                1
            ),
            SIVoiceModeConfig(
                viewModel.getVoiceModeStr(
                    this@SimultaneousTranslationActivity,
                    0
                ),
                0
            )
        )
        val checkedPosition =
            voiceModeList.indexOfFirst { it.value == viewModel.localSIConfig.voiceMode }
        bottomDialog = CommonBottomDialog(
            getString(R.string._voice_mode),
            checkedPosition,
            voiceModeList.map { it.name },
            object : ItemClickListener<String> {
                override fun onItemClick(view: View, position: Int, data: String) {
                    voiceModeList.first { it.name == data }.let { voiceModeConfig ->
                        viewModel.updateLocalSIConfig(
                            viewModel.localSIConfig.copy(
                                voiceMode = voiceModeConfig.value
                            )
                        )
                        viewModel.changeVoiceMode(
                            voiceModeConfig.value
                        )
                    }
                }
            },
            dismissCallback = {
                viewModel.switchBottomPage(null)
            }
        )
        bottomDialog?.show(supportFragmentManager, getString(R.string._voice_mode))
    }

    /**
     * Maps the bottom page state to a sheet. Any other value, including the null sent by the
     * sheets' dismiss callbacks, dismisses all three kinds of sheet and drops their references.
     */
    private fun showBottomPage(pageState: PageState?) {
        when (pageState) {
            PageState.PAGE_SI_BOTTOM_SPEED -> {
                showSpeedDialog()
            }

            PageState.PAGE_SI_BOTTOM_LANGUAGE -> {
                val fragment = LanguageSelectionFragment({
                    viewModel.switchBottomPage(null)
                })
                languageFragment = fragment
                fragment.show(supportFragmentManager, fragment.tag)
            }

            PageState.PAGE_SI_BOTTOM_SPEAKER -> {
                val fragment = SIChangeSpeakerFragment(
                    getString(
                        if (viewModel.preChangeSpeakerPosition == 1) {
                            R.string._scanning_ios
                        } else {
                            R.string._scanning_android
                        }
                    ),
                    {
                        viewModel.switchBottomPage(null)
                    }
                )
                changeSpeakerFragment = fragment
                fragment.show(supportFragmentManager, fragment.tag)
            }

            PageState.PAGE_SI_BOTTOM_VOICE_MODE -> {
                showVoiceModeDialog()
            }

            else -> {
                languageFragment?.dismiss()
                languageFragment = null
                changeSpeakerFragment?.dismiss()
                changeSpeakerFragment = null
                bottomDialog?.dismiss()
                bottomDialog = null
            }
        }
    }

    /**
     * Marks the scene, wires clicks to this activity, adds the home fragment and starts SIService.
     */
    override fun ActivitySimultaneousTranslationBinding.initBinding() {
        GApp.getIns().currScene = SceneType.SIMULTANEOUS_INTERPRETATION
        onClick = this@SimultaneousTranslationActivity
        supportFragmentManager.commit {
            // The tag follows the fragment_ prefix scheme used by showPage, so findFragmentByTag
            // finds the home fragment.
            add(R.id.flContent, homeFragment, "fragment_${PageState.PAGE_SI_HOME.name}")
            addToBackStack(null)
        }
        startSIService()
    }

    override fun onNoDoubleClick(v: View) {

    }


    /**
     * On the settings page, back goes through the view model, whose PAGE_SI_HOME emission pops the
     * settings fragment. On any other page the activity finishes.
     */
    override fun onBackPressedCallback() {
        if (viewModel.page.value == PageState.PAGE_SI_SETTING) {
            viewModel.switchPage(PageState.PAGE_SI_HOME)
        } else {
            finish()
        }
    }

    private fun startSIService() {
        startService(
            Intent(GApp.getIns(), SIService::class.java).apply { component = component }
        )
    }

    private fun stopSIService() {
        stopService(
            Intent(GApp.getIns(), SIService::class.java).apply { component = component }
        )
    }

    /**
     * Undoes the setup of initObserve and initBinding: it unregisters the BLE server and stops the
     * service, and after super it resets the scene to AI_ASSISTANT.
     */
    override fun onDestroy() {
        viewModel.unregisterBleSever()
        stopSIService()
        super.onDestroy()
        GApp.getIns().currScene = SceneType.AI_ASSISTANT
    }

    /**
     * For event codes 1011 and 1012, a connected device that isDanaBLE accepts re-registers the
     * BLE server. A disconnected or non-matching device, or no latest device at all, calls
     * createWindowTipsJob and then stopAllAction.
     */
    override fun onEventMainThread(event: EventMessage) {
        super.onEventMainThread(event)
        when (event.code) {
            1011, 1012 -> BLEGlobalManager.latestDevice?.apply {
                if (BLEGlobalManager.isDanaBLE(this) && this.connected) {
                    viewModel.registerBleSever()
                } else {
                    viewModel.createWindowTipsJob()
                    viewModel.stopAllAction()
                }
            } ?: run {
                viewModel.createWindowTipsJob()
                viewModel.stopAllAction()
            }
        }
    }

    override fun onSkinChanged() {
        super.onSkinChanged()
        // Reads the page background color from SkinManager again, so the root layout follows a
        // skin change.
        viewBinding.clMain.setBackgroundColor(getSkinColor(SkinManager.getBgPageColorName()))
    }
}
