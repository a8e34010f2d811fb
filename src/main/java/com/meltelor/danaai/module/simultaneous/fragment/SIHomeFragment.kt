/*
 * Shows a list of translated items from the view model, two language labels, earphone images and
 * skin-dependent styling. The contentList flow feeds the adapter, tapping a row marks it state 3
 * and asks the view model to play it, and the playback listener puts it back to state 4.
 * selectedItem is shared by the tap handler and the list observer, so a tap can undo the previous
 * one. initBinding creates the adapter; observer updates that arrive before that are skipped by
 * the safe calls.
 */
package com.meltelor.danaai.module.simultaneous.fragment

import android.graphics.drawable.Drawable
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.meltelor.danaai.BaseFragment
import com.meltelor.danaai.R
import com.meltelor.danaai.databinding.FragmentSimultaneousTranslationBinding
import com.meltelor.danaai.entity.SIItemContent
import com.meltelor.danaai.extensions.closeDefaultAnimator
import com.meltelor.danaai.extensions.noAnimationItemAnimator
import com.meltelor.danaai.extensions.setVerticalTransparentDivider
import com.meltelor.danaai.manager.bluetooth.BLEGlobalManager
import com.meltelor.danaai.module.simultaneous.adapter.SimultaneousTranslationAdapter
import com.meltelor.danaai.module.simultaneous.vm.SIViewModel
import com.alritro.repository.util.LogUtils2
import errorlog.LoggingExceptionHandler
import factory.ManagerAccountViewModelFactories.provideSIViewModelFactory
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.ui.listener.DownloadListener
import app.ui.listener.ItemClickListener
import timber.log.Timber
import page.PageState
import app.theme.SkinManager
import app.theme.SkinType
import app.audio.ButtonDrawables
import app.util.dip

