/*
 * Shows the scene noise-reduction settings page: a master switch, a collapsible list of per-scene
 * switches and a fixed grid of example noise situations. Setup starts a remote fetch through the
 * view model, wires both lists and fills the example grid. Two coroutines then copy the view
 * model's config into the master switch and its scene list into the scene adapter. The master
 * switch calls changeAll and each row switch calls change, so the view model holds the enabled
 * state and the page only reflects it.
 */
package com.meltelor.danaai.module.scenenoise

import android.view.View
import android.widget.CompoundButton
import androidx.activity.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import app.theme.SkinManager
import app.theme.SkinType
import app.ui.listener.CheckedChangeListener
import app.util.dip
import com.meltelor.danaai.BaseActivity
import com.meltelor.danaai.BaseAdapter
import com.meltelor.danaai.R
import com.meltelor.danaai.databinding.ActivitySceneDenoiseBinding
import com.meltelor.danaai.databinding.RvItemSceneDenoiseExampleBinding
import com.meltelor.danaai.entity.NoiseScene
import com.meltelor.danaai.extensions.closeDefaultAnimator
import com.meltelor.danaai.extensions.noAnimationItemAnimator
import com.meltelor.danaai.extensions.setGridDivider
import com.alritro.repository.adapter.decoration.SpacingVerticalDecoration
import com.alritro.repository.util.DensityUtil
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.dropWhile
import kotlinx.coroutines.launch
import setting.SettingItem

