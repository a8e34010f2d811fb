/*
 * Drives a voice assistant chat screen by passing the launch extras to AssistantViewModel and then
 * rendering what its flows emit: chat messages, assistant UI state, mute and continuous-mode
 * flags, and example question groups. User input flows the other way. Clicks and press-and-hold on
 * the record button call view-model methods, and the flows those calls change come back through
 * the collectors and update the views. Two fields are shared between callbacks: autoScrollPaused,
 * written by the chat scroll listener and read before every automatic scroll, and
 * isBtnHoldLongPressed, set by the delayed hold runnable and read on release. The example groups
 * feed both a horizontal group list and a ViewPager2 of fragments, and selectExampleGroup keeps
 * the two in step.
 */
package com.meltelor.danaai.module.assistant

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Color
import android.graphics.RectF
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.bumptech.glide.Glide
import com.meltelor.danaai.Bridge2Activity
import com.meltelor.danaai.GApp
import com.meltelor.danaai.R
import com.meltelor.danaai.databinding.ActivityAssistantBinding
import com.meltelor.danaai.extensions.closeDefaultAnimator
import com.meltelor.danaai.extensions.noAnimationItemAnimator
import com.meltelor.danaai.manager.music.MusicWindowManager
import com.meltelor.danaai.module.assistant.adapter.AssistantChatAdapter
import com.meltelor.danaai.module.assistant.adapter.GroupAdapter
import com.meltelor.danaai.module.assistant.adapter.NewFragmentGroupAdapter
import com.meltelor.danaai.module.assistant.entity.AssistantUIState
import com.meltelor.danaai.module.assistant.entity.ChatMessage
import com.meltelor.danaai.module.assistant.entity.SampleGroup
import com.meltelor.danaai.module.assistant.fragment.NewSampleFragment
import com.meltelor.danaai.module.assistant.viewmodel.AssistantViewModel
import com.meltelor.danaai.util.KeepScreenUtils
import com.alritro.repository.util.DensityUtil
import com.alritro.repository.util.ScreenUtils
import com.alritro.repository.util.ToastUtils
import dagger.hilt.android.AndroidEntryPoint
import errorlog.LoggingExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import app.util4.MmkvUtil
import viewutil.ViewRectUtils
import com.meltelor.danaai.DebouncedClickListener
import app.proxy.BaseCmdHandler
import timber.log.Timber