class SIHomeFragment : BaseFragment<FragmentSimultaneousTranslationBinding, SIViewModel>(
    true,
    viewModelFactory = provideSIViewModelFactory()
) {

    /**
     * Created in initBinding; until then the adapter?. calls in observers and callbacks do
     * nothing.
     */
    var adapter :SimultaneousTranslationAdapter?=null

    override fun FragmentSimultaneousTranslationBinding.initBinding() {
        onClick = this@SIHomeFragment
        rv.layoutManager = LinearLayoutManager(requireContext())
        rv.closeDefaultAnimator()
        rv.noAnimationItemAnimator()
        rv.setVerticalTransparentDivider(rv.context.dip(12))
        adapter = SimultaneousTranslationAdapter(viewModel,object : ItemClickListener<SIItemContent> {
            override fun onItemClick(
                view: View,
                position: Int,
                data: SIItemContent
            ) {
                // Rows flagged isError ignore taps: no state change, no selection, no playback.
                if (data.isError) return

                //先重置之前的选中项
                selectedItem?.let {
                    // Only a previous item still in state 3 is moved to 4 and redrawn, but the
                    // selection is cleared either way.
                    if (it.second.state == 3) {
                        it.second.state = 4
                        adapter?.notifyItemChanged(it.first)
                    }
                    selectedItem = null
                }
                //然后设置选中状态
                data.state = 3
                adapter?.notifyItemChanged(position)
                // Stores the tapped position and item so the next tap can reset it; a new
                // contentList emission also clears it.
                selectedItem = Pair(position, data)
                viewModel.play(data,object: DownloadListener{
                    override fun onError(
                        code: Int,
                        message: String?
                    ) {
                        // The state change and redraw run in lifecycleScope, on the main thread,
                        // and are dropped once the view's lifecycle is destroyed. Exceptions go to
                        // LoggingExceptionHandler.
                        lifecycleScope.launch(LoggingExceptionHandler(-1, "", false)) {
                            data.state = 4
                            adapter?.notifyItemChanged(position)
                        }
                    }

                    override fun onStart() {
                    }

                    // Completion resets the item the same way an error does.
                    override fun onCompleted(fileName: String) {
                        lifecycleScope.launch(LoggingExceptionHandler(-1, "", false)) {
                            data.state = 4
                            adapter?.notifyItemChanged(position)
                        }
                    }

                })
            }

        })
        rv.adapter = adapter
        // INVISIBLE hides both bars but keeps their layout space.
        mBinding.leftProgressBar.visibility = View.INVISIBLE
        mBinding.rightProgressBar.visibility = View.INVISIBLE
        // The placeholder shows while the latest device's earphone image loads.
        Glide.with(requireContext())
            .load(BLEGlobalManager.latestDevice?.leftImage)
            .placeholder(R.drawable.ic_logo_left)
            .into(ivLeftEarphone)
        Glide.with(requireContext())
            .load(BLEGlobalManager.latestDevice?.rightImage)
            .placeholder(R.drawable.ic_logo_right)
            .into(mBinding.ivRightEarphone)

    }

    var selectedItem: Pair<Int, SIItemContent>? = null

    override fun CoroutineScope.initObserve() {

        launch {
            // Null emissions are ignored, so the label keeps its previous text. trimIndent strips
            // the indentation shared by all lines of the name.
            viewModel.leftLanguage.collect {
                it?.let {entity->
                    mBinding.tvLeftLanguage.text = entity.chinese.trimIndent()
                }
            }
        }

        launch {
            viewModel.rightLanguage.collect {
                it?.let {entity->
                    mBinding.tvRightLanguage.text = entity.chinese.trimIndent()
                }
            }

        }

        // The emitted value is not read here; every row is rebound.
        launch { viewModel.fontSize.collect {
            adapter?.notifyDataSetChanged()
        } }

        launch {  viewModel.contentList.collect {list->
            Timber.d("contentList :  ${list.map { it.content }}")
            // Indices from an older list no longer apply, so the selection is dropped.
            selectedItem = null
            // every item except the last one goes back to state 4
            list.forEachIndexed { index, siItemContent ->
                if (index != list.size -1 ){
                    // Example: for a list of 3 items, indices 0 and 1 become state 4 and index 2
                    // keeps its state.
                    siItemContent.state = 4
                }
            }
            adapter?.setData(list)
            // The scroll to the last item is postponed 50 ms after the adapter gets the new list.
            delay(50);
            mBinding.rv.layoutManager?.scrollToPosition(list.size-1)
        } }
    }

    /**
     * Receives clicks from views bound through onClick in initBinding.
     */
    override fun onNoDoubleClick(v: View) {
        when(v){
            mBinding.llBack ->{
                activity?.finish()
            }
            mBinding.llLeftLanguage->{
                // Both language rows stop ongoing actions first. They then record the side being
                // changed, 0 for left and 1 for right, and open the language bottom page.
                viewModel.stopAllAction()
                viewModel.preChangeLanguagePosition(position = 0)
                viewModel.switchBottomPage(PageState.PAGE_SI_BOTTOM_LANGUAGE)
            }
            mBinding.llRightLanguage->{
                viewModel.stopAllAction()
                viewModel.preChangeLanguagePosition(position = 1)

                viewModel.switchBottomPage(PageState.PAGE_SI_BOTTOM_LANGUAGE)
            }
            mBinding.ivSetting->{
                // Settings opens a full page, not a bottom page like the language rows.
                viewModel.switchPage(PageState.PAGE_SI_SETTING)
            }
        }
    }

    override fun initData() {
    }

    override fun onSkinChanged() {

        mBinding.clMain.setBackgroundColor(getSkinColor(SkinManager.bgPageColorName))
        // White is the default label color; only the LIGHT skin switches it to gzy12.
        var tvLanguageColor = resources.getColor(R.color.white)
        if (SkinManager.currentSkin == SkinType.LIGHT) {
            mBinding.ivBack.setImageResource(R.mipmap.ic_local_back_day)
            mBinding.ivSetting.setImageResource(R.drawable.ic_back_home_setting_day)
            tvLanguageColor = resources.getColor(R.color.gzy12)
        } else {
            mBinding.ivBack.setImageResource(R.mipmap.ic_back_while)
            mBinding.ivSetting.setImageResource(R.drawable.ic_set_ting_white)
        }
        mBinding.tvTitle.setTextColor(getSkinColor(SkinManager.textPrimaryColorName))

        // Each card uses a three-stop gradient whose colors are looked up by name in the current
        // skin.
        val leftColors = intArrayOf(
            getSkinColor("si_home_left_card_gradient_start"),
            getSkinColor("si_home_left_card_gradient_center"),
            getSkinColor("si_home_left_card_gradient_end")
        )
        val rightColors = intArrayOf(
            getSkinColor("si_home_right_card_gradient_start"),
            getSkinColor("si_home_right_card_gradient_center"),
            getSkinColor("si_home_right_card_gradient_end")
        )
        val radius = 24 // dp; backgroundDrawable turns it into px

        com.alritro.repository.util.LogUtils2.d("----->cornerRadius: ${radius}")
        var leftDrawable: Drawable =  ButtonDrawables.backgroundDrawable(leftColors, radius)
        var rightDrawable: Drawable =  ButtonDrawables.backgroundDrawable(rightColors, radius)

        // Under the DARK skin the gradients built above are replaced by fixed drawable resources.
        if (SkinManager.currentSkin == SkinType.DARK) {
            leftDrawable = requireContext().resources.getDrawable(R.drawable.bg_home_left)
            rightDrawable = requireContext().resources.getDrawable(R.drawable.bg_home_right)
        }
        mBinding.llLeftHeadset.background = leftDrawable
        mBinding.llRightHeadset.background = rightDrawable

        // Both language labels share one color, so they change together with the skin.
        mBinding.tvLeftLanguage.setTextColor(tvLanguageColor)
        mBinding.tvRightLanguage.setTextColor(tvLanguageColor)

    }
}
