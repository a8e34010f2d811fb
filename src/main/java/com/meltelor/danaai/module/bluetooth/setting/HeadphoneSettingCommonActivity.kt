/*
 * Hosts one headphone setting page, chosen by the "from" intent extra, in the fl_content
 * container. initBinding reads the extra, sets the title and adds either the EQ or the key
 * fragment. For the key page it first asks the earbuds over BLE for their key map. initObserve
 * collects two view-model flows: one closes the screen, and the other shows or dismisses a tips
 * dialog held in the shared dialog field. Skin changes repaint the bar and background.
 */
package com.meltelor.danaai.module.bluetooth.setting

import page.PageType
import android.annotation.SuppressLint
import android.view.View
import androidx.activity.viewModels
import app.dialog.TipsDialog
import app.theme.SkinType
import com.meltelor.danaai.BaseFragment
import com.meltelor.danaai.R
import com.meltelor.danaai.databinding.ActivityEarphoneSettingBinding
import com.meltelor.danaai.module.bluetooth.setting.fragment.HeadphoneSettingEQFragment
import com.meltelor.danaai.module.bluetooth.setting.fragment.HeadphoneSettingKeyFragment
import com.meltelor.danaai.module.bluetooth.viewmodel.EarphoneSettingViewModel
import com.meltelor.danaai.manager.bluetooth.BLEGlobalManager
import com.meltelor.platform.dbluetooth.protocol.BLEEvent
import app.theme.SkinManager
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import event.EventMessage

/**
 * 耳机设置通用Activity
 *
 * 支持EQ和键位设置，通过传入的参数决定打开的Fragment
 */
@AndroidEntryPoint
class HeadphoneSettingCommonActivity : Hilt_HeadphoneSettingCommonActivity<ActivityEarphoneSettingBinding>() {

    val viewModel: EarphoneSettingViewModel by viewModels()


    override fun CoroutineScope.initObserve() {
        launch {
            // Only true closes the activity; false values are ignored.
            viewModel.finish.collect(FinishCollector(this@HeadphoneSettingCommonActivity))
        }
        // Each collect runs in its own launch because collect suspends while the flow is active,
        // so a second collect in the same coroutine would never start.
        launch {
            viewModel.isDisconnected.collect(DisconnectCollector(this@HeadphoneSettingCommonActivity))
        }

    }

    private class FinishCollector(
        private val activity: HeadphoneSettingCommonActivity
    ) : FlowCollector<Boolean> {
        override suspend fun emit(value: Boolean) {
            if (value) {
                activity.finish()
            }
        }
    }

    private class DisconnectCollector(
        private val activity: HeadphoneSettingCommonActivity
    ) : FlowCollector<Boolean> {
        override suspend fun emit(value: Boolean) {
            if (value) {
                // On true, a dialog with cancel and ok labels is built; its confirm callback
                // clears the shared field before finishing the activity.
                activity.dialog = TipsDialog(
                    activity, 
                    activity.getString(R.string.set_failure_disconnected),
                    activity.getString(R.string.cancel),
                    null,
                    activity.getString(R.string.ok)
                ) {
                    activity.dialog = null
                    activity.finish()
                }
                activity.dialog?.show()
            } else {
                // On false, any dialog that is showing is dismissed and the field cleared; with no
                // dialog, both calls do nothing.
                activity.dialog?.dismiss()
                activity.dialog = null
            }
        }
    }

    /**
     * Shared by DisconnectCollector and its dialog callback; null whenever no disconnect dialog is
     * held.
     */
    var dialog: TipsDialog? = null

    override fun onBackPressedCallback() {
        finish()
    }

    override fun onEventMainThread(event: EventMessage) {
        super.onEventMainThread(event)
        // Only these two codes trigger a connection recheck; every other event goes to the base
        // handler alone.
        if (event.code == 1011 || event.code == 1012) {
            //检查设备连接状态
            viewModel.checkDeviceConnected()
        }
    }

    override fun onNoDoubleClick(v: View) {
        if (v == binding.llBack) {
            finish()
        }
    }

    override fun onSkinChanged() {
        super.onSkinChanged()
        // Every skin except PURPLE gets the light f7f7f7 background with dark title and back icon;
        // PURPLE gets the dark 0A0A0A set.
        if (SkinManager.getCurrentSkin() != SkinType.PURPLE) {
            binding.clMain.setBackgroundColor(resources.getColor(R.color.color_f7f7f7))
            binding.tvPlaceholder.setBackgroundColor(resources.getColor(R.color.color_f7f7f7))
            binding.rlBar.setBackgroundColor(resources.getColor(R.color.color_f7f7f7))
            binding.ivBack.setImageResource(R.drawable.ic_back)
            binding.tvTitle.setTextColor(resources.getColor(R.color.color_161616))
        } else {
            binding.clMain.setBackgroundColor(resources.getColor(R.color.color_0A0A0A))
            binding.tvPlaceholder.setBackgroundColor(resources.getColor(R.color.color_0A0A0A))
            binding.rlBar.setBackgroundColor(resources.getColor(R.color.color_0A0A0A))
            binding.ivBack.setImageResource(R.drawable.logo_icon_back_white)
            binding.tvTitle.setTextColor(resources.getColor(R.color.c_spinBorder))
        }
    }

    @SuppressLint("MissingPermission")
    override fun ActivityEarphoneSettingBinding.initBinding() {
        setOnClick(this@HeadphoneSettingCommonActivity)
        
        // 获取传入的进入类型
        val from = intent.getIntExtra("from", 200101)
        // The default 200101 matches no branch, so a missing extra ends in the else branch and
        // closes the screen.
        val pageType = when (from) {
            // 200102 opens the EQ fragment.
            200102 -> {
                binding.tvTitle.text = getString(R.string.NP1S_wearing_detection)
                PageType.PAGE_EARPHONE_SETTING_EQ
            }
            200103 -> {
                binding.tvTitle.text = getString(R.string.in_ear_test)
                // As the home page's key row does: the map is asked for before its page shows.
                BLEGlobalManager.sendEventToBle(BLEEvent.QUERY_SWITCH_KEY_MAP)
                PageType.PAGE_EARPHONE_SETTING_KEY
            }
            else -> {
                // 如果传入了无效类型，直接finish
                finish()
                // finish() does not stop this method, so the return is what prevents a fragment
                // from being added to a closing activity.
                return
            }
        }

        // 创建对应的Fragment
        val fragment: BaseFragment<*, *>? = when (pageType) {
            PageType.PAGE_EARPHONE_SETTING_EQ -> {
                HeadphoneSettingEQFragment()
            }
            PageType.PAGE_EARPHONE_SETTING_KEY -> {
                HeadphoneSettingKeyFragment()
            }
            else -> null
        }

        fragment?.let {
            // For example, the key page is tagged "fragment_PAGE_EARPHONE_SETTING_KEY".
            val tag = "fragment_${pageType.name}"
            val transaction = supportFragmentManager.beginTransaction()
            transaction.add(R.id.fl_content, it, tag)
            // commit() schedules the add rather than running it at once, so the fragment is
            // attached after initBinding returns.
            transaction.commit()
        }
    }
}
