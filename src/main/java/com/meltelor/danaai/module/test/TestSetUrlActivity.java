/*
 * A test screen for a JS bridge address and two voice capture pipelines. The debug button saves
 * the address field to MMKV and opens Bridge2Activity with it. Holding the record button captures
 * 44.1 kHz stereo 16-bit PCM to a cache file on a worker thread. On release that file becomes a
 * WAV file and is uploaded for translation. Holding the stream button sends 16 kHz mono PCM over a
 * WebSocket to the ASR host and shows the text that comes back. Both pipelines share the volatile
 * isRecording flag and the audioRecord field, and the transcript fields are guarded by the
 * activity's monitor.
 */
package com.meltelor.danaai.module.test;

import android.content.Intent;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.meltelor.danaai.Bridge2Activity;
import com.meltelor.danaai.GApp;
import com.meltelor.danaai.R;
import com.alritro.repository.mvp.base.BaseActivity;
import com.alritro.repository.util.ToastUtils;
import com.alritro.repository.util.LogUtils2;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

import okio.ByteString;

import org.json.JSONException;
import org.json.JSONObject;

import app.util3.SslConfig;

import app.audio.WavConverter;

import app.util4.MmkvUtil;

import network.HttpClient;
import network.UploadCallback;

import listener.OnNoDoubleClickListener;

public class TestSetUrlActivity extends BaseActivity {

    public LinearLayout backLayout;
    public EditText urlEdit;
    public Button debugButton;

    public TextView resultText;
    public Button recordButton;
    public Button streamRecordButton;

    public String audioText = "";
    // 音频就是16bit采样，位宽16，双通道，采样率为44100
    public AudioRecord audioRecord;
    /**
     * Set on each file session to a fixed cache path, so each session overwrites the previous PCM
     * data; recordToFile and convertPcmToWav both read it.
     */
    public String pcmPath;
    /**
     * Built from the current time on each stop, so every conversion writes a new WAV file, which
     * uploadAudioForTranslation then sends.
     */
    public String wavPath;
    /**
     * Minimum buffer for 44100 Hz stereo 16-bit; it sizes the recorder, each read chunk and the
     * WavConverter, so all three agree.
     */
    public int bufferSize;
    /**
     * Written on the UI thread and polled by the file writer thread and the socket thread, hence
     * volatile.
     */
    public volatile boolean isRecording = false;
    /**
     * Non-null while a file session is running; the touch handler uses null to decide whether to
     * start a new session.
     */
    public Thread recordThread;
    /**
     * Created on the UI thread, so delayed stops run there; keeping one instance lets a new press
     * cancel a pending stop.
     */
    private final Handler recordStopHandler = new Handler();

//语音配置
    public String asrUser="测试 用户";
    /**
     * Holds the text of "2pass-offline" results; partialText holds other results received since
     * the last offline one. Both are guarded by the activity monitor.
     */
    public String finalText="";
    public String partialText="";

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void initParams() {
        // The layout must be set before initViews looks up views.
        setContentView(R.layout.activity_test_set_url);
    }

    @Override
    public void initViews() {
        backLayout = findViewById(R.id.ll_back);
        urlEdit = findViewById(R.id.tv_url);
        debugButton = findViewById(R.id.btn_debug);
        resultText = findViewById(R.id.tv_result_voice);
        recordButton = findViewById(R.id.btn_record_voice);
        streamRecordButton = findViewById(R.id.btn_record_stream_voice);
        // Prefilled from the same MMKV key and file that the debug button writes, falling back to
        // a default address when nothing is stored.
        urlEdit.setText(MmkvUtil.instance.get("TestJsBridgeAddress", "http://172.30.15.108:3000", "bridge_file_key"));
    }

