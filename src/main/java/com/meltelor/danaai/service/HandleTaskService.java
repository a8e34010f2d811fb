package com.meltelor.danaai.service;

import com.meltelor.danaai.R;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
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
import android.os.IBinder;
import android.os.Looper;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;
import androidx.media3.common.MediaItem;
import androidx.media3.common.Player;
import androidx.media3.exoplayer.ExoPlayer;

import com.meltelor.danaai.Bridge2Activity;
import com.meltelor.danaai.GApp;
import com.meltelor.danaai.MainActivity;
import com.meltelor.danaai.entity.AIMappingEntity;
import com.meltelor.danaai.entity.BlueDeviceInfo;
import com.meltelor.danaai.entity.RelationCharacterSetting;
import com.meltelor.danaai.manager.bluetooth.BLEGlobalManager;
import com.meltelor.danaai.module.bluetooth.AllBluetoothDeviceActivity;
import com.meltelor.danaai.module.bluetooth.setting.HeadphoneSettingActivity;
import com.meltelor.danaai.module.bluetooth.setting.HeadphoneSettingClearOrDrainActivity;
import com.meltelor.danaai.module.bluetooth.setting.HeadphoneSettingFindActivity;
import com.meltelor.opus.xiaozhi.VoiceCallRoleActivity;
import com.meltelor.opus.xiaozhi.VoiceRecorder;
import com.meltelor.platform.dbluetooth.protocol.BLEEvent;
import com.jieli.jl_audio_decode.opus.DecodeCallback;
import com.jieli.jl_audio_decode.opus.OpusException;
import com.jieli.jl_audio_decode.opus.OpusManager;
import com.jieli.jl_audio_decode.opus.model.OpusOption;
import com.renronor.vad.silero.Vad;
import com.renronor.vad.silero.VadSilero;
import com.renronor.vad.silero.config.FrameSize;
import com.renronor.vad.silero.config.Mode;
import com.renronor.vad.silero.config.SampleRate;
import com.alritro.repository.mvp.base.BaseActivity;
import com.alritro.repository.util.ActivityUtils;
import com.alritro.repository.util.AppLanguageManager;
import com.alritro.repository.util.AppStateUtils;
import com.alritro.repository.util.JsonUtils;
import com.alritro.repository.util.LogUtils2;
import com.alritro.repository.util.StringUtils;
import com.alritro.repository.util.ThreadPoolUtils;

import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

import okio.ByteString;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.api.ApiClient;
import app.assistant.AssistantCommand;
import app.assistant.AssistantMessage;
import app.assistant.AssistantProfile;
import app.assistant.SongInfo;
import app.assistant2.AssistantUserDataManager;
import app.di.AuthHeaderInterceptor;
import app.proxy.NativeBridgeHandler;
import app.util3.SslConfig;
import app.util4.MmkvUtil;

import com.alritro.repository.util.DeviceUtils;
import network.StreamCallback;
import event.EventMessage;
import org.greenrobot.eventbus.EventBus;
import headphone.HeadphoneControl;
import dagger.hilt.android.AndroidEntryPoint;

import vip.inode.demo.opusaudiodemo.utils.OpusUtils;

import javax.inject.Inject;

@AndroidEntryPoint
public class HandleTaskService extends Hilt_HandleTaskService implements VoiceRecorder.OnAudioListener {
    /**
     * Minimum AudioRecord buffer in bytes for 16 kHz mono 16-bit PCM, computed once when the class
     * loads. It sizes the recorder, the playback AudioTrack buffer and the chunks read by the
     * raw-PCM ASR loops.
     */
    public static final int MIN_BUFFER_SIZE = AudioRecord.getMinBufferSize(16000, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT);
    /**
     * Main-looper handler for delayed starts, the music start and prompt replays. stopAll clears
     * every callback queued on it, so a stop cancels anything posted here; work on mainHandler is
     * cleared by resetSession instead.
     */
    public Handler delayHandler;
    // 连接成功后是否播放开场白
    public boolean greetPending = false;
    // 服务已销毁
    public boolean destroyed = false;

    /**
     * Second main-looper handler, used for playback polling, turn ends and delayed launches.
     * resetSession calls removeCallbacksAndMessages(null) on it, which drops those pending tasks
     * when a session is torn down.
     */
    public Handler mainHandler;

    /**
     * Supplies the tips words (prologue, character design, bottom line script), the chat setting
     * list and the function mapping list that are read during hello and function-call dispatch.
     */
    @Inject
    public AssistantUserDataManager assistantConfig;

    /*-------------------------------MediaPlayer-------------------------------------*/
    public MediaPlayer promptPlayer;
    /**
     * Plays the MP3 that saveAnswerAudio writes from the HTTP text-to-speech path. It is created
     * lazily in playTtsFile, reset between files and released by taskType 22 or onDestroy;
     * promptPlayer above plays the raw resource prompt sound.
     */
    public MediaPlayer ttsPlayer;

