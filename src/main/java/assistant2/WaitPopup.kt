/*
 * Drives an assistant popup view that first offers a horizontal list of example question groups,
 * then shows recognized speech or the assistant's answer in a scrolling text area. init must run
 * before any other call, because it inflates the lateinit binding and then wires the list through
 * setupGroupList using the activity's NewMainViewModel. answer, listening and waitUserSpeak share
 * the waitingForUser flag. It starts true and each of them sets it to false, so the group list can
 * reappear only on a first waitUserSpeak call made before answer or listening.
 */
package assistant2

import android.content.Intent
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import androidx.activity.viewModels
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import com.meltelor.danaai.R
import com.meltelor.danaai.databinding.PopupActiveHomeItemAssistantWaitBinding
import com.meltelor.danaai.manager.newactive.NewMainViewModel
import com.meltelor.danaai.module.assistant.NewAssistantActivity
import com.meltelor.danaai.module.assistant.adapter.GroupAdapter
import com.meltelor.danaai.module.assistant.entity.SampleGroup
import com.alritro.repository.mvp.base.BaseActivity
import listener.OnItemClickListener

class WaitPopup: PopupView {
    /**
     * Set to true when a group item is clicked, just before NewAssistantActivity is launched and
     * close runs.
     */
    var isSkip: Boolean = false
    private var waitingForUser = true

    fun answer(text: String) {
        waitingForUser = false
        binding.recyclerGroup.visibility = View.GONE
        binding.llContent.visibility = View.VISIBLE
        binding.tvListenerAnswer.setTextColor(binding.tvListenerAnswer.context.getColor(R.color.color293147))
        binding.tvListenerAnswer.text = text

        binding.tvListenerAnswer.post {
            // 确保文字已经被设置并渲染完成后，再执行滚动
            binding.tvScroll.fullScroll(View.FOCUS_DOWN)
        }
    }

    fun setupGroupList(
        activity: BaseActivity,
        model: NewMainViewModel,
        action: () -> Unit,
        close: () -> Unit
    ) {
        // INVISIBLE rather than GONE keeps the text area's space in the layout while the group
        // list is shown.
        binding.llContent.visibility = View.INVISIBLE

        val layoutManager = LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
        binding.recyclerGroup.layoutManager = layoutManager
        val adapter = GroupAdapter(activity, ArrayList())
        binding.recyclerGroup.adapter = adapter

        // Returning false lets the RecyclerView still handle the touch for scrolling and item
        // clicks, and action fires on both press and release.
        binding.recyclerGroup.setOnTouchListener { v, event ->
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    action.invoke()
                }

                MotionEvent.ACTION_UP -> {
                    action.invoke()
                }
            }
            false
        }
        adapter.setOnItemClickListener(OnItemClickListener<SampleGroup> { view, position, item ->
            isSkip = true
            val intent = Intent(activity, NewAssistantActivity::class.java)
            intent.putExtra("obj", true)
            intent.putExtra("index", position)
            intent.putExtra("from", "from_dialog")
            activity.startActivity(intent)
            close.invoke()
        })
        val groupList = model.exampleQuestionList.value
        // The same entities are reused, with isGroupChecked cleared on each so no group starts out
        // selected; an empty list leaves the adapter holding its initial empty ArrayList.
        if (groupList.isNotEmpty()) {
            val newGroupList = ArrayList<SampleGroup>(groupList.size)
            groupList.forEach { entity ->
                entity.isGroupChecked = false
                newGroupList.add(entity)
            }
            adapter.setDatas(newGroupList)

        }
    }

    fun listening(text: String) {
        waitingForUser = false
        binding.recyclerGroup.visibility = View.GONE
        binding.llContent.visibility = View.VISIBLE
        // Differs from answer only in the text colour, which sets live listening text apart from
        // the final answer.
        binding.tvListenerAnswer.setTextColor(binding.tvListenerAnswer.context.getColor(R.color.assistant_text_listen))
        binding.tvListenerAnswer.text = text
        binding.tvListenerAnswer.post {
            // 确保文字已经被设置并渲染完成后，再执行滚动
            binding.tvScroll.fullScroll(View.FOCUS_DOWN)
        }
    }

    private lateinit var binding: PopupActiveHomeItemAssistantWaitBinding
    override fun onDismiss() {
    }

    override val view: View
        get() = binding.root


    override fun init(activity: BaseActivity, action: () -> Unit, close: () -> Unit): WaitPopup {
        binding =
            DataBindingUtil.inflate(
                LayoutInflater.from(activity),
                R.layout.popup_active_home_item_assistant_wait,
                null,
                false
            )
        setupGroupList(activity, activity.viewModels<NewMainViewModel>().value, action, close)
        return this
    }

    fun waitUserSpeak() {
        // Example: on a fresh popup this shows the group list with the text area INVISIBLE; after
        // answer or listening, or on a second call, the list is GONE and the cleared text area is
        // VISIBLE.
        binding.recyclerGroup.visibility = if (waitingForUser) View.VISIBLE else View.GONE
        if (waitingForUser) {
            binding.llContent.visibility = View.INVISIBLE
        } else {
            binding.llContent.visibility = View.VISIBLE
        }
        waitingForUser = false
        binding.tvListenerAnswer.text = ""
    }
}
