/*
 * Lets the user preview one of four skins and then save it. Tapping a row calls applySkin, which
 * records the choice in the skin field and recolors this page from that skin's resources. Save
 * passes the recorded skin to SkinManager.switchSkin, whose callback shows a progress dialog and
 * closes the page about one second later. onSkinChanged reloads the skin from the manager and
 * discards any unsaved preview.
 */
package com.meltelor.danaai.module.skin

import android.view.View
import androidx.lifecycle.lifecycleScope
import com.meltelor.danaai.R
import com.meltelor.danaai.databinding.ActivitySwitchSkinBinding
import com.alritro.repository.util.ScreenUtils
import dagger.hilt.android.AndroidEntryPoint
import errorlog.LoggingExceptionHandler
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import skin.SkinManager
import app.theme.SkinColorNames
import app.theme.SkinType

@AndroidEntryPoint
class SwitchSkinActivity : Hilt_SwitchSkinActivity<ActivitySwitchSkinBinding>() {

    /**
     * Shared between preview and save: tapping Save before picking a row saves BLACK, unless
     * onSkinChanged has already set this field.
     */
    @JvmField
    var skin = SkinType.BLACK

    @Inject
    lateinit var skinStyleImpl: SkinManager

    override fun ActivitySwitchSkinBinding.initBinding() {
        // Hands this activity to the layout's onClick variable so that bound views can send their
        // clicks here.
        onClick = this@SwitchSkinActivity
    }

    override fun CoroutineScope.initObserve() {
    }

    /**
     * 不同主题使用不同图标，动态设置
     */
    fun getCheckIconId(selected: Boolean, skinType: SkinType): Int {
        // For example, a selected row under DARK gets the DARK variant of ic_check_selected.
        val iconName = if (selected) "ic_check_selected" else "ic_check"
        return getSkinDrawableId(iconName, skinType)
    }

    fun updateRadioIcons(skinType: SkinType) {
        // The four types differ, so exactly one row shows the selected icon, and every icon uses
        // the previewed skin's set.
        val isLightSelected = skinType == SkinType.LIGHT
        val isBlackSelected = skinType == SkinType.BLACK
        val isDarkSelected = skinType == SkinType.DARK
        val isPurpleSelected = skinType == SkinType.PURPLE
        binding.rbLight.setImageResource(getCheckIconId(isLightSelected, skinType))
        binding.rbBlack.setImageResource(getCheckIconId(isBlackSelected, skinType))
        binding.rbDark.setImageResource(getCheckIconId(isDarkSelected, skinType))
        binding.rbPurple.setImageResource(getCheckIconId(isPurpleSelected, skinType))
    }

    fun applySkin(skinType: SkinType) {
        skin = skinType
        binding.tvPlaceholder.setBackgroundColor(resources.getColor(R.color.transparent))
        binding.llRoot.setBackgroundColor(getSkinColor(SkinColorNames.bgPageColorName, skinType))
        binding.ivBack.setImageResource(getSkinDrawableId("ic_back", skinType))
        binding.tvTitle.setTextColor(getSkinColor(SkinColorNames.textPrimaryColorName, skinType))
        binding.tvSave.setTextColor(getSkinColor(SkinColorNames.buttonPrimaryColorName, skinType))
        // One drawable id is resolved once and shared by all four rows.
        val itemBgId = getSkinDrawableId("bg_item_page", skinType)
        binding.rlLight.setBackgroundResource(itemBgId)
        binding.rlBlack.setBackgroundResource(itemBgId)
        binding.rlDark.setBackgroundResource(itemBgId)
        binding.rlPurple.setBackgroundResource(itemBgId)
        val itemColor = getSkinColor(SkinColorNames.textTitleColorName, skinType)
        binding.tvLight.setTextColor(itemColor)
        binding.tvBlack.setTextColor(itemColor)
        binding.tvDark.setTextColor(itemColor)
        binding.tvPurple.setTextColor(itemColor)
        updateRadioIcons(skinType)
        // Only LIGHT asks for a light status bar.
        ScreenUtils.setAndroidNativeLightStatusBar(this, skinType == SkinType.LIGHT)
    }

    override fun onNoDoubleClick(v: View) {
        // Views that match none of these branches are ignored.
        when (v) {
            binding.llBack -> finish()
            binding.rlLight -> applySkin(SkinType.LIGHT)
            binding.rlBlack -> applySkin(SkinType.BLACK)
            binding.rlDark -> applySkin(SkinType.DARK)
            binding.rlPurple -> applySkin(SkinType.PURPLE)
            binding.tvSave -> saveSkin(skin)
        }
    }

    override fun onSkinChanged() {
        super.onSkinChanged()
        // Reads the manager's current skin, so an unsaved preview is lost.
        skin = skinStyleImpl.skin
        applySkin(skin)
    }

    fun saveSkin(skinType: SkinType) {
        // The dialog and the page close run only inside the callback passed to switchSkin.
        skinStyleImpl.switchSkin(skinType) {
            showProgressDialog("", false)
            // Close the page after a short delay
            lifecycleScope.launch(LoggingExceptionHandler(-1, "", false)) {
                // The delay runs on the IO dispatcher, and finish runs back in lifecycleScope,
                // which cancels the job if the activity is destroyed first.
                withContext(Dispatchers.IO) {
                    delay(1000)
                }
                finish()
            }
        }
    }

}
