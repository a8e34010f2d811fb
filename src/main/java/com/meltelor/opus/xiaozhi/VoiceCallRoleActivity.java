/*
 * Runs a voice call with an AI role over a websocket. It records 16 kHz mono microphone audio,
 * Opus-encodes it in 960-sample frames and sends it; it decodes the Opus replies into a streaming
 * AudioTrack and shows recognized and reply text as captions. initViewData sets up audio and Opus
 * and connects 2 s later. onConnected sends hello, the server's hello with a session id triggers
 * start, and stt, llm and tts messages then drive captions and call state. callState, recording,
 * playing, interrupted and ignoreAiReply are shared by the socket callbacks, the recording thread
 * and the main-looper handler. Speech chunks from device events are buffered, fed into the upload
 * stream, and can abort a reply the user talks over.
 */
package com.meltelor.opus.xiaozhi;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.AudioAttributes;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioRecord;
import android.media.AudioTrack;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.PowerManager;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.os.VibratorManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.bumptech.glide.Glide;
import com.meltelor.danaai.GApp;
import com.meltelor.danaai.R;
import com.meltelor.danaai.manager.bluetooth.BLEGlobalManager;
import com.meltelor.danaai.service.HandleTaskService;
import com.meltelor.platform.dbluetooth.DBluetoothManager;
import com.alritro.repository.mvp.base.BaseActivity;
import com.alritro.repository.util.ActivityUtils;
import com.alritro.repository.util.AppLanguageManager;
import com.alritro.repository.util.DensityUtil;
import com.alritro.repository.util.DisplayUtils;
import com.alritro.repository.util.LogUtils2;
import com.alritro.repository.util.StringUtils;
import app.api.ApiClient;
import event.EventMessage;
import listener.OnNoDoubleClickListener;
import network.ResponseCallback;
import voicecall.CaptionItem;
import com.alritro.repository.util.DeviceUtils;
import voicecall.VoiceChunk;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import org.json.JSONObject;

import vip.inode.demo.opusaudiodemo.utils.OpusUtils;

/**
 * Gets connection, text and binary callbacks from VoiceSocketClient through the Listener it
 * implements.
 */
public class VoiceCallRoleActivity extends BaseActivity implements VoiceSocketClient.Listener {

    // 通话状态
    private static final int STATE_CONNECTING = 1;        // 连接中
    /**
     * setCallStatus gives a display only to listening, answering and suspended. Any other value,
     * this one included, leaves the wave views and caption panel hidden and the status text empty.
     */
    private static final int STATE_AI_SPEAKING = 3;
    private static final int STATE_LISTENING = 4;          // 倾听中
    private static final int STATE_LISTEN_REQUEST_AI = 5;
    private static final int STATE_LISTEN_ANSWERING = 6;   // 回答中（暂停录音，播放AI回复）
    private static final int STATE_LISTEN_SUSPENDED = 7;   // 倾听暂停（麦克风静音）

    /**
     * Starts at 0, which matches none of the constants above.
     */
    private int callState = 0;
    /**
     * Set by the mic button. While true, sendAudioData drops frames, the recording loop idles and
     * device speech cannot interrupt a reply.
     */
    private boolean micMuted = false;
    /**
     * Gate for the recording thread. It is false until checkSpeechEnd, an unmute or a tts stop
     * after an interrupt sets it. updateAiMessage, stopRecording and finishCall clear it.
     */
    private boolean recording = false;
    /**
     * Set on each decoded reply frame. checkSpeechEnd's timeout, stopAudioTrack and a tts stop
     * after an interrupt clear it.
     */
    private boolean playing = false;
    /**
     * Volatile because the recording thread polls it. Once true, that loop ends and the delayed
     * tasks return early.
     */
    private volatile boolean destroyed = false;
    /**
     * Starts true. The blacklist request or the popup switch can clear it. It picks the answering
     * status text and is required before device speech can interrupt a reply.
     */
    private boolean speakerOn = true;

    // UI组件
    private TextView nameText;
    private TextView captionToggleButton;
    private ImageView settingsButton;
    private LottieAnimationView waveAnimationView;
    private ImageView avatarView;
    private ImageView micButton;
    private ImageView hangupButton;
    private LinearLayout interruptButton;
    private WaveRectView2 waveView;
    private View captionPanel;
    private TextView statusText;
    private TextView userText;
    private RecyclerView captionList;
    private PopupWindow speakerPopup;
    private RelativeLayout container;

    // 音频组件
    private AudioRecord recorder;
    private AudioTrack audioTrack;

    private OpusUtils opusUtils;
    /**
     * Native codec handles. onDestroy treats 0 as already freed.
     */
    private long encoderHandle, decoderHandle;
    /**
     * One frame each: 960 samples is 60 ms at 16 kHz.
     */
    private short[] decodeBuffer, recordBuffer;
    /**
     * Output buffer for one encoded frame. sendAudioData copies only the encodedLen bytes the
     * encoder reports.
     */
    private byte[] encodeBuffer;

    // 聊天相关状态
    private boolean sessionReady = false;
    /**
     * Time of the last decoded reply frame, which checkSpeechEnd compares against the clock.
     */
    private long lastAudioTime = 0;
    /**
     * Keeps only one checkSpeechEnd polling chain running at a time.
     */
    private boolean speechChecking = false;
    /**
     * Set by sendAbort and cleared by the next llm message. Until then, reply audio and sentence
     * text are dropped.
     */
    private boolean ignoreAiReply = false;

    // 字幕相关
    private boolean captionsVisible = false;

    // 网络
    private VoiceSocketClient socketClient;

    // 处理器
    private Handler handler;

