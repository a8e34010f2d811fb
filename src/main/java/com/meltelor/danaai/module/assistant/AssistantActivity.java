/*
 * Runs the assistant chat screen. It holds a chat list, a horizontal row of sample-question groups
 * kept in step with a ViewPager2 of sample pages, and bottom controls for either continuous
 * listening or press-to-talk. User actions become Intents carrying an integer "taskType" that are
 * handed to HandleTaskService. Results come back over EventBus: onEventMainThread passes code -100
 * messages to dispatchEvent, which reads "eventType" and runs handleEvent on the UI thread to
 * update the list, status text, waves, calls or camera. Conversation flags (persistent, muted,
 * speak state, long-click, recognised text) live in the GApp singleton, which listeners, event
 * handlers and lifecycle methods all read and write.
 */
package com.meltelor.danaai.module.assistant;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.RectF;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.media3.common.MediaItem;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import app.theme.SkinType;

import com.bumptech.glide.Glide;
import com.meltelor.danaai.Bridge2Activity;
import com.meltelor.danaai.GApp;
import com.meltelor.danaai.R;
import com.meltelor.danaai.entity.AideAction;
import com.meltelor.danaai.entity.ContactsEntity;
import com.meltelor.danaai.module.assistant.adapter.ChatAdapter;
import com.meltelor.danaai.module.assistant.adapter.FragmentGroupAdapter;
import com.meltelor.danaai.module.assistant.adapter.GroupAdapter;
import com.meltelor.danaai.module.assistant.camera.AssistantCameraActivity;
import com.meltelor.danaai.module.assistant.entity.SampleGroup;
import com.meltelor.danaai.module.assistant.fragment.SampleFragment;
import com.meltelor.danaai.module.assistant.guide.GuideView;
import com.meltelor.danaai.service.HandleTaskService;
import com.meltelor.opus.xiaozhi.WaveRectView2;
import com.alritro.repository.util.PhoneUtils;
import com.alritro.repository.util.ScreenUtils;
import com.alritro.repository.util.StringUtils;
import com.alritro.repository.util.ThreadPoolUtils;
import com.alritro.repository.util.ToastSkinHelper;
import com.alritro.repository.util.ToastUtils;
import com.alritro.repository.util.DensityUtil;

import app.audio.ContactsReader;

import java.util.ArrayList;
import java.util.List;

import app.assistant.AssistantMessage;
import app.assistant.AssistantView;
import app.assistant.AssistantMvpView;
import app.assistant.AssistantPresenter;
import app.assistant.BaseAssistantActivity;

import app.assistant2.AssistantUserDataManager;

import app.util4.MmkvUtil;

import viewutil.ViewRectUtils;

import app.proxy.BaseCmdHandler;

import permission.PermissionCallback;
import event.EventMessage;
import listener.OnNoDoubleClickListener;
import org.greenrobot.eventbus.EventBus;

/**
 * Acts as its own MVP view and as the chat item listener; initViewData registers this instance on
 * chatAdapter.
 */
