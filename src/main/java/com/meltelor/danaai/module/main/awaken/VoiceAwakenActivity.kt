/*
 * Shows a screen with one switch for voice wake-up. Toggling it writes the new state to the app
 * config off the main thread. An observer collects the signed-in user's stored config and sets the
 * switch to match. Skin colours and drawables are reapplied whenever the skin changes.
 */
package com.meltelor.danaai.module.main.awaken

import android.view.View
import androidx.lifecycle.lifecycleScope
import app.auth.AppConfigUpdater
import app.theme.SkinManager
import com.meltelor.danaai.BaseActivity
import com.meltelor.danaai.GApp
import com.meltelor.danaai.databinding.ActivityVoiceAwakenBinding
import com.meltelor.danaai.request.local.db.appConfigDao
import errorlog.LoggingExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch

class VoiceAwakenActivity : BaseActivity<ActivityVoiceAwakenBinding>() {

    override fun ActivityVoiceAwakenBinding.initBinding() {
        setOnClick(this@VoiceAwakenActivity)
        // Each toggle launches a coroutine that updates only awakenState; errors go to
        // LoggingExceptionHandler.
        mBinding.btnSwitch.setOnCheckedChangeListener { _, isChecked ->
            lifecycleScope.launch(Dispatchers.IO + LoggingExceptionHandler(-1, "", false)) {
                val updater = AppConfigUpdater()
                updater.updateAppConfig(awakenState = isChecked)
            }
        }
    }

    override fun CoroutineScope.initObserve() {
        // With no signed-in user or user id, nothing is observed and the switch keeps its layout
        // default.
        val user = GApp.ins.user ?: return
        val uid = user.userId ?: return

        lifecycleScope.launch(LoggingExceptionHandler(-1, "", false)) {
            appConfigDao.getAppConfig(uid)
                .flowOn(Dispatchers.IO)
                .collectLatest {
                    mBinding.btnSwitch.setChecked(it?.awakenState ?: false)
                }
        }
    }

    override fun onNoDoubleClick(v: View) {
        // Only the back row is handled here; clicks on other views do nothing.
        if (v == mBinding.llBack) {
            onBackPressedCallback()
        }
    }

    override fun onSkinChanged() {
        super.onSkinChanged()
        refreshSkin()
    }

    /**
     * Colours and drawables are looked up by name in the active skin, except the placeholder,
     * which uses a fixed colour resource.
     */
    fun refreshSkin() {
        mBinding.tvPlaceholder.setBackgroundColor(resources.getColor(com.meltelor.danaai.R.color.select_1E1E1E))
        mBinding.llRoot.setBackgroundColor(getSkinColor(SkinManager.bgPageColorName))
        mBinding.ivBack.setImageResource(getSkinDrawableId("ic_back"))
        mBinding.tvTitle.setTextColor(getSkinColor(SkinManager.textPrimaryColorName))
        mBinding.rlAwaken.setBackgroundResource(getSkinDrawableId("bg_item_page"))
        mBinding.tvAwaken.setTextColor(getSkinColor(SkinManager.textTitleColorName))
        mBinding.ivAwaken.setImageResource(getSkinDrawableId("ic_awaken_logo"))
        mBinding.btnSwitch.setTrackResource(getSkinDrawableId("selector_track"))
    }
}