    /**
     * From Android O a background start must use startForegroundService, and the service then has
     * to call startForeground soon after, which onCreate does; older versions use startService.
     * The intent's taskType extra selects the operation in onStartCommand.
     */
    public static void startTaskService(Context context, Intent intent) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.startForegroundService(intent);
        } else {
            context.startService(intent);
        }
    }

    /**
     * Puts the service in the foreground first and creates the two main-looper handlers that
     * onStartCommand and the socket callbacks post to, so no start command can run before they
     * exist.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // On O and later a notification for a channel that was never created is not shown, so
            // the channel is registered before the notification is built. IMPORTANCE_LOW keeps it
            // silent, and creating the same id again on a later onCreate does not duplicate it.
            NotificationChannel channel = new NotificationChannel("dana-record", "Recording Service", NotificationManager.IMPORTANCE_LOW);
            channel.setDescription("Background audio recording");
            NotificationManager nm = getSystemService(NotificationManager.class);
            if (nm != null) nm.createNotificationChannel(channel);
        }
        Intent intent = new Intent(this, MainActivity.class);
        // Tapping the notification opens MainActivity; FLAG_IMMUTABLE is required for
        // PendingIntents on current targets.
        PendingIntent pi = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_IMMUTABLE);
        Notification notification = new NotificationCompat.Builder(this, "dana-record")
                .setContentTitle(GApp.getIns().getString(R.string.foreground_service_title))
                .setContentText(GApp.getIns().getString(R.string.foreground_service_desc))
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentIntent(pi)
                .build();
        // startForeground needs a non-zero notification id. The notification stays up until
        // stopServiceSelf removes it.
        startForeground(11111, notification);
        delayHandler = new Handler(Looper.getMainLooper());
        mainHandler = new Handler(Looper.getMainLooper());
    }

    /**
     * The service is only started and never bound, so binding yields no interface.
     */
    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * A null intent is what the system delivers when it restarts this START_STICKY service after
     * killing it, and that restart is treated as a stop. Unknown or absent taskType values fall
     * through the chain and just return START_STICKY. For example, taskType 0 with isDynamic true
     * schedules startSpeechToText(true) 500 ms later and leaves the persistent flag and canListen
     * as they were.
     */
    @Override
    public int onStartCommand(@Nullable Intent intent, int flags, int startId) {
        if (intent == null) {
            stopServiceSelf();
            return START_NOT_STICKY;
        }
        int taskType = intent.getIntExtra("taskType", -1);
        if (taskType == 0) {
            boolean isDynamic = intent.getBooleanExtra("isDynamic", false);
            // Posted on delayHandler, so a stopAll within the 500 ms cancels the headset start.
            delayHandler.postDelayed(() -> startSpeechToText(isDynamic), 500);
        } else if (taskType == 1) {
            decodeBleBytes(intent.getByteArrayExtra("bleBytes"));
        } else if (taskType == 2) {
            stopAll();
        } else if (taskType == 3) {
            String text = intent.getStringExtra("text");
            textToSpeechAndPlay(text);
        } else if (taskType == 17) {
            String text = intent.getStringExtra("text");
            sendPlayText(text);
        } else if (taskType == 4) {
            // Returning NOT_STICKY here keeps the system from recreating a service that was asked
            // to stop.
            stopServiceSelf();
            return START_NOT_STICKY;
        } else if (taskType == 5) {
            startConnectionWithGreeting();
        } else if (taskType == 6) {
            delayHandler.postDelayed(this::startAssistantSpeaking, 500);
        } else if (taskType == 7) {
            sendStopListen();
        } else if (taskType == 8) {
            String text = intent.getStringExtra("text");
            sendDetectText(text);
        } else if (taskType == 9) {
            String socketUrl = intent.getStringExtra("socketUrl");
            boolean addRequestHeads = intent.getBooleanExtra("isDynamic", false);
            startRecordingAudio(socketUrl, addRequestHeads);
        } else if (taskType == 10) {
            // Stops the microphone first, then sends the is_speaking=false config on asrSocket.
            // The ASR socket itself stays open.
            stopAssistantRecording();
            stopWebSocket();
        } else if (taskType == 11) {
            connectWebSocket();
        } else if (taskType == 12) {
            startRecordSpeaking();
        } else if (taskType == 13) {
            changeMessage();
        } else if (taskType == 14) {
            closeWebSocketCmd();
        } else if (taskType == 15) {
            resetSession();
        } else if (taskType == 16) {
            // Runs on the IO pool so that reading the stored voice options and building the
            // message stay off the main thread.
            ThreadPoolUtils.getIoPool().execute(this::sendChangeExtendParams);
        } else if (taskType == 18) {
            startVoiceActivityDetection();
        } else if (taskType == 19) {
            stopVad();
        } else if (taskType == 20) {
            stopAssistantRecording();
        } else if (taskType == 21) {
            //继续录音
            resumeRecording();
        } else if (taskType == 22) {
            LogUtils2.e("--------->>>>>>>>>>doRelease tips");
            // Stops and then releases the TTS player; the next playTtsFile builds a fresh one.
            stopTtsPlayer();
            releaseTtsPlayer();
        }
        // START_STICKY asks the system to recreate the service after a kill. That recreation
        // arrives with a null intent and is handled at the top of this method.
        return START_STICKY;
    }


    public final void stopServiceSelf() {
        // Drops the foreground state and its notification before stopSelf; onDestroy then tears
        // down sockets, players and recording.
        stopForeground(true);
        stopSelf();
    }

    @Override
    public void onDestroy() {
        // destroyed is set first so runRecordLoop leaves its while loop. resetSession then closes
        // xzSocket and interrupts the reader thread before the players, VAD and recorder are
        // released.
        super.onDestroy();
        destroyed = true;
        resetSession();
        releaseTtsPlayer();
        releasePromptPlayer();
        if (GApp.getIns().getRingtone() != null) {
            GApp.getIns().getRingtone().stop();
        }
        stopVad();
        stopAssistantRecording();
        if (audioRecord != null) {
            // The release is queued on the same single pool as the stop that
            // stopAssistantRecording just queued, rather than run on the main thread.
            ThreadPoolUtils.getSinglePool().execute(audioRecord::release);
        }
        releaseAudioTrack();
        // 1000 is the WebSocket normal-closure code. asrSocket is closed here but left non-null.
        if (asrSocket != null) {
            asrSocket.close(1000, "Close WebSocket Connect");
        }
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        LogUtils2.d("---------->>>>>>>>>>低电量");
    }

    /**
     * Only logs; the foreground service keeps running after the task is swiped away.
     */
    @Override
    public void onTaskRemoved(Intent rootIntent) {
        super.onTaskRemoved(rootIntent);
        LogUtils2.d("---------->>>>>>>>>>任务被移除");
    }


    /*-------------------------------MediaRecorder-------------------------------------*/
    // 手动唤醒录音
    public AudioRecord audioRecord;
    /**
     * Thread running runRecordLoop. While non-null it blocks startReaderThread from starting a
     * second loop; resetSession interrupts and clears it.
     */
    public Thread readerThread;
    //检测语音
    public VadSilero vadSilero;
    /**
     * Non-null while voice activity detection runs. startVoiceActivityDetection and stopVad use it
     * as the running flag, and vadSilero is created and cleared together with it.
     */
    public VoiceRecorder vadRecorder;

    // Opus编码相关
    public long encoderHandle;
    /**
     * Native handles returned by OpusUtils in initOpusCodec. encoderHandle turns microphone or
     * headset PCM into Opus for xzSocket, and decoderHandle turns server Opus back into PCM for
     * the AudioTrack.
     */
    public long decoderHandle;
    public OpusUtils opusCodec;
    /**
     * Output space for one encoded frame, 960 * 2 = 1920 bytes, reused for every frame.
     */
    public byte[] encodeBuffer;
    /**
     * Each holds one 60 ms frame of 960 samples: recordBuffer receives microphone reads and
     * decodeBuffer receives decoded server audio.
     */
    public short[] recordBuffer, decodeBuffer;
    /**
     * Set when the server sends an llm message. While it is true the prompt sound keeps replaying,
     * and stopPromptPlayer clears it to end that loop.
     */
    public boolean llmActive = false;
    // Opus参数
    private static final int OPUS_FRAME_DURATION_MS = 60;
    /**
     * Samples in one Opus frame: 16000 Hz * 1 channel * 60 ms / 1000 = 960.
     */
    private static final int OPUS_BUFFER_SIZE = 16000 * 1 * OPUS_FRAME_DURATION_MS / 1000;


    // 创建AudioRecord
    @SuppressLint("MissingPermission")
    public final void createAudioRecord() {
        // Creates the recorder once and reuses it afterwards. A failed construction is logged and
        // leaves audioRecord null, so a later call tries again.
        if (audioRecord == null) {
            try {
                audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, 16000, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, MIN_BUFFER_SIZE);
            } catch (IllegalStateException e) {
                LogUtils2.e(e);
            }
        }
    }

    // 恢复录音
    public final void resumeRecording() {
        // startRecording runs on the single pool to keep the calling thread free. The recording
        // flag is set whether or not a recorder exists.
        if (audioRecord != null) {
            ThreadPoolUtils.getSinglePool().execute(() -> audioRecord.startRecording());
        }
        GApp.getIns().setRecording(true);
    }

    /*-------------------------------AudioTrack-------------------------------------*/
    public AudioTrack audioTrack;
    /**
     * True from the first decoded chunk written to the track until checkPlaybackStatus sees the
     * end of the reply or releaseAudioTrack runs. checkPlaybackStatus stops polling as soon as it
     * is false.
     */
    public boolean audioPlaying = false;
    // Opus解码器
    public OpusManager opusDecoder;
    /**
     * True between the first sentence_start of a reply and the tts stop message, so the reply's
     * set-up work in handleTtsMessage runs once per reply.
     */
    public boolean answering = false;

    /**
     * 启动语音检测
     */
    public final void startVoiceActivityDetection() {
        // The vadRecorder check makes repeated starts harmless. The detector uses 16 kHz,
        // 512-sample frames (32 ms), very aggressive mode, 300 ms of silence and 50 ms of speech.
        // VoiceRecorder is started with the detector's own rate and frame size, so the frames it
        // produces match what the detector was built for.
        if (vadRecorder != null) {
            return;
        }
        vadSilero = Vad.builder().setContext(this).setSampleRate(SampleRate.SAMPLE_RATE_16K).setFrameSize(FrameSize.FRAME_SIZE_512).setMode(Mode.VERY_AGGRESSIVE).setSilenceDurationMs(300).setSpeechDurationMs(50).build();
        vadRecorder = new VoiceRecorder(this);
        vadRecorder.start(vadSilero.getSampleRate().getValue(), vadSilero.getFrameSize().getValue());
    }


    /**
     * Called by VoiceRecorder for each captured frame. The frame, its length and the detector's
     * speech verdict go out as eventType 18, and any exception drops that frame without an event.
     */
    @Override
    public void onAudio(short[] data, int size) {
        try {
            Bundle bundle = new Bundle();
            bundle.putShortArray("data", data);
            bundle.putInt("len", size);
            bundle.putBoolean("isSpeech", vadSilero.isSpeech(data));
            sendMessageEvent(18, bundle);
        } catch (Exception e) {
        }
    }

    /**
     * 停止语音检测
     */
    public final void stopVad() {
        // The recorder is stopped before the detector it feeds is closed. Both fields are then
        // cleared so the next start builds new ones.
        if (vadRecorder != null) {
            vadRecorder.stop();
            vadSilero.close();
            vadRecorder = null;
            vadSilero = null;
        }
    }

    /**
     * Volume events go out first, so the waveform animation runs even with no socket or while
     * muted. The frame is then encoded from index 0 and sent as one binary message unless its
     * first size samples are all zero. For example, a frame of 960 zero samples is encoded but
     * nothing is sent. Encoding errors drop the frame.
     */
    public final void encodeAndSendPcm(short[] pcmData, int size) {
        sendVolumeLevel(pcmData, size);
        if (xzSocket == null) {
            return;
        }
        if (GApp.getIns().isMuted()) {//静音，不发送音频数据
            return;
        }
        try {
            int encodedBytes = opusCodec.encode(encoderHandle, pcmData, 0, encodeBuffer);
            if (encodedBytes > 0) {
                // encodeBuffer is reused for the next frame, so the encoded bytes are copied into
                // an array of exactly encodedBytes before being wrapped and queued on the socket.
                byte[] encodedData = new byte[encodedBytes];
                System.arraycopy(encodeBuffer, 0, encodedData, 0, encodedBytes);
                // 检查是否为空数据（全为0）
                boolean isEmpty = true;
                for (int i = 0; i < size && isEmpty; i++) {
                    if (pcmData[i] != 0) {
                        isEmpty = false;
                    }
                }
                if (!isEmpty) { //空数据不发送
                    ByteString audioData = new ByteString(encodedData);
                    xzSocket.send(audioData);
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * 初始化Opus编解码器
     */
    public final void initOpusCodec() {
        // opusCodec is never cleared in this class, so the encoder, decoder and buffers are
        // created once and shared by later sessions. Both coders use 16 kHz mono to match capture
        // and the AudioTrack.
        if (opusCodec != null) return;
        opusCodec = OpusUtils.getInstance();
        encoderHandle = opusCodec.createEncoder(16000, 1, 32000);
        decoderHandle = opusCodec.createDecoder(16000, 1);
        decodeBuffer = new short[OPUS_BUFFER_SIZE];
        recordBuffer = new short[OPUS_BUFFER_SIZE];
        encodeBuffer = new byte[OPUS_BUFFER_SIZE * 2];
    }

    /**
     * 发送hello消息到服务器
     */
    public final void sendHelloMessage() {
        // Does nothing without a socket; onOpen calls it first so the server has the session
        // parameters before any play_text or listen. The audio block repeats the 16 kHz, mono, 60
        // ms values used by the codec and must stay in step with OPUS_FRAME_DURATION_MS. Voice
        // options come from the stored voiceOptions JSON, and an absent or unparsable value keeps
        // the defaults. For example, a stored {"speakerFix":"20"} yields speaker_id "20",
        // en_speaker_id "15" and length_scale "1.0". A failure anywhere is logged and nothing is
        // sent.
        if (xzSocket == null) {
            return;
        }
        try {
            JSONObject message = new JSONObject();
            message.put("type", "hello");
            message.put("version", 1);
            message.put("transport", "websocket");
            JSONObject audioParams = new JSONObject();
            audioParams.put("format", "opus");
            audioParams.put("sample_rate", 16000);
            audioParams.put("channels", 1);
            audioParams.put("frame_duration", 60);
            message.put("audio_params", audioParams);

            JSONObject extendParams = new JSONObject();
            extendParams.put("language", getLanguageCode());
            extendParams.put("user_id", GApp.getIns().getLoginUser().getUserName());
            if (assistantConfig.getTipsWord() != null && !StringUtils.isEmpty(assistantConfig.getTipsWord().getBottomLineScript())) {//tips "最后对话语音"
                extendParams.put("last_reply", assistantConfig.getTipsWord().getBottomLineScript());
            }
            extendParams.put("is_say_hello_play", false);
            String voiceOptionsJson = MmkvUtil.instance.get("voiceOptions", "", "bridge_file_key");
            String speakerOptionFix = "18";
            String speakerOptionEn = "15";
            String scale = "1.0";
            try {
                JSONObject options = new JSONObject(voiceOptionsJson);
                if (options.has("length_scale")) {
                    scale = options.optString("length_scale");
                }
                if (options.has("speakerFix")) {
                    speakerOptionFix = options.optString("speakerFix");
                }
                if (options.has("speakerEn")) {
                    speakerOptionEn = options.optString("speakerEn");
                }
            } catch (JSONException e) {
            }
            extendParams.put("speaker_id", speakerOptionFix);
            extendParams.put("en_speaker_id", speakerOptionEn);
            if (assistantConfig.getTipsWord() != null && !StringUtils.isEmpty(assistantConfig.getTipsWord().getCharacterDesign())) {//tips "人物设定"
                extendParams.put("system_prompt", assistantConfig.getTipsWord().getCharacterDesign());
            }
            extendParams.put("is_asr_online", true);
            List<RelationCharacterSetting> chaSetList = assistantConfig.getChaSetList();//聊天回复方式
            // The first chat setting chooses the scene; when none is configured, a fixed scene id
            // is sent.
            if (chaSetList != null && !chaSetList.isEmpty()) {
                extendParams.put("scene_id", chaSetList.get(0).getId());
            } else {
                extendParams.put("scene_id", "1826169482096152578");
            }
            extendParams.put("length_scale", scale);
            message.put("extend_params", extendParams);
            BLEGlobalManager gBleManager = BLEGlobalManager.instance;
            // company_id is added only when a BLE device has been recorded as the latest one.
            if (gBleManager.getLatestDevice() != null) {
                message.put("company_id", gBleManager.getLatestDevice().getCompanyId());
            }
            xzSocket.send(message.toString());
        } catch (Exception e) {
            LogUtils2.e("VoiceCall", "发送listen消息失败", e);
        }
    }

    /**
     * 发送listen消息到服务器
     */
    public final void sendListenCommand() {
        // The mode follows GApp's listen-auto flag. Called before the socket exists this is a
        // no-op, and onOpen then sends it if recording or BLE chat is active.
        if (xzSocket == null) {
            return;
        }
        try {
            String state = GApp.getIns().isListenAuto() ? "auto" : "manual";
            JSONObject message = new JSONObject();
            message.put("type", "listen");
            message.put("mode", state);
            message.put("state", "start");
            xzSocket.send(message.toString());
        } catch (Exception e) {
        }
    }


    /**
     * Guards against a second reader. resetSession interrupts and clears the field, after which
     * the next start launches a new thread.
     */
    public final void startReaderThread() {
        if (readerThread != null) {
            return;
        }
        readerThread = new Thread(this::runRecordLoop);
        readerThread.start();
    }

    /**
     * While recording is on, listening is allowed and the mic is unmuted, each pass reads one
     * 960-sample frame; AudioRecord.read blocks until the frame is filled or fails, and a
     * non-positive result posts a not-speaking event. Otherwise the loop sleeps 50 ms and checks
     * idleness: once more than 3 * 60 * 1000 = 180000 ms have passed since lastActivityTime, it
     * posts resetSession to the main thread. That reset's interrupt ends the loop, either at the
     * Thread.interrupted() check or as an InterruptedException from sleep caught below.
     */
    private void runRecordLoop() {
        try {
            while (!destroyed && !Thread.interrupted()) {
                if (GApp.getIns().isRecording() && canListen && !GApp.getIns().isMuted()) {
                    int len = audioRecord.read(recordBuffer, 0, OPUS_BUFFER_SIZE);
                    if (len > 0) {
                        encodeAndSendPcm(recordBuffer, len);
                    } else {
                        //未检测到声音,置空
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("isSpeech", false);
                        sendMessageEvent(18, bundle);
                    }
                } else {
                    // startAssistantSpeaking refreshes lastActivityTime before it starts this
                    // thread, so a fresh session is not reset at once from the initial value of 0.
                    if (System.currentTimeMillis() - lastActivityTime > 3 * 60 * 1000) {
                        mainHandler.post(this::resetSessionDelayed);
                    }
                    Thread.sleep(50);
                }
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Wall-clock milliseconds of the last activity. updateActivityTime moves it forward and the
     * music player adds the track length, so a playing song keeps the idle reset in runRecordLoop
     * away for the song's duration.
     */
    public long lastActivityTime = 0;

    /**
     * Method-reference target for posting resetSession to mainHandler from other threads.
     */
    private void resetSessionDelayed() {
        resetSession();
    }

    /**
     * Tears a session down so the next start reconnects from scratch. xzSocket is closed and
     * cleared, the reader thread is interrupted, the playlist and music player are dropped, and
     * canListen, greetPending and skipAnswer are restored. eventType 9 is posted, the same event
     * closeAssistant and returnToMainIfIdle send. Clearing mainHandler cancels pending playback
     * polls, turn ends and delayed launches.
     */
    public final void resetSession() {
        if (xzSocket != null) {
            xzSocket.close(1000, "Close WebSocket Connect"); // 1000表示正常关闭
            xzSocket = null;
        }
        if (readerThread != null) {
            readerThread.interrupt();
            readerThread = null;
        }
        musicList.clear();
        playlistIndex = 0;
        releaseMusicPlayer();
        canListen = true;
        greetPending = false;
        GApp.getIns().setSkipAnswer(false);
        sendMessageEvent(9, new Bundle());
        mainHandler.removeCallbacksAndMessages(null);
    }


    /**
     * Set by onClosing and onFailure and cleared in onOpen. While it is true, checkPlaybackStatus
     * does not restart listening after a reply.
     */
    public boolean socketClosed = false;
    /**
     * Conversation socket; null means no session, and the send methods here return early when it
     * is null.
     */
    public WebSocket xzSocket;
    /**
     * Copy-on-write because resetSession clears it on the main thread while function calls rebuild
     * and read it on the socket's thread.
     */
    public CopyOnWriteArrayList<SongInfo> musicList = new CopyOnWriteArrayList<>();
    /**
     * Position in musicList of the current song; playNext and playPrevious wrap it around at both
     * ends.
     */
    public int playlistIndex = 0;


    // 连接服务器并在连接后播放开场白
    public final void startConnectionWithGreeting() {
        // greetPending is set before connecting so that onOpen speaks the prologue instead of
        // sending listen. When a socket already exists, nothing is sent now and the flag stays set
        // until a later onOpen or resetSession clears it.
        GApp.getIns().setSkipAnswer(false);
        greetPending = true;  // 标记需要发送开场白
        if (xzSocket == null) {
            initOpusCodec();
            initAudioTrack();
            connectXzServer();
        }
    }

    /**
     * Sent as the bearer value of the Authorization header on the xzSocket request.
     */
    private static final String TOKEN = "test-token";

    // 连接服务器
    public final void connectXzServer() {
        if (xzSocket != null) {
            return;
        }
        // The device-id header is derived from the Android id through DeviceUtils and sent
        // together with the bearer token. Each timeout is 30 s, and TLS comes from SslConfig, the
        // same client settings the ASR sockets use.
        String macFromAndroidId = DeviceUtils.getMacFromAndroidId(HandleTaskService.this);
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .addInterceptor(new AuthHeaderInterceptor())
                .connectionSpecs(SslConfig.getConnectionSpecs())
                .sslSocketFactory(SslConfig.getSSLSocketFactory(), SslConfig.getX509TrustManager())
                .hostnameVerifier(SslConfig.getHostnameVerifier())
                .build();
        Request request = new Request.Builder()
                .addHeader("device-id", macFromAndroidId)
                .addHeader("Authorization", "Bearer " + TOKEN)
                .url(GApp.getIns().getXzWsUrl())
                .build();
        // xzSocket is assigned when newWebSocket returns, so repeated connect calls while
        // connecting do not open a second socket. The socket may open before that assignment
        // (the listener runs on OkHttp's thread), so onOpen assigns it too.
        xzSocket = okHttpClient.newWebSocket(request, new WebSocketListener() {
            @Override
            public void onOpen(@NonNull WebSocket webSocket, @NonNull Response response) {
                xzSocket = webSocket;
                socketClosed = false;
                sendHelloMessage();

                if (greetPending) {
                    greetPending = false;
                    // 发送开场白文本
                    if (assistantConfig.getTipsWord() != null && !StringUtils.isEmpty(assistantConfig.getTipsWord().getPrologue())) {
                        sendPlayText(assistantConfig.getTipsWord().getPrologue());
                    } else {
                        sendPlayText(GApp.getIns().getString(R.string.assistant_welcome_tips));
                    }
                } else if (GApp.getIns().isRecording() || GApp.getIns().isBleChat()) {
                    // the listen of a start that opened this socket went out before it was open
                    sendListenCommand();
                }
            }

            @Override
            public void onMessage(@NonNull WebSocket webSocket, @NonNull ByteString bytes) {
                // Binary frames are server Opus audio, decoded and written on OkHttp's reader
                // thread. Because the AudioTrack write blocks, playback speed paces how fast
                // further frames are read.
                super.onMessage(webSocket, bytes);
                playAudioChunk(bytes.toByteArray());
            }

            @Override
            public void onMessage(@NonNull WebSocket webSocket, @NonNull String text) {
                // 处理服务器返回的JSON消息
                LogUtils2.i("WebSocket接收到消息: " + text);
                // Text frames are JSON control messages, handled on the same reader thread.
                handleServerMessage(text);
            }

            @Override
            public void onClosing(@NonNull WebSocket webSocket, int code, @NonNull String reason) {
                LogUtils2.e("WebSocket关闭连接: ", code, reason);
                // The reset is posted to the main thread, where resetSession closes and clears
                // xzSocket so the next start reconnects.
                socketClosed = true;
                mainHandler.post(HandleTaskService.this::resetSessionDelayed);
            }

            @Override
            public void onFailure(@NonNull WebSocket webSocket, @NonNull Throwable t, Response response) {
                // response is null when the connection never got an HTTP reply. The session is
                // reset the same way as on close.
                socketClosed = true;
                LogUtils2.e("WebSocket连接失败: " + t + ": " + response);
                mainHandler.post(HandleTaskService.this::resetSessionDelayed);
            }
        });
    }

    // 初始化AudioTrack（16kHz）
    public final void initAudioTrack() {
        // An initialized track is reused. Otherwise any old one is released and a new one is built
        // for 16 kHz mono 16-bit PCM, matching the decoder output, in stream mode and with
        // low-latency mode on O and later. play() is called at once so that later writes are heard
        // as they arrive. A build failure leaves audioTrack null.
        if (audioTrack != null && audioTrack.getState() == AudioTrack.STATE_INITIALIZED) {
            return;
        }
        releaseAudioTrack();
        try {
            AudioTrack.Builder builder = new AudioTrack.Builder();

            AudioAttributes audioAttributes = new AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_MEDIA).setContentType(AudioAttributes.CONTENT_TYPE_SPEECH).build();

            AudioFormat audioFormat = new AudioFormat.Builder().setEncoding(AudioFormat.ENCODING_PCM_16BIT).setSampleRate(16000) // 16kHz
                    .setChannelMask(AudioFormat.CHANNEL_OUT_MONO).build();

            builder.setAudioAttributes(audioAttributes).setAudioFormat(audioFormat).setBufferSizeInBytes(MIN_BUFFER_SIZE).setTransferMode(AudioTrack.MODE_STREAM);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                builder.setPerformanceMode(AudioTrack.PERFORMANCE_MODE_LOW_LATENCY);
            }

            audioTrack = builder.build();
            audioTrack.play();
        } catch (Exception e) {
        }
    }


    /**
     * Time of the last decoded chunk. checkPlaybackStatus treats 1500 ms without a new chunk as
     * the end of the spoken reply.
     */
    public long lastAudioTime = 0;
    /**
     * True while a checkPlaybackStatus polling chain is running, so only the first chunk of a
     * reply starts a chain.
     */
    public boolean playbackStarted = false;
    /**
     * Gate for microphone capture in runRecordLoop and for the automatic relisten after a reply.
     * It is cleared while music plays or an app or screen is about to open, and set again by
     * resetSession, stopAll, startAssistantSpeaking and failure prompts.
     */
    public boolean canListen = true;

    // 播放音频
    public final void playAudioChunk(byte[] audioData) {
        // Empty frames are ignored. Frames that arrive while skipAnswer is set (after an abort)
        // are dropped, so the rest of an interrupted reply is not heard.
        if (audioData == null || audioData.length == 0) {
            return;
        }
        if (GApp.getIns().isSkipAnswer()) {
            // 跳过音频播放
            return;
        }
        try {
            // The track is rebuilt on demand because sendAbortCommand releases it.
            if (audioTrack == null || audioTrack.getState() != AudioTrack.STATE_INITIALIZED) {
                initAudioTrack();
            }
            int decodedSize = opusCodec.decode(decoderHandle, audioData, decodeBuffer);
            if (decodedSize > 0) {
                // Decoded 16-bit samples become little-endian bytes for the byte-array write; for
                // example, sample 0x1234 is stored as 0x34 then 0x12.
                byte[] pcmData = new byte[decodedSize * 2];
                for (int i = 0; i < decodedSize; i++) {
                    pcmData[i * 2] = (byte) (decodeBuffer[i] & 0xFF);
                    pcmData[i * 2 + 1] = (byte) ((decodeBuffer[i] >> 8) & 0xFF);
                }
                // Timestamps are refreshed before the blocking write, so the end-of-reply poll and
                // the idle reset see this chunk even while the write is still waiting.
                lastAudioTime = System.currentTimeMillis();
                updateActivityTime();
                audioPlaying = true;
                audioTrack.write(pcmData, 0, pcmData.length, AudioTrack.WRITE_BLOCKING);
                // 检查播放状态
                if (!playbackStarted) {
                    playbackStarted = true;
                    checkPlaybackStatus();
                }
            }
        } catch (Exception e) {
            LogUtils2.e("VoiceCall", "处理音频数据失败", e);
        }
    }

    /**
     * 更新最后活动时间
     */
    public final void updateActivityTime() {
        // Moves the timestamp forward only. The music player may have pushed it into the future by
        // a song's length, and this check keeps a later touch from pulling it back. With a 240000
        // ms song added at t, a call at t + 60000 leaves the value at t + 240000.
        long now = System.currentTimeMillis();
        if (lastActivityTime < now) {
            lastActivityTime = now;
        }
    }

    // 检查播放状态
    public final void checkPlaybackStatus() {
        // Polls every 50 ms, first on the chunk's thread and then on mainHandler. A missing track
        // or a cleared audioPlaying flag, as after releaseAudioTrack, ends the chain without
        // end-of-reply events. If the last chunk came at t = 10000, polls up to 11500 reschedule,
        // and the poll near 11550 sees 1550 > 1500 and ends the reply.
        if (audioTrack == null || !audioPlaying) {
            playbackStarted = false;
            return;
        }
        long currentTime = System.currentTimeMillis();
        if (currentTime - lastAudioTime > 1500) {
            playbackStarted = false;
            audioPlaying = false;
            LogUtils2.e("------>>>>>>checkPlaybackStatus", GApp.getIns().isPersistent(), canListen, GApp.getIns().isMuted());
            sendMessageEvent(21, new Bundle());
            // After eventType 21, persistent mode goes straight back to listening if listening is
            // allowed, the mic is unmuted, the answer was not skipped and the socket is still up.
            // Otherwise the turn is closed.
            if (GApp.getIns().isPersistent() && canListen && !GApp.getIns().isMuted() && !GApp.getIns().isSkipAnswer() && !socketClosed) {
                mainHandler.post(() -> {
                    startAssistantSpeaking();
                });
            } else {
                finishTurn();
            }
        } else {
            mainHandler.postDelayed(() -> checkPlaybackStatusDelayed(), 50);
        }
    }

    private void checkPlaybackStatusDelayed() {
        checkPlaybackStatus();
    }

    public final void finishTurn() {
        // Resets the speak state to 0 and posts eventType 6. onChatEnded then runs on the main
        // thread, ending BLE speech if active and stopping the microphone.
        GApp.getIns().setSpeakState(0);
        sendMessageEvent(6, new Bundle());
        mainHandler.post(() -> {
            onChatEnded();
        });
    }

    /**
     * 发送文本消息
     *
     * @param text
     */
    public final void sendDetectText(String text) {
        // Does nothing without a socket. Otherwise both transcript buffers are cleared so that the
        // transcripts that follow start fresh, the text is sent as a listen message in detect
        // state, and it is stored as the current data string.
        if (xzSocket == null) {
            return;
        }
        sttOfflineText = "";
        sttText = "";
        try {
            JSONObject message = new JSONObject();
            message.put("type", "listen");
            message.put("state", "detect");
            message.put("text", text);
            xzSocket.send(message.toString());
        } catch (Exception e) {
        }
        GApp.getIns().setDataStr(text);
    }

    /**
     * 发送文本消息
     */
    public final void sendPlayText(String text) {
        // Asks the server to speak the text; the audio returns as binary frames handled by
        // playAudioChunk. Without a socket the text is dropped. Voice options are read as in
        // sendHelloMessage and fall back to the same defaults.
        if (xzSocket == null) {
            return;
        }
        try {
            JSONObject message = new JSONObject();
            message.put("type", "play_text");
            message.put("text", text);
            message.put("language", getLanguageCode());
            String voiceOptionsJson = MmkvUtil.instance.get("voiceOptions", "", "bridge_file_key");
            String speakerOptionFix = "18";
            String speakerOptionEn = "15";
            String scale = "1.0";
            try {
                JSONObject options = new JSONObject(voiceOptionsJson);
                if (options.has("length_scale")) {
                    scale = options.optString("length_scale");
                }
                if (options.has("speakerFix")) {
                    speakerOptionFix = options.optString("speakerFix");
                }
                if (options.has("speakerEn")) {
                    speakerOptionEn = options.optString("speakerEn");
                }
            } catch (JSONException e) {
            }
            message.put("speaker_id", speakerOptionFix);
            message.put("en_speaker_id", speakerOptionEn);
            message.put("length_scale", scale);
            xzSocket.send(message.toString());
        } catch (Exception e) {
        }
    }

    /**
     * 发送abort消息中止TTS
     */
    public final void sendAbortCommand() {
        // skipAnswer is set before the socket check, so local playback is cut even when no socket
        // exists. Releasing the track drops audio still buffered in it, and the first chunk after
        // skipAnswer is cleared rebuilds the track.
        GApp.getIns().setSkipAnswer(true);
        if (xzSocket == null) {
            return;
        }
        try {
            JSONObject message = new JSONObject();
            message.put("type", "abort");
            message.put("reason", "user_interrupted");
            xzSocket.send(message.toString());
            releaseAudioTrack();
        } catch (Exception e) {
        }
    }

    // 发送语音参数变更
    public final void sendChangeExtendParams() {
        // Sends the current language and voice options mid-session, read with the same fallbacks
        // as in sendHelloMessage.
        if (xzSocket == null) {
            return;
        }
        try {
            JSONObject message = new JSONObject();
            message.put("type", "change_extend_params");
            message.put("language", getLanguageCode());
            String voiceOptionsJson = MmkvUtil.instance.get("voiceOptions", "", "bridge_file_key");
            String speakerOptionFix = "18";
            String speakerOptionEn = "15";
            String scale = "1.0";
            try {
                JSONObject options = new JSONObject(voiceOptionsJson);
                if (options.has("length_scale")) {
                    scale = options.optString("length_scale");
                }
                if (options.has("speakerFix")) {
                    speakerOptionFix = options.optString("speakerFix");
                }
                if (options.has("speakerEn")) {
                    speakerOptionEn = options.optString("speakerEn");
                }
            } catch (JSONException e) {
            }
            message.put("speaker_id", speakerOptionFix);
            message.put("en_speaker_id", speakerOptionEn);
            message.put("length_scale", scale);
            xzSocket.send(message.toString());
        } catch (Exception e) {
        }
    }

    /**
     * 停止监听
     */
    public final void sendStopListen() {
        LogUtils2.e("------------>>>>>>>>>>>>>>>>>>doSendIn");
        if (xzSocket == null) {
            return;
        }
        // The stop is sent only while BLE chat or microphone recording is on, that is, while a
        // capture is active.
        if (!(GApp.getIns().isBleChat() || GApp.getIns().isRecording())) {
            return;
        }
        LogUtils2.e("------------>>>>>>>>>>>>>>>>>>doSendIndd");
        try {
            JSONObject message = new JSONObject();
            message.put("type", "listen");
            message.put("state", "stop");
            xzSocket.send(message.toString());
        } catch (Exception e) {
        }
    }

    /**
     * Running text of the current unconfirmed segment. It is built from stt messages and cleared
     * when an stt-offline segment arrives.
     */
    public String sttText = "";
    /**
     * Confirmed text built from stt-offline messages; the displayed transcript is this followed by
     * sttText. For stt "hel" then stt "lo", the data string reads "hel" then "hello". A following
     * stt-offline "Hello." clears sttText and shows "Hello.".
     */
    public String sttOfflineText = "";

    /**
     * Runs on OkHttp's reader thread and dispatches on the message type; unknown types and
     * unparsable JSON are ignored. Screens learn of transcript changes through eventType 1 and
     * read the text from GApp's data string.
     */
    public final void handleServerMessage(String message) {
        try {
            JSONObject jsonMessage = new JSONObject(message);
            String type = jsonMessage.optString("type");
            switch (type) {
                case "hello":
                    break;
                case "tts":
                    handleTtsMessage(jsonMessage);
                    break;
                case "stt":
                    sttText = sttText + jsonMessage.optString("text");
                    GApp.getIns().setDataStr(sttOfflineText + sttText);
                    Bundle b = new Bundle();
                    sendMessageEvent(1, b);
                    break;
                case "stt-offline":
                    sttText = "";
                    sttOfflineText = sttOfflineText + jsonMessage.optString("text");
                    GApp.getIns().setDataStr(sttOfflineText);
                    Bundle b2 = new Bundle();
                    sendMessageEvent(1, b2);
                    break;

                case "stt-final":
                    LogUtils2.e("---------->>>>>>>final", GApp.getIns().isBleChat(), GApp.getIns().isPersistent(), GApp.getIns().getDataStr());
                    // In persistent mode, a non-empty final transcript stops capture (headset or
                    // microphone), while an empty one leaves capture running. Outside persistent
                    // mode the turn ends, except in a BLE chat with nothing recognised, which
                    // keeps waiting.
                    if (GApp.getIns().isPersistent()) {
                        if (!StringUtils.isEmpty(GApp.getIns().getDataStr())) {
                            if (GApp.getIns().isBleChat()) {
                                stopBleSpeech();
                            } else {
                                stopAssistantRecording();
                            }
                        }
                    } else {
                        if (GApp.getIns().isBleChat() && StringUtils.isEmpty(GApp.getIns().getDataStr())) {
                        } else {
                            finishTurn();
                        }
                    }
                    break;
                case "asr":
                    LogUtils2.e("------------->>>>>>>>>>>asr", GApp.getIns().isRecording(), canListen);
                    // Only the non-persistent microphone mode reacts here: eventType 17 is posted,
                    // the no_sound_detected string is spoken and the turn ends.
                    if (!GApp.getIns().isPersistent() && !GApp.getIns().isBleChat()) {
                        mainHandler.post(() -> {
                            notifyAsrStarted();
                        });
                        sendPlayText(GApp.getIns().getString(R.string.no_sound_detected));
                        finishTurn();
                    }
                    break;
                case "function_call":
                    // The call is dispatched on this socket thread before finishTurn is posted to
                    // the main thread.
                    updateActivityTime();
                    JSONObject jsonObject = jsonMessage.optJSONObject("params");
                    dispatchFunctionCall(jsonMessage.optString("id"), jsonObject);
                    mainHandler.post(this::finishTurnDelayed);
                    break;
                case "llm":
                    LogUtils2.e("------------->>>>>>>>>>>llm");
                    // llmActive starts the prompt-sound loop in a BLE chat. The speak state
                    // becomes 2, eventType 7 is posted, and skipAnswer is cleared so the coming
                    // reply's audio plays.
                    llmActive = true;
                    if (GApp.getIns().isBleChat()) {
                        delayHandler.post(this::replayPromptWhenBleChat);
                    }
                    GApp.getIns().setSpeakState(2);
                    sendMessageEvent(7, new Bundle());
                    GApp.getIns().setSkipAnswer(false);//过滤answer标记
                    updateActivityTime();
                    break;
                case "start":
                    break;
                case "play_music":
                    String musicUrl = jsonMessage.optString("play_music_url");
                    if (!StringUtils.isEmpty(musicUrl)) {
                        // The server can also start music directly with a URL; this goes through
                        // the same delayed start as a function call.
                        startMusicPlayback(musicUrl);
                    }
                    break;
            }
        } catch (Exception e) {
        }
    }

    public static void notifyAsrStarted() {
        sendMessageEvent(17, new Bundle());
    }

    private void finishTurnDelayed() {
        finishTurn();
    }

    /**
     * Starts the prompt sound when an llm message arrives during a BLE chat; playPrompt's
     * completion listener repeats it while llmActive holds.
     */
    private void replayPromptWhenBleChat() {
        playPrompt();
    }

    public final void handleTtsMessage(JSONObject jsonMessage) {
        try {
            String state = jsonMessage.optString("state");
            switch (state) {
                case "sentence_start":
                    // optString never returns null, so the splitter sees at least an empty string.
                    // Only the text part, without emoji, is shown.
                    String[] split = splitEmojiAndText(jsonMessage.optString("text"));
                    String speakText = split[1];
                    if (!GApp.getIns().isSkipAnswer()) {
                        // On the first sentence of a reply, the answer text is reset, the speak
                        // state becomes 3, eventType 12 is posted and the prompt-sound loop is
                        // stopped on the main thread.
                        if (!answering) {
                            answering = true;
                            GApp.getIns().setAnswerText("");
                            GApp.getIns().setSpeakState(3);
                            sendMessageEvent(12, new Bundle());
                            LogUtils2.e("------>>>>>>>>>>>>>Answering");
                            mainHandler.post(this::stopPromptPlayerDelayed);
                        }
                    }
                    if (!GApp.getIns().isSkipAnswer()) {
                        // Each sentence's trimmed text is appended, and the whole answer so far
                        // goes out as eventType 10. For sentences "你好😊" and "我在", the answer reads
                        // "你好" and then "你好我在".
                        GApp.getIns().setAnswerText(GApp.getIns().getAnswerText() + speakText);
                        Bundle bundle = new Bundle();
                        bundle.putString("data", GApp.getIns().getAnswerText());
                        sendMessageEvent(10, bundle);
                    }
                    break;

                case "stop":
                    LogUtils2.e("------------------>>>>>>>>>>>stopd:" + playbackStarted);
                    // Clears the reply flag so the next reply runs its first-sentence set-up
                    // again.
                    answering = false;
                    break;
            }
        } catch (Exception e) {
            LogUtils2.e("VoiceCall", "处理TTS消息失败", e);
        }
    }

    private void stopPromptPlayerDelayed() {
        stopPromptPlayer();
    }


    /**
     * Walks the string by code point so surrogate pairs such as emoji stay whole, and sorts each
     * code point by range into the emoji or text builder. For "好的👍", U+1F44D falls in the first
     * range, giving {"👍", "好的"}; the text half is trimmed.
     */
    public final String[] splitEmojiAndText(String input) {
        StringBuilder emojiBuilder = new StringBuilder();
        StringBuilder textBuilder = new StringBuilder();
        int i = 0;
        while (i < input.length()) {
            int codePoint = input.codePointAt(i);
            int count = Character.charCount(codePoint);
            boolean isEmoji = (codePoint >= 0x1F300 && codePoint <= 0x1F9FF) ||  // 常用杂项符号
                    (codePoint >= 0x2600 && codePoint <= 0x26FF) ||    // 杂项符号
                    (codePoint >= 0x2700 && codePoint <= 0x27BF) ||    // 装饰符号
                    (codePoint >= 0xFE00 && codePoint <= 0xFE0F) ||    // 变体选择器
                    (codePoint >= 0x1F900 && codePoint <= 0x1F9FF);    // 补充符号和象形文字
            if (isEmoji) {
                emojiBuilder.append(new String(Character.toChars(codePoint)));
            } else {
                textBuilder.append(new String(Character.toChars(codePoint)));
            }
            i += count;
        }
        return new String[]{emojiBuilder.toString(), textBuilder.toString().trim()};
    }

    /**
     * 结束语音助手
     */
    public final void stopAssistantRecording() {
        // 停止录音
        GApp.getIns().setRecording(false);
        // The recording flag cleared above ends the reads in runRecordLoop and the raw-PCM loops.
        // stop() is called only on an initialized recorder and runs on the shared single pool.
        if (audioRecord != null && audioRecord.getState() == AudioRecord.STATE_INITIALIZED) {
            ThreadPoolUtils.getSinglePool().execute(() -> audioRecord.stop());
        }
    }


    /**
     * Takes the first open-list command whose first code equals the entity's code, skipping
     * commands with no codes. A command flagged only-connect runs only with a connected headset
     * and otherwise speaks the connect tip. No match speaks function_not_exist.
     */
    public final void findOpenItemAndRun(AIMappingEntity entity) {
        AssistantCommand openInstruct = null;
        for (AssistantCommand item : GApp.getIns().getOpenList()) {
            if (item.getCode() != null && !item.getCode().isEmpty() && item.getCode().get(0).equals(entity.getCode())) {
                openInstruct = item;
                break;
            }
        }
        if (openInstruct != null) {//识别一致，执行动作
            if (openInstruct.isOnlyConnect()) {//只在耳机连接状态下才响应指令
                BlueDeviceInfo latestDevice = BLEGlobalManager.instance.getLatestDevice();
                if (latestDevice != null && latestDevice.getConnected()) {
                    openBridgeWithDelay(openInstruct, entity);
                } else {
                    sendPlayText(GApp.getIns().getString(R.string.device_connect_tips));
                }
            } else {
                openBridgeWithDelay(openInstruct, entity);
            }
        } else {
            sendPlayText(GApp.getIns().getString(R.string.function_not_exist));
        }
    }

    /**
     * Created lazily by playWithExoPlayer and kept across songs; resetSession releases it.
     */
    public ExoPlayer musicPlayer;

    /**
     * The playing flag is cleared even when nothing is playing, and the activity time is
     * refreshed.
     */
    public final void pauseMusic() {
        GApp.getIns().setPlayMusic(false);
        if (musicPlayer != null && musicPlayer.isPlaying()) {
            musicPlayer.pause();
        }
        updateActivityTime();
    }

    /**
     * Resuming also closes the listening gate and marks music as playing. When there is no player,
     * or it is already playing, nothing changes.
     */
    public final void resumeMusic() {
        if (musicPlayer != null && !musicPlayer.isPlaying()) {
            musicPlayer.play();
            canListen = false;
            GApp.getIns().setPlayMusic(true);
        }
    }

    /**
     * Releases and clears the player so the next play builds a new one with its listener.
     */
    public final void releaseMusicPlayer() {
        if (musicPlayer != null) {
            musicPlayer.release();
            musicPlayer = null;
        }
    }

    /**
     * 停止所有任务
     */
    public final void stopAll() {
        // The abort comes first, so skipAnswer is already set while the rest runs, and
        // stopPromptPlayer clears llmActive so a queued prompt replay finds it false. Clearing
        // delayHandler cancels delayed headset and assistant starts, music starts and prompt
        // replays; canListen is then reopened.
        sendAbortCommand();
        answering = false;
        stopTtsPlayer();
        pauseMusic();
        stopPromptPlayer();
        finishTurn();
        delayHandler.removeCallbacksAndMessages(null);
        playbackStarted = false;
        canListen = true;
        LogUtils2.e("------------>>>>>>>>>dostopall", GApp.getIns().isRecording());
    }


    /**
     * Runs on the main thread from finishTurn. A BLE chat is first ended on the headset, and the
     * microphone is stopped in either case.
     */
    private void onChatEnded() {
        LogUtils2.e("------------>>>>>>>>>>>>>end chat in", GApp.getIns().isBleChat());
        if (GApp.getIns().isBleChat()) {
            stopBleSpeech();
        }
        stopAssistantRecording();
    }


    /*-------------------------------------------耳机通信-----------------------------------*/
    public WebSocket asrSocket;

    // 结束耳机语音
    @SuppressLint("MissingPermission")
    public final void stopBleSpeech() {
        // Tells the headset the agent audio has ended, then tears down the local decode stream.
        BLEGlobalManager.instance.sendEventToBle(BLEEvent.AUDIO_AGENT_END, new byte[0]);
        stopSpeech();
    }

    /**
     * Clears the BLE chat flag and releases the decoder, so the next headset packet starts a new
     * stream.
     */
    public void stopSpeech() {
        GApp.getIns().setBleChat(false);
        if (opusDecoder != null) {
            opusDecoder.stopDecodeStream();
            opusDecoder.release();
            opusDecoder = null;
        }
    }

    /**
     * Skips the first two bytes of each packet and decodes the rest, so a 42-byte packet passes 40
     * bytes on. Packets of two bytes or fewer are ignored.
     */
    public void decodeBleBytes(byte[] value) {
        if (value.length > 2) {
            byte[] bytes = new byte[value.length - 2];
            System.arraycopy(value, 2, bytes, 0, bytes.length);
            decodeOpusAndSend(bytes);
        }
    }

    /**
     * On the first packet, a decoder stream without header is created. Its decoded PCM arrives
     * through onDecodeStream and goes to sendSpeech, packets are fed with writeAudioStream, and
     * decoder errors are only logged.
     */
    public final void decodeOpusAndSend(byte[] encodedData) {
        try {
            if (opusDecoder == null) {
                opusDecoder = new OpusManager();
                OpusOption opusOption = new OpusOption();
                opusOption.setHasHead(false);
                opusDecoder.startDecodeStream(opusOption, new DecodeCallback() {

                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onDecodeStream(byte[] decodedPcmData) {
                        // 上传解码后的PCM数据
                        sendSpeech(decodedPcmData);
                    }

                    @Override
                    public void onComplete(String wavFilePath) {
                    }

                    @Override
                    public void onError(int code, String msg) {
                    }
                });
            }
            opusDecoder.writeAudioStream(encodedData);

        } catch (OpusException e) {
            LogUtils2.e(e);
        }
    }

    /**
     * Headset PCM is forwarded only while a conversation socket exists. Bytes are read as
     * little-endian 16-bit samples: 0x34, 0x12 gives 0x1234, and a high byte of 0xFF makes the
     * sample negative through sign extension. An odd trailing byte is dropped by the division.
     */
    public void sendSpeech(byte[] bytes) {
        if (xzSocket != null) {
            int frameSamples = bytes.length / 2;
            // PCM16 小端转为 short
            short[] pcmSamples = new short[frameSamples];
            for (int i = 0; i < frameSamples; i++) {
                pcmSamples[i] = (short) ((bytes[i * 2] & 0xFF) | (bytes[i * 2 + 1] << 8));
            }
            encodeAndSendPcm(pcmSamples, frameSamples);
        }
    }

    /**
     * Starts the separate ASR path. Recording is started, the config with is_speaking true is sent
     * when asrSocket exists, and the streaming loop is launched only if the recording flag was
     * off, since the loop sets that flag itself.
     */
    @SuppressLint("MissingPermission")
    public void startRecordSpeaking() {
        createAudioRecord();
        ThreadPoolUtils.getSinglePool().execute(() -> audioRecord.startRecording());
        if (asrSocket != null) {
            String str = getMessage(true);
            asrSocket.send(str);
        }
        if (!GApp.getIns().isRecording()) {
            // 开始录制
            ThreadPoolUtils.getSinglePool().execute(this::streamMicToAsr);
        }
    }

    /**
     * Sends raw PCM, not Opus, in chunks of up to MIN_BUFFER_SIZE bytes until the recording flag
     * is cleared. Chunks read while asrSocket is null are dropped, and the loop occupies a
     * single-pool thread for the whole session.
     */
    private void streamMicToAsr() {
        GApp.getIns().setRecording(true);
        // 创建音频缓冲区
        byte[] buffer = new byte[MIN_BUFFER_SIZE];
        while (GApp.getIns().isRecording()) {
            int read = audioRecord.read(buffer, 0, MIN_BUFFER_SIZE);
            if (read > 0) {
                ByteString byteString = ByteString.of(buffer, 0, read);
                if (asrSocket != null) {
                    asrSocket.send(byteString);
                }
            }
        }
    }

    /**
     * Opens asrSocket to GApp's ASR host without starting capture. Open, closing and failure
     * become eventType 16 with codes 202, 201 and 500, and each text reply is forwarded as
     * eventType 15 with code 200.
     */
    public void connectWebSocket() {
        OkHttpClient client = new OkHttpClient.Builder().connectTimeout(30, TimeUnit.SECONDS).writeTimeout(30, TimeUnit.SECONDS).readTimeout(30, TimeUnit.SECONDS).addInterceptor(new AuthHeaderInterceptor()).connectionSpecs(SslConfig.getConnectionSpecs()).sslSocketFactory(SslConfig.getSSLSocketFactory(), SslConfig.getX509TrustManager()).hostnameVerifier(SslConfig.getHostnameVerifier()).build();
        Request request = new Request.Builder().url(GApp.getIns().getAsrHost()).build();
        // 创建WebSocket并处理事件
        asrSocket = client.newWebSocket(request, new WebSocketListener() {
            @Override
            public void onOpen(@NonNull WebSocket webSocket, @NonNull Response response) {
                sendAsrStatusEvent(202);
            }

            @Override
            public void onMessage(@NonNull WebSocket webSocket, @NonNull String text) {
                LogUtils2.d("WebSocket接收到消息: " + text);
                sendAsrResultEvent(200, text);
            }

            @Override
            public void onClosing(@NonNull WebSocket webSocket, int code, @NonNull String reason) {
                LogUtils2.d("WebSocket关闭连接: " + reason);
                sendAsrStatusEvent(201);
            }

            @Override
            public void onFailure(@NonNull WebSocket webSocket, @NonNull Throwable t, Response response) {
                LogUtils2.d("WebSocket连接失败: " + t + ": " + response);
                sendAsrStatusEvent(500);
            }
        });
    }

    /**
     * 主动调用，WebSocket关闭连接
     */
    public void closeWebSocketCmd() {
        // With the stored ASR params cleared, the next getMessage sends only the base config. The
        // socket is closed normally and cleared.
        GApp.getIns().setAsrParamsObject(null);
        if (asrSocket != null) {
            asrSocket.close(1000, "Close WebSocket Connect");
            asrSocket = null;
        }
    }

    /**
     * Pauses capture, resends the config with is_speaking true, and resumes after 2000 ms on
     * delayHandler; a stopAll in that gap cancels the resume.
     */
    public void changeMessage() {
        if (asrSocket != null && audioRecord != null) {
            LogUtils2.d("切换websocket参数，暂停录音");
            ThreadPoolUtils.getSinglePool().execute(() -> audioRecord.stop());
            String str = getMessage(true);
            asrSocket.send(str);
            delayHandler.postDelayed(() -> resumeRecordingDelayed(), 2000);
        }
    }

    /**
     * Restarts capture on the single pool once changeMessage's 2000 ms pause has passed.
     */
    private void resumeRecordingDelayed() {
        LogUtils2.d("恢复录音");
        ThreadPoolUtils.getSinglePool().execute(() -> audioRecord.startRecording());
    }

    // 开始语音识别
    @SuppressLint("MissingPermission")
    public void startRecordingAudio(String socketUrl, boolean addRequestHeads) {
        // The streaming work blocks in a loop, so it is moved onto the single pool.
        createAudioRecord();
        ThreadPoolUtils.getSinglePool().execute(() -> streamAudioToUrl(socketUrl, addRequestHeads));
    }

    /**
     * Runs on the single pool and does not return until recording is stopped. Optional headers
     * come from GApp. A malformed URL makes Request.Builder.url throw, which is reported as
     * eventType 14 with code 500. Text replies go out as eventType 13 with code 200. A reply with
     * is_final true closes and clears asrSocket, while this loop keeps reading until the flag is
     * cleared.
     */
    public final void streamAudioToUrl(String url, boolean addRequestHeads) {
        OkHttpClient client = new OkHttpClient.Builder().connectTimeout(30, TimeUnit.SECONDS).writeTimeout(30, TimeUnit.SECONDS).readTimeout(30, TimeUnit.SECONDS).addInterceptor(new AuthHeaderInterceptor()).connectionSpecs(SslConfig.getConnectionSpecs()).sslSocketFactory(SslConfig.getSSLSocketFactory(), SslConfig.getX509TrustManager()).hostnameVerifier(SslConfig.getHostnameVerifier()).build();
        Request.Builder builder = new Request.Builder();
        if (addRequestHeads) {
            for (Map.Entry<String, String> entry : GApp.getIns().getHeaders().entrySet()) {
                builder.addHeader(entry.getKey(), entry.getValue());
            }
        }
        try {
            builder.url(url);
        } catch (Exception e) {
            //URL不合法
            sendErrorEvent(500);
            return;
        }
        asrSocket = client.newWebSocket(builder.build(), new WebSocketListener() {
            @Override
            public void onOpen(@NonNull WebSocket webSocket, @NonNull Response response) {
                LogUtils2.d("WebSocket连接成功: " + url);
                Map<String, String> map = new HashMap<>();
                map.put("connected", "1");
                sendResultEvent(200, JsonUtils.toString(map));
            }

            @Override
            public void onMessage(@NonNull WebSocket webSocket, @NonNull String text) {
                LogUtils2.d("WebSocket接收到消息: " + text);
                sendResultEvent(200, text);
                try {
                    JSONObject object = new JSONObject(text);
                    if (object.optBoolean("is_final")) {
                        closeWebSocketCmd();
                    }
                } catch (JSONException e) {
                    //解析失败
                }
            }

            @Override
            public void onClosing(@NonNull WebSocket webSocket, int code, @NonNull String reason) {
                LogUtils2.d("WebSocket关闭连接: " + reason);
                sendErrorEvent(201);
            }

            @Override
            public void onFailure(@NonNull WebSocket webSocket, @NonNull Throwable t, Response response) {
                LogUtils2.d("WebSocket连接失败: " + t + ": " + response);
                sendErrorEvent(500);
            }
        });
        // OkHttp queues messages sent before the socket opens, so the config is sent right away
        // and precedes the audio chunks.
        String str = getMessage(true);
        asrSocket.send(str);
        audioRecord.startRecording();
        GApp.getIns().setRecording(true);
        // 创建音频缓冲区
        byte[] buffer = new byte[MIN_BUFFER_SIZE];
        while (GApp.getIns().isRecording()) {
            int read = audioRecord.read(buffer, 0, MIN_BUFFER_SIZE);
            if (read > 0) {
                ByteString byteString = ByteString.of(buffer, 0, read);
                if (asrSocket != null) {
                    asrSocket.send(byteString);
                }
            }
        }
    }

    // 耳机开始录音
    @SuppressLint("MissingPermission")
    public void startSpeechToText(boolean isDynamic) {
        // Headset mode. A non-dynamic start turns persistent mode off and blocks phone capture,
        // and in either case the phone recording flag is cleared and BLE chat with automatic
        // listening is turned on. listen is sent now if a socket exists; otherwise onOpen sends it
        // because BLE chat is active. The codec, track and connection are then prepared and the
        // ready state is announced.
        LogUtils2.e("------------>>>>>>>>>startEarSpeech", isDynamic);
        updateActivityTime();
        if (!isDynamic) {
            GApp.getIns().setPersistent(false);
            canListen = false;
        }
        GApp.getIns().setRecording(false);
        GApp.getIns().setBleChat(true);
        GApp.getIns().setListenAuto(true);
        sendListenCommand();
        initOpusCodec();
        initAudioTrack();
        connectXzServer();
        notifyReadyState();
    }

    // 开始语音助手
    @SuppressLint("MissingPermission")
    public void startAssistantSpeaking() {
        // Phone microphone mode: recording and listening are enabled, BLE chat is off, and
        // listening is manual for a long press and automatic otherwise. The activity time is
        // refreshed before the reader thread starts so its idle check does not fire on an old
        // timestamp.
        LogUtils2.e("------------>>>>>>>>>startAssistantSpeaking", GApp.getIns().isRecording());
        updateActivityTime();
        GApp.getIns().setRecording(true);
        canListen = true;
        GApp.getIns().setBleChat(false);
        GApp.getIns().setListenAuto(!GApp.getIns().isLongClick());
        sendListenCommand();
        createAudioRecord();
        ThreadPoolUtils.getSinglePool().execute(() -> audioRecord.startRecording());
        startReaderThread();
        initOpusCodec();
        initAudioTrack();
        connectXzServer();
        notifyReadyState();
    }

    /**
     * Posts eventType 0 with code 200, clears the data string and both transcript buffers, and
     * sets the speak state to 1.
     */
    public final void notifyReadyState() {
        Bundle bundle = new Bundle();
        bundle.putInt("code", 200);
        sendMessageEvent(0, bundle);
        GApp.getIns().setDataStr("");
        sttText = "";
        sttOfflineText = "";
        GApp.getIns().setSpeakState(1);
    }

    /**
     * audioPlaying is cleared along with the track, so a running checkPlaybackStatus chain stops
     * instead of reporting a finished reply. Errors during stop or release are swallowed.
     */
    public final void releaseAudioTrack() {
        try {
            if (audioTrack != null) {
                if (audioTrack.getState() == AudioTrack.STATE_INITIALIZED) {
                    audioTrack.stop();
                }
                audioTrack.release();
                audioTrack = null;
                audioPlaying = false;
            }
        } catch (Exception e) {
        }
    }


    //===================================事件发送===============================//
    public final void sendResultEvent(int okStatus, String text) {
        // The four helpers differ only in eventType: 13 and 15 carry a code and text, while 16 and
        // 14 carry just a code. 13 and 14 serve the URL-based ASR stream, and 15 and 16 serve the
        // host-based one.
        Bundle bundle = new Bundle();
        bundle.putInt("code", okStatus);
        bundle.putString("data", text);
        sendMessageEvent(13, bundle);
    }

    public final void sendAsrResultEvent(int okStatus, String text) {
        Bundle bundle = new Bundle();
        bundle.putInt("code", okStatus);
        bundle.putString("data", text);
        sendMessageEvent(15, bundle);
    }

    public final void sendAsrStatusEvent(int error) {
        Bundle bundle = new Bundle();
        bundle.putInt("code", error);
        sendMessageEvent(16, bundle);
    }

    public final void sendErrorEvent(int errorCode) {
        Bundle bundle = new Bundle();
        bundle.putInt("code", errorCode);
        sendMessageEvent(14, bundle);
    }

    /**
     * Static, and also used from static methods such as onTtsCompleted. The bundle is modified by
     * adding eventType, so callers pass a fresh Bundle. Every event from this class uses an
     * EventMessage built with -100, and subscribers tell events apart by eventType. Callers run on
     * main, socket, recording and decoder threads, and the delivery thread depends on each
     * subscriber's EventBus thread mode.
     */
    public static void sendMessageEvent(int eventType, Bundle b) {
        EventMessage eventMessage = new EventMessage(-100);
        b.putInt("eventType", eventType);
        eventMessage.setBundle(b);
        EventBus.getDefault().post(eventMessage);
    }

// --------------------------------------TTS--------------------------------------

    public final void textToSpeechAndPlay(String content) {
        // HTTP text-to-speech path, separate from the socket. On the assistant screen the text
        // goes out as eventType 8 and the saved audio is not played here; elsewhere
        // saveAnswerAudio plays it. Failures are ignored.
        if (GApp.getIns().isInAssistant()) {
            Bundle bundle = new Bundle();
            bundle.putString("data", content);
            sendMessageEvent(8, bundle);
        }
        ApiClient.getInstance().textToSpeech(content, new StreamCallback() {
            @Override
            public void onSuccess(int responseCode, InputStream inputStream) {
                saveAnswerAudio(inputStream);
            }

            @Override
            public void onFailed(int responseCode, int stateCode, String error) {
            }
        });

    }

    /**
     * The stream is closed by try-with-resources. Audio always goes to the same
     * assistant_answer.mp3 in the external cache, or in the internal cache when there is no
     * external one, so each answer overwrites the last. Playback is posted on delayHandler, so a
     * stopAll before it runs cancels it.
     */
    public final void saveAnswerAudio(InputStream inputStream) {
        try (InputStream in = inputStream) {
            //保存音频文件到本地
            String cacheFileName = (getExternalCacheDir() != null ? getExternalCacheDir() : getCacheDir()).getAbsolutePath() + "/" + "assistant_answer.mp3";
            byte[] buffer = new byte[1024];
            int len;
            try (FileOutputStream fos = new FileOutputStream(cacheFileName)) {
                while ((len = in.read(buffer)) != -1) {
                    fos.write(buffer, 0, len);
                }
                fos.flush();
            }
            if (!GApp.getIns().isInAssistant()) {//不在语音助手页面
                delayHandler.post(() -> {
                    playAnswerFileDelayed(cacheFileName);
                });
            }
        } catch (Exception e) {
            LogUtils2.e(e);
        }
    }

    private void playAnswerFileDelayed(String cacheFileName) {
        playTtsFile(cacheFileName);
    }

    /**
     * The player is built once with its listeners and reset before each file, since setDataSource
     * needs the idle state. prepareAsync returns at once, and startTtsPlayer starts playback when
     * the player is ready. Any failure releases the player so the next call starts clean.
     */
    public final void playTtsFile(String cacheFileName) {
        if (GApp.getIns().isInAssistant()) {
            sendMessageEvent(5, new Bundle());
        }
        try {
            if (ttsPlayer == null) {
                ttsPlayer = new MediaPlayer();
                ttsPlayer.setLooping(false);
                AudioAttributes attrs = new AudioAttributes.Builder().setContentType(AudioAttributes.CONTENT_TYPE_MUSIC).setUsage(AudioAttributes.USAGE_MEDIA).build();
                ttsPlayer.setAudioAttributes(attrs);
                ttsPlayer.setOnCompletionListener(HandleTaskService::onTtsCompleted);
                ttsPlayer.setOnPreparedListener(this::startTtsPlayer);
            }
            ttsPlayer.reset();
            ttsPlayer.setDataSource(cacheFileName);
            AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
            int streamType = AudioManager.STREAM_MUSIC;
            int volume = audioManager.getStreamVolume(streamType);
            ttsPlayer.setVolume(volume, volume);
            ttsPlayer.prepareAsync();
        } catch (Exception e) {
            releaseTtsPlayer();
        }
    }

    /**
     * Static completion listener: outside the assistant screen, the speak state returns to 0 and
     * eventType 19 is posted.
     */
    public static void onTtsCompleted(MediaPlayer mp) {
        if (!GApp.getIns().isInAssistant()) {//不在语音助手页面
            GApp.getIns().setSpeakState(0);
            sendMessageEvent(19, new Bundle());
        }
    }

    private void startTtsPlayer(MediaPlayer player) {
        ttsPlayer.start();
    }


    /**
     * 对话语音回答
     *
     * @param entity
     */
    public final void speakFailurePrompt(AIMappingEntity entity) {
        // Reopens listening, then speaks the entity's exception prompt, or function_not_exist when
        // that prompt is empty.
        canListen = true;
        if (StringUtils.isEmpty(entity.getExceptionPrompt())) {
            sendPlayText(GApp.getIns().getString(R.string.function_not_exist));
        } else {
            sendPlayText(entity.getExceptionPrompt());
        }
    }

    /**
     * @param entity
     * @return 成功提示为空时返回true，否则播放成功提示并返回false
     */
    public final boolean speakSuccessPrompt(AIMappingEntity entity) {
        // Returns true when there is no success prompt to speak; callers then run their action at
        // once instead of waiting 1000 or 2500 ms for the spoken prompt.
        boolean result = true;
        if (StringUtils.isEmpty(entity.getSuccessPrompt())) {
        } else {
            sendPlayText(entity.getSuccessPrompt());
            result = false;
        }
        return result;
    }

    /**
     * Matches the role key from the call parameters against the role codes. A match blocks
     * listening, speaks the success prompt and opens the role call after 2500 ms, or at once when
     * there is no prompt. An empty role list or no match speaks the failure prompt.
     */
    public final void switchChatRole(AIMappingEntity entity, String roleKey) {
        if (GApp.getIns().getRoleList() != null && !GApp.getIns().getRoleList().isEmpty()) {
            AssistantProfile profile = null;
            for (AssistantProfile item : GApp.getIns().getRoleList()) {
                if (item.getCode().equals(roleKey)) {
                    profile = item;
                    break;
                }
            }
            if (profile != null) {
                canListen = false;
                boolean isNowPlay = speakSuccessPrompt(entity);
                // 延迟打开角色通话页面
                long delay = isNowPlay ? 0 : 2500;
                AssistantProfile finalProfile = profile;
                mainHandler.postDelayed(() -> openVoiceCallRole(finalProfile), delay);
            } else {
                speakFailurePrompt(entity);
            }
        } else {
            speakFailurePrompt(entity);
        }
    }

    /**
     * Starts the role call from the current top activity with the profile's name, persona,
     * prologue and speakers, then schedules the return-to-main check.
     */
    private void openVoiceCallRole(AssistantProfile profile) {
        Intent intent = new Intent(ActivityUtils.getTopActivity(), VoiceCallRoleActivity.class);
        intent.putExtra("name", profile.getName());
        intent.putExtra("persona", profile.getPersona());
        intent.putExtra("prologue", profile.getPrologue());
        intent.putExtra("zhSpeaker", profile.getZhSpeaker());
        intent.putExtra("enSpeaker", profile.getEnSpeaker());
        intent.putExtra("avatarUrl", "");
        intent.putExtra("roleId", profile.getCode());
        ActivityUtils.getTopActivity().startActivity(intent);
        returnToMainAfterDelay();
    }

    // 打开应用
    public final void launchAppFromEntity(AIMappingEntity entity) {
        // For an installed app, listening is blocked, eventType 20 is posted, and the app is
        // launched 1000 ms after a spoken success prompt, or at once without one.
        if (AppStateUtils.isAppInstalled(entity.getPackageName())) {
            canListen = false;//禁止录音
            sendMessageEvent(20, new Bundle());
            boolean isNowPlay = speakSuccessPrompt(entity);
            // 延迟打开应用
            long delay = isNowPlay ? 0 : 1000;
            mainHandler.postDelayed(() -> openInstalledApp(entity), delay);
        } else {
            speakFailurePrompt(entity);
        }
    }

    private void openInstalledApp(AIMappingEntity entity) {
        try {
            // An installed app with no launcher entry returns a null intent and is reported with
            // the failure prompt, as are launch errors.
            Intent intent = getPackageManager().getLaunchIntentForPackage(entity.getPackageName());
            if (intent != null) {
                ActivityUtils.getTopActivity().startActivity(intent);
                returnToMainAfterDelay();
            } else {
                speakFailurePrompt(entity);
            }
        } catch (Exception e) {
            speakFailurePrompt(entity);
        }
    }

    @SuppressLint("MissingPermission")
    public final void handleInstructAction(AIMappingEntity entity, JSONObject param) throws Exception {
        // The four headset-mode codes share one shape: a connected device is required, then ANC
        // support; if both hold, the HeadphoneControl call runs and the entity's prompt, or a
        // default string, is spoken. Exceptions propagate to dispatchFunctionCall.
        if (entity.getCode().equals("open_headset_mode")) {
            BlueDeviceInfo latestDevice = BLEGlobalManager.instance.getLatestDevice();
            if (latestDevice == null || !latestDevice.getConnected()) {
                sendPlayText(GApp.getIns().getString(R.string.device_connect_tips));
                return;
            }
            if (HeadphoneControl.instance.isSupportANC()) {
                HeadphoneControl.instance.openANC();
                if (StringUtils.isEmpty(entity.getSuccessPrompt())) {
                    sendPlayText(GApp.getIns().getString(R.string.noise_reduction_is_open));
                } else {
                    sendPlayText(entity.getSuccessPrompt());
                }
            } else {
                if (StringUtils.isEmpty(entity.getExceptionPrompt())) {
                    sendPlayText(GApp.getIns().getString(R.string.noise_reduction_is_not_support));
                } else {
                    sendPlayText(entity.getExceptionPrompt());
                }
            }
        } else if (entity.getCode().equals("close_headset_mode")) {
            BlueDeviceInfo latestDevice = BLEGlobalManager.instance.getLatestDevice();
            if (latestDevice == null || !latestDevice.getConnected()) {
                sendPlayText(GApp.getIns().getString(R.string.device_connect_tips));
                return;
            }
            if (HeadphoneControl.instance.isSupportANC()) {
                HeadphoneControl.instance.closeANC();
                if (StringUtils.isEmpty(entity.getSuccessPrompt())) {
                    sendPlayText(GApp.getIns().getString(R.string.noise_reduction_is_close));
                } else {
                    sendPlayText(entity.getSuccessPrompt());
                }
            } else {
                if (StringUtils.isEmpty(entity.getExceptionPrompt())) {
                    sendPlayText(GApp.getIns().getString(R.string.noise_reduction_is_not_support));
                } else {
                    sendPlayText(entity.getExceptionPrompt());
                }
            }
        } else if (entity.getCode().equals("open_transparent_mode")) {
            BlueDeviceInfo latestDevice = BLEGlobalManager.instance.getLatestDevice();
            if (latestDevice == null || !latestDevice.getConnected()) {
                sendPlayText(GApp.getIns().getString(R.string.device_connect_tips));
                return;
            }
            if (HeadphoneControl.instance.isSupportANC()) {
                HeadphoneControl.instance.openANCTransparent();
                if (StringUtils.isEmpty(entity.getSuccessPrompt())) {
                    sendPlayText(GApp.getIns().getString(R.string.transparent_is_open));
                } else {
                    sendPlayText(entity.getSuccessPrompt());
                }
            } else {
                if (StringUtils.isEmpty(entity.getExceptionPrompt())) {
                    sendPlayText(GApp.getIns().getString(R.string.transparent_is_not_support));
                } else {
                    sendPlayText(entity.getExceptionPrompt());
                }
            }
        } else if (entity.getCode().equals("close_transparent_mode")) {
            BlueDeviceInfo latestDevice = BLEGlobalManager.instance.getLatestDevice();
            if (latestDevice == null || !latestDevice.getConnected()) {
                sendPlayText(GApp.getIns().getString(R.string.device_connect_tips));
                return;
            }
            if (HeadphoneControl.instance.isSupportANC()) {
                HeadphoneControl.instance.openANC();
                if (StringUtils.isEmpty(entity.getSuccessPrompt())) {
                    sendPlayText(GApp.getIns().getString(R.string.transparent_is_close));
                } else {
                    sendPlayText(entity.getSuccessPrompt());
                }
            } else {
                if (StringUtils.isEmpty(entity.getExceptionPrompt())) {
                    sendPlayText(GApp.getIns().getString(R.string.transparent_is_not_support));
                } else {
                    sendPlayText(entity.getExceptionPrompt());
                }
            }
        } else if (entity.getCode().equals("play_music")) {
            // Rebuilds the playlist from music_list. The URL played is the top-level
            // play_music_url, while the list entries only provide id, name, singer and image for
            // later next and previous commands.
            String url = param.optString("play_music_url");
            String songName = param.optString("song_name");
            String singer = param.optString("singer");
            String imageUrl = param.optString("image_url");
            musicList.clear();
            JSONArray array = param.optJSONArray("music_list");
            for (int times = 0; times < array.length(); times++) {
                SongInfo songInfo = new SongInfo();
                JSONObject objectTemp = array.getJSONObject(times);
                String id = objectTemp.optString("id");
                imageUrl = objectTemp.optString("image_url");
                singer = objectTemp.optString("singer");
                songName = objectTemp.optString("song_name");
                songInfo.setId(id);
                songInfo.setImageUrl(imageUrl);
                songInfo.setSinger(singer);
                songInfo.setSongName(songName);
                musicList.add(songInfo);
            }
            playlistIndex = 0;
            startMusicPlayback(url);
        } else if (entity.getCode().equals("previous_music")) {
            playPrevious(entity);
        } else if (entity.getCode().equals("next_music")) {
            playNext(entity);
        } else if (entity.getCode().equals("pause_music")) {
            // Pause, continue and stop each speak their prompt first and apply the player change
            // 200 ms later.
            if (StringUtils.isEmpty(entity.getSuccessPrompt())) {
                sendPlayText(GApp.getIns().getString(R.string.music_pause));
            } else {
                sendPlayText(entity.getSuccessPrompt());
            }
            applyMusicStateDelayed(true);
        } else if (entity.getCode().equals("continue_music")) {
            if (StringUtils.isEmpty(entity.getSuccessPrompt())) {
                sendPlayText(GApp.getIns().getString(R.string.music_continue));
            } else {
                sendPlayText(entity.getSuccessPrompt());
            }
            applyMusicStateDelayed(false);
        } else if (entity.getCode().equals("stop_music")) {
            if (StringUtils.isEmpty(entity.getSuccessPrompt())) {
                sendPlayText(GApp.getIns().getString(R.string.music_pause));
            } else {
                sendPlayText(entity.getSuccessPrompt());
            }
            applyMusicStateDelayed(true);
        } else if (entity.getCode().equals("query_stock")) {
            // 股票查询不做处理
        } else if (entity.getCode().equals("query_weather")) {
            // Weather is shown only on the assistant screen, as eventType 11 carrying an
            // AssistantMessage; elsewhere nothing is posted.
            JSONObject current = param.optJSONObject("current");
            //推送天气
            AssistantMessage msg = new AssistantMessage(12);
            msg.setProvince(current.optString("province"));
            msg.setCity(current.optString("city"));
            msg.setTemperature(current.optString("temperature"));
            msg.setWeather(current.optString("weather"));
            msg.setWindpower(current.optString("windpower"));
            msg.setHumidity(current.optString("humidity"));
            msg.setTemperature_min(current.optString("temperature_min"));
            msg.setTemperature_max(current.optString("temperature_max"));
            if (GApp.getIns().isInAssistant()) {
                Bundle bundle1 = new Bundle();
                bundle1.putSerializable("data", msg);
                sendMessageEvent(11, bundle1);
            }

        } else if (entity.getCode().equals("sound_settings_increase")) {//设置声音增大
            adjustVolume(true, entity);
        } else if (entity.getCode().equals("sound_settings_decrease")) {//设置声音减小
            adjustVolume(false, entity);
        } else if (entity.getCode().equals("sound_settings_max")) {//设置声音最大
            setVolumeMax(entity);
        } else if (entity.getCode().equals("sound_settings_min")) {//设置声音最小
            setVolumeMin(entity);
        } else if (entity.getCode().equals("sound_settings_set_value")) {//设置声音级别
            // The level arrives as a percentage in string form.
            int value = Integer.parseInt(param.optString("value"));
            setVolumeLevel(value);
        } else {
            speakFailurePrompt(entity);
        }
    }

    @SuppressLint("StringFormatInvalid")
    public final void setVolumeLevel(int value) {
        AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        int scale = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);//获取系统的最大音量
        if (value < 100) {
            scale = scale * value / 100;
        }
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, scale, AudioManager.FLAG_SHOW_UI);
        sendPlayText(GApp.getIns().getString(R.string.turn_volume_to_tips, value));
        applyMusicStateDelayed(false);
    }

    /**
     * Sets the volume to 10% of the maximum but no lower than 5: a maximum of 15 gives 1, which is
     * raised to 5, and a maximum of 150 gives 15.
     */
    public final void setVolumeMin(AIMappingEntity entity) {
        AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        int maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);// 获取当前媒体音量的最大值
        int newVolume = maxVolume * 10 / 100;
        if (newVolume <= 5) {
            newVolume = 5;
        }
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, newVolume, AudioManager.FLAG_SHOW_UI);
        if (StringUtils.isEmpty(entity.getSuccessPrompt())) {
            sendPlayText(GApp.getIns().getString(R.string.turn_down_min_volume_tips));
        } else {
            sendPlayText(entity.getSuccessPrompt());
        }
        applyMusicStateDelayed(false);
    }

    public final void setVolumeMax(AIMappingEntity entity) {
        AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        int maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);// 获取当前媒体音量的最大值
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, maxVolume, AudioManager.FLAG_SHOW_UI);
        if (StringUtils.isEmpty(entity.getSuccessPrompt())) {
            sendPlayText(GApp.getIns().getString(R.string.turn_down_max_volume_tips));
        } else {
            sendPlayText(entity.getSuccessPrompt());
        }
        applyMusicStateDelayed(false);
    }

    /**
     * Numeric targets go out as eventType 2 and names as eventType 3, both with the text as data.
     * Other codes speak the failure prompt.
     */
    public final void openPhoneAction(AIMappingEntity entity, JSONObject param) throws Exception {
        if ("open_phone".equals(entity.getCode())) {
            String name_or_phone = param.optString("name_or_phone");
            if (StringUtils.isNumeric(name_or_phone)) {
                Bundle bundle = new Bundle();
                bundle.putString("data", name_or_phone);
                sendMessageEvent(2, bundle);
            } else {
                Bundle bundle = new Bundle();
                bundle.putString("data", name_or_phone);
                sendMessageEvent(3, bundle);
            }
        } else {
            speakFailurePrompt(entity);
        }
    }

    /**
     * Moves the music stream one step with the system volume UI shown, speaks the prompt, and
     * resumes music after 200 ms.
     */
    public final void adjustVolume(boolean isIncrease, AIMappingEntity entity) {
        AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        if (isIncrease) {
            //调高音量
            audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI);
            if (StringUtils.isEmpty(entity.getSuccessPrompt())) {
                sendPlayText(GApp.getIns().getString(R.string.turn_up_volume_tips));
            } else {
                sendPlayText(entity.getSuccessPrompt());
            }
        } else {
            //降低音量
            audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI);
            if (StringUtils.isEmpty(entity.getSuccessPrompt())) {
                sendPlayText(GApp.getIns().getString(R.string.turn_down_volume_tips));
            } else {
                sendPlayText(entity.getSuccessPrompt());
            }
        }
        applyMusicStateDelayed(false);
    }

    /**
     * Posted on mainHandler, so a resetSession within the 200 ms cancels it.
     */
    public final void applyMusicStateDelayed(final boolean shouldPause) {
        mainHandler.postDelayed(() -> {
            applyMusicState(shouldPause);
        }, 200);
    }

    private void applyMusicState(boolean shouldPause) {
        if (shouldPause) {
            pauseMusic();
        } else {
            resumeMusic();
        }
    }

    /**
     * Blocks listening, posts eventType 20, and opens the bridge screen 1000 ms after a spoken
     * success prompt, or at once without one.
     */
    public final void openBridgeWithDelay(AssistantCommand openInstruct, AIMappingEntity entity) {
        canListen = false;
        sendMessageEvent(20, new Bundle());
        boolean isNowPlay = speakSuccessPrompt(entity);
        long delay = isNowPlay ? 0 : 1000;
        mainHandler.postDelayed(() -> openBridgeActivityAfterDelay(openInstruct, entity), delay);
    }

    private void openBridgeActivityAfterDelay(AssistantCommand openInstruct, AIMappingEntity entity) {
        openBridgeActivityWithOptions(openInstruct, entity);
    }

    /**
     * Passes the target package and URL along with the command's keep-screen-on and
     * earphone-control flags; keep_screen_wake is sent as false.
     */
    public final void openBridgeActivityWithOptions(AssistantCommand openInstruct, AIMappingEntity entity) {
        Activity topActivity = ActivityUtils.getTopActivity();
        Intent intent = new Intent(topActivity, Bridge2Activity.class);
        intent.putExtra("obj", entity.getPackageName());
        intent.putExtra("obj_j", entity.getUrl());
        intent.putExtra("keep_screen_on", openInstruct.isKeepScreenOn());
        intent.putExtra("keep_screen_wake", false);
        intent.putExtra("earphone_control", openInstruct.isEarphoneControl());
        topActivity.startActivity(intent);
        returnToMainAfterDelay();
    }

    /**
     * The check runs 500 ms later on mainHandler, after the launched activity has had time to
     * become the top one; resetSession cancels it.
     */
    public final void returnToMainAfterDelay() {
        // 延迟返回主界面
        mainHandler.postDelayed(() -> returnToMainIfIdle(), 500);
    }

    /**
     * Posts eventType 9 unless the assistant screen is showing or MainActivity is already on top.
     */
    public static void returnToMainIfIdle() {
        if (!GApp.getIns().isInAssistant() && !(ActivityUtils.getTopActivity() instanceof MainActivity)) {
            sendMessageEvent(9, new Bundle());
        }
    }

    /**
     * Same launch as openBridgeActivityWithOptions, but without the command's screen and earphone
     * flags.
     */
    private void openBridgeActivity(AIMappingEntity entity) {
        Activity topActivity = ActivityUtils.getTopActivity();
        Intent intent = new Intent(topActivity, Bridge2Activity.class);
        intent.putExtra("obj", entity.getPackageName());
        intent.putExtra("obj_j", entity.getUrl());
        topActivity.startActivity(intent);
        returnToMainAfterDelay();
    }

    /**
     * Builds the config text for asrSocket: 2pass mode, chunk_size [5, 10, 5] parsed from the
     * string, a chunk interval of 10, PCM format, the stored denoiser flag, is_speaking, and the
     * language when one is set. Stored ASR params are then copied over, except id, language_id and
     * url, and may replace base keys: params {"url": "…", "mode": "online"} skip url and turn mode
     * into "online". An error returns an empty string.
     */
    public String getMessage(boolean isSpeaking) {
        try {
            JSONObject object = new JSONObject();
            JSONArray jsonArray = new JSONArray();
            String str = "5, 10, 5";
            String[] strArray = str.split(",");
            for (String s : strArray) {
                jsonArray.put(Integer.valueOf(s.trim()));
            }
            String lang = GApp.getIns().getMultiAsrLangId();
            object.put("mode", "2pass");
            object.put("chunk_size", jsonArray);
            object.put("chunk_interval", 10);
            object.put("wav_name", "h5");
            object.put("wav_format", "pcm");
            object.put("is_denoiser", MmkvUtil.instance.get("asr_denoiser", Boolean.FALSE, "GAppDanaAI"));
            object.put("is_speaking", isSpeaking);
            if (!StringUtils.isEmpty(lang)) {
                object.put("language_id", lang);
            }
            if (GApp.getIns().getAsrParamsObject() != null) {
                Iterator<String> keys = GApp.getIns().getAsrParamsObject().keys();
                while (keys.hasNext()) {
                    String key = keys.next();
                    if (key.equals("id") || key.equals("language_id") || key.equals("url")) {
                        continue;
                    }
                    object.put(key, GApp.getIns().getAsrParamsObject().opt(key));
                }
            }

            LogUtils2.d("WebSocket发送消息: " + object);
            return object.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Sends the config with is_speaking false to mark the end of speech. The socket stays open,
     * and send errors are ignored.
     */
    public void stopWebSocket() {
        if (asrSocket != null) {
            try {
                String str = getMessage(false);
                // 发送 JSON 消息
                asrSocket.send(str);
            } catch (Exception e) {
            }
        }
    }

    /**
     * Advances with wrap-around, so with three songs index 2 goes to 0. An empty list speaks the
     * exception prompt or music_not_exist and resumes the player after 200 ms.
     */
    public void playNext(AIMappingEntity entity) {
        if (musicList.size() > 0) {
            if (playlistIndex == musicList.size() - 1) {
                playlistIndex = 0;
            } else {
                playlistIndex++;
            }
            try {
                SongInfo songInfo = musicList.get(playlistIndex);
                playSong(songInfo, entity);
            } catch (Exception ex) {

            }
        } else {
            if (StringUtils.isEmpty(entity.getExceptionPrompt())) {
                sendPlayText(GApp.getIns().getString(R.string.music_not_exist));
            } else {
                sendPlayText(entity.getExceptionPrompt());
            }
            applyMusicStateDelayed(false);
        }
    }

    /**
     * Steps back with wrap-around: index 0 goes to the last song.
     */
    public void playPrevious(AIMappingEntity entity) {
        if (musicList.size() > 0) {
            if (this.playlistIndex == 0) {
                this.playlistIndex = musicList.size() - 1;
            } else {
                this.playlistIndex--;
            }
            try {
                SongInfo songInfo = musicList.get(playlistIndex);
                playSong(songInfo, entity);
            } catch (Exception ex) {

            }
        } else {
            if (StringUtils.isEmpty(entity.getExceptionPrompt())) {
                sendPlayText(GApp.getIns().getString(R.string.music_not_exist));
            } else {
                sendPlayText(entity.getExceptionPrompt());
            }
            applyMusicStateDelayed(false);
        }
    }

    /**
     * 播报歌曲并通知服务器播放
     */
    @SuppressLint("StringFormatInvalid")
    public final void playSong(SongInfo songInfo, AIMappingEntity entity) {
        // Announces the song, with singer and name formatted into the default prompt, and then
        // asks the server to play it by music_id. Without a socket, neither message is sent.
        if (StringUtils.isEmpty(entity.getSuccessPrompt())) {
            sendPlayText(GApp.getIns().getString(R.string.format_start_music, songInfo.getSinger(), songInfo.getSongName()));
        } else {
            sendPlayText(entity.getSuccessPrompt());
        }
        if (xzSocket == null) {
            return;
        }
        try {
            JSONObject message = new JSONObject();
            message.put("type", "play_music");
            message.put("music_id", songInfo.getId());
            xzSocket.send(message.toString());
        } catch (Exception e) {
        }
    }

    /**
     * Maps the app language setting to the server's code: "system" becomes "EN", "zh-TW" becomes
     * "ZH-TW", and other values keep their first two letters upper-cased, so "ja-JP" becomes "JA".
     */
    public final String getLanguageCode() {
        AppLanguageManager appLanguageManager = AppLanguageManager.INSTANCE;
        if ("system".equals(appLanguageManager.getAcceptLanguage())) {
            return "EN";
        } else if ("zh-TW".equals(appLanguageManager.getAcceptLanguage())) {
            return appLanguageManager.getAcceptLanguage().toUpperCase(Locale.ROOT);
        } else {
            return appLanguageManager.getAcceptLanguage().substring(0, 2).toUpperCase(Locale.ROOT);
        }
    }


    /**
     * The player and its listener are created once; each call swaps in a new media item, prepares
     * and plays. A failure releases the player so the next call builds a new one.
     */
    public final void playWithExoPlayer(String url) {
        try {
            if (musicPlayer == null) {
                musicPlayer = new ExoPlayer.Builder(getApplicationContext()).build();
                musicPlayer.addListener(new Player.Listener() {
                    @Override
                    public void onPlaybackStateChanged(int playbackState) {
                        // When playback is ready and meant to play, the song's duration in ms is
                        // added to lastActivityTime so the idle reset waits past the song. When
                        // playback ends, persistent mode returns to listening through delayHandler
                        // and the music flag is cleared.
                        if (playbackState == Player.STATE_READY) {
                            // 准备就绪
                            if (musicPlayer.getPlayWhenReady()) {
                                // 播放状态，活动时间延长歌曲时长
                                lastActivityTime += musicPlayer.getDuration();
                                GApp.getIns().setPlayMusic(true);
                            }
                        } else if (playbackState == Player.STATE_ENDED) {
                            // 播放结束
                            if (GApp.getIns().isPersistent()) {
                                delayHandler.post(HandleTaskService.this::startAssistantSpeaking);
                            }
                            GApp.getIns().setPlayMusic(false);
                        }
                    }


                });

            }
            musicPlayer.setMediaItem(MediaItem.fromUri(url));
            musicPlayer.prepare();
            musicPlayer.play();
        } catch (Exception e) {
            releaseMusicPlayer();
        }
    }


    /**
     * Runs on the socket thread. The call id is matched against the mapping codes, and no match
     * speaks function_not_exist. Actions 1, 4 and 5 are refused with the invisible tip when the
     * top activity's window is not visible. Unknown actions do nothing, and any exception speaks
     * function_not_exist.
     */
    public final void dispatchFunctionCall(String id, JSONObject o) {
        try {
            String code = id;
            AIMappingEntity entity = null;
            for (AIMappingEntity item : assistantConfig.getMappingList()) {
                if (item.getCode().equals(code)) {
                    entity = item;
                    break;
                }
            }

            if (entity == null) {
                LogUtils2.e("---------->>>>>>>>>>>>>open-eminstruct:");
                sendPlayText(GApp.getIns().getString(R.string.function_not_exist));
                return;
            } else {
                LogUtils2.e("---------->>>>>>>>>>>>>>open-instruct:", entity.getAction(), entity.getType(), entity.getCode(), entity.getPackageName());
            }
            if ("1".equals(entity.getAction())) {//打开app
                if (ActivityUtils.getTopActivity().getWindow().getDecorView().getWindowVisibility() != View.VISIBLE) {
                    sendPlayText(GApp.getIns().getString(R.string.assistant_invisible_tips));
                    return;
                }
                launchAppFromEntity(entity);
            } else if ("2".equals(entity.getAction())) {//关闭助手
                closeAssistant(entity);
            } else if ("3".equals(entity.getAction())) {//指令操作
                handleInstructAction(entity, o);
            } else if ("4".equals(entity.getAction())) {//打开页面 open
                if (ActivityUtils.getTopActivity().getWindow().getDecorView().getWindowVisibility() != View.VISIBLE) {
                    sendPlayText(GApp.getIns().getString(R.string.assistant_invisible_tips));
                    return;
                }
                dispatchOpenEntity(entity);
            } else if ("5".equals(entity.getAction())) {//执行动作 function
                if (ActivityUtils.getTopActivity().getWindow().getDecorView().getWindowVisibility() != View.VISIBLE) {
                    sendPlayText(GApp.getIns().getString(R.string.assistant_invisible_tips));
                    return;
                }
                dispatchActionEntity(entity, o);
            } else if ("6".equals(entity.getAction())) {//不理解指令
                sendPlayText(GApp.getIns().getString(R.string.function_not_exist));
            } else if ("7".equals(entity.getAction())) {//打电话
                openPhoneAction(entity, o);
            }
        } catch (Exception e) {
            sendPlayText(GApp.getIns().getString(R.string.function_not_exist));
        }
    }

    /**
     * 打开关闭相关页面 指令
     *
     * @param entity
     */
    public final void dispatchOpenEntity(AIMappingEntity entity) {
        // Type "2" entities go through the open-list lookup; others open the bridge screen after
        // the usual prompt delay. Exceptions are answered with the failure prompt.
        try {
            if ("2".equals(entity.getType())) {
                findOpenItemAndRun(entity);
            } else {
                canListen = false;
                sendMessageEvent(20, new Bundle());
                boolean isNowPlay = speakSuccessPrompt(entity);
                long delay = isNowPlay ? 0 : 1000;
                mainHandler.postDelayed(() -> openBridgeActivity(entity), delay);
            }
        } catch (Exception e) {
            speakFailurePrompt(entity);
        }
    }

    /**
     * 动作功能
     *
     * @param entity
     * @param o
     */
    @SuppressLint("MissingPermission")
    public final void dispatchActionEntity(AIMappingEntity entity, JSONObject o) throws Exception {
        // Device actions require a connected device and check glasses or EQ support where the code
        // calls for it. Chat role codes switch roles, synchronous translation needs a matching
        // open-list command, camera codes are forwarded as eventType 4 with the code, and other
        // codes speak the failure prompt.
        if (entity.getCode().equals("clean_app") || entity.getCode().equals("drainage_app")) {
            BlueDeviceInfo latestDevice = BLEGlobalManager.instance.getLatestDevice();
            if (latestDevice == null || !latestDevice.getConnected()) {
                sendPlayText(GApp.getIns().getString(R.string.device_connect_tips));
            } else {
                launchDeviceActionDelayed(entity);
            }
        } else if (entity.getCode().equals("find_earphones")) {
            BlueDeviceInfo latestDevice = BLEGlobalManager.instance.getLatestDevice();
            if (latestDevice == null || !latestDevice.getConnected()) {
                sendPlayText(GApp.getIns().getString(R.string.device_connect_tips));
            } else {
                if (BLEGlobalManager.instance.isGlasses(latestDevice)) {
                    speakFailurePrompt(entity);
                } else {
                    launchDeviceActionDelayed(entity);
                }

            }
        } else if (entity.getCode().equals("set_eq_sound")) {
            BlueDeviceInfo latestDevice = BLEGlobalManager.instance.getLatestDevice();
            if (latestDevice == null || !latestDevice.getConnected()) {
                sendPlayText(GApp.getIns().getString(R.string.device_connect_tips));
            } else {
                if (BLEGlobalManager.instance.isSupportEQ()) {
                    launchDeviceActionDelayed(entity);
                } else {
                    speakFailurePrompt(entity);
                }
            }
        } else if (entity.getCode().equals("open_app_device_management")) {
            launchDeviceActionDelayed(entity);
        } else if (entity.getCode().equals("chat_role_peter")
                || entity.getCode().equals("chat_role_tina")
                || entity.getCode().equals("chat_role_a_zhe")
                || entity.getCode().equals("chat_role_lao_cai")
                || entity.getCode().equals("chat_role_xiao_qi")
                || entity.getCode().equals("chat_role_min_er")) {
            switchChatRole(entity, o.optString("role_key"));
        } else if (entity.getCode().equals("open_app_synchronous_translate")) {
            AssistantCommand openInstruct = null;
            for (AssistantCommand item : GApp.getIns().getOpenList()) {
                if (item.getInstruct().getCode().equals(entity.getCode())) {
                    openInstruct = item;
                    break;
                }
            }
            if (openInstruct != null) {//识别一致，执行动作和任务
                BlueDeviceInfo latestDevice = BLEGlobalManager.instance.getLatestDevice();
                if (latestDevice == null || !latestDevice.getConnected()) {
                    sendPlayText(GApp.getIns().getString(R.string.device_connect_tips));
                } else {
                    launchDeviceActionDelayed(entity);
                }
            } else {
                speakFailurePrompt(entity);
            }
        } else if (entity.getCode().equals("open_app_camera")
                || entity.getCode().equals("record_camera")
                || entity.getCode().equals("flip_camera")
                || entity.getCode().equals("close_camera")
                || entity.getCode().equals("front_camera")
                || entity.getCode().equals("rear_camera")
                || entity.getCode().equals("take_picture_camera")
                || entity.getCode().equals("take_picture_front_camera")
        ) {
            //相机相关指令
            Bundle bundle = new Bundle();
            bundle.putString("data", entity.getCode());
            sendMessageEvent(4, bundle);
        } else {
            speakFailurePrompt(entity);
        }
    }

    /**
     * Blocks listening, posts eventType 20, and runs the device action 1000 ms after a spoken
     * success prompt, or at once without one.
     */
    public final void launchDeviceActionDelayed(AIMappingEntity entity) {
        canListen = false;//禁止录音
        sendMessageEvent(20, new Bundle());
        boolean isNowPlay = speakSuccessPrompt(entity);
        // 延迟一段时间后执行操作
        long delay = isNowPlay ? 0 : 1000;
        mainHandler.postDelayed(() -> runDeviceAction(entity), delay);
    }


    /**
     * Opens the screen matching the code from the current top activity. Clean and drain share one
     * screen, told apart by the from extra, and EQ setup ends the headset agent audio first. The
     * return-to-main check is scheduled afterwards whatever the code.
     */
    private void runDeviceAction(AIMappingEntity entity) {
        //执行操作
        if (entity.getCode().equals("open_app_device_management")) {//设备管理页面
            Intent intent = new Intent(ActivityUtils.getTopActivity(), AllBluetoothDeviceActivity.class);
            ActivityUtils.getTopActivity().startActivity(intent);
        } else if (entity.getCode().equals("find_earphones")) {//查找耳机
            Intent intent = new Intent(ActivityUtils.getTopActivity(), HeadphoneSettingFindActivity.class);
            ActivityUtils.getTopActivity().startActivity(intent);
        } else if (entity.getCode().equals("clean_app")) {//清洁模式
            Intent intent = new Intent(ActivityUtils.getTopActivity(), HeadphoneSettingClearOrDrainActivity.class);
            intent.putExtra("from", 200105);
            ActivityUtils.getTopActivity().startActivity(intent);
        } else if (entity.getCode().equals("drainage_app")) {//排水模式
            Intent intent = new Intent(ActivityUtils.getTopActivity(), HeadphoneSettingClearOrDrainActivity.class);
            intent.putExtra("from", 200106);
            ActivityUtils.getTopActivity().startActivity(intent);
        } else if (entity.getCode().equals("set_eq_sound")) {//设置音效
            BLEGlobalManager.instance.sendEventToBle(BLEEvent.AUDIO_AGENT_END, new byte[0]);
            Intent intent = new Intent(ActivityUtils.getTopActivity(), HeadphoneSettingActivity.class);
            ActivityUtils.getTopActivity().startActivity(intent);
        } else if (entity.getCode().equals("open_app_synchronous_translate")) {//同声传译
            NativeBridgeHandler.Companion.getInstance().startSimultaneousInterpretation((BaseActivity) ActivityUtils.getTopActivity());
        }
        returnToMainAfterDelay();
    }


    /**
     * 停止助手
     *
     * @param entity
     */
    public final void closeAssistant(AIMappingEntity entity) {
        // Only the close_assistant code posts eventType 9; other codes with this action do
        // nothing.
        if ("close_assistant".equals(entity.getCode())) {
            sendMessageEvent(9, new Bundle());
        }
    }

    /**
     * 释放提示音播放器
     */
    public final void releasePromptPlayer() {
        // Releases and clears the player so that playPrompt builds a new one with its listeners.
        if (promptPlayer != null) {
            promptPlayer.release();
            promptPlayer = null;
        }
    }

    /**
     * 释放TTS播放器
     */
    public final void releaseTtsPlayer() {
        if (ttsPlayer != null) {
            ttsPlayer.release();
            ttsPlayer = null;
        }
    }


/////////////////////////////////////////////////音乐相关///////////////////////////////////////////////

    public final void startMusicPlayback(String playMusicUrl) {
        //停止自动接收音频监听
        canListen = false;
        // Listening is blocked at once, eventType 20 is posted, and playback starts 2000 ms later
        // on delayHandler, so a stopAll within that window cancels it.
        sendMessageEvent(20, new Bundle());
        delayHandler.postDelayed(() -> startMusicPlaybackDelayed(playMusicUrl), 2000);
    }

    private void startMusicPlaybackDelayed(String finalMusicUrl) {
        playWithExoPlayer(finalMusicUrl);
    }

    /**
     * Posts two eventType 18 updates per frame, the first from the peak sample and the second from
     * the RMS, each compared with 1000. A frame peaking at 3000 with an RMS of 800 yields true,
     * then false. Squares fit in an int, since 32768² = 1073741824, and a size of 0 gives NaN,
     * which compares false.
     */
    public final void sendVolumeLevel(short[] sData, int size) {
        //发送数据给页面，显示波纹动画
        //获取音量
        int max = 0;
        for (int i = 0; i < size; i++) {
            int absValue = Math.abs(sData[i]);
            // 更新最大值
            if (absValue > max) {
                max = absValue;
            }
        }
        Bundle bundle1 = new Bundle();
        if (max > 1000) {
            bundle1.putBoolean("isSpeech", true);
        } else {
            bundle1.putBoolean("isSpeech", false);
        }
        sendMessageEvent(18, bundle1);
        // 计算RMS值（均方根）
        double sum = 0;
        for (int i = 0; i < size; i++) {
            sum += sData[i] * sData[i];
        }
        double rms = Math.sqrt(sum / size);
        Bundle bundle = new Bundle();
        if (rms > 1000) {
            bundle.putBoolean("isSpeech", true);
        } else {
            bundle.putBoolean("isSpeech", false);
        }
        sendMessageEvent(18, bundle);
    }

    /**
     * Checks llmActive again when it runs, so stopping the prompt during the 500 ms gap ends the
     * loop.
     */
    private void replayPromptAfterPlayback() {
        if (llmActive) {
            playPrompt();
        }
    }

    /*-------------------------------提示音播放-------------------------------------*/
    private static final int PROMPT_RES_ID = R.raw.agent_open;

    /**
     * 播放提示音
     */
    public final void playPrompt() {
        // The player is built once, and its completion listener schedules a replay 500 ms later
        // while llmActive holds, so the prompt loops until stopPromptPlayer runs. reset returns
        // the player to idle before the resource is set, the file descriptor is closed after
        // setDataSource, and startPromptPlayer starts playback once prepareAsync completes.
        // Failures release the player.
        try {
            if (promptPlayer == null) {
                promptPlayer = new MediaPlayer();
                promptPlayer.setLooping(false); // 播放一次
                AudioAttributes attrs = new AudioAttributes.Builder().setContentType(AudioAttributes.CONTENT_TYPE_MUSIC).setUsage(AudioAttributes.USAGE_MEDIA).build();
                promptPlayer.setAudioAttributes(attrs);
                promptPlayer.setOnCompletionListener(mp -> {
                    if (llmActive) {
                        delayHandler.postDelayed(this::replayPromptAfterPlayback, 500);
                    }
                });
                promptPlayer.setOnPreparedListener(this::startPromptPlayer);
            }
            promptPlayer.reset();
            try (AssetFileDescriptor afd = getResources().openRawResourceFd(PROMPT_RES_ID)) {
                promptPlayer.setDataSource(afd);
            }
            AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
            int streamType = AudioManager.STREAM_MUSIC;
            int volume = audioManager.getStreamVolume(streamType);
            promptPlayer.setVolume(volume, volume);
            promptPlayer.prepareAsync();
        } catch (Exception e) {
            releasePromptPlayer();
        }
    }

    /**
     * Prepared listener that starts the shared prompt player.
     */
    private void startPromptPlayer(MediaPlayer player) {
        promptPlayer.start();
    }

    /**
     * 停止提示音
     */
    public final void stopPromptPlayer() {
        // reset after stop leaves the player idle and ready for the next playPrompt, and clearing
        // llmActive stops the replay loop.
        if (promptPlayer != null) {
            if (promptPlayer.isPlaying()) {
                promptPlayer.stop();
            }
            promptPlayer.reset();
        }
        llmActive = false;
    }

    /**
     * 停止TTS音频
     */
    public final void stopTtsPlayer() {
        // Stops and resets the TTS player without releasing it, so the next file can reuse it.
        if (ttsPlayer != null) {
            if (ttsPlayer.isPlaying()) {
                ttsPlayer.stop();
            }
            ttsPlayer.reset();
        }
    }

}