@AndroidEntryPoint
class NewAssistantActivity :
    Hilt_NewAssistantActivity<ActivityAssistantBinding>(), DebouncedClickListener {

    /**
     * Obtained through viewModels(), so it is scoped to this activity and survives configuration
     * changes; every collector in initObserve reads from it.
     */
    val viewModel: AssistantViewModel by viewModels()
    private lateinit var chatLayoutManager: LinearLayoutManager
    private lateinit var groupLayoutManager: LinearLayoutManager
    private var chatAdapter: AssistantChatAdapter? = null
    private var groupAdapter: GroupAdapter? = null
    private var newFragmentGroupAdapter: NewFragmentGroupAdapter? = null
    /**
     * Becomes true only once holdRunnable has run, meaning the finger stayed down for
     * holdDelayMillis; the release branch uses it to choose between stopping a recording and
     * showing the hold tip.
     */
    private var isBtnHoldLongPressed = false
    private var holdHandler: Handler? = null
    /**
     * Press threshold in milliseconds. A press released before 300 ms counts as a tap and never
     * starts recording.
     */
    private val holdDelayMillis: Long = 300
    private var holdRunnable: Runnable? = null
    /**
     * True while the user has scrolled away from the last chat row; while set,
     * scrollToBottomIfNeeded returns early, so new messages do not yank the list down.
     */
    private var autoScrollPaused: Boolean = false

    override fun ActivityAssistantBinding.initBinding() {
        MusicWindowManager.register(this@NewAssistantActivity)
        setupWindowFlags()
        // The three extras are handed to initPre before any list exists, so the view model is
        // prepared before the adapters are created and before the history check below.
        val fromCar = intent.getBooleanExtra("obj", false)
        val index = intent.getIntExtra("index", 0)
        val from = intent.getStringExtra("from")
        setClickListener(this@NewAssistantActivity)
        viewModel.initPre(fromCar, index, from)
        adjustBottomMargins()
        initLists()
        initHoldButton()
        initScrollListener()
        // chatAdapter is created by initLists above, so for a "from_dialog" launch the existing
        // history is shown immediately instead of waiting for chatMsgList to emit.
        if (from == "from_dialog") {
            chatAdapter?.setData(viewModel.historyChatMsgList)
        }
    }

    override fun CoroutineScope.initObserve() {
        launch {
            // repeatOnLifecycle reruns the block each time the activity reaches RESUMED, so the
            // margins are recomputed if navigation bar visibility changed while the screen was in
            // the background.
            lifecycle.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                adjustBottomMargins()
            }
        }
        launch {
            viewModel.finishPage.collectLatest {
                // A false value is ignored; only a true emission closes the screen.
                if (it) finish()
            }
        }
        launch {
            viewModel.hideChat.collectLatest {
                setWelcomeVisible(it)
            }
        }
        launch {
            viewModel.persistent.collectLatest {
                updateMuteState(it)
            }
        }
        launch {
            viewModel.canLongClick.collectLatest {
                mBinding.llLong.isEnabled = it
            }
        }
        launch {
            viewModel.isMuted.collectLatest {
                switchRecordMode(it)
            }
        }
        launch {
            viewModel.exampleQuestions.collectLatest {
                refreshExamplePager(it)
            }
        }
        launch {
            // Null emissions are skipped. Question and answer updates both patch an existing row
            // by msgId instead of replacing the whole list.
            viewModel.questionText.collect {
                it?.let { message -> updateChatMessage(message) }
            }
        }
        launch {
            viewModel.answerText.collect {
                it?.let { message -> updateChatMessage(message) }
            }
        }
        launch {
            // These collectors use collect rather than collectLatest, so every emitted list and
            // state is handled in order.
            viewModel.chatMsgList.collect {
                // The whole list is replaced, then the view jumps to the newest row unless the
                // user has scrolled up.
                chatAdapter?.setData(it)
                scrollToBottomIfNeeded()
            }
        }
        launch {
            viewModel.assistantState.collect {
                processAssistantState(it)
            }
        }
        launch {
            viewModel.showQQAuth.collectLatest {
                // Only a true value reacts; it stops whatever action the assistant is running.
                if (it) viewModel.stopCurrentAction()
            }
        }
    }

    override fun onNoDoubleClick(clickView: View) {
        when (clickView) {
            mBinding.ivHangup, mBinding.llBack -> {
                onBackPressedCallback()
            }

            mBinding.llTimbre -> {
                viewModel.pauseAssistant()
                viewModel.stopCurrentAction()
                openBridgeActivity("voice-set", "")
            }

            mBinding.llLong -> {
                // Flips the continuous flag held in persistent.value.second; the persistent
                // collector then calls updateMuteState, which swaps the bottom controls.
                viewModel.setChatPersistent(!viewModel.persistent.value.second, true)
                viewModel.stopCurrentAction()
            }

            mBinding.ivRecord -> {
                // Toggles the mute flag; the isMuted collector then runs switchRecordMode, which
                // pauses or resumes the assistant.
                viewModel.setMuted(!viewModel.isMuted.value)
                mBinding.ivRecord.clearAnimation()
            }

            mBinding.llStatus -> {
                if (MusicWindowManager.isPlaying()) {
                    MusicWindowManager.stopMusic()
                }
                viewModel.stopCurrentAction()
                // The microphone animation is restarted only in continuous mode, because in
                // hold-to-talk mode the record icon is hidden.
                if (viewModel.persistent.value.second) {
                    Glide.with(this).asGif().load(R.mipmap.mic_gif).into(mBinding.ivRecord)
                }
            }


            mBinding.ivScrollBottom -> {
                // Int.MAX_VALUE scrolls as far as the content allows. Reaching the last row makes
                // onScrolled reset autoScrollPaused to false.
                mBinding.recycler.smoothScrollBy(0, Int.MAX_VALUE)
            }

            mBinding.rlGuide -> {
                mBinding.rlGuide.visibility = View.GONE
                viewModel.startAssistant()
            }
        }
    }

    /**
     * Lets content draw behind fully transparent status and navigation bars. The translucent flags
     * are cleared because, while set, they override the bar colours assigned here.
     */
    private fun setupWindowFlags() {
        window.apply {
            addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            clearFlags(
                (WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
                        or WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION)
            )
            statusBarColor = Color.TRANSPARENT
            navigationBarColor = Color.TRANSPARENT
            decorView.systemUiVisibility =
                (View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN)
        }
    }

    /**
     * 调整下方按钮距离
     */
    private fun adjustBottomMargins() {
        // The casts assume all three views sit directly in a RelativeLayout; a different parent
        // type would throw a ClassCastException here.
        val rlBottomLayout = mBinding.rlBottom.layoutParams as RelativeLayout.LayoutParams
        val rlChatLayout = mBinding.recycler.layoutParams as RelativeLayout.LayoutParams
        val rlHoldLayout = mBinding.rlHold.layoutParams as RelativeLayout.LayoutParams

        // With the navigation bar visible, the bottom controls sit at least 40dp up, or 5dp above
        // a taller bar. For example, at 3x density with a 144px bar: 40dp is 120px, so the
        // controls get 144+15=159px and the chat list gets 144+330=474px.
        if (GApp.getIns().isNavVisible) {
            val height = ScreenUtils.getNavBarHeight()
            when {
                height < DensityUtil.dp2px(40f) -> {
                    rlBottomLayout.bottomMargin = DensityUtil.dp2px(40f)
                    rlHoldLayout.bottomMargin = DensityUtil.dp2px(40f)
                }

                else -> {
                    rlBottomLayout.bottomMargin = height + DensityUtil.dp2px(5f)
                    rlHoldLayout.bottomMargin = height + DensityUtil.dp2px(5f)
                }
            }
            rlChatLayout.bottomMargin = height + DensityUtil.dp2px(110f)
        } else {
            rlBottomLayout.bottomMargin = DensityUtil.dp2px(40f)
            rlHoldLayout.bottomMargin = DensityUtil.dp2px(40f)
            rlChatLayout.bottomMargin = DensityUtil.dp2px(130f)
        }

        // Assigning the params back requests a new layout; editing the objects alone would not
        // remeasure the views.
        mBinding.rlBottom.layoutParams = rlBottomLayout
        mBinding.recycler.layoutParams = rlChatLayout
        mBinding.rlHold.layoutParams = rlHoldLayout
    }

    private fun initLists() {
        initChatList()
        initGroupList()
    }

    private fun initChatList() {
        mBinding.recycler.closeDefaultAnimator()
        mBinding.recycler.noAnimationItemAnimator()
        chatLayoutManager = LinearLayoutManager(this)
        mBinding.recycler.layoutManager = chatLayoutManager
        chatAdapter = AssistantChatAdapter()
        mBinding.recycler.adapter = chatAdapter
    }

    private fun initGroupList() {
        groupLayoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        mBinding.recyclerGroup.layoutManager = groupLayoutManager
        groupAdapter = GroupAdapter(this, mutableListOf())
        mBinding.recyclerGroup.adapter = groupAdapter
        // Tapping a group jumps the pager to that page, whose onPageSelected callback updates the
        // highlight. Setting hideChat to true switches the welcome area back on through
        // setWelcomeVisible.
        groupAdapter?.setOnItemClickListener { view, i, sampleGroup ->
            mBinding.viewPager.currentItem = i
            viewModel.setHideChat(true)
        }
    }

    private fun initScrollListener() {
        mBinding.recycler.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            // Fires for user drags, programmatic scrolls and layout passes alike. Example: with 10
            // messages and row 7 the last visible one, 7 < 9, so the jump button shows and
            // auto-scroll pauses. When row 9 is visible, both reset.
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // When the welcome area is showing, the chat list is hidden, so the button and the
                // pause flag are left untouched.
                if (!viewModel.hideChat.value) {
                    chatAdapter?.let {
                        if (chatLayoutManager.findLastVisibleItemPosition() < it.itemCount - 1) {
                            mBinding.ivScrollBottom.visibility = View.VISIBLE
                            autoScrollPaused = true
                        } else {
                            mBinding.ivScrollBottom.visibility = View.INVISIBLE
                            autoScrollPaused = false
                        }
                    } ?: kotlin.run {
                        mBinding.ivScrollBottom.visibility = View.INVISIBLE
                        autoScrollPaused = false
                    }
                }
            }
        })
    }

    private fun updateWakeState(status: Int) {
    }

    /**
     * Also holds the screen wake lock while the assistant is connected or has just finished
     * listening, and releases it on ANSWERING, FINISH and ERROR.
     */
    private fun processAssistantState(value: AssistantUIState) {
        Timber.tag("TAG_ASSISTANT").d("activity processAssistantState :$value")
        when (value) {
            AssistantUIState.INIT -> showAssistantToast(resources.getString(R.string.assistant_init_tip), false)
            AssistantUIState.IDLE -> {
                // showFirstGuide runs first and has side effects. On the first run it shows the
                // guide and returns true, so auto-start is skipped here and only tapping the guide
                // starts the assistant. Auto-start is also skipped while music is playing.
                if (!showFirstGuide() && !MusicWindowManager.isPlaying()) {
                    viewModel.startAssistant()
                }
            }

            AssistantUIState.CONNECTED -> {
                KeepScreenUtils.setScreenWakeLock(this, true)
                updateWakeState(2)
                mBinding.statusBg.visibility = View.GONE
                mBinding.waveRectView.visibility = View.VISIBLE
                mBinding.tvStatus.setText(R.string.assistant_status_listening)
            }

            AssistantUIState.LISTEN_END -> {
                KeepScreenUtils.setScreenWakeLock(this, true)
                updateRecordView()
            }

            AssistantUIState.THINKING -> showThinkingState()
            AssistantUIState.ANSWERING -> {
                viewModel.closeMiniAssistantWelcomeState()
                KeepScreenUtils.setScreenWakeLock(this, false)
            }

            AssistantUIState.FINISH -> {
                KeepScreenUtils.setScreenWakeLock(this, false)
                // Leaving goes through onBackPressedCallback, so pageFinish is called on the view
                // model before the screen closes.
                onBackPressedCallback()
            }

            AssistantUIState.ERROR -> {
                KeepScreenUtils.setScreenWakeLock(this, false)
            }

            AssistantUIState.HOLDING -> showThinkingState()

            else -> {}
        }
    }

    fun refreshExamplePager(sampleGroups: List<SampleGroup>) {
        groupAdapter?.let {
            // apply changes the incoming SampleGroup objects in place, so the highlight flag
            // follows exampleSelectedPosition, which is kept across refreshes.
            it.setDatas(sampleGroups.mapIndexed { index, sampleGroup ->
                sampleGroup.apply {
                    isGroupChecked = viewModel.exampleSelectedPosition == index
                }
            })
        }
        // A new NewSampleFragment is built for every group on each emission; each receives its
        // group under "obj" and its position under "index".
        val fragmentGroupList = mutableListOf<Fragment>()
        // 为每个示例分组创建对应的 NewSampleFragment
        for ((index, exampleGroup) in sampleGroups.withIndex()) {
            val fragment = NewSampleFragment()
            val args = Bundle().apply {
                putSerializable("obj", exampleGroup)
                putInt("index", index)
            }
            fragment.arguments = args
            fragmentGroupList.add(fragment)
        }
        // Only the first emission creates the pager adapter and registers the page callback; later
        // emissions only swap the fragment list, so the callback is never registered twice.
        newFragmentGroupAdapter?.let {
            it.setData(fragmentGroupList)
        } ?: kotlin.run {
            newFragmentGroupAdapter =
                NewFragmentGroupAdapter(
                    supportFragmentManager, lifecycle,
                    fragmentGroupList.toMutableList()
                )
            mBinding.viewPager.adapter = newFragmentGroupAdapter
            // Up to four pages on each side of the current one stay alive, so swiping between
            // nearby groups does not recreate their fragments.
            mBinding.viewPager.offscreenPageLimit = 4
            mBinding.viewPager.setCurrentItem(viewModel.exampleSelectedPosition)
            // 布局完成后同步选中页并滚动分组列表
            mBinding.viewPager.post {
                // Running this in post waits for the pager's first layout, so the restored page
                // and the group scroll act on measured views. The callback is registered only
                // after the restored page has been set.
                mBinding.viewPager.setCurrentItem(viewModel.exampleSelectedPosition, false)
                scrollGroupToPosition(viewModel.exampleSelectedPosition)
                mBinding.viewPager.registerOnPageChangeCallback(object :
                    ViewPager2.OnPageChangeCallback() {
                    override fun onPageSelected(position: Int) {
                        selectExampleGroup(position)
                    }
                })
            }
        }
    }

    /**
     * 选中对应示例列表.
     */
    fun selectExampleGroup(position: Int) {
        // The bounds check makes out-of-range pager positions a no-op. Only two rows are redrawn:
        // for example, moving from group 1 to group 3 notifies rows 1 and 3. The position is
        // stored in the view model so a later refresh restores it.
        groupAdapter?.let {
            val sampleGroups = it.datas
            if (position < 0 || position >= sampleGroups.size) return
            viewModel.exampleSelectedPosition = position
            val oldIndex = sampleGroups.indexOfFirst { sample -> sample.isGroupChecked }
            if (oldIndex != -1) {
                sampleGroups[oldIndex].isGroupChecked = false
                it.notifyItemChanged(oldIndex)
            }
            sampleGroups[position].isGroupChecked = true
            it.notifyItemChanged(position)
            scrollGroupToPosition(position)
        }
    }

    /**
     * Each group row is treated as 140dp wide. Going left, with position 2 and item 4 the first
     * fully visible, it scrolls -2×140dp. Going right, the distance counts from the first fully
     * visible item: position 7 with item 3 first gives 4×140dp. Positions already fully visible
     * cause no scroll.
     */
    private fun scrollGroupToPosition(position: Int) {
        // 有新的选择 滚动到可视区域
        if (position < groupLayoutManager.findFirstCompletelyVisibleItemPosition()) {
            val distance = groupLayoutManager.findFirstCompletelyVisibleItemPosition() - position
            val pixelDistance = -distance * DensityUtil.dp2px(140f) // 向左移动这段距离
            mBinding.recyclerGroup.smoothScrollBy(pixelDistance, 0) // x 方向滚动
        } else if (position > groupLayoutManager.findLastCompletelyVisibleItemPosition()) {
            val distance = position - groupLayoutManager.findFirstCompletelyVisibleItemPosition()
            val pixelDistance = distance * DensityUtil.dp2px(140f) // 向右移动这段距离
            mBinding.recyclerGroup.smoothScrollBy(pixelDistance, 0) // x 方向滚动
        }
    }

    /**
     * 开始录音按钮 初始化
     */
    @SuppressLint("MissingPermission")
    private fun initHoldButton() {
        // Runs on the main looper, so the delayed runnable changes views and state on the UI
        // thread, like the touch callback does.
        holdHandler = Handler(Looper.getMainLooper())
        mBinding.btnHold.setOnTouchListener { v, event ->
            when (event.action) {
                // The press look and the listening overlay appear at once, but recording starts
                // only when the runnable fires after holdDelayMillis.
                MotionEvent.ACTION_DOWN -> {
                    mBinding.btnHold.setBackgroundResource(R.drawable.bg_gradient_hold_bg)
                    mBinding.btnHold.setTextColor(Color.parseColor("#80FFFFFF"))
                    mBinding.rlHListener.visibility = View.VISIBLE
                    holdRunnable = Runnable {
                        isBtnHoldLongPressed = true
                        BaseCmdHandler.doVibrate(90)
                        viewModel.resumeRecording() // 长按事件处理逻辑
                    }
                    holdHandler?.postDelayed(holdRunnable!!, holdDelayMillis)
                }

                MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_UP -> {
                    // Removing the pending runnable means a release before 300 ms never starts
                    // recording and never sets isBtnHoldLongPressed.
                    holdRunnable?.let {
                        holdHandler?.removeCallbacks(it)
                    }
                    mBinding.btnHold.setBackgroundResource(R.drawable.bg_white_press_radius)
                    mBinding.btnHold.setTextColor(Color.parseColor("#4F60FF"))
                    mBinding.rlHListener.visibility = View.GONE
                    // After a real hold, recording stops and the latest question in the replay
                    // cache is checked; an empty result shows author_tip. A short tap instead
                    // vibrates and shows hold_tip.
                    if (isBtnHoldLongPressed) {
                        viewModel.pauseRecording()
                        val question = viewModel.questionText.replayCache[0]?.msg
                        if (question.isNullOrEmpty()) {
                            showAssistantToast(getString(R.string.author_tip), true)
                        }
                    } else {
                        BaseCmdHandler.doVibrate(90)
                        showAssistantToast(getString(R.string.hold_tip), true)
                    }
                    // Reset on every release, so the next press starts from the tap case.
                    isBtnHoldLongPressed = false
                }
            }
            // Returning true consumes every touch event, so the button's own click handling never
            // runs; the whole interaction lives in this listener.
            true
        }
    }

    /**
     * 录音状态处理.
     */
    private fun updateRecordView() {
        // Called on LISTEN_END. When muted, the static muted icon and paused text are shown;
        // otherwise the animated microphone and the processing text are shown.
        mBinding.waveRectView.visibility = View.GONE
        if (viewModel.isMuted.value) {
            mBinding.ivRecord.clearAnimation()
            mBinding.ivRecord.setImageResource(R.mipmap.mic_mute_on)
            mBinding.tvStatus.setText(R.string.assistant_status_paused)
        } else {
            Glide.with(this).asGif().load(R.mipmap.mic_gif).into(mBinding.ivRecord)
            mBinding.statusBg.visibility = View.VISIBLE
            mBinding.tvStatus.setText(R.string.assistant_status_processing)
        }
        updateWakeState(3)
    }

    /**
     * 处理中状态.
     */
    private fun showThinkingState() {
        mBinding.statusBg.visibility = View.VISIBLE
        mBinding.waveRectView.visibility = View.GONE
        mBinding.tvStatus.setText(R.string.assistant_status_processing)
    }

    /**
     * 是否停止连续对话.
     */
    fun updateMuteState(pair: Pair<Boolean, Boolean>) {
        // pair.second selects continuous mode and pair.first only decides whether the toast is
        // shown. Continuous mode shows rlBottom and unmutes; otherwise the hold button is shown
        // and the mic is muted. Each setMuted call goes through isMuted to switchRecordMode.
        if (pair.second) {
            if (pair.first) showAssistantToast(getString(R.string.continue_start), false)
            mBinding.ivLong.setImageResource(R.mipmap.icon_long_check)
            mBinding.rlBottom.visibility = View.VISIBLE
            mBinding.rlHold.visibility = View.GONE
            mBinding.tvStatus.setText(R.string.thinking)
            mBinding.waveRectView.visibility = View.VISIBLE
            viewModel.setMuted(false)
            Glide.with(this).asGif().load(R.mipmap.mic_gif).into(mBinding.ivRecord)
        } else {
            if (pair.first) showAssistantToast(getString(R.string.continue_close), false)
            mBinding.ivLong.setImageResource(R.mipmap.icon_long_uncheck)
            mBinding.rlBottom.visibility = View.GONE
            mBinding.rlHold.visibility = View.VISIBLE
            // 不开启连续对话
            viewModel.setMuted(true)
        }
    }

    /**
     * 开始录音/停止录音闭麦按钮.
     */
    private fun switchRecordMode(muted: Boolean) {
        // Muting pauses the assistant, pauses recording and stops the current action, in that
        // order. Unmuting starts the assistant, cancels any pending continued instruction and
        // resumes listening.
        if (muted) {
            viewModel.pauseAssistant()
            viewModel.pauseRecording()
            viewModel.stopCurrentAction()
            mBinding.ivRecord.setImageResource(R.mipmap.mic_mute_on)
            mBinding.waveRectView.visibility = View.GONE
            mBinding.statusBg.visibility = View.GONE
            mBinding.tvStatus.setText(R.string.assistant_status_paused)
        } else {
            viewModel.startAssistant()
            viewModel.cancelContinueExecuteInstruct()
            viewModel.continueListening()
            mBinding.waveRectView.visibility = View.VISIBLE
            mBinding.statusBg.visibility = View.GONE
            mBinding.tvStatus.setText(R.string.assistant_status_listening)
            Glide.with(this).asGif().load(R.mipmap.mic_gif).into(mBinding.ivRecord)
        }
    }

    /**
     * 展示新手引导.
     */
    private fun showFirstGuide(): Boolean {
        val mmkvUtil = MmkvUtil
        // The flag defaults to true and is written false before the guide is even dismissed, so
        // the guide appears only once per install of these settings.
        val firstAssistant = mmkvUtil.get("first_assistant", true, "file_settings")
        if (firstAssistant) {
            mBinding.rlGuide.visibility = View.VISIBLE
            mmkvUtil.put("first_assistant", false, "file_settings")
            viewModel.stopCurrentAction()
            // The 500 ms delay lets the group list lay out its rows before highlightGuide measures
            // their screen rectangles.
            lifecycleScope.launch(LoggingExceptionHandler(-1, "", false)) {
                delay(500)
                highlightGuide()
            }
            return true
        }
        return false
    }

    /**
     * Highlights the continuous-mode toggle and at most the first three group rows. getChildAt
     * indexes the views currently attached to the list, not adapter positions.
     */
    private fun highlightGuide() {
        // 高亮区域：收集多个 View 的 Rect，一次性添加
        val rects = arrayListOf<RectF>().apply {
            add(ViewRectUtils.getViewScreenRectF(mBinding.ivLong))
            // 前三个示例分组
            for (i in 0 until groupLayoutManager.itemCount) {
                if (i > 2) continue
                val viewHolder = groupLayoutManager.getChildAt(i)
                val rect = ViewRectUtils.getViewScreenRectF(viewHolder!!.findViewById<View>(R.id.tvSample))
                add(rect)
            }
        }
        // 设置高亮区域
        mBinding.guideView.setHighlightRect(rects)
    }


    fun updateChatMessage(chatMessage: ChatMessage) {
        // The message is matched by msgId and its text is changed in place, with only that row
        // redrawn. For example, an answer whose id sits at index 4 updates row 4. An unknown id
        // changes nothing but still triggers the scroll check.
        val list = chatAdapter?.getData() as? List<ChatMessage>
        val targetIndex = list?.indexOfFirst { msg -> msg.msgId == chatMessage.msgId } ?: -1
        if (targetIndex != -1) {
            // 更新
            (chatAdapter?.getItem(targetIndex) as ChatMessage?)?.msg = chatMessage.msg
            chatAdapter?.notifyItemChanged(targetIndex)
        }
        scrollToBottomIfNeeded()
    }

    /**
     * 展示欢迎语区域.
     */
    fun setWelcomeVisible(visible: Boolean) {
        // The parameter means "show the welcome area". False shows the chat list and sets the jump
        // button with the same last-row test as the scroll listener; true hides the chat and the
        // button.
        if (!visible) {
            mBinding.recycler.visibility = View.VISIBLE
            mBinding.rlWelcome.visibility = View.GONE
            chatAdapter?.let {
                if (chatLayoutManager.findLastVisibleItemPosition() < it.itemCount - 1) {
                    mBinding.ivScrollBottom.visibility = View.VISIBLE
                } else {
                    mBinding.ivScrollBottom.visibility = View.INVISIBLE
                }
            } ?: kotlin.run {
                mBinding.ivScrollBottom.visibility = View.INVISIBLE
            }
            scrollToBottomIfNeeded()
        } else {
            mBinding.recycler.visibility = View.GONE
            mBinding.rlWelcome.visibility = View.VISIBLE
            mBinding.ivScrollBottom.visibility = View.INVISIBLE
        }
    }

    // 仅当不是“用户滚走”时才自动跳
    private fun scrollToBottomIfNeeded() {
        // autoScrollPaused is set by the scroll listener when the last visible row is not the final
        // item, meaning the user has scrolled up. While it is true, new messages never pull the
        // list back to the bottom.
        if (autoScrollPaused) return
        // Jumps to the last row without animation; when the list is empty, nothing happens.
        if ((chatAdapter?.itemCount ?: 0) > 0) {
            (mBinding.recycler.layoutManager as? LinearLayoutManager)
                ?.scrollToPositionWithOffset(chatAdapter!!.itemCount - 1, 0)
        }
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        // On focus regain, the same layout flags from setupWindowFlags are applied again to the
        // decor view.
        if (hasFocus) {
            window.decorView.systemUiVisibility =
                (View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN)
        }
    }

    /**
     * 打开桥接页面.
     */
    fun openBridgeActivity(type: String, jsonObject: String) {
        // The bridge screen gets the type under "obj" and a JSON string under "obj_j"; the timbre
        // button passes "voice-set" with an empty payload.
        startActivity(
            Intent(getBaseAct(), Bridge2Activity::class.java)
                .putExtra("obj", type)
                .putExtra("obj_j", jsonObject)
        )
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onBackPressedCallback() {
        // pageFinish runs before the base handling, so the view model is told first in both exit
        // paths: the buttons and the FINISH state.
        viewModel.pageFinish()
        super.onBackPressedCallback()
    }

    fun showAssistantToast(text: String, isShowIcon: Boolean) {
        // A new toast view is inflated on every call. With isShowIcon false the icon is hidden,
        // and the gravity is set before each show.
        val view = LayoutInflater.from(this).inflate(R.layout.view_assistant_toast, null)
        val tvToast = view.findViewById<TextView>(R.id.tvToast)
        val ivToast = view.findViewById<ImageView>(R.id.ivToast)
        if (!isShowIcon)  ivToast.visibility = View.GONE
        tvToast.text = text
        ToastUtils.setGravity(Gravity.CENTER, 0, 0)
        ToastUtils.showCustomLong(view)
    }

    companion object

}