    // 字幕适配器
    private CaptionAdapter captionAdapter;
    private LinearLayoutManager layoutManager;
    /**
     * Caption row that reply sentences are appended to. Each llm message replaces it, so the next
     * reply starts a new row.
     */
    private CaptionItem pendingAiMessage;
    /**
     * True while the caption list is scrolled up from its last item, which stops scrollToBottom
     * from moving it.
     */
    private boolean userScrolling = false;

    /**
     * Filled from device events and drained by the recording thread. Compound steps lock the list
     * itself so a copy and its clear happen together.
     */
    private List<VoiceChunk> pendingVoiceChunks = Collections.synchronizedList(new ArrayList<>());
    /**
     * Last non-speech chunk seen. It is put at the head of the buffer on an interrupt, so the
     * audio just before the detected speech goes out too.
     */
    private VoiceChunk pendingVoiceData;

    /**
     * Minimum byte size for a 16 kHz mono 16-bit record buffer. It is reused as the AudioTrack
     * buffer size.
     */
    public static final int BUFFER_SIZE = AudioRecord.getMinBufferSize(16000, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT);
    /**
     * Set by sendAbort and cleared when the next stt text arrives. While set, reply audio is
     * dropped, updateAiMessage does not switch to answering, and a tts stop returns to listening.
     */
    private boolean interrupted = false;

    // 配置参数
    private String language, roleId, speakerId, enSpeakerId, systemPrompt, sayHelloText;

    // 屏幕常亮锁
    private PowerManager.WakeLock wakeLock;

    // MediaPlayer 播放提示音
    private MediaPlayer mediaPlayer;

