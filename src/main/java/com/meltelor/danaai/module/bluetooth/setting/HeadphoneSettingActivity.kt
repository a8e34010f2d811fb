/*
 * Hosts the headphone settings screen, where one container swaps between the home, gesture-key and
 * EQ fragments and the title bar shows the page that was last added. Navigation requests arrive as
 * pairs on the view model's page flow and reach showPage, which builds the fragment with
 * createFragment and pushes it onto the back stack. Three collectors started in initObserve link
 * view model flows to finishing the activity, showing pages, and showing or dismissing the
 * disconnect dialog kept in the dialog field. The on-screen back button and system back share one
 * pop-or-finish path.
 */
package com.meltelor.danaai.module.bluetooth.setting

import android.view.View
import androidx.activity.viewModels
import com.meltelor.danaai.BaseFragment
import com.meltelor.danaai.R
import com.meltelor.danaai.databinding.ActivityEarphoneSettingBinding
import com.meltelor.danaai.module.bluetooth.setting.fragment.HeadphoneSettingEQFragment
import com.meltelor.danaai.module.bluetooth.setting.fragment.HeadphoneSettingHomeFragment
import com.meltelor.danaai.module.bluetooth.setting.fragment.HeadphoneSettingKeyFragment
import com.meltelor.danaai.module.bluetooth.viewmodel.EarphoneSettingViewModel
import dagger.hilt.android.AndroidEntryPoint
import app.dialog.TipsDialog
import event.EventMessage
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import page.PageType
import app.theme.SkinManager
import app.theme.SkinType

/**
 * 耳机设置Activity
 * 负责展示耳机设置界面，管理不同设置子页面的切换
 */
@AndroidEntryPoint
class HeadphoneSettingActivity : Hilt_HeadphoneSettingActivity<ActivityEarphoneSettingBinding>() {
    /** 耳机设置ViewModel */
    val viewModel by viewModels<EarphoneSettingViewModel>()
    /** 断开连接监控对话框 */
    var dialog: TipsDialog? = null

    /**
     * 根据页面类型创建对应的Fragment.
     * 
     * @param pageType 页面类型，其值对应于不同的设置页面。
     * @return 对应Fragment实例，如果未找到匹配类型则返回null。
     */
    fun createFragment(pageType: PageType): BaseFragment<*, EarphoneSettingViewModel>? {
        // Each call builds a new fragment, and page types not listed here give null, which
        // showPage treats as a no-op.
        return when (pageType) {
            PageType.PAGE_EARPHONE_SETTING_HOME -> HeadphoneSettingHomeFragment()
            PageType.PAGE_EARPHONE_SETTING_KEY -> HeadphoneSettingKeyFragment()
            PageType.PAGE_EARPHONE_SETTING_EQ -> HeadphoneSettingEQFragment()
            else -> null
        }
    }

    /**
     * 显示指定页面的Fragment.
     * 
     * @param pageType 要显示的页面类型
     */
    fun showPage(pageType: PageType) {
        // The tag comes from the enum name, so PAGE_EARPHONE_SETTING_EQ gives
        // "fragment_PAGE_EARPHONE_SETTING_EQ". This matches the literal tag used for the home page
        // in initBinding.
        val tag = "fragment_${pageType.name}"
        val fragment = supportFragmentManager.findFragmentByTag(tag)
        // If the manager still finds a fragment under this tag, the call does nothing, and the
        // title is left unchanged too.
        if (fragment == null) {
            val newFragment = createFragment(pageType)
            newFragment?.let {
                // The four animations are enter, exit, pop-enter and pop-exit. Adding the
                // transaction to the back stack under the tag lets popBackStack undo this replace.
                supportFragmentManager.beginTransaction()
                    .setCustomAnimations(
                        R.anim.slide_in_right,
                        R.anim.slide_out_left,
                        R.anim.slide_in_left,
                        R.anim.slide_out_right
                    )
                    .setReorderingAllowed(true)
                    .addToBackStack(tag)
                    .replace(R.id.fl_content, it, tag)
                    .commit()
                // The title is set only when a new fragment is committed. Popping back does not
                // reset it here.
                when (pageType) {
                    PageType.PAGE_EARPHONE_SETTING_HOME -> {
                        binding.tvTitle.text = getString(R.string.settings)
                    }
                    PageType.PAGE_EARPHONE_SETTING_KEY -> {
                        binding.tvTitle.text = getString(R.string.earphone_gesture_controls)
                    }
                    PageType.PAGE_EARPHONE_SETTING_EQ -> {
                        binding.tvTitle.text = getString(R.string.earphone_setting_eq)
                    }
                    else -> {
                    }
                }
            }
        }
    }

