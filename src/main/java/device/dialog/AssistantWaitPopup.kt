/*
 * Drives a popup that first offers a horizontal row of example question groups, then swaps it for
 * a scrolling text area showing what the user said or the reply. init must run first, because it
 * inflates the binding that every other member uses. After that, listening and answer switch to
 * the text area, and waitUserSpeak picks the view based on the one-way waitingForUser flag.
 * Tapping a group launches AssistantActivity and closes the popup through the supplied callback.
 */
package device.dialog

import android.annotation.SuppressLint
import android.content.Intent
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.ScrollView
import androidx.activity.viewModels
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import com.meltelor.danaai.R
import com.meltelor.danaai.databinding.PopupActiveHomeItemAssistantWaitBinding
import com.meltelor.danaai.manager.newactive.NewMainViewModel
import com.meltelor.danaai.module.assistant.AssistantActivity
import com.meltelor.danaai.module.assistant.adapter.GroupAdapter
import com.meltelor.danaai.module.assistant.entity.SampleGroup
import com.alritro.repository.mvp.base.BaseActivity

class AssistantWaitPopup:Popup {

    /**
     * Starts true and is only ever set to false, so waitUserSpeak can show the group row at most
     * once, before any text arrives.
     */
    private var waitingForUser = true

    /**
     * Set to true when a group item is tapped, before close() runs; nothing here resets it.
     */
    var isSkip = false

    private lateinit var binding: PopupActiveHomeItemAssistantWaitBinding

    fun answer(text:String){
        waitingForUser = false
        binding.recyclerGroup.visibility = View.GONE
        binding.llContent.visibility = View.VISIBLE
        binding.tvListenerAnswer.setTextColor(binding.tvListenerAnswer.context.getColor(R.color.color_answer))
        binding.tvListenerAnswer.text = text
        // Posting defers the scroll until the new text has been laid out, so longer text scrolls
        // to its real bottom.
        binding.tvListenerAnswer.post {
            binding.tvScroll.fullScroll(ScrollView.FOCUS_DOWN)
        }
    }

    fun listening(text: String){
        waitingForUser = false
        binding.recyclerGroup.visibility = View.GONE
        binding.llContent.visibility = View.VISIBLE
        binding.tvListenerAnswer.setTextColor(binding.tvListenerAnswer.context.getColor(R.color.color_listening))
        binding.tvListenerAnswer.text = text
        binding.tvListenerAnswer.post {
            binding.tvScroll.fullScroll(ScrollView.FOCUS_DOWN)
        }
    }

    override fun onDismiss() {

    }

    @SuppressLint("ClickableViewAccessibility")
    override fun init(
        activity: BaseActivity,
        action: () -> Unit,
        close: () -> Unit
    ): AssistantWaitPopup {
        binding = DataBindingUtil.inflate(LayoutInflater.from(activity),R.layout.popup_active_home_item_assistant_wait,null, false)
        // INVISIBLE rather than GONE keeps the text area's space reserved while only the group row
        // is visible.
        binding.llContent.visibility = View.INVISIBLE
        val layoutManager = LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
        binding.recyclerGroup.layoutManager = layoutManager
        val groupAdapter = GroupAdapter(activity, ArrayList())
        binding.recyclerGroup.adapter =groupAdapter
        // Both press and release invoke action, so one tap calls it twice; returning false leaves
        // the event unconsumed, so the list still scrolls normally.
        binding.recyclerGroup.setOnTouchListener { view, motionEvent ->
            when (motionEvent.action) {
                MotionEvent.ACTION_DOWN -> {
                    action()
                }
                MotionEvent.ACTION_UP -> {
                    action()
                }
            }
            false
        }
        groupAdapter.setOnItemClickListener { view, position, data ->
            isSkip = true
            activity.startActivity(Intent(activity, AssistantActivity::class.java).apply {
                putExtra("obj",true)
                putExtra("index",position)
                putExtra("from", "from_dialog")
            })
            close()
        }
        // The view model is scoped to the host activity, so the groups come from the instance that
        // the activity already holds.
        val model:NewMainViewModel by activity.viewModels()
        if (model.tipsWord!=null){
            val list = model.exampleQuestionList.value
            if (list.isNotEmpty()) {
                val sampleGroupList:MutableList<SampleGroup> = arrayListOf()
                // Clearing isGroupChecked changes the view model's own items, so each opening
                // shows every group unchecked.
                list.forEach {
                    it.isGroupChecked = false
                    sampleGroupList.add(it)
                }
                groupAdapter.setDatas(sampleGroupList)
            }
        }
        return this
    }

    override fun getView(): View {
        return binding.root
    }


    /**
     * The first call after init shows the group row and keeps the text hidden; any later call, or
     * any call after answer or listening, hides the row, shows the text area and clears it.
     */
    fun waitUserSpeak(){
        binding.recyclerGroup.visibility = if (waitingForUser) View.VISIBLE else View.GONE
        if (waitingForUser) {
            binding.llContent.visibility = View.INVISIBLE
        }else{
            binding.llContent.visibility = View.VISIBLE
        }
        waitingForUser = false
        binding.tvListenerAnswer.text = ""
    }
}