public class AssistantActivity extends BaseAssistantActivity<AssistantMvpView, AssistantView>
        implements AssistantMvpView, ChatAdapter.ChatItemListener {

    // ============================================================
    // 字段声明
    // ============================================================

    // UI — 列表
    public RecyclerView chatRecycler;
    /**
     * Used to check whether the last chat row is on screen, which decides the scroll-down button
     * and scroll locking.
     */
    public LinearLayoutManager chatLayoutManager;
    /**
     * Created in initViewData with an empty list; every message append and streaming refresh goes
     * through it.
     */
    public ChatAdapter chatAdapter;

    // UI — 顶部返回栏
    public LinearLayout backButton;
    /**
     * Opens the voice settings bridge page 500 ms after a click.
     */
    public LinearLayout voiceSetButton;

    // UI — 引导层
    public GuideView guideView;

    // UI — 持续对话
    public LinearLayout persistentButton;
    /**
     * Swapped between the persistent and headset avatars by the mode toggle, and the first
     * rectangle highlighted by the guide.
     */
    public ImageView avatarImage;

    // UI — 左右滑动
    public RecyclerView groupList;
    /**
     * Visible while idle (samples shown) and hidden in list mode; setListMode is the only place
     * that toggles it against chatRecycler.
     */
    public RelativeLayout sampleLayout;
    /**
     * One SampleFragment page per group; a page change re-selects the matching entry in groupList.
     */
    public ViewPager2 samplePager;
    /**
     * Horizontal manager whose completely-visible positions drive scrollToItem and whose laid-out
     * children give the guide rectangles.
     */
    public LinearLayoutManager groupLayoutManager;
    /**
     * Stays null until setupGroupList runs, which is why setListMode checks it.
     */
    public GroupAdapter groupAdapter;

    // UI — 聊天底栏
    public ImageView scrollDownButton;
    /**
     * Shown in continuous mode and hidden in press-to-talk (headset) mode, where bleLayout takes
     * its place.
     */
    public RelativeLayout bottomPanel;
    /**
     * Shows a GIF while listening, a muted icon or an open-mic icon, depending on state.
     */
    public ImageView muteButton;
    public LinearLayout talkLayout;
    public ImageView closeButton;

    // UI — 音效底栏
    public WaveRectView2 mainWave;
    /**
     * Shown when the assistant waits to be interrupted; mainWave takes its place while listening.
     */
    public View idleView;
    public TextView statusText;

    // UI — 对话文字开关栏
    public RelativeLayout bleLayout;
    /**
     * Its touch events are fully handled by onVoiceTouch; it is disabled while a headset chat is
     * speaking.
     */
    public Button pressToTalkButton;
    public RelativeLayout recordingHint;
    /**
     * leftWave and rightWave flank the press-to-talk hint and animate together with mainWave.
     */
    public WaveRectView2 leftWave;
    public WaveRectView2 rightWave;

    // UI — 首次引导
    public RelativeLayout firstTipLayout;

    // Data
    public AssistantUserDataManager viewModel;
    /**
     * Created lazily by playSound and set back to null by releasePlayer, so one instance is reused
     * across sound effects.
     */
    public ExoPlayer player;

    // 消息缓存（用于合并流式输出的用户请求和AI回复）
    public AssistantMessage answerMessage;
    /**
     * userMessage (type 11) and answerMessage (type 10) are reused while text streams in: their
     * text is replaced and the adapter refreshed instead of new rows being added.
     */
    public AssistantMessage userMessage;

    // 状态标记
    public boolean isIdle = true;
    /**
     * Set by the scroll listener when the user leaves the bottom of the chat; while true,
     * scrollToBottom does nothing, so streaming updates do not pull the user down.
     */
    public boolean scrollLocked = false;
    /**
     * Set on ACTION_DOWN and compared on ACTION_UP to reject presses shorter than one second.
     */
    public long pressStartTime = 0L;

    /**
     * 示例项点击 — 切换到对应的示例页
     */
    private void onGroupSelected(View v, int position, SampleGroup data) {
        // 点击底部示例按钮跳转，等同于滑动ViewPager切换页面
        samplePager.setCurrentItem(position);
        // Going back to the samples view also marks the screen idle through setListMode(false).
        setListMode(false);
    }

    /**
     * 延迟停止所有
     */
    private void stopAllDelayed() {
        // Calls doStopAll at once; the 500 ms wait comes from the postDelayed in onVoiceTouch.
        doStopAll();
    }

    // ============================================================
    // 交互方法 — 被监听器回调
    // ============================================================

    /**
     * 按住说话按钮 — 按下/拖动/松开 录音长按逻辑
     */
    private boolean onVoiceTouch(View v, MotionEvent event) {
        // Recording does not start on press; it starts on the first ACTION_MOVE, which sets the
        // GApp long-click flag. If no move arrives before ACTION_UP, the release only restores the
        // button look. For example, a 1500 ms hold with recognised text sends task 7, while an 800
        // ms hold shows the too-short toast and stops 500 ms later.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // 先停止所有活动
            doStopAll();
            // Any running playback or listening is stopped before the press is timed.
            pressStartTime = System.currentTimeMillis();
            BaseCmdHandler.doVibrate(90);
            pressToTalkButton.setBackgroundResource(R.drawable.bg_press_to_talk_pressed);
            pressToTalkButton.setTextColor(Color.parseColor("#80FFFFFF"));
            recordingHint.setVisibility(View.VISIBLE);
        } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
            // The long-click flag ensures that the many MOVE events of one gesture start only one
            // voice task.
            if (!GApp.getIns().isLongClick()) {
                GApp.getIns().setLongClick(true);
                startVoiceTask();
            }
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            pressToTalkButton.setBackgroundResource(R.drawable.bg_press_to_talk_normal);
            pressToTalkButton.setTextColor(Color.parseColor("#4F60FF"));
            recordingHint.setVisibility(View.GONE);
            BaseCmdHandler.doVibrate(90);
            // The flag is cleared before checking the result, so the next press starts clean
            // whatever branch runs.
            if (GApp.getIns().isLongClick()) {
                GApp.getIns().setLongClick(false);
                long pressDuration = System.currentTimeMillis() - pressStartTime;
                // Duration is measured from ACTION_DOWN, including the time before the first move
                // started recording.
                if (pressDuration < 1000) {
                    // 按压时间太短
                    showAssistantToast(getString(R.string.talk_too_short), true);
                    // The stop is posted 500 ms later rather than run at once; stopAllDelayed then
                    // calls doStopAll.
                    pressToTalkButton.postDelayed(() -> stopAllDelayed(), 500);
                } else if (StringUtils.isEmpty(GApp.getIns().getDataStr())) {
                    // 用户说话内容为空
                    showAssistantToast(getString(R.string.no_sound_detected), true);
                    // An empty recognised string in GApp means nothing was heard, so the session
                    // is stopped instead of sent.
                    doStopAll();
                } else {
                    // 正常结束，发送请求
                    requestStopListen();
                }
            }
        }
        // Returning true consumes every touch event, so the button gets no click or long-click
        // handling of its own.
        return true;
    }

    /**
     * This static method and the ones after it only forward to an instance member or method; the
     * anonymous listeners in initListeners and the page callback reach the activity through them.
     */
    public static void resetSessionFrom(AssistantActivity assistantActivity) {
        assistantActivity.resetSession();
    }

    public static LinearLayout getVoiceSetButton(AssistantActivity assistantActivity) {
        return assistantActivity.voiceSetButton;
    }

    public static void requestStopRecordingFrom(AssistantActivity assistantActivity) {
        assistantActivity.requestStopRecording();
    }

    public static View getIdleView(AssistantActivity assistantActivity) {
        return assistantActivity.idleView;
    }

    public static ChatAdapter getChatAdapter(AssistantActivity assistantActivity) {
        return assistantActivity.chatAdapter;
    }

    public static void requestResumeRecordingFrom(AssistantActivity assistantActivity) {
        assistantActivity.requestResumeRecording();
    }

    public static RecyclerView getChatRecycler(AssistantActivity assistantActivity) {
        return assistantActivity.chatRecycler;
    }

    public static boolean isIdle(AssistantActivity assistantActivity) {
        return assistantActivity.isIdle;
    }

    public static LinearLayoutManager getChatLayoutManager(AssistantActivity assistantActivity) {
        return assistantActivity.chatLayoutManager;
    }

    public static ImageView getScrollDownButton(AssistantActivity assistantActivity) {
        return assistantActivity.scrollDownButton;
    }

    /**
     * Stores the flag and returns the same value it was given.
     */
    public static boolean setScrollLocked(AssistantActivity assistantActivity, boolean z) {
        assistantActivity.scrollLocked = z;
        return z;
    }

    public static RelativeLayout getFirstTipLayout(AssistantActivity assistantActivity) {
        return assistantActivity.firstTipLayout;
    }

    public static void openBridgeFrom(AssistantActivity assistantActivity, String str, String str2) {
        assistantActivity.openBridge(str, str2);
    }

    public static void scrollToGroup(AssistantActivity assistantActivity, int i, boolean z) {
        assistantActivity.selectGroup(i, z);
    }

    public static void sendPlayTextFrom(AssistantActivity assistantActivity, String str) {
        assistantActivity.sendPlayText(str);
    }

    public static ImageView getAvatarImage(AssistantActivity assistantActivity) {
        return assistantActivity.avatarImage;
    }

    public static RelativeLayout getBottomPanel(AssistantActivity assistantActivity) {
        return assistantActivity.bottomPanel;
    }

    public static RelativeLayout getBleLayout(AssistantActivity assistantActivity) {
        return assistantActivity.bleLayout;
    }

    public static TextView getStatusText(AssistantActivity assistantActivity) {
        return assistantActivity.statusText;
    }

    public static WaveRectView2 getMainWave(AssistantActivity assistantActivity) {
        return assistantActivity.mainWave;
    }

    public static void startVoiceTaskFrom(AssistantActivity assistantActivity) {
        assistantActivity.startVoiceTask();
    }

    public static ImageView getMuteButton(AssistantActivity assistantActivity) {
        return assistantActivity.muteButton;
    }

    /**
     * 延迟滚动 — 延迟后平滑滚动到指定示例索引
     */
    private void scrollToItemDelayed(int index) {
        // Scrolls right away; the one-second wait comes from the postDelayed in selectGroup.
        scrollToItem(index);
    }

    /**
     * 延迟发送 — 延迟后发送用户选中的示例文本
     */
    private void sendItemDelayed(String text) {
        // Sends right away as task 8; the 500 ms wait comes from the postDelayed in doSendItem.
        sendDetectText(text);
    }

    // ============================================================
    // 工具 — 状态机 / 事件 / 内部辅助
    // ============================================================

    /**
     * 启动波形动画
     */
    private void startWaveAnimation() {
        // All three wave views receive the same level, so the main and side waves move together.
        mainWave.updateWave(3);
        leftWave.updateWave(3);
        rightWave.updateWave(3);
    }

    /**
     * 停止波形动画
     */
    private void stopWaveAnimation() {
        // Resets all three waves together; handleSpeechState calls this when speech stops.
        mainWave.resetWave();
        leftWave.resetWave();
        rightWave.resetWave();
    }

    /**
     * 根据 eventType 分发处理
     */
    private void handleEvent(int eventType, Bundle data) {
        // Maps the "eventType" int from the service bundle to a UI action; codes with no branch
        // here, such as 13 to 16, are ignored. Types 2, 3, 4, 8 and 10 carry a String under
        // "data", and type 11 carries a serialised AssistantMessage.
        if (eventType == 2) {
            callPhone(data.getString("data"));
        } else if (eventType == 3) {
            callContact(data.getString("data"));
        } else if (eventType == 4) {
            openCamera(data.getString("data"));
        } else if (eventType == 5) {
            // 类型 5 不处理
        } else if (eventType == 0) {
            // Type 0 reports whether listening began; only code 200 updates the UI, and any other
            // code plays sound effect 5.
            int code = data.getInt("code");
            if (code == 200) {
                onSpeakStarted();
            } else {
                playErrorSound();
            }
        } else if (eventType == 1) {
            // 更新用户对话
            appendUserRequest();
        } else if (eventType == 6) {
            // Type 6 re-reads the persistent and muted flags; type 7 updates the mute button.
            refreshPersistentState();
        } else if (eventType == 7) {
            onMuteChanged();
        } else if (eventType == 8) {
            // Type 8 adds a system line; type 9 closes the screen.
            appendSystemMessage(data.getString("data"));
        } else if (eventType == 9) {
            finish();
        } else if (eventType == 10) {
            // AI回复，流式更新答案消息
            appendAnswer(data.getString("data"));
        } else if (eventType == 11) {
            // 新消息对象
            appendMessage((AssistantMessage) data.getSerializable("data"));
        } else if (eventType == 12) {
            // 创建新的回复消息占位
            createAnswerMessage();
        } else if (eventType == 17) {
            // Type 17 shows the error-style toast; type 18 forwards the bundle's "isSpeech" flag
            // to the wave animation.
            showAssistantToast(getString(R.string.no_sound_detected), true);
        } else if (eventType == 18) {
            handleSpeechState(data);
        }
    }

    /**
     * 显示引导 — 显示引导高亮提示
     */
    private void showGuide() {
        // Reached through a 500 ms postDelayed from setupSamplePager on first launch.
        highlightGuide();
    }

    /**
     * 引导高亮 — 高亮头像和前几个示例分组
     */
    public final void highlightGuide() {
        // Builds the avatar rectangle plus up to three group rectangles (i from 0 to 2). With five
        // groups this gives four rectangles; with one group, two.
        List<RectF> rects = new ArrayList<>();
        rects.add(ViewRectUtils.getViewScreenRectF(avatarImage));
        for (int i = 0; i < groupLayoutManager.getItemCount() && i <= 2; i++) {
            // getChildAt reads the currently laid-out children, and the rlBg view inside each one
            // is what gets highlighted.
            rects.add(ViewRectUtils.getViewScreenRectF(groupLayoutManager.getChildAt(i).findViewById(R.id.rlBg)));
        }
        guideView.setHighlightRect(rects);
    }

    /**
     * 启动任务 (20)
     */
    public final void requestStopRecording() {
        // Sends task 20; the mute button uses it when the microphone is turned off.
        Intent intent = new Intent(getBaseAct(), HandleTaskService.class);
        intent.putExtra("taskType", 20);
        HandleTaskService.startTaskService(getBaseAct(), intent);
    }

    /**
     * 播放提示音 — 使用 ExoPlayer 播放音频资源
     */
    public final void playSound(String url) {
        // Each call replaces the player's media item, so a new effect cuts off the one playing.
        // Any exception releases the player, and the next call builds a fresh one.
        try {
            if (player == null) {
                player = new ExoPlayer.Builder(getApplicationContext()).build();
            }
            MediaItem mediaItem = MediaItem.fromUri(url);
            player.setMediaItem(mediaItem);
            player.prepare();
            player.play();
        } catch (Exception e) {
            releasePlayer();
        }
    }

    /**
     * 启动任务 (5)
     */
    public final void requestConnectWithGreeting() {
        // Sends task 5; setupSamplePager uses it instead of task 6 when the intent's "from" extra
        // is "from_main".
        Intent intent = new Intent(getBaseAct(), HandleTaskService.class);
        intent.putExtra("taskType", 5);
        HandleTaskService.startTaskService(getBaseAct(), intent);
    }

    /**
     * 根据持续对话状态刷新界面
     */
    public final void refreshPersistentState() {
        // In persistent mode the wave is hidden and the status shows either the muted text or the
        // idle panel with the interrupt hint; otherwise only the press-to-talk button is
        // re-enabled.
        if (GApp.getIns().isPersistent()) {
            mainWave.setVisibility(View.GONE);
            if (GApp.getIns().isMuted()) {
                statusText.setText(R.string.youre_muted);
            } else {
                idleView.setVisibility(View.VISIBLE);
                statusText.setText(R.string.tap_to_interrupt);
            }
        } else {
            pressToTalkButton.setEnabled(true);
        }
    }

    /**
     * 启动任务 (21)
     */
    public final void requestResumeRecording() {
        // Sends task 21; used on unmute when the chat is empty or its last row is a user message
        // (type 11).
        Intent intent = new Intent(getBaseAct(), HandleTaskService.class);
        intent.putExtra("taskType", 21);
        HandleTaskService.startTaskService(getBaseAct(), intent);
    }

    /**
     * 根据当前可见范围平滑滚动到目标示例
     */
    public final void scrollToItem(int currentPosition) {
        // 获取第一个可见项位置
        int firstVisiblePosition = groupLayoutManager.findFirstCompletelyVisibleItemPosition();
        // Each group item is treated as 140 dp wide. If the target lies left of the first fully
        // visible item, the list scrolls back by the gap: first 3, target 1 gives -280 dp. If it
        // lies right of the last fully visible item, it scrolls by (target - first) × 140 dp:
        // first 0, last 2, target 4 gives 560 dp. A target already fully visible does not scroll.
        int lastVisiblePosition = groupLayoutManager.findLastCompletelyVisibleItemPosition();
        // 检查是否完全可见
        if (currentPosition < (firstVisiblePosition)) {
            // 向左滚动
            int targetScrollPosition = (firstVisiblePosition - currentPosition) * DensityUtil.dp2px(140);
            groupList.smoothScrollBy(-targetScrollPosition, 0); // 平滑滚动到目标项
        } else if (currentPosition > lastVisiblePosition) {
            // 向右滚动
            int targetScrollPosition = (currentPosition - firstVisiblePosition) * DensityUtil.dp2px(140);
            groupList.smoothScrollBy(targetScrollPosition, 0); // 平滑滚动到目标项
        }
    }

    /**
     * Replaces the text of the current answer bubble. The first chunk adds the bubble, and later
     * chunks only refresh the list. answerMessage must first be created by createAnswerMessage
     * (event type 12, or state restore in setupSamplePager).
     */
    public final void appendAnswer(String strText) {
        answerMessage.setMsg(strText);
        // contains() finds the reused object, so a stream of chunks ends as one row, not one row
        // per chunk.
        if (!chatAdapter.getDatas().contains(answerMessage)) {
            chatAdapter.addData(answerMessage);
        } else {
            chatAdapter.notifyDataSetChanged();
        }
        scrollToBottom();
    }

    /**
     * 播放音效 5
     */
    public final void playErrorSound() {
        // Plays the sound effect at index 5 of the aide action list.
        playSoundEffect(5);
    }

    /**
     * 追加一条系统提示消息到对话列表
     */
    public final void appendSystemMessage(String strText) {
        // Type 10, the same type as AI answers, so system text is shown as an assistant message.
        AssistantMessage message = new AssistantMessage(10);
        message.setMsg(strText);
        chatAdapter.addData(message);
        scrollToBottom();
    }

    /**
     * 静音状态响应 — 更新UI为静音状态或恢复状态
     */
    public final void onMuteChanged() {
        // Also used by setupSamplePager when speak state is 2. It ends by playing effect 3
        // whichever branch ran.
        mainWave.setVisibility(View.GONE);
        if (GApp.getIns().isMuted()) {
            muteButton.clearAnimation();
            muteButton.setImageResource(R.mipmap.mic_mute_on);
            statusText.setText(R.string.youre_muted);
        } else {
            muteButton.setImageResource(R.mipmap.open_mic);
            idleView.setVisibility(View.VISIBLE);
            statusText.setText(R.string.tap_to_interrupt);
        }
        playSoundEffect(3);
    }

    /**
     * 响应语音输入 — 向对话列表追加用户请求消息（流式输出）
     */
    public final void appendUserRequest() {
        // The first user text in idle mode switches from samples to the chat list. The message is
        // created lazily if onSpeakStarted has not already made one.
        if (isIdle) {
            setListMode(true);
        }
        if (userMessage == null) {
            userMessage = new AssistantMessage(11);
        }
        // The full recognised text from GApp replaces the previous text, so each update holds the
        // whole utterance so far.
        userMessage.setMsg(GApp.getIns().getDataStr());
        if (!chatAdapter.getDatas().contains(userMessage)) {
            // Only a newly added user row unlocks auto-scroll; refreshes of an existing row keep
            // the user's scroll position.
            scrollLocked = false;
            chatAdapter.addData(userMessage);
        } else {
            chatAdapter.notifyDataSetChanged();
        }
        scrollToBottom();
    }

    /** 追加消息 — 向对话列表添加新消息 */
    public final void appendMessage(AssistantMessage message) {
        // Adds a complete message object as a new row, with no reuse check.
        chatAdapter.addData(message);
        scrollToBottom();
    }

    /**
     * 开始说话 — 更新UI状态
     */
    public final void onSpeakStarted() {
        // A new user message object here makes the next recognised text start a new bubble instead
        // of overwriting the last one.
        userMessage = new AssistantMessage(11);
        playSoundEffect(2);
        // Persistent mode shows the listening GIF and wave. Otherwise, in a headset chat the
        // press-to-talk button is disabled and the headset layout replaces the bottom panel.
        if (GApp.getIns().isPersistent()) {
            idleView.setVisibility(View.GONE);
            mainWave.setVisibility(View.VISIBLE);
            Glide.with(getBaseAct()).asGif().load(R.mipmap.mic_gif).into(muteButton);
            statusText.setText(R.string.i_listener);
        } else {
            muteButton.clearAnimation();
            if (GApp.getIns().isBleChat()) {
                avatarImage.setImageResource(R.mipmap.ic_avatar_headset);
                bottomPanel.setVisibility(View.GONE);
                bleLayout.setVisibility(View.VISIBLE);
                pressToTalkButton.setEnabled(false);
            } else {
                pressToTalkButton.setEnabled(true);
            }
        }

    }

    /** 启动语音识别任务 */
    public final void startVoiceTask() {
        // Sends task 6; used by press-to-talk, resume, the talk area, the first-run tip and the
        // persistent toggle.
        Intent intent = new Intent(getBaseAct(), HandleTaskService.class);
        intent.putExtra("taskType", 6);
        HandleTaskService.startTaskService(getBaseAct(), intent);
    }

    /**
     * 创建回答消息 — 初始化一条空的回复消息（流式输出时使用）
     */
    public final void createAnswerMessage() {
        // Starts a fresh answer object; nothing is shown until appendAnswer adds it to the list.
        answerMessage = new AssistantMessage(10);
    }

    /**
     * 打开外部跳转页 — 打开 Bridge2Activity
     */
    public final void openBridge(String type, String value) {
        // The page type goes under "obj" and its path or value under "obj_j".
        Intent intent = new Intent(getBaseAct(), Bridge2Activity.class);
        intent.putExtra("obj", type);
        intent.putExtra("obj_j", value);
        startActivity(intent);
    }

    /**
     * 设置列表模式显示/隐藏 — 在对话列表和示例页之间切换
     */
    public final void setListMode(boolean mode) {
        // true shows the chat list and marks the screen busy; false shows the samples and marks it
        // idle (isIdle = !mode).
        if (mode) {
            chatRecycler.setVisibility(View.VISIBLE);
            sampleLayout.setVisibility(View.GONE);
            // With 10 messages and last visible position 7, 7 < 9, so the scroll-down button
            // appears.
            if (chatLayoutManager.findLastVisibleItemPosition() < (chatAdapter.getItemCount() - 1)) {
                // 已经不是最后一条消息，显示向下指示器
                scrollDownButton.setVisibility(View.VISIBLE);
            } else {
                scrollDownButton.setVisibility(View.INVISIBLE);
            }
            // Entering list mode unchecks every sample group so no group stays highlighted over
            // the chat.
            if (groupAdapter != null) {
                for (SampleGroup data : groupAdapter.getDatas()) {
                    data.setGroupChecked(false);
                }
                groupAdapter.notifyDataSetChanged();
            }
            scrollToBottom();
        } else {
            chatRecycler.setVisibility(View.GONE);
            sampleLayout.setVisibility(View.VISIBLE);
            scrollDownButton.setVisibility(View.INVISIBLE);
        }
        isIdle = !mode;
    }

    /**
     * 启动文字输入任务 (17)
     */
    public final void sendPlayText(String text) {
        // Sends task 17 with the text; callContact uses it to report that no contact was found.
        Intent intent = new Intent(getBaseAct(), HandleTaskService.class);
        intent.putExtra("taskType", 17);
        intent.putExtra("text", text);
        HandleTaskService.startTaskService(getBaseAct(), intent);
    }

    /**
     * 拨打联系人 — 请求联系人权限，按名称查找后拨打
     */
    public final void callContact(final String name) {
        // Needs phone-state, contacts and call permissions before searching. The contact read runs
        // on the IO pool, and the call goes back to the UI thread. The first contact whose name
        // starts with the spoken name is called, so a short name can match a longer contact name.
        doPermissionRequest(new String[]{Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.READ_CONTACTS, Manifest.permission.CALL_PHONE}, new PermissionCallback() {
            @SuppressLint({"MissingPermission", "StringFormatInvalid"})
            @Override
            public void onRequestPermissionSuccess() {
                // 新线程执行，防止耗时操作阻塞UI线程
                ThreadPoolUtils.getIoPool().execute(() -> {
                    boolean has = false;
                    for (ContactsEntity entity : ContactsReader.getContacts()) {
                        if (entity.getName().startsWith(name)) {
                            has = true;
                            runOnUiThread(() -> PhoneUtils.call(entity.getPhone()));
                            break;
                        }
                    }
                    // If no prefix matched, a formatted not-found message is sent back to be
                    // spoken.
                    if (!has) {
                        // 未找到联系人
                        sendPlayTextFrom(AssistantActivity.this, getString(R.string.format_not_find_contact, name));
                    }
                });
            }
        });
    }

    /**
     * 拨打电话 — 请求电话权限
     */
    public final void callPhone(final String phone) {
        // Only the call permission is requested; the number is dialled as given once it is
        // granted.
        doPermissionRequest(Manifest.permission.CALL_PHONE, new PermissionCallback() {

            @SuppressLint("MissingPermission")
            @Override
            public void onRequestPermissionSuccess() {
                PhoneUtils.call(phone);
            }
        });
    }

    /**
     * 播放音效 — 通过 ExoPlayer 播放
     * @param id AideAction 列表中的下标
     */
    public final void playSoundEffect(int id) {
        // An empty action list turns every effect into a no-op. Otherwise id indexes the list
        // directly, so it must be below the list size.
        if (viewModel.getAideActionList().isEmpty()) {
            return;
        }
        AideAction action = viewModel.getAideActionList().get(id);
        // The effect file URL is appended to the proxy's download endpoint as the fileUrl query
        // value.
        String file = GApp.getIns().getApiProxyDefault() + "/studio/meta-human-api/file/downloadFile?containAttachment=false&fileUrl=";
        if (!GApp.getIns().isBleChat()) {
            // No effect is played during a headset chat.
            playSound(file + action.getSoundEffectsFileUrl());
        }
    }

    /**
     * The user's bubble appears at once, and the matching text request (task 8) is sent 500 ms
     * after the stop command.
     */
    public void doSendItem(final String text) {
        doStopAll();
        userMessage = new AssistantMessage(11);
        userMessage.setMsg(text);
        chatAdapter.addData(userMessage);
        scrollLocked = false;
        scrollToBottom();

        samplePager.postDelayed(() -> sendItemDelayed(text), 500);
    }

    // ============================================================
    // 方法

    /**
     * 停止所有操作
     */
    public void doStopAll() {
        // Sends task 2; run before most new interactions and whenever the screen stops.
        Intent intent = new Intent(getBaseAct(), HandleTaskService.class);
        intent.putExtra("taskType", 2);
        HandleTaskService.startTaskService(getBaseAct(), intent);
    }

    /** 选择分组，更新选中状态 */
    public final void selectGroup(int position, boolean group) {
        // Only the group at position stays checked. With group true (passed by the page callback
        // when the assistant is not visible), the list jumps there at once and is adjusted a
        // second later. Otherwise it only smooth-scrolls through scrollToItem.
        List<SampleGroup> adapterDatas = groupAdapter.getDatas();
        for (SampleGroup adapterData : adapterDatas) {
            adapterData.setGroupChecked(false); // 清空所有检查状态
        }
        groupAdapter.getItem(position).setGroupChecked(true);
        groupAdapter.notifyDataSetChanged();
        if (group) {
            groupList.scrollToPosition(position);
            groupList.postDelayed(() -> scrollToItemDelayed(position), 1000);
        } else {
            scrollToItem(position);
        }
    }

    /** 重置会话 (15) */
    public final void resetSession() {
        // Sends task 15; the back and close buttons and onDestroy use it.
        Intent intent = new Intent(getBaseAct(), HandleTaskService.class);
        intent.putExtra("taskType", 15);
        HandleTaskService.startTaskService(getBaseAct(), intent);
    }

    /**
     * 打开照相 — 请求照相权限，打开摄像头
     */
    public final void openCamera(final String action) {
        // "close_camera" posts EventBus code 113 and never opens a screen. When the assistant
        // camera is already active, other actions become codes 114 to 118. Otherwise
        // AssistantCameraActivity starts with an "obj" mode from 0 to 4. An action with no match
        // posts nothing in the first case and starts the activity without "obj" in the second.
        doPermissionRequest(Manifest.permission.CAMERA, new PermissionCallback() {
            @Override
            public void onRequestPermissionSuccess() {
                if ("close_camera".equals(action)) {
                    EventBus.getDefault().post(new EventMessage(113));
                } else if (GApp.getIns().isAssistantCamera()) {
                    if ("front_camera".equals(action)) {
                        EventBus.getDefault().post(new EventMessage(114));
                    } else if ("rear_camera".equals(action)) {
                        EventBus.getDefault().post(new EventMessage(115));
                    } else if ("take_picture_camera".equals(action)) {
                        EventBus.getDefault().post(new EventMessage(116));
                    } else if ("take_picture_front_camera".equals(action)) {
                        EventBus.getDefault().post(new EventMessage(117));

                    } else if ("flip_camera".equals(action)) {
                        EventBus.getDefault().post(new EventMessage(118));
                    }
                } else {
                    // Both "open_app_camera" and "record_camera" map to mode 0, and "flip_camera"
                    // maps to the same mode 1 as "front_camera".
                    Intent intent = new Intent(getBaseAct(), AssistantCameraActivity.class);
                    if ("open_app_camera".equals(action) || "record_camera".equals(action)) {
                        intent.putExtra("obj", 0);
                    } else if ("front_camera".equals(action) || "flip_camera".equals(action)) {
                        intent.putExtra("obj", 1);
                    } else if ("rear_camera".equals(action)) {
                        intent.putExtra("obj", 2);
                    } else if ("take_picture_camera".equals(action)) {
                        intent.putExtra("obj", 3);
                    } else if ("take_picture_front_camera".equals(action)) {
                        intent.putExtra("obj", 4);
                    }
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * The base class sees every message first. Here, -100 carries a service result to decode and 3
     * closes the screen; other codes are left to the base class.
     */
    @Override
    public void onEventMainThread(EventMessage event) {
        super.onEventMainThread(event);
        switch (event.getCode()) {
            case -100:
                dispatchEvent(event);
                break;
            case 3:
                finish();
                break;
        }
    }

    /** 根据说话状态切换波形动画 */
    public final void handleSpeechState(Bundle data) {
        // Wave updates are skipped while the screen is not visible (cleared in onStop) and applied
        // only when speak state is 1.
        if (!GApp.getIns().isAssistantVisible()) return;
        boolean isSpeech = data.getBoolean("isSpeech");
        if (GApp.getIns().getSpeakState() == 1) {
            if (isSpeech) {
                // Calls come through handleEvent, which already runs on the UI thread, and
                // runOnUiThread then runs the action at once.
                runOnUiThread(() -> startWaveAnimation());
            } else {
                runOnUiThread(() -> stopWaveAnimation());
            }
        }
    }

    /** 释放播放器 */
    public final void releasePlayer() {
        // Setting the field to null lets playSound build a new player later.
        if (player != null) {
            player.release();
            player = null;
        }
    }

    /** 滚到底部 */
    public final void scrollToBottom() {
        // Scrolling by Integer.MAX_VALUE is clamped by RecyclerView to the end of the content, so
        // no item index is needed.
        if (scrollLocked) {
            return;
        }
        chatRecycler.smoothScrollBy(0, Integer.MAX_VALUE);
    }

    // ============================================================
    // 生命周期方法
    // ============================================================

    @Override
    public void onDestroy() {
        // Releases audio, ends the session and puts the GApp flags back to their launch values.
        // firstEnter true makes the next session's first onResume skip auto-listening.
        releasePlayer();
        resetSession();
        GApp.getIns().setInAssistant(false);
        GApp.getIns().setPersistent(true);
        GApp.getIns().setMuted(false);
        GApp.getIns().setFirstEnter(true);
        super.onDestroy();
    }

    @Override
    public void onResume() {
        // Listening restarts only on a return visit in persistent mode with no music and no mute.
        // The first resume after launch skips it, because setupSamplePager already decided what to
        // start.
        super.onResume();
        // 设置可见
        GApp.getIns().setAssistantVisible(true);
        if (GApp.getIns().isPersistent() && !GApp.getIns().isFirstEnter()
                && !GApp.getIns().isPlayMusic()
                && !GApp.getIns().isMuted()) {
            startVoiceTask();
        }
        GApp.getIns().setFirstEnter(false);
    }

    @Override
    public void onStop() {
        // Marking the screen invisible stops wave updates in handleSpeechState and makes the page
        // callback use the jump-then-adjust scroll.
        super.onStop();
        // 设置不可见
        GApp.getIns().setAssistantVisible(false);
        doStopAll();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // Re-applies the same layout flags as initParams each time the window regains focus.
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            View decorView;
            decorView = getWindow().getDecorView();
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION);
        }
    }

    /**
     * MVP方法
     */

    @Override
    public void initParams() {
        // Transparent status and navigation bars with layout flags let the content draw behind
        // them; setContentView comes last, and initViews depends on it.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION | WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        getWindow().setStatusBarColor(Color.TRANSPARENT);
        getWindow().setNavigationBarColor(Color.TRANSPARENT);
        View decorView = getWindow().getDecorView();
        decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION);
        setContentView(R.layout.activity_assistant_old);
    }

    @Override
    public AssistantView createPresenter() {
        // A new presenter is created each time the base class asks for one.
        return new AssistantPresenter();
    }

    /** 启动任务 (7)（长按说话结束后发送） */
    public final void requestStopListen() {
        // Sends task 7 when a long enough press ends with recognised text.
        Intent intent = new Intent(getBaseAct(), HandleTaskService.class);
        intent.putExtra("taskType", 7);
        HandleTaskService.startTaskService(getBaseAct(), intent);
    }

    /** 发送文字任务 (8) */
    public final void sendDetectText(String text) {
        // Sends task 8 with the sample text chosen by the user.
        Intent intent = new Intent(getBaseAct(), HandleTaskService.class);
        intent.putExtra("taskType", 8);
        intent.putExtra("text", text);
        HandleTaskService.startTaskService(getBaseAct(), intent);
    }

    @Override
    public void initViews() {
        // Only binds views; initViewData and initListeners use these fields, so this must run
        // first.
        backButton = findViewById(R.id.back_btn);
        voiceSetButton = findViewById(R.id.voice_set_btn);
        persistentButton = findViewById(R.id.persistent_btn);
        avatarImage = findViewById(R.id.avatar_icon);
        groupList = findViewById(R.id.question_list);
        sampleLayout = findViewById(R.id.sample_layout);
        samplePager = findViewById(R.id.sample_view_pager);
        chatRecycler = findViewById(R.id.chat_recycler);
        scrollDownButton = findViewById(R.id.scroll_down_btn);
        bottomPanel = findViewById(R.id.bottom_panel);
        muteButton = findViewById(R.id.mute_btn);
        talkLayout = findViewById(R.id.talk_btn_layout);
        mainWave = findViewById(R.id.main_wave);
        idleView = findViewById(R.id.idle_panel);
        statusText = findViewById(R.id.status_text);
        closeButton = findViewById(R.id.close_btn);
        bleLayout = findViewById(R.id.ble_layout);
        pressToTalkButton = findViewById(R.id.press_to_talk);
        recordingHint = findViewById(R.id.recording_hint);
        leftWave = findViewById(R.id.left_wave);
        rightWave = findViewById(R.id.right_wave);
        firstTipLayout = findViewById(R.id.first_tip_layout);
        guideView = findViewById(R.id.guide_view);

        // 设置位置上的间距
        RelativeLayout.LayoutParams bottomPanelParams = (RelativeLayout.LayoutParams) bottomPanel.getLayoutParams();
        RelativeLayout.LayoutParams chatRecyclerParams = (RelativeLayout.LayoutParams) chatRecycler.getLayoutParams();
        RelativeLayout.LayoutParams bleBottomParams = (RelativeLayout.LayoutParams) bleLayout.getLayoutParams();
        // With a navigation bar, the bottom margin is at least 40 dp, or nav height + 5 dp when
        // the bar is taller. A bar of 30 dp in pixels gives 40 dp; one of 48 dp gives 53 dp. The
        // chat list sits nav height + 110 dp up, or 130 dp up without a bar.
        if (GApp.getIns().isNavVisible()) {
            // 存在导航栏
            int navHeight = ScreenUtils.getNavBarHeight();
            if (navHeight < DensityUtil.dp2px(40)) {
                bottomPanelParams.bottomMargin = DensityUtil.dp2px(40);
                bleBottomParams.bottomMargin = DensityUtil.dp2px(40);
            } else {
                bottomPanelParams.bottomMargin = DensityUtil.dp2px(5) + navHeight;
                bleBottomParams.bottomMargin = DensityUtil.dp2px(5) + navHeight;
            }
            chatRecyclerParams.bottomMargin = navHeight + DensityUtil.dp2px(110);
        } else {
            // 不存在
            bottomPanelParams.bottomMargin = DensityUtil.dp2px(40);
            chatRecyclerParams.bottomMargin = DensityUtil.dp2px(130);
            bleBottomParams.bottomMargin = DensityUtil.dp2px(40);
        }
        // Margins changed on the params only take effect after being set back on each view.
        bottomPanel.setLayoutParams(bottomPanelParams);
        chatRecycler.setLayoutParams(chatRecyclerParams);
        bleLayout.setLayoutParams(bleBottomParams);
    }

    @Override
    public void initViewData(Bundle data) {
        // Marks the app as inside the assistant and starts in persistent mode; onDestroy resets
        // both.
        GApp.getIns().setInAssistant(true);
        GApp.getIns().setPersistent(true);

        // 初始化RecyclerView
        chatLayoutManager = new LinearLayoutManager(this);
        chatRecycler.setLayoutManager(chatLayoutManager);
        // The chat adapter starts empty and fills only from appends.
        chatAdapter = new ChatAdapter(this, new ArrayList<>(), null);
        chatRecycler.setAdapter(chatAdapter);
        // Item callbacks from chat rows come back to this activity.
        chatAdapter.setOnChatItemListener(this);

        // 初始化左右列表（示例问题组）
        setupGroupList();
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public void initListeners() {
        // 返回按钮
        backButton.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Back and close both send the reset task.
                resetSessionFrom(AssistantActivity.this);
            }
        });

        // 语音设置按钮
        voiceSetButton.setOnClickListener(new OnNoDoubleClickListener() {
            // Stops the current interaction before opening the voice settings page; the purple
            // skin passes an empty path, and other skins pass the dark-theme page path.
            private void openVoiceSet() {
                doStopAll();
                if (ToastSkinHelper.INSTANCE.getCurrentSkin() == SkinType.PURPLE) {
                    openBridgeFrom(AssistantActivity.this, "voice-set", "");
                } else {
                    openBridgeFrom(AssistantActivity.this, "voice-set", "dist/single.html#/voice-set/index?theme=dark");
                }
            }

            @Override
            public void onNoDoubleClick(View v) {
                // The page opens 500 ms after the click, posted on the button.
                getVoiceSetButton(AssistantActivity.this).postDelayed(() -> openVoiceSet(), 500);
            }
        });

        // 持续对话按钮
        persistentButton.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Stops everything before flipping the mode. Turning persistent on shows the
                // bottom panel and starts listening; turning it off switches to the headset layout
                // and clears mute.
                doStopAll();
                GApp.getIns().setPersistent(!GApp.getIns().isPersistent());
                if (GApp.getIns().isPersistent()) {
                    showAssistantToast(getString(R.string.tips_persistent_session_mode), false);
                    getAvatarImage(AssistantActivity.this).setImageResource(R.mipmap.ic_avatar_persistent);
                    getBottomPanel(AssistantActivity.this).setVisibility(View.VISIBLE);
                    getBleLayout(AssistantActivity.this).setVisibility(View.GONE);
                    getStatusText(AssistantActivity.this).setText(R.string.listening);
                    getMainWave(AssistantActivity.this).setVisibility(View.VISIBLE);
                    startVoiceTaskFrom(AssistantActivity.this);
                    Glide.with(getBaseAct()).asGif().load(R.mipmap.mic_gif);
                } else {
                    showAssistantToast(getString(R.string.tips_long_click_mode), false);
                    getAvatarImage(AssistantActivity.this).setImageResource(R.mipmap.ic_avatar_headset);
                    getBottomPanel(AssistantActivity.this).setVisibility(View.GONE);
                    getBleLayout(AssistantActivity.this).setVisibility(View.VISIBLE);
                    // Leaving persistent mode always clears mute, so press-to-talk is never muted.
                    GApp.getIns().setMuted(false);
                }
            }
        });

        // 关闭按钮
        closeButton.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Same reset as the back button.
                resetSessionFrom(AssistantActivity.this);
            }
        });

        // 静音按钮
        muteButton.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Muting sends task 20 and hides both wave and idle panel. On unmute: speak state
                // 2 or 3, or music playing, shows the interrupt hint; a non-empty chat whose last
                // row is not type 11 starts a new voice task; an empty chat or one ending with a
                // user row sends task 21.
                GApp.getIns().setMuted(!GApp.getIns().isMuted());
                getMuteButton(AssistantActivity.this).clearAnimation();
                if (GApp.getIns().isMuted()) {
                    getMuteButton(AssistantActivity.this).setImageResource(R.mipmap.mic_mute_on);
                    requestStopRecordingFrom(AssistantActivity.this);
                    getMainWave(AssistantActivity.this).setVisibility(View.GONE);
                    getIdleView(AssistantActivity.this).setVisibility(View.GONE);
                    getStatusText(AssistantActivity.this).setText(R.string.youre_muted);
                } else {
                    getMuteButton(AssistantActivity.this).setImageResource(R.mipmap.open_mic);
                    if (GApp.getIns().getSpeakState() == 2 ||
                            GApp.getIns().getSpeakState() == 3 ||
                            GApp.getIns().isPlayMusic()) {
                        getMainWave(AssistantActivity.this).setVisibility(View.GONE);
                        getIdleView(AssistantActivity.this).setVisibility(View.VISIBLE);
                        getStatusText(AssistantActivity.this).setText(R.string.tap_to_interrupt);
                    } else if (!getChatAdapter(AssistantActivity.this).getDatas().isEmpty()
                            && getChatAdapter(AssistantActivity.this).getLastItem().getType() != 11) {
                        startVoiceTaskFrom(AssistantActivity.this);
                        getMainWave(AssistantActivity.this).setVisibility(View.VISIBLE);
                        getIdleView(AssistantActivity.this).setVisibility(View.GONE);
                        getStatusText(AssistantActivity.this).setText(R.string.i_listener);
                    } else {
                        requestResumeRecordingFrom(AssistantActivity.this);
                        getMainWave(AssistantActivity.this).setVisibility(View.VISIBLE);
                        getIdleView(AssistantActivity.this).setVisibility(View.GONE);
                        getStatusText(AssistantActivity.this).setText(R.string.i_listener);
                    }
                }
            }
        });

        // 底部说话区域
        talkLayout.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Tapping the talk area does nothing while listening (state 1) or muted; otherwise
                // it stops and restarts listening.
                if (GApp.getIns().getSpeakState() == 1 || GApp.getIns().isMuted()) {
                    return;
                }
                doStopAll();
                startVoiceTaskFrom(AssistantActivity.this);
            }
        });

        // 长按说话按钮（按住说话大按钮）
        pressToTalkButton.setOnTouchListener((v, event) -> onVoiceTouch(v, event));

        // 向下滚动按钮
        scrollDownButton.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Scrolls to the end regardless of scrollLocked; reaching the bottom then unlocks
                // auto-scroll through the scroll listener.
                getChatRecycler(AssistantActivity.this).smoothScrollBy(0, Integer.MAX_VALUE);
            }
        });

        // RecyclerView滚动监听
        chatRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Nothing is tracked while the samples are shown. Leaving the last row locks
                // auto-scroll and shows the button; returning to it unlocks and hides it.
                if (isIdle(AssistantActivity.this)) return;
                if (getChatLayoutManager(AssistantActivity.this).findLastVisibleItemPosition() < (getChatAdapter(AssistantActivity.this).getItemCount() - 1)) {
                    // 已经不是最后一条消息，显示向下指示器
                    getScrollDownButton(AssistantActivity.this).setVisibility(View.VISIBLE);
                    setScrollLocked(AssistantActivity.this, true);
                } else {
                    getScrollDownButton(AssistantActivity.this).setVisibility(View.GONE);
                    setScrollLocked(AssistantActivity.this, false);
                }
            }
        });

        // 首次引导 — 点击tip区域开始
        firstTipLayout.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Dismissing the first-run tip starts listening right away.
                getFirstTipLayout(AssistantActivity.this).setVisibility(View.GONE);
                startVoiceTaskFrom(AssistantActivity.this);
            }
        });

    }

    public final void dispatchEvent(EventMessage event) {
        // The bundle and eventType are read on the posting thread, and the handling is moved to
        // the UI thread.
        Bundle data = event.getBundle();
        int eventType = data.getInt("eventType");
        runOnUiThread(() -> handleEvent(eventType, data));
    }

    // ============================================================
    // 公开方法
    // ============================================================

    public void showAssistantToast(String message, boolean isErro) {
        // Inflates a custom toast layout; the error icon stays visible only when isErro is true,
        // and the toast is shown centred for the long duration.
        View view = LayoutInflater.from(AssistantActivity.this).inflate(R.layout.view_assistant_toast, null);
        TextView tipText = view.findViewById(R.id.tvToast);
        ImageView erroImage = view.findViewById(R.id.ivToast);
        if (!isErro) {
            erroImage.setVisibility(View.GONE);
        }
        tipText.setText(message);
        ToastUtils.setGravity(Gravity.CENTER, 0, 0);
        ToastUtils.showCustomLong(view);
    }

    public final void setupGroupList() {
        // The horizontal manager must exist before highlightGuide and scrollToItem read positions
        // from it.
        groupLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        groupList.setLayoutManager(groupLayoutManager);

        groupAdapter = new GroupAdapter(this, new ArrayList<>());
        groupList.setAdapter(groupAdapter);
        // Clicking a group switches the pager page and returns to the samples view.
        groupAdapter.setOnItemClickListener((view, position, data) -> onGroupSelected(view, position, data));

        // Groups and pages are filled only when tips exist and the example list is non-empty;
        // otherwise both stay empty.
        if (viewModel.getTipsWord() != null) {
            List<SampleGroup> sampleGroups = viewModel.getExampleQuestionList().getValue();
            if (!sampleGroups.isEmpty()) {
                groupAdapter.setDatas(sampleGroups);
                setupSamplePager(sampleGroups);
            }
        }
    }

    /**
     * 初始化示例页面适配 — 监听选中页面变化，同步底部示例列表
     */
    public final void setupSamplePager(List<SampleGroup> groups) {
        // One fragment per group receives the group under "obj" and its position under "index".
        List<SampleFragment> fragments = new ArrayList<>();
        for (int i = 0; i < groups.size(); i++) {
            SampleGroup data = groups.get(i);
            SampleFragment fragment = new SampleFragment();
            Bundle arguments = new Bundle();
            arguments.putSerializable("obj", data);
            arguments.putInt("index", i);
            fragment.setArguments(arguments);
            fragments.add(fragment);
        }

        FragmentGroupAdapter fragmentGroupAdapter = new FragmentGroupAdapter(this, fragments);
        samplePager.setAdapter(fragmentGroupAdapter);
        // A page change checks the matching group; the visibility flag chooses between
        // jump-then-adjust and smooth scrolling.
        samplePager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                scrollToGroup(AssistantActivity.this, position, !GApp.getIns().isAssistantVisible());
            }
        });
        // Keeps up to four pages on each side alive so nearby samples are not recreated on swipe.
        samplePager.setOffscreenPageLimit(4);

        // Launch extras: "obj" asks to keep the sample list, "index" picks the start page, and
        // "from" names the caller.
        boolean showList = getIntent().getBooleanExtra("obj", false);
        int index = getIntent().getIntExtra("index", 0);
        String from = getIntent().getStringExtra("from");
        // On first launch, the stored "first_assistant" flag is cleared, the tip is shown,
        // activity is stopped and the guide appears after 500 ms. The early return skips page
        // selection and state restore.
        if (MmkvUtil.instance.get("first_assistant", Boolean.TRUE, "file_settings")) {
            // 首次进入，显示引导
            firstTipLayout.setVisibility(View.VISIBLE);
            MmkvUtil.instance.put("first_assistant", Boolean.FALSE, "file_settings");
            doStopAll();
            backButton.postDelayed(() -> showGuide(), 500);
            return;
        } else {
            // Coming from the main screen sends the greeting task; otherwise listening starts only
            // if the speak state is 0 and no music is playing.
            if ("from_main".equals(from)) {
                requestConnectWithGreeting();
            } else {
                if (GApp.getIns().getSpeakState() == 0 && !GApp.getIns().isPlayMusic()) {
                    startVoiceTask();
                }
            }
        }
        // Applied after the first-launch check, so the first launch always stays on page 0.
        samplePager.setCurrentItem(index);
        // && binds tighter than ||, so this is state 2, or state 3, or (state 1 and not showList).
        // In state 1 with showList true, restore is skipped.
        if (GApp.getIns().getSpeakState() == 2
                || GApp.getIns().getSpeakState() == 3
                || GApp.getIns().getSpeakState() == 1 && !showList) {
            // Recognised text still held in GApp is rebuilt into a user bubble after switching to
            // the chat list.
            if (!StringUtils.isEmpty(GApp.getIns().getDataStr())) {
                setListMode(true);
                appendUserRequest();
            }
            // In state 3, answer text already received is shown as a new answer bubble.
            if (GApp.getIns().getSpeakState() == 3) {
                if (!StringUtils.isEmpty(GApp.getIns().getAnswerText())) {
                    createAnswerMessage();
                    appendAnswer(GApp.getIns().getAnswerText());
                }
            }
        }
        // Status is set from the speak state: listening shows the wave, state 2 goes through
        // onMuteChanged, and any other state shows the idle panel.
        if (GApp.getIns().getSpeakState() == 1) {
            playSoundEffect(2);
            idleView.setVisibility(View.GONE);
            mainWave.setVisibility(View.VISIBLE);
            statusText.setText(R.string.i_listener);
        } else if (GApp.getIns().getSpeakState() == 2) {
            onMuteChanged();
        } else {
            idleView.setVisibility(View.VISIBLE);
            mainWave.setVisibility(View.GONE);
            statusText.setText(R.string.tap_to_interrupt);
        }
    }

    /**
     * Music controls are part of the MVP view but have no effect on this screen.
     */
    @Override
    public void pauseOrPlayMusic(boolean isOnline) {
        // 无任何操作
    }

    @Override
    public void previousOrNextMusic(boolean isPre) {
        // 无任何操作
    }
}