    @Override
    public void initViewData(Bundle bundle) {
        recordButton.setOnTouchListener(new View.OnTouchListener() {//触摸录制音频按钮

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    // A press within 500 ms of the last release cancels the pending stop, and the
                    // running session continues.
                    recordStopHandler.removeCallbacksAndMessages(null);
                    // After a quick re-press the session is still running, so the null check
                    // prevents a second recorder and writer thread.
                    if (recordThread == null) {
                        startPcmRecording();
                    }
                } else if (event.getAction() == MotionEvent.ACTION_UP) {//离开录制音频按钮
                    // stopRecording joins the writer thread and starts conversion; here it runs on
                    // the UI thread 500 ms after release.
                    recordStopHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            stopRecording();  // 延时500毫秒后停止录音
                        }
                    }, 500);
                }
                // Consuming every event keeps the DOWN/UP pair on this listener, and the view's
                // own click handling never runs.
                return true;
            }
        });


        streamRecordButton.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    // Cleared under the same lock onMessage and updateResultText take, so each
                    // session starts from an empty transcript.
                    synchronized (TestSetUrlActivity.this) {
                        finalText = "";
                        partialText = "";
                    }
                    // Set before the socket thread starts, so its read loop does not exit at once.
                    isRecording = true;
                    startStreamingRecording(); // 开始实时录音
                    streamRecordButton.setText("正在录音...");
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    // This delayed stop uses a fresh Handler and cannot be cancelled; after 500 ms
                    // it stops whatever recorder audioRecord holds at that moment.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            isRecording = false;
                            stopAudioRecord(); // 停止实时录音
                            streamRecordButton.setText("按下录音");
                        }
                    }, 500);
                }
                return true;
            }
        });
    }

    @Override
    public void initListeners() {
        debugButton.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // The trimmed value is both stored for next time and passed as the "obj_j" extra,
                // with "obj" set to "debugLocal"; finish then removes this screen.
                String bridgeUrl = urlEdit.getText().toString().trim();
                MmkvUtil.instance.put("TestJsBridgeAddress", bridgeUrl, "bridge_file_key");
                Intent intent = new Intent(TestSetUrlActivity.this, Bridge2Activity.class);
                intent.putExtra("obj", "debugLocal");
                intent.putExtra("obj_j", bridgeUrl);
                startActivity(intent);
                finish();
            }
        });

        backLayout.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                finish();
            }
        });
    }


    public final void startPcmRecording() {
        try {
            pcmPath = getExternalCacheDir().getPath() + "/qfx_audio_cache.pcm";

            //先创建recorder
            bufferSize = AudioRecord.getMinBufferSize(44100,
                    AudioFormat.CHANNEL_IN_STEREO, AudioFormat.ENCODING_PCM_16BIT);
            audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, 44100,
                    AudioFormat.CHANNEL_IN_STEREO, AudioFormat.ENCODING_PCM_16BIT, bufferSize);

            //开始录制
            audioRecord.startRecording();

            // Set before the thread starts so its loop condition is true on entry.
            isRecording = true;
            recordThread = new Thread(this::recordToFile); // 录音线程
            recordThread.start();//开启录音
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs on recordThread: it recreates the file, then appends each chunk read until the flag is
     * cleared or the thread is interrupted. Try-with-resources closes the stream when the loop
     * ends, which stopRecording waits for through join.
     */
    private void recordToFile() {
        File file = new File(pcmPath);
        if (file.exists()) {
            file.delete();
        }
        try {
            file.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
        try (FileOutputStream fos = new FileOutputStream(file)) {
            byte[] b = new byte[bufferSize];
            while (isRecording && !Thread.currentThread().isInterrupted()) {
                int read = audioRecord.read(b, 0, bufferSize);
                // read returns a byte count or a negative error code; only positive counts are
                // written.
                if (read > 0) {
                    fos.write(b, 0, read);
                }
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    // 串流识别录音部分
    public final void startStreamingRecording() {
        try {
            // 1920 bytes at 16 kHz mono 16-bit is 960 samples, or 60 ms of audio per read.
            audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, 16000, AudioFormat.CHANNEL_IN_MONO,AudioFormat.ENCODING_PCM_16BIT, 1920);
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }

        // The socket work blocks in a read loop, so it runs on its own thread and copies
        // audioRecord when it begins.
        new Thread(this::runStreamingSocket).start();
        audioRecord.startRecording();
    }
    /**
     * Any exception from the streaming session, checked or not, is only logged.
     */
    private void runStreamingSocket() {
        try {
            startWebSocketRecognition();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    public final void startWebSocketRecognition() throws Exception {
        // The recorder is held locally and used under its lock, so stopAudioRecord cannot release
        // it during a read.
        AudioRecord recorder = audioRecord;
        // A new client is built for each streaming session with the connection specs, socket
        // factory, trust manager and hostname verifier from SslConfig.
        OkHttpClient client = new OkHttpClient.Builder()
                .connectionSpecs(SslConfig.getConnectionSpecs())
                .sslSocketFactory(SslConfig.getSSLSocketFactory(), SslConfig.getX509TrustManager())
                .hostnameVerifier(SslConfig.getHostnameVerifier())
                .build();


        String asrUrl = GApp.getIns().getAsrHost();

        Request request = new Request.Builder().url(asrUrl).build();


        EchoWebSocketListener listener = new EchoWebSocketListener();
        WebSocket webSocket = client.newWebSocket(request, listener);

        // The config frame with is_speaking true is sent first; OkHttp queues sends until the
        // socket opens, so audio frames follow it in order.
        webSocket.send(getMessage(true));
        synchronized (recorder) {
            // The check is made under the lock that stopAudioRecord releases under, so a recorder
            // already stopped and released is not restarted.
            if (isRecording) {
                recorder.startRecording();
            }
        }

        byte[] buffer = new byte[1920];

        while (isRecording) {
            int read;
            synchronized (recorder) {
                // The stop path clears the flag before it takes the lock, so this re-check keeps
                // read from touching a released recorder.
                if (!isRecording) {
                    break;
                }
                read = recorder.read(buffer, 0, 1920);
            }
            if (read > 0) {
                webSocket.send(ByteString.of(buffer, 0, read));
            }
        }
        // The closing frame with is_speaking false tells the server the audio has ended.
        webSocket.send(getMessage(false));


    }
    /**
     * Callbacks arrive on OkHttp threads; every UI change goes through runOnUiThread.
     */
    private class EchoWebSocketListener extends WebSocketListener {

        @Override
        public void onOpen(@NonNull WebSocket webSocket, @NonNull Response response) {
            LogUtils2.d("WebSocket连接成功");
            runOnUiThread(() -> showConnectedToast());
        }

        @Override
        public void onMessage(@NonNull WebSocket webSocket, @NonNull String text) {
            LogUtils2.d("WebSocket接收到消息: " + text);

            try {
                // 解析 JSON
                JSONObject json = new JSONObject(text);
                // A missing "text" or "is_final" key throws JSONException, which is rethrown
                // unchecked.
                String recognized = json.getString("text");

                boolean isFinal = json.getBoolean("is_final");

                String shown;
                synchronized (TestSetUrlActivity.this) {
                    // Empty text leaves the transcript as it is. Example: online results "hel"
                    // then "lo" give partialText "hello"; an offline "Hello." then clears
                    // partialText and appends to finalText, so "Hello." is shown.
                    if (!recognized.equals("")) {
                        String mode=json.getString("mode");
                        if (mode.equals("2pass-offline")){
                            partialText = "";
                            finalText =finalText+recognized;
                        }else {
                            partialText += recognized;
                        }


                    }
                    // The combined text is taken inside the lock so both fields come from the same
                    // update.
                    shown = finalText + partialText;
                }

                if (!shown.equals("")) {
                    // updateResultText reads the fields again under the lock, so it shows the
                    // latest text, not this snapshot.
                    runOnUiThread(() -> updateResultText());
                }

                if (isFinal) {
                    // A final result closes the socket with normal closure code 1000.
                    webSocket.close(1000, "关闭WebSocket连接");
                }
            } catch (JSONException e) {
                throw new RuntimeException(e);
            }
        }

        @Override
        public void onClosing(@NonNull WebSocket webSocket, int code, @NonNull String reason) {
            LogUtils2.d("WebSocket关闭连接: " + reason);
        }

        @Override
        public void onFailure(@NonNull WebSocket webSocket, @NonNull Throwable t, Response response) {
            LogUtils2.d("WebSocket连接失败: " + t + ": " + response);
            runOnUiThread(() -> showConnectFailure(t));
        }


        private void showConnectedToast() {
            ToastUtils.showLong("WebSocket连接成功");
        }

        private void showConnectFailure(Throwable t) {
            ToastUtils.showLong("webSocket连接失败"+ t);
        }

        /**
         * Runs on the UI thread through runOnUiThread.
         */
        private void updateResultText() {
            synchronized (TestSetUrlActivity.this) {
                resultText.setText(finalText + partialText);
            }
        }
    }



    /**
     * Builds the fastjson config frame. "5, 10, 5" splits into "5", " 10", " 5", and trimming
     * gives chunk_size [5, 10, 5]. The denoiser flag is read from MMKV and defaults to false. On
     * any exception it returns "", which the caller still sends.
     */
    public String getMessage(boolean wantSpeaking) {
        String flag = "2pass";
        try {
            com.alibaba.fastjson.JSONObject jsonObject = new com.alibaba.fastjson.JSONObject();
            jsonObject.put("mode", flag);

            String configText = "5, 10, 5";
            JSONArray chunksize = new JSONArray();
            for (String token : configText.split(",")) {
                chunksize.add(Integer.valueOf(token.trim()));
            }
            jsonObject.put("chunk_size", chunksize);


            jsonObject.put("chunk_interval", 10);

            jsonObject.put("wav_name", "h5");
            jsonObject.put("wav_format", "pcm");
            Object asr_denoiser= MmkvUtil.instance.get("asr_denoiser",Boolean.FALSE,"GAppDanaAI");

            jsonObject.put("is_denoiser", asr_denoiser);// 开启降噪
            jsonObject.put("is_speaking", wantSpeaking);
            String text = jsonObject.toString();
            LogUtils2.e("__________>>>>>>>>>>>>>>>>>>"+text);
            return text;
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }


    public final void stopAudioRecord(){
        AudioRecord recorder = audioRecord;
        // Stop and release happen under the recorder's lock, so the socket thread never reads
        // mid-release; callers clear isRecording first.
        synchronized (recorder) {
            recorder.stop();
            recorder.release();
        }
        audioRecord = null;
    }




    /**
     * 结束录音
     * 开启线程将pcm字节缓冲区的音频数据转化为wav格式存入本地文件
     * 转换成功后将wav文件上传服务器
     */
    public void stopRecording() {
        // The flag is cleared first, and the writer thread is joined so the PCM file is closed
        // before the recorder is released and the conversion starts.
        isRecording = false;
        if (recordThread != null) {//录音线程
            // The interrupt backs up the cleared flag; join waits until the current read returns
            // and the file stream is closed.
            recordThread.interrupt();
            try {
                recordThread.join();
            } catch (InterruptedException e) {
                // Restores the interrupt status that InterruptedException cleared.
                Thread.currentThread().interrupt();
            }
            recordThread = null;
        }
        // audioRecord is null here if startPcmRecording failed before creating it.
        if (audioRecord != null) {//AudioRecord
            audioRecord.stop();
            audioRecord.release();
            audioRecord = null;
        }

        wavPath = getExternalCacheDir().getPath() + "/" + System.currentTimeMillis() + ".wav";
        // The sample rate and buffer size match the values the PCM was captured with.
        WavConverter fileConverter = new WavConverter(44100, bufferSize);

        // When the conversion completes, the listener starts the upload of the new WAV file.
        fileConverter.setConvertCompleteListener(this::onConvertComplete);

        // The conversion runs off the UI thread. uploadAudioForTranslation posts its UI work
        // itself, so it can be called from any thread.
        new Thread(() -> convertPcmToWav(fileConverter)).start();


    }

    private void onConvertComplete() {
        uploadAudioForTranslation();
    }

    private void convertPcmToWav(WavConverter fileConverter) {
        fileConverter.pcmToWav(pcmPath, wavPath, false);
    }


    private void showUploadProgress() {
        showProgressDialog("", true);
    }
    /**
     * 上传音频到服务器进行翻译
     */
    public final void uploadAudioForTranslation() {
        // The progress dialog is shown on the UI thread and hidden on both success and error.
        runOnUiThread(this::showUploadProgress);

        Map<String, String> params = new HashMap<>();
        // Sent as a form field with the WAV file under "audio_file".
        params.put("large_model_reasoning", "true");
        Map<String, File> files = new HashMap<>();
        files.put("audio_file", new File(wavPath));

        HttpClient.getInstance().uploadFile("http://translate.example:25540/translate", params, files, null, new UploadCallback() {
            @Override
            public void onSuccess(String result) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        hideProgressDialog();
                        // fastjson parses the response and turns it back into a string for
                        // display.
                        resultText.setText(JSON.parse(result).toString());

                    }
                });

            }
            @Override
            public void onError(int code, String msg) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        hideProgressDialog();
                    }
                });
            }
            @Override
            public void onProgressChange(int progress) {
            }


        });
    }
}
