/*
 * Shows one group of sample prompts as a vertical list with a group icon and a header line.
 * initBinding creates the list and an empty adapter, and initData then fills that adapter from the
 * fragment arguments, so the binding setup has to run first. Tapping a prompt sends it through the
 * activity-scoped AssistantViewModel and marks the item as clicked. That mark is cleared on
 * resume, on the answering, finished or error states, and on any non-null answer text.
 */
package com.meltelor.danaai.module.assistant.fragment

import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.meltelor.danaai.BaseBindFragment
import com.meltelor.danaai.GApp
import com.meltelor.danaai.R
import com.meltelor.danaai.databinding.FragmentAssistantSampleBinding
import com.meltelor.danaai.module.assistant.adapter.ChildAdapter
import com.meltelor.danaai.module.assistant.entity.AssistantUIState
import com.meltelor.danaai.module.assistant.entity.SampleGroup
import com.meltelor.danaai.module.assistant.entity.SampleItem
import com.meltelor.danaai.module.assistant.viewmodel.AssistantViewModel
import com.alritro.repository.adapter.decoration.SpacingVerticalDecoration
import com.alritro.repository.util.DensityUtil
import com.alritro.repository.util.StringUtils
import java.text.SimpleDateFormat
import java.util.Date
import listener.OnItemClickListener
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import app.proxy.BaseCmdHandler

class NewSampleFragment : BaseBindFragment<FragmentAssistantSampleBinding>(),
    OnItemClickListener<SampleItem> {

    companion object

    var childAdapter: ChildAdapter? = null
    /**
     * Scoping the view model to the activity means the state collected here is the same state that
     * sendInstruct updates.
     */
    private val viewModelDelegate = activityViewModels<AssistantViewModel>()
    val viewModel: AssistantViewModel by viewModelDelegate

    override fun initData() {
        // The non-null cast throws if the arguments or the "obj" entry are missing, or if the
        // entry is not a SampleGroup.
        val sampleGroup: SampleGroup =  arguments?.getSerializable("obj") as SampleGroup
        val index = arguments?.getInt("index")
        childAdapter?.datas = sampleGroup.instructProblemList
        // The icon value is appended as the fileUrl query value after the default API proxy base.
        val imageUrl: String =
            GApp.getIns().getApiProxyDefault() + "/studio/meta-human-api/file/downloadFile?containAttachment=false&fileUrl=" + sampleGroup.icon
        Glide.with(requireContext()).load(imageUrl).into(binding.ivGroup)
        // Only index 0 shows the tips prologue and the time-of-day greeting. Any other index, or
        // null arguments, hides the tips and shows the group's type name instead.
        if (index == null || index != 0) {
            binding.tvHeadTips.setVisibility(View.GONE)
            binding.tvHeadTime.text = sampleGroup.typeName
        } else {
            binding.tvHeadTips.setVisibility(View.VISIBLE)
            // The prologue is set only when it is non-empty; otherwise tvHeadTips keeps whatever
            // text it already has.
            if (!StringUtils.isEmpty(
                    viewModel.userDataRepository.getTipsWord()?.prologue
                )
            ) {
                binding.tvHeadTips.setText(
                    viewModel.userDataRepository.getTipsWord()?.prologue
                )
            }
            updateHeadTime()
        }
    }

    // Shows a greeting matching the current hour of the day
    fun updateHeadTime() {
        val time = Date()
        val simpleDateFormat = SimpleDateFormat("HH")
        val format: String = simpleDateFormat.format(time)
        // The hour is 0 to 23. Hours 5 to 11 get txt1, 12 to 13 get txt2, 14 to 18 get txt3, and
        // 19 to 4 get txt4. Each hour matches exactly one branch; for example, 18 fails the last
        // test because it requires more than 18.
        val parseInt = format.toInt()
        if (5 <= parseInt && parseInt < 12) {
            binding.tvHeadTime.setText(R.string.pet_bot_home_txt1)
        }
        if (12 <= parseInt && parseInt < 14) {
            binding.tvHeadTime.setText(R.string.pet_bot_home_txt2)
        }
        if (14 <= parseInt && parseInt < 19) {
            binding.tvHeadTime.setText(R.string.pet_bot_home_txt3)
        }
        if (parseInt > 18 || parseInt < 5) {
            binding.tvHeadTime.setText(R.string.pet_bot_home_txt4)
        }
    }


    override fun CoroutineScope.initObserve() {
        launch {
            viewModel.assistantState.collectLatest { state ->
                if (state == AssistantUIState.ANSWERING || state == AssistantUIState.FINISH || state == AssistantUIState.ERROR) {
                    clearDoClickState()
                }
            }
        }
        launch {
            viewModel.answerText.collect { state ->
                if (state != null) {
                    clearDoClickState()
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }


    override fun onResume() {
        super.onResume()
        clearDoClickState()
    }

    /**
     * Rows are redrawn only where isDoClick was true, and the adapter animation is cancelled even
     * when the list is null.
     */
    fun clearDoClickState() {
        val list = childAdapter?.datas
        if (list != null) {
            for (i in list.indices) {
                val sampleItem = list.get(i)
                if (sampleItem.isDoClick) {
                    sampleItem.isDoClick = false
                    childAdapter?.notifyItemChanged(i)
                }
            }
        }
        childAdapter?.cancelAnim()
    }

    override fun FragmentAssistantSampleBinding.initBinding() {
        recycler.setLayoutManager(LinearLayoutManager(activity))
        // Converts 12dp to pixels for the gap between rows.
        recycler.addItemDecoration(SpacingVerticalDecoration(DensityUtil.dp2px(12f)))
        childAdapter = ChildAdapter(activity, ArrayList<SampleItem?>())
        recycler.setAdapter(childAdapter)
        childAdapter?.setOnItemClickListener(this@NewSampleFragment)
    }

    override fun onItemClick(view: View, position: Int, sampleItem: SampleItem) {
        val now = System.currentTimeMillis()
        // Only one instruction may be sent every 5 seconds; faster taps just vibrate
        if (now - lastClickTime > 5000) {
            lastClickTime = now
            // An item already marked as clicked is not sent again, but the tap still restarts the
            // 5-second window, because lastClickTime is set first.
            if (!sampleItem.isDoClick) {
                val message = sampleItem.problem
                viewModel.sendInstruct(message)
                sampleItem.isDoClick = true
                childAdapter?.notifyItemChanged(position)
            }
        } else {
            BaseCmdHandler.doVibrate(150)
        }
    }
}