@AndroidEntryPoint
class SceneDenoiseActivity :
    Hilt_SceneDenoiseActivity<ActivitySceneDenoiseBinding>() {
    private val viewModel by viewModels<SceneDenoiseViewModel>()
    /**
     * Both adapters stay null until initBinding builds them; the safe calls in the collectors and
     * loadExamples skip any update made while they are null.
     */
    private var exampleAdapter: ExampleAdapter? = null
    private var sceneAdapter: SceneDenoiseAdapter? = null
    /**
     * Only decides rv's visibility on each tap; it starts false, so the first tap shows rv
     * whatever the layout set.
     */
    var expanded = false

    override fun CoroutineScope.initObserve() {
        launch {
            viewModel.sceneDenoiseCfg.collectLatest {
                // Checked only when every scene is enabled; unchecked when there is no list
                val sceneList = it?.sceneList
                // An empty non-null list gives 0 == 0 and shows checked; three scenes with two set
                // to "1" give 2 != 3 and show unchecked.
                mBinding.switchIcon.isChecked = sceneList != null && sceneList.filter { scene ->
                    scene.userEnabled == "1"
                }.size == sceneList.size
            }
        }
        launch {
            // dropWhile skips only the empty initial value; a list the fetch has already set
            // reaches the adapter.
            viewModel.sceneList.dropWhile { it.isEmpty() }.collectLatest {
                sceneAdapter?.setData(it)
            }
        }
    }

    override fun onNoDoubleClick(v: View) {
        when (v) {
            mBinding.llBack -> {
                onBackPressedCallback()
            }

            mBinding.vSwitch -> {
                // The switch is flipped locally right away, then the sceneDenoiseCfg collector
                // overwrites it whenever a new config is emitted.
                mBinding.switchIcon.isChecked = !mBinding.switchIcon.isChecked
                viewModel.changeAll(mBinding.switchIcon.isChecked)
            }

            mBinding.ivExpand -> {
                expanded = !expanded
                mBinding.rv.visibility = if (expanded) View.VISIBLE else View.GONE
            }
        }
    }

    override fun onSkinChanged() {
        super.onSkinChanged()
        // Only the LIGHT skin gets the light back icon; every other skin falls to the dark one.
        if (SkinManager.currentSkin == SkinType.LIGHT) {
            mBinding.ivBack.setImageResource(R.mipmap.ic_back_light)
        } else {
            mBinding.ivBack.setImageResource(R.mipmap.ic_back_dark)
        }
        // The placeholder takes a fixed color resource instead of a skin color, so it looks the
        // same in every skin.
        mBinding.tvPlaceholder.setBackgroundColor(resources.getColor(R.color.userOverlay))
        mBinding.llMain.setBackgroundColor(getSkinColor(SkinManager.bgPageColorName))
        mBinding.tvTitle.setTextColor(getSkinColor(SkinManager.textPrimaryColorName))
        mBinding.tvControlTitle.setTextColor(getSkinColor(SkinManager.textTitleColorName))
        mBinding.tvControlSubTitle.setTextColor(getSkinColor(SkinManager.textContentColorName))
        val page = getSkinDrawableId("bg_item_page")
        mBinding.clControl.setBackgroundResource(page)
        mBinding.switchIcon.setTrackResource(getSkinDrawableId("selector_track"))
    }

    override fun ActivitySceneDenoiseBinding.initBinding() {
        setOnClick(this@SceneDenoiseActivity)
        // The fetch starts before the adapters exist; its results reach the page only through the
        // flows collected in initObserve.
        viewModel.getRemoteSceneDenoise()
        rvTemp.layoutManager = GridLayoutManager(this@SceneDenoiseActivity, 2)
        // The span count here must match the two columns of the GridLayoutManager above.
        rvTemp.setGridDivider(
            2,
            root.context.dip(3), root.context.dip(6),
            root.context.dip(3), root.context.dip(6),
        )
        rvTemp.closeDefaultAnimator()
        exampleAdapter = ExampleAdapter()
        rvTemp.adapter = exampleAdapter
        // The new checked state is dropped here; change receives only the scene.
        sceneAdapter = SceneDenoiseAdapter(object : CheckedChangeListener<NoiseScene> {
            override fun onCheckedChanged(
                buttonView: CompoundButton,
                isChecked: Boolean,
                data: NoiseScene
            ) {
                viewModel.change(data)
            }

        })
        rv.layoutManager = LinearLayoutManager(this@SceneDenoiseActivity)
        rv.addItemDecoration(SpacingVerticalDecoration(DensityUtil.dp2px(12f)))
        rv.closeDefaultAnimator()
        rv.noAnimationItemAnimator()
        rv.adapter = sceneAdapter
        loadExamples()
    }

    /**
     * mapOf keeps insertion order, so the tiles appear as listed, but two tips whose strings
     * resolve to the same text would merge into one tile.
     */
    private fun loadExamples() {
        val exampleMap = mapOf(
            getString(R.string.scene_noise_reduction_tip_car_horn) to R.mipmap.icon_scene_denoise_example_car_horn,
            getString(R.string.scene_noise_reduction_tip_road_noise) to R.mipmap.icon_scene_denoise_example_road_noise,
            getString(R.string.scene_noise_reduction_tip_car_shake) to R.mipmap.icon_scene_denoise_example_car_shake,
            getString(R.string.scene_noise_reduction_tip_construction_noise) to R.mipmap.icon_scene_denoise_example_construction_noise,
        )
        val list = mutableListOf<SettingItem>()
        exampleMap.forEach { (name, resId) ->
            list.add(SettingItem().apply {
                this.resId = resId
                this.name = name
                this.type = 0
            })
        }
        exampleAdapter?.setData(list)
    }

    /**
     * A nested rather than inner class, so it holds no reference to the activity and reads colors
     * through the view's context.
     */
    class ExampleAdapter : BaseAdapter<SettingItem, RvItemSceneDenoiseExampleBinding>() {
        override fun RvItemSceneDenoiseExampleBinding.onBindViewHolder(
            bean: SettingItem,
            position: Int
        ) {
            iv.setImageResource(bean.resId)
            tv.text = bean.name
            // The examples lie on the page's skin background.
            tv.setTextColor(SkinManager.getColor(tv.context, SkinManager.textSubtitleColorName))
        }

    }
}