    /**
     * 初始化状态观察器
     */
    override fun CoroutineScope.initObserve() {
        // Each flow gets its own coroutine because collect suspends, so the collectors never block
        // one another.
        launch {
            viewModel.finish.collect(FinishCollector(this@HeadphoneSettingActivity))
        }
        launch {
            viewModel.page.collect(PageCollector(this@HeadphoneSettingActivity))
        }
        launch {
            viewModel.isDisconnected.collect(DisconnectCollector(this@HeadphoneSettingActivity))
        }
    }

    override fun onBackPressedCallback() {
        // System back is routed through the back view's click, so it follows the same logic as the
        // on-screen button.
        binding.llBack.performClick()
    }

    /**
     * 处理事件消息
     */
    override fun onEventMainThread(msg: EventMessage) {
        super.onEventMainThread(msg)
        // Only codes 1011 and 1012 make the view model re-check the device connection. Other codes
        // go only to the base class.
        if (msg.code == 1011 || msg.code == 1012) {
            viewModel.checkDeviceConnected()
        }
    }

    /**
     * 处理点击事件
     */
    override fun onNoDoubleClick(v: View) {
        if (v == binding.llBack) {
            // The home fragment from initBinding is not on the back stack. With one pushed page
            // the count is 1, so back finishes the activity. With two pushed pages the count is 2,
            // so back pops to the first one.
            if (supportFragmentManager.backStackEntryCount > 1) {
                supportFragmentManager.popBackStack()
            } else {
                finish()
            }
        }
    }

    /**
     * 皮肤变化回调
     */
    override fun onSkinChanged() {
        super.onSkinChanged()
        // The light skin uses the black back icon, and every other skin uses the other icon.
        if (SkinManager.getCurrentSkin() == SkinType.LIGHT) {
            binding.ivBack.setImageResource(R.drawable.main_iocn_fanhui_black)
        } else {
            binding.ivBack.setImageResource(R.drawable.main_iocn_fanhui)
        }
        binding.clMain.setBackgroundColor(resources.getColor(R.color.transparent))
        // The background and title colours are looked up by the current skin's colour names, so
        // they are applied again on each skin change.
        binding.clMain.setBackgroundColor(getSkinColor(SkinManager.getBgPageColorName()))
        binding.tvTitle.setTextColor(getSkinColor(SkinManager.getTextPrimaryColorName()))
    }

    /**
     * 初始化数据绑定
     */
    override fun ActivityEarphoneSettingBinding.initBinding() {
        // The home page is placed without addToBackStack, so it is the base layer that the back
        // logic never pops.
        val fragment = createFragment(PageType.PAGE_EARPHONE_SETTING_HOME)
        fragment?.let {
            supportFragmentManager.beginTransaction()
                .replace(R.id.fl_content, it, "fragment_PAGE_EARPHONE_SETTING_HOME")
                .commit()
        }
        setOnClick(this@HeadphoneSettingActivity)
    }

    /**
     * Flow收集器，收到true时关闭当前页面.
     */
    private class FinishCollector(private val activity: HeadphoneSettingActivity) :
        FlowCollector<Boolean> {
        override suspend fun emit(value: Boolean) {
            // A false value is ignored.
            if (value) {
                activity.finish()
            }
        }
    }

    /**
     * Flow收集器，用于接收导航事件并显示相应页面.
     */
    private class PageCollector(private val activity: HeadphoneSettingActivity) :
        FlowCollector<Pair<Int, PageType>> {
        override suspend fun emit(value: Pair<Int, PageType>) {
            // The Int half of the pair is unused, and only the page type drives navigation.
            val pageType = value.second
            activity.showPage(pageType)
        }
    }

    /**
     * Flow收集器，用于处理断开连接状态的更新.
     */
    private class DisconnectCollector(private val activity: HeadphoneSettingActivity) :
        FlowCollector<Boolean> {
        override suspend fun emit(value: Boolean) {
            // Each true value builds a new dialog and overwrites the field. The right button
            // clears the field before it finishes the activity.
            if (value) {
                // 连接断开，显示提示并响应点击关闭当前页面
                activity.dialog = TipsDialog(
                    activity,
                    activity.getString(R.string.device_disconnect),
                    activity.getString(R.string.device_reconnect_message),
                    null,
                    activity.getString(R.string.close),
                    onRightClick = {
                        activity.dialog = null
                        activity.finish()
                    }
                )
                activity.dialog?.show()
            } else {
                // A false value dismisses any held dialog and clears the field. When no dialog is
                // held, it does nothing.
                activity.dialog?.dismiss()
                activity.dialog = null
            }
        }
    }
}