    @Override
    public void initParams() {
        Window window = getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION | WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.setStatusBarColor(Color.TRANSPARENT);
        window.setNavigationBarColor(Color.TRANSPARENT);
        // Lets the content draw under the status and navigation bars. onWindowFocusChanged applies
        // the same flags again.
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
        );
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_voice_call_role);
    }

    @Override
    public void initViews() {
        nameText = findViewById(R.id.name_text);
        captionToggleButton = findViewById(R.id.caption_toggle_button);
        settingsButton = findViewById(R.id.settings_button);
        waveAnimationView = findViewById(R.id.wave_animation_view);
        avatarView = findViewById(R.id.avatar_view);
        micButton = findViewById(R.id.mic_button);
        hangupButton = findViewById(R.id.hangup_button);
        interruptButton = findViewById(R.id.interrupt_button);
        waveView = findViewById(R.id.wave_view);
        captionPanel = findViewById(R.id.caption_panel);
        statusText = findViewById(R.id.status_text);
        userText = findViewById(R.id.user_text);
        captionList = findViewById(R.id.caption_list);
        container = findViewById(R.id.container);

        int height = DensityUtil.dp2px(40.0F);

        // Sets the height to the display width less dp2px(40). For example, with a 1080 px wide
        // display and dp2px returning 120, the container is 960 px high.
        container.getLayoutParams().height = DisplayUtils.getDisplayWidth() - height;
    }

    @Override
    public void initListeners() {
        // Back press ends the call through finishCall, the same path as the hang-up button.
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                finishCall();
            }
        });
        micButton.setOnClickListener(this::toggleMic);
        hangupButton.setOnClickListener(this::hangup);
        interruptButton.setOnClickListener(this::interruptAi);
        captionToggleButton.setOnClickListener(this::toggleCaption);

        captionList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // Only tracked while captions are shown. With 10 items and the last visible
                // position at 7, 7 < 9 marks userScrolling true; reaching position 9 clears it.
                if (captionsVisible) {
                    int lastVisible = layoutManager.findLastVisibleItemPosition();
                    int total = captionAdapter.getItemCount();

                    if (lastVisible < total - 1) {
                        // 用户手动往上滑了
                        userScrolling = true;
                    } else {
                        userScrolling = false;
                    }
                }
            }
        });
        settingsButton.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                // The listener's onNoDoubleClick callback opens the speaker settings popup.
                showSpeakerSettings();
            }
        });
    }

    @Override
    public void initViewData(@Nullable Bundle savedInstanceState) {
        // Created first because the delayed connect below, the popup switch and checkSpeechEnd all
        // post to it.
        handler = new Handler(Looper.getMainLooper());
        setSpeakerphoneOn(true);
        parseIntentParams();
        initAudioRecord();
        initOpus();
        // Connecting and starting the task service wait 2000 ms. The destroyed check keeps a call
        // that was ended during the wait from connecting.
        handler.postDelayed(() -> {
            if (destroyed) return;
            connectWebSocket();
            startVoiceCallTask();
        }, 2000);
        PowerManager powerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
        // Acquired in onResume and released in onPause.
        wakeLock = powerManager.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK, "MyApp:WakeLockTag");

        layoutManager = new LinearLayoutManager(this);
        captionList.setLayoutManager(layoutManager);

        // Starts empty. The scroll listener, updateRecognizedText and updateAiMessage read this
        // adapter and layoutManager.
        captionAdapter = new CaptionAdapter(this, new ArrayList<>());
        captionList.setAdapter(captionAdapter);
    }

    /**
     * Fetches a model list. paramValue is a JSON array string, and any entry that contains
     * Build.MODEL turns speakerOn off. For example, the entry "A1,B2" with model "B2" matches. A
     * code other than 200, a failure or a parse error leaves speakerOn unchanged.
     */
    private void loadSpeakerBlackList() {
        LogUtils2.e("---------->>>>>>>>>设备信息", Build.BOARD, Build.BRAND, Build.PRODUCT, Build.MODEL);
        ApiClient.getInstance().getBlackList(new ResponseCallback() {

            @Override
            public void onSuccess(int requestId, String responseBody) {
                try {
                    JSONObject object = new JSONObject(responseBody);
                    if (object.getInt("code") == 200) {
                        String valueStr = object.getJSONObject("data").getString("paramValue");
                        LogUtils2.e("------------>>>>>>>>>>>>>>valueStr:" + valueStr);
                        JSONArray jsonArray = JSON.parseArray(valueStr);
                        for (int i = 0; i < jsonArray.size(); i++) {
                            String s = jsonArray.getString(i);
                            LogUtils2.e("------------>>>>>>>>>>>>>>item:" + s);
                            if (s.contains(Build.MODEL)) {
                                speakerOn = false;
                            }
                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailed(int requestId, int code, String errorMessage) {

            }
        });
    }

    /**
     * Builds the popup once and reuses it. Its switch reads speakerOn only at that first build, so
     * a later blacklist result is not reflected in it.
     */
    private void showSpeakerSettings() {
        if (speakerPopup == null) {
            speakerPopup = new PopupWindow(this);
            View view = LayoutInflater.from(this).inflate(R.layout.layout_popup_speaker_settings, null);
            speakerPopup.setContentView(view);
            speakerPopup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            speakerPopup.setFocusable(true);
            SwitchCompat speakerSwitch = view.findViewById(R.id.speaker_switch);
            speakerSwitch.setChecked(speakerOn);
            speakerSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
                // Applies the change 500 ms later. It updates speakerOn, closes the popup and
                // shows a toast, and it rewrites the status text only while answering.
                handler.postDelayed(() -> {
                    // 内置扬声器切换逻辑
                    speakerOn = isChecked;
                    speakerPopup.dismiss();
                    if (isChecked) {
                        showCommonToast(getString(R.string.bluetooth_speaker), Gravity.CENTER);
                    } else {
                        showCommonToast(getString(R.string.inside_speaker), Gravity.CENTER);
                    }
                    if (callState == STATE_LISTEN_ANSWERING) {
                        if (speakerOn) {
                            statusText.setText(R.string.speaking);
                        } else {
                            statusText.setText(R.string.bluetooth_play2);
                        }
                    }

                }, 500);
            });
        }
        speakerPopup.showAsDropDown(settingsButton);
    }

    /**
     * Starts the async blacklist request, then reads the role settings from the intent extras. A
     * non-empty avatar URL loads through Glide; otherwise a built-in image is chosen by roleId,
     * and any other id keeps the layout's default image.
     */
    private void parseIntentParams() {
        loadSpeakerBlackList();
        language = getCurrentLanguageCode();
        roleId = getIntent().getStringExtra("roleId");

        speakerId = getIntent().getStringExtra("zhSpeaker");
        enSpeakerId = getIntent().getStringExtra("enSpeaker");
        systemPrompt = getIntent().getStringExtra("persona");
        sayHelloText = getIntent().getStringExtra("prologue");

        String roleName = getIntent().getStringExtra("name");
        String roleImageUrl = getIntent().getStringExtra("avatarUrl");
        nameText.setText(roleName);

        LogUtils2.e("------->>>>>>>>>roleId:" + roleId);

        if (!StringUtils.isEmpty(roleImageUrl)) {
            Glide.with(this).load(roleImageUrl).into(avatarView);
        } else {
            if ("peter".equals(roleId)) {
                avatarView.setImageResource(R.mipmap.ic_xz_peter);
            } else if ("tina".equals(roleId)) {
                avatarView.setImageResource(R.mipmap.ic_xz_tina);
            } else if ("a_zhe".equals(roleId)) {
                avatarView.setImageResource(R.mipmap.ic_xz_azhe);
            } else if ("min_er".equals(roleId)) {
                avatarView.setImageResource(R.mipmap.ic_xz_men_er);
            } else if ("lao_cai".equals(roleId)) {
                avatarView.setImageResource(R.mipmap.ic_xz_lao_cai);
            } else if ("xiao_qi".equals(roleId)) {
                avatarView.setImageResource(R.mipmap.ic_xz_xiao_qi);
            }
        }
    }

    /**
     * The listener is set before connect so every callback reaches this activity. The state
     * changes to connecting only when connect does not throw; an exception is swallowed and leaves
     * callState unchanged.
     */
    private void connectWebSocket() {
        // 使用由 Android ID 生成的 MAC 地址
        String macaddress = DeviceUtils.getMacFromAndroidId(this);
        socketClient = new VoiceSocketClient(macaddress);

        socketClient.setListener(this);
        try {
            socketClient.connect(GApp.getIns().getXzWsUrl(), "test-token", true);
            setCallStatus(STATE_CONNECTING);
        } catch (Exception e) {
        }
    }

    /**
     * Sent 1 s after onConnected. The audio params match the encoder and the 960-sample framing
     * (16 kHz, mono, 60 ms). company_id is added only when BLEGlobalManager has a latest device.
     * Any exception is only logged, and no hello is sent.
     */
    private void sendHelloMessage() {
        if (destroyed) return;
        try {
            JSONObject msg = new JSONObject();
            msg.put("type", "hello");
            msg.put("version", 1);
            msg.put("transport", "websocket");

            JSONObject audioParams = new JSONObject();
            audioParams.put("format", "opus");
            audioParams.put("sample_rate", 16000);
            audioParams.put("channels", 1);
            audioParams.put("frame_duration", 60);
            msg.put("audio_params", audioParams);

            JSONObject extendParams = new JSONObject();
            extendParams.put("language", language);
            extendParams.put("speaker_id", speakerId);
            extendParams.put("en_speaker_id", enSpeakerId);
            extendParams.put("system_prompt", systemPrompt);
            extendParams.put("say_hello", sayHelloText);
            extendParams.put("memory_id", roleId);
            extendParams.put("user_id", GApp.getIns().getCurrentUser().getUserName());
            msg.put("extend_params", extendParams);

            BLEGlobalManager bleGlobalManager = BLEGlobalManager.instance;
            if (bleGlobalManager.getLatestDevice() != null) {
                msg.put("company_id", bleGlobalManager.getLatestDevice().getCompanyId());
            }

            socketClient.sendMessage(msg.toString());
        } catch (Exception e) {
            LogUtils2.e("VoiceCall", "发送listen消息失败", e);
        }
    }

    /**
     * Runs once per session, guarded by sessionReady in onMessage. When the socket is not
     * connected it only sets STATE_AI_SPEAKING; a JSON failure sets STATE_LISTEN_REQUEST_AI.
     */
    private void sendStartMessage() {
        if (!socketClient.isConnected()) {
            setCallStatus(STATE_AI_SPEAKING);
            return;
        }

        try {
            JSONObject startMsg = new JSONObject();
            startMsg.put("type", "start");
            startMsg.put("mode", "auto");

            JSONObject audioParams = new JSONObject();
            audioParams.put("format", "opus");
            audioParams.put("sample_rate", 16000);
            audioParams.put("channels", 1);
            audioParams.put("frame_duration", 60);
            startMsg.put("audio_params", audioParams);

            socketClient.sendMessage(startMsg.toString());
        } catch (Exception e) {
            setCallStatus(STATE_LISTEN_REQUEST_AI);
        }
    }

    /**
     * Uses the VOICE_COMMUNICATION source. If the build throws or the recorder is not initialized,
     * the method returns before the recording thread starts, so no microphone audio is ever read.
     */
    @SuppressLint("MissingPermission")
    private void initAudioRecord() {
        try {
            AudioFormat format = new AudioFormat.Builder()
                    .setEncoding(AudioFormat.ENCODING_PCM_16BIT)
                    .setSampleRate(16000)
                    .setChannelMask(AudioFormat.CHANNEL_IN_MONO)
                    .build();

            AudioRecord.Builder builder = new AudioRecord.Builder()
                    .setAudioSource(MediaRecorder.AudioSource.VOICE_COMMUNICATION)
                    .setAudioFormat(format)
                    .setBufferSizeInBytes(BUFFER_SIZE);

            recorder = builder.build();

            if (recorder.getState() != AudioRecord.STATE_INITIALIZED) {
                return;
            }

            // The recorder runs from here on. The recording flag, not start and stop, decides when
            // the thread reads from it.
            recorder.startRecording();

            LogUtils2.d("VoiceCall", "AudioRecord 初始化成功，缓冲区大小: " + BUFFER_SIZE);
        } catch (Exception e) {
            return;
        }

        new Thread(this::recordingThread).start();
    }

    /**
     * Runs until destroyed or an exception. While recording and unmuted, it first sends buffered
     * device audio, then reads and sends one microphone frame; otherwise it polls every 50 ms.
     */
    private void recordingThread() {
        try {
            while (!destroyed) {
                if (recording && !micMuted) {
                    if (!pendingVoiceChunks.isEmpty()) {
                        List<VoiceChunk> chunks;
                        synchronized (pendingVoiceChunks) {
                            chunks = new ArrayList<>(pendingVoiceChunks);
                            pendingVoiceChunks.clear();
                        }
                        int allLen = 0;
                        for (VoiceChunk tempPcm : chunks) {
                            allLen += tempPcm.getLen();
                        }
                        short[] data = new short[allLen];
                        int startIndex = 0;
                        for (VoiceChunk tempPcm : chunks) {
                            System.arraycopy(tempPcm.getVoiceData(), 0, data, startIndex, tempPcm.getLen());
                            startIndex += tempPcm.getLen();
                        }
                        // Re-slices the joined device audio into 960-sample (60 ms at 16 kHz)
                        // frames, matching frame_duration 60 in the hello and start messages. For
                        // example, 2500 samples go out as 960, 960 and 580 padded with silence to 960.
                        for (int index = 0; index < allLen; ) {
                            int next = index + 960;
                            int end = Math.min(allLen, next);
                            short[] tempData = Arrays.copyOfRange(data, index, next);
                            sendAudioData(tempData, end - index);
                            index = next;
                        }
                        // Taken out of the list in one step above, so the buffered speech goes
                        // out before the next microphone frame.
                    }

                    // Blocking read of up to 960 samples. A negative result ends the thread, and a
                    // zero result waits 60 ms before the next pass.
                    int len = recorder.read(recordBuffer, 0, 960);
                    if (len > 0) {
                        sendAudioData(recordBuffer, len);
                    } else if (len < 0) {
                        break;
                    }
                    if (len == 0) Thread.sleep(60);
                } else {
                    Thread.sleep(50);
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Creates the native encoder and decoder for 16 kHz mono, the frame buffers, and then the
     * playback track.
     */
    private void initOpus() {
        opusUtils = OpusUtils.getInstance();
        encoderHandle = opusUtils.createEncoder(16000, 1, 32000);
        decoderHandle = opusUtils.createDecoder(16000, 1);

        decodeBuffer = new short[960];
        recordBuffer = new short[960];
        encodeBuffer = new byte[1920];

        initAudioTrack();
    }

    /**
     * Streaming 16-bit mono output at 16 kHz, with low-latency mode on API 26 and up. play() is
     * called at once so writes sound immediately. On an exception audioTrack stays as it was, and
     * onBinaryMessage builds the track again when it is missing or uninitialized.
     */
    private void initAudioTrack() {
        try {
            AudioTrack.Builder builder = new AudioTrack.Builder()
                    .setAudioAttributes(new AudioAttributes.Builder()
                            .setUsage(AudioAttributes.USAGE_MEDIA)
                            .setContentType(AudioAttributes.CONTENT_TYPE_SPEECH)
                            .build())
                    .setAudioFormat(new AudioFormat.Builder()
                            .setEncoding(AudioFormat.ENCODING_PCM_16BIT)
                            .setSampleRate(16000)
                            .setChannelMask(AudioFormat.CHANNEL_OUT_MONO)
                            .build())
                    .setBufferSizeInBytes(BUFFER_SIZE)
                    .setTransferMode(AudioTrack.MODE_STREAM);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                builder.setPerformanceMode(AudioTrack.PERFORMANCE_MODE_LOW_LATENCY);
            }

            audioTrack = builder.build();
            audioTrack.play();
        } catch (Exception e) {
        }
    }

    /**
     * Muting stops the recorder and sets suspended. Unmuting restarts it and sets listening, even
     * if a reply was playing.
     */
    private void toggleMic(View view) {
        micMuted = !micMuted;
        micButton.setImageResource(micMuted ? R.mipmap.icon_red_mic : R.mipmap.open_mic);
        if (micMuted) {
            stopRecording();
            callState = STATE_LISTEN_SUSPENDED;
        } else {
            startRecording();
            callState = STATE_LISTENING;
        }
        setCallStatus(callState);
    }

    private void interruptAi(View view) {
        sendAbort();
    }

    /**
     * Showing captions hides the avatar, user text and wave animation. Hiding them restores the
     * avatar and user text, but the animation only while answering.
     */
    private void toggleCaption(View view) {
        captionsVisible = !captionsVisible;
        if (captionsVisible) {
            captionToggleButton.setBackgroundResource(R.drawable.close_caption);
            captionToggleButton.setAlpha(1f);
            captionList.setVisibility(View.VISIBLE);
            avatarView.setVisibility(View.GONE);
            userText.setVisibility(View.GONE);
            waveAnimationView.setVisibility(View.GONE);
        } else {
            captionToggleButton.setBackgroundResource(R.drawable.open_caption);
            captionToggleButton.setAlpha(0.6f);
            captionList.setVisibility(View.GONE);
            avatarView.setVisibility(View.VISIBLE);
            userText.setVisibility(View.VISIBLE);
            if (callState == STATE_LISTEN_ANSWERING) {
                waveAnimationView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Drops the frame when there is no socket, no connection or the mic is muted. Frames whose
     * first length samples are all zero are not sent. For a padded frame with 580 real samples,
     * only those 580 are tested.
     */
    private void sendAudioData(short[] pcmData, int length) {
        if (socketClient == null || !socketClient.isConnected() || micMuted) return;
        try {
            // encode gets the whole array from offset 0; length is not passed to it.
            int encodedLen = opusUtils.encode(encoderHandle, pcmData, 0, encodeBuffer);
            if (encodedLen > 0) {
                byte[] opusData = new byte[encodedLen];
                System.arraycopy(encodeBuffer, 0, opusData, 0, encodedLen);

                boolean allZero = true;
                for (int i = 0; i < length && allZero; i++) {
                    if (pcmData[i] != 0) {
                        allZero = false;
                    }
                }

                if (!allZero) {
                    socketClient.sendBinaryMessage(opusData);
                }
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void onConnected() {
        // Plays the start prompt, then sends hello after 1000 ms.
        playStartPrompt();
        handler.postDelayed(this::sendHelloMessage, 1000);
    }

    @Override
    public void onDisconnected() {
        // Any disconnect ends the call and closes the activity.
        finishCall();
    }

    @Override
    public void onError(String message) {
        // Only shows a toast; the call state does not change.
        showCommonToast(getString(R.string.connect_error));
    }

    /**
     * Dispatches on the type field. Unknown types are ignored, and any JSON error drops the
     * message.
     */
    @Override
    public void onMessage(String text) {
        try {
            JSONObject message = new JSONObject(text);
            String type = message.getString("type");

            switch (type) {
                case "hello":
                    // sessionReady makes a repeated hello send start only once.
                    if (!sessionReady && message.has("session_id")) {
                        sessionReady = true;
                        sendStartMessage();
                    }
                    break;

                case "stt":
                    String recognizedText = message.getString("text");
                    updateRecognizedText(recognizedText);
                    break;

                case "llm":
                    // A new reply lets audio through again after an abort and starts a fresh
                    // caption row.
                    ignoreAiReply = false;
                    pendingAiMessage = new CaptionItem(2);
                    break;

                case "tts":
                    handleTtsMessage(message);
                    break;
            }
        } catch (Exception ignore) {
        }
    }

    @Override
    public void onBinaryMessage(byte[] data) {
        // Drops reply audio while interrupted, while ignoring after an abort, or after the call
        // ended.
        if (data == null || data.length == 0 || interrupted) return;
        if (ignoreAiReply) return;
        if (destroyed) return;

        try {
            // Builds the track again if sendAbort released it or an earlier build failed.
            if (audioTrack == null || audioTrack.getState() != AudioTrack.STATE_INITIALIZED) {
                initAudioTrack();
            }

            int decodedSamples = opusUtils.decode(decoderHandle, data, decodeBuffer);
            if (decodedSamples > 0) {
                // Converts the decoded samples to little-endian 16-bit PCM, two bytes per sample.
                // For example, 960 samples give 1920 bytes, and the sample 0x1234 becomes 0x34
                // then 0x12.
                byte[] byteData = new byte[decodedSamples * 2];
                for (int i = 0; i < decodedSamples; i++) {
                    short sample = decodeBuffer[i];
                    byteData[i * 2] = (byte) (sample & 0xFF);
                    byteData[i * 2 + 1] = (byte) ((sample >> 8) & 0xFF);
                }

                lastAudioTime = System.currentTimeMillis();
                playing = true;

                // Blocks the calling thread until all bytes are queued.
                audioTrack.write(byteData, 0, byteData.length, AudioTrack.WRITE_BLOCKING);

                // Starts one polling chain; later frames only refresh lastAudioTime.
                if (!speechChecking) {
                    speechChecking = true;
                    checkSpeechEnd();
                }
            }
        } catch (Exception e) {
            LogUtils2.e("VoiceCall", "处理音频数据失败", e);
        }
    }

    /**
     * Treats a reply as finished once no frame has arrived for over 1500 ms. It then switches to
     * listening and re-enables recording. For example, with the last frame at 10000 ms, a check at
     * 11500 waits and one at 11550 ends it. If playing was cleared elsewhere, the chain stops
     * without changing state.
     */
    private void checkSpeechEnd() {
        if (audioTrack == null || !playing) {
            speechChecking = false;
            return;
        }

        if (System.currentTimeMillis() - lastAudioTime > 1500) {
            playing = false;
            setCallStatus(STATE_LISTENING);
            recording = true;
            speechChecking = false;
        } else {
            // Polls again every 50 ms on the main-looper handler.
            handler.postDelayed(this::checkSpeechEnd, 50);
        }
    }

    /**
     * sentence_start shows the non-emoji part of the text unless the reply is being ignored. stop
     * acts only after an interrupt. error is only logged.
     */
    private void handleTtsMessage(JSONObject msg) {
        try {
            String state = msg.getString("state");
            switch (state) {
                case "sentence_start":
                    String text = msg.getString("text");
                    // Index 1 holds the trimmed non-emoji text, and index 0 the emoji.
                    String[] results = splitEmojiText(text);
                    String chinese = results[1]; // 中文在后面
                    if (!ignoreAiReply) {
                        updateAiMessage(chinese);
                    }
                    break;

                case "stop":
                    if (interrupted) {
                        playing = false;
                        setCallStatus(STATE_LISTENING);
                        recording = true;
                    }
                    break;

                case "error":
                    String error = msg.optString("error", "未知错误");
                    LogUtils2.e("VoiceCall", "TTS错误: " + error);
                    break;
            }
        } catch (Exception e) {
            LogUtils2.e("VoiceCall", "处理TTS消息失败", e);
        }
    }

    public void updateRecognizedText(String text) {
        // Clearing this lets the next reply's audio play and lets updateAiMessage switch to
        // answering.
        interrupted = false;
        runOnUiThread(() -> {
            userText.setText(text);
            // Type 1 rows are user text; reply rows are created with type 2.
            CaptionItem item = new CaptionItem(text, 1);
            captionAdapter.addData(item);
            scrollToBottom();
        });
    }

    /**
     * Runs on the UI thread. The first sentence of a reply adds the pending row, and later
     * sentences append to it. For example, "Hi." then "How are you?" give one row, "Hi.How are
     * you?".
     */
    public void updateAiMessage(String text) {
        runOnUiThread(() -> {
            if (pendingAiMessage == null) {
                pendingAiMessage = new CaptionItem(2);
            }

            if (captionAdapter.getDatas().contains(pendingAiMessage)) {
                pendingAiMessage.setText(pendingAiMessage.getText() + text);
                captionAdapter.notifyDataSetChanged();
            } else {
                pendingAiMessage.setText(text);
                captionAdapter.addData(pendingAiMessage);
            }

            scrollToBottom();
            // Stops microphone upload while a reply is shown. Device speech can still be buffered
            // and interrupt it.
            if (!interrupted) {
                recording = false;
                setCallStatus(STATE_LISTEN_ANSWERING);
            }
        });
    }

    /**
     * Restarts the recorder without a state check, then lets the recording thread read.
     */
    private void startRecording() {
        if (recorder != null) recorder.startRecording();
        recording = true;
    }

    private void stopRecording() {
        if (recorder != null && recorder.getState() == AudioRecord.STATE_INITIALIZED) {
            recorder.stop();
        }
        recording = false;
    }

    private void scrollToBottom() {
        if (!userScrolling) {
            // 滚到底部
            captionList.smoothScrollBy(0, Integer.MAX_VALUE);
        }
    }

    /**
     * interrupted is set even when there is no connection. The abort message, ignoreAiReply and
     * releasing the track happen only while connected. The next reply frame builds a new track.
     */
    private void sendAbort() {
        interrupted = true;
        if (socketClient != null && socketClient.isConnected()) {
            try {
                ignoreAiReply = true;
                JSONObject abortMsg = new JSONObject();
                abortMsg.put("type", "abort");
                abortMsg.put("reason", "user_interrupted");
                socketClient.sendMessage(abortMsg.toString());
                stopAudioTrack();
            } catch (Exception e) {
            }
        }
    }

    private void stopAudioTrack() {
        try {
            if (audioTrack != null) {
                if (audioTrack.getState() == AudioTrack.STATE_INITIALIZED) {
                    audioTrack.stop();
                }
                audioTrack.release();
                audioTrack = null;
                // Clearing playing makes a running checkSpeechEnd chain stop without switching
                // state.
                playing = false;
            }
        } catch (Exception e) {
        }
    }

    /**
     * callState is stored at once; the views update on the UI thread. The runnable reads callState
     * when it runs, so a later change made before then is what gets shown. Each update first hides
     * the wave views and caption panel and clears the text.
     */
    private void setCallStatus(int status) {
        if (destroyed) return;
        callState = status;

        runOnUiThread(() -> {
            waveAnimationView.setVisibility(View.GONE);
            waveView.setVisibility(View.GONE);
            captionPanel.setVisibility(View.GONE);
            statusText.setText("");

            switch (callState) {
                case STATE_LISTENING:
                    if (!micMuted) {
                        waveView.setVisibility(View.VISIBLE);
                        statusText.setText(R.string.listening);
                    } else {
                        statusText.setText(R.string.listen_suspend);
                    }
                    break;
                case STATE_LISTEN_ANSWERING:
                    if (!captionsVisible) {
                        waveAnimationView.setVisibility(View.VISIBLE);
                    }

                    captionPanel.setVisibility(View.VISIBLE);
                    if (speakerOn) {
                        statusText.setText(R.string.speaking);
                    } else {
                        statusText.setText(R.string.bluetooth_play2);
                    }
                    break;
                case STATE_LISTEN_SUSPENDED:
                    statusText.setText(R.string.listen_suspend);
                    break;
            }
        });
    }

    private void hangup(View view) {
        finishCall();
    }

    /**
     * Vibrates once for 200 ms. It uses VibratorManager on API 31 and up and the older service
     * before that.
     */
    private void vibrate() {
        Vibrator vibrator;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            VibratorManager vibratorManager = (VibratorManager) getSystemService(Context.VIBRATOR_MANAGER_SERVICE);
            vibrator = vibratorManager.getDefaultVibrator();
        } else {
            vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            VibrationEffect effect = VibrationEffect.createOneShot(200, VibrationEffect.DEFAULT_AMPLITUDE);
            vibrator.vibrate(effect);
        } else {
            vibrator.vibrate(200);
        }
    }

    /**
     * Stops the recording loop and delayed tasks through destroyed, releases the recorder and
     * track, and closes the activity. onDestroy handles the socket, codecs and audio routing.
     */
    private void finishCall() {
        vibrate();
        destroyed = true;
        recording = false;
        if (recorder != null) {
            if (recorder.getState() == AudioRecord.STATE_INITIALIZED) {
                recorder.stop();
            }
            recorder.release();
            recorder = null;
        }

        if (audioTrack != null) {
            if (audioTrack.getState() == AudioTrack.STATE_INITIALIZED) {
                audioTrack.stop();
            }
            audioTrack.release();
            audioTrack = null;
        }
        finish();
    }

    /**
     * Walks the text by code point, so a character stored as a surrogate pair is tested as one
     * value. Code points in the listed ranges go to the first result, everything else to the
     * second, which is trimmed. For example, "😀 你好" (U+1F600) gives "😀" and "你好".
     */
    private String[] splitEmojiText(String mixedText) {
        StringBuilder emojiPart = new StringBuilder();
        StringBuilder chinesePart = new StringBuilder();

        // 遍历字符串，逐个字符分离
        int index = 0;
        int length = mixedText.length();

        while (index < length) {
            int codePoint = mixedText.codePointAt(index);

            // 判断是否是emoji（包括大部分emoji范围）
            if ((codePoint >= 0x1F300 && codePoint <= 0x1F9FF) || // 象形文字及补充符号
                    (codePoint >= 0x2600 && codePoint <= 0x26FF) ||   // 杂项符号
                    (codePoint >= 0x2700 && codePoint <= 0x27BF) ||   // 装饰符号
                    (codePoint >= 0xFE00 && codePoint <= 0xFE0F) ||   // 变体选择符
                    (codePoint >= 0x1F900 && codePoint <= 0x1F9FF)) { // 补充符号和象形文字
                // 这是emoji
                emojiPart.append(new String(Character.toChars(codePoint)));
            } else {
                // 这是中文或其他文字
                chinesePart.append(new String(Character.toChars(codePoint)));
            }

            // 处理下一个字符（注意：某些emoji可能由多个码点组成）
            index += Character.charCount(codePoint);
        }

        // 去除首尾空格
        String resultEmoji = emojiPart.toString();
        String resultChinese = chinesePart.toString().trim();

        return new String[]{resultEmoji, resultChinese};
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Applies the same layout flags as initParams again whenever the window regains focus.
        if (hasFocus) {
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
            );
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Clears a flag on the application object each time the activity stops.
        GApp.getIns().setClickXzPage(false);
    }

    /**
     * Does nothing when DBluetoothManager reports a non-empty connected device, leaving audio
     * routing as it is. Turning it on sets communication mode with the speakerphone. Turning it
     * off restores normal mode, abandons focus and, on API 31 and up, clears the communication
     * device.
     */
    @SuppressLint("MissingPermission")
    private void setSpeakerphoneOn(boolean on) {
        if (DBluetoothManager.INSTANCE.getNormalConnectedDevice() != null && !DBluetoothManager.INSTANCE.getNormalConnectedDevice().isEmpty()) {
            return;
        }
        AudioManager audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
        if (on) {
            audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
            audioManager.setSpeakerphoneOn(true);
        } else {
            audioManager.setSpeakerphoneOn(false);
            audioManager.setMode(AudioManager.MODE_NORMAL);
            audioManager.abandonAudioFocus(null);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                audioManager.clearCommunicationDevice();
            }
        }
    }

    /**
     * "system" maps to "EN", and "zh-TW" to "ZH-TW". Any other value gives its first two letters
     * in upper case; for example, "en-US" gives "EN". A value shorter than two characters makes
     * substring throw.
     */
    private String getCurrentLanguageCode() {
        if ("system".equals(AppLanguageManager.INSTANCE.getAcceptLanguage())) {
            return "EN";
        }

        if ("zh-TW".equals(AppLanguageManager.INSTANCE.getAcceptLanguage())) {
            return AppLanguageManager.INSTANCE.getAcceptLanguage().toUpperCase(Locale.ROOT);
        }
        return AppLanguageManager.INSTANCE.getAcceptLanguage().substring(0, 2).toUpperCase(Locale.ROOT);
    }

    // 恢复时获取电源锁
    @Override
    public void onResume() {
        super.onResume();
        // Acquired with no timeout, so it stays held until onPause releases it.
        wakeLock.acquire();
    }

    // 暂停时释放电源锁
    @Override
    public void onPause() {
        super.onPause();
        wakeLock.release();
    }

    /**
     * Creates a new player for each call and plays the raw prompt once. The file descriptor is
     * closed right after setDataSource. onDestroy releases the player.
     */
    private void playStartPrompt() {
        if (destroyed) return;
        try {
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setLooping(false);
            mediaPlayer.setAudioAttributes(new AudioAttributes.Builder().setContentType(AudioAttributes.CONTENT_TYPE_MUSIC).setUsage(AudioAttributes.USAGE_MEDIA).build());
            mediaPlayer.reset();
            try (AssetFileDescriptor afd = getResources().openRawResourceFd(R.raw.voice_call_prompt)) {
                mediaPlayer.setDataSource(afd);
            }
            AudioManager audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
            mediaPlayer.setVolume(audioManager.getStreamVolume(AudioManager.STREAM_MUSIC), audioManager.getStreamVolume(AudioManager.STREAM_MUSIC));
            mediaPlayer.prepare();
            mediaPlayer.start();
        } catch (Exception e) {
        }
    }

    /**
     * Sends task type 19 to HandleTaskService from onDestroy. startVoiceCallTask sends 18 when the
     * delayed connect runs.
     */
    private void stopVoiceCallTask() {
        Intent intent = new Intent(getBaseAct(), HandleTaskService.class);
        intent.putExtra("taskType", 19);
        HandleTaskService.startTaskService(getBaseAct(), intent);
    }

    private void startVoiceCallTask() {
        Intent intent = new Intent(getBaseAct(), HandleTaskService.class);
        intent.putExtra("taskType", 18);
        HandleTaskService.startTaskService(getBaseAct(), intent);
    }

    /**
     * Marks the call ended and stops the service task. It sends end before disconnecting, frees
     * each codec once and zeroes its handle, restores audio routing, drops buffered device audio
     * and releases the prompt player.
     */
    @Override
    public void onDestroy() {
        destroyed = true;
        sessionReady = false;
        stopVoiceCallTask();

        if (socketClient != null) {
            try {
                JSONObject endMsg = new JSONObject();
                endMsg.put("type", "end");
                socketClient.sendMessage(endMsg.toString());
            } catch (Exception e) {
                LogUtils2.e("VoiceCall", "发送结束消息失败", e);
            }
            socketClient.disconnect();
        }
        if (encoderHandle != 0) {
            opusUtils.destroyEncoder(encoderHandle);
            encoderHandle = 0;
        }
        if (decoderHandle != 0) {
            opusUtils.destroyDecoder(decoderHandle);
            decoderHandle = 0;
        }

        setSpeakerphoneOn(false);
        speechChecking = false;
        pendingVoiceChunks.clear();
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        super.onDestroy();
    }

    @Override
    public void onEventMainThread(EventMessage eventMessage) {
        // Only events with code -100 and eventType 18 are handled, as device voice.
        if (eventMessage.getCode() == -100) {
            Bundle bundle = eventMessage.getBundle();
            int eventType = bundle.getInt("eventType");
            if (eventType == 18) {
                handleDeviceVoice(bundle);
            }
        }
    }

    /**
     * Runs only while this activity is on top. Speech during a reply, with the mic on and
     * speakerOn set, is buffered. Once the newest chunk is over 500 ms after the first one, for
     * example 1550 against 1000, the last non-speech chunk is put at the head and the reply is
     * aborted. While listening, speech animates the wave; non-speech is remembered and resets it.
     */
    private void handleDeviceVoice(Bundle bundle) {
        if (ActivityUtils.getTopActivity() instanceof VoiceCallRoleActivity) {
            short[] voiceData = bundle.getShortArray("data");
            int len = bundle.getInt("len");
            boolean isSpeech = bundle.getBoolean("isSpeech");
            VoiceChunk tempPcm = new VoiceChunk(System.currentTimeMillis(), voiceData, len);
            if (isSpeech) {
                if (callState == STATE_LISTEN_ANSWERING && !micMuted && speakerOn) {
                    VoiceChunk firstChunk;
                    synchronized (pendingVoiceChunks) {
                        pendingVoiceChunks.add(tempPcm);
                        // Read under the same lock as the add, so the first chunk and the new one
                        // come from one list state.
                        firstChunk = pendingVoiceChunks.get(0);
                    }
                    // 用户持续说话超过 500ms 时打断 AI
                    if (tempPcm.getVoiceTime() - firstChunk.getVoiceTime() > 500) {
                        if (pendingVoiceData != null) {
                            // The recording thread sends these buffered chunks once recording is
                            // back on.
                            pendingVoiceChunks.add(0, pendingVoiceData);
                        }
                        sendAbort();
                    }
                } else if (callState == STATE_LISTENING) {
                    runOnUiThread(() -> {
                        waveView.updateWave(3);
                    });
                }
            } else {
                pendingVoiceData = tempPcm;
                if (callState == STATE_LISTENING) {
                    runOnUiThread(() -> {
                        waveView.resetWave();
                    });
                }
            }
        }
    }
}
