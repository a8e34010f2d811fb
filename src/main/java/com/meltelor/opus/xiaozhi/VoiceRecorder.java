/*
 * Captures mono 16-bit PCM from the voice-communication microphone source and hands each chunk of
 * samples to a listener on a background thread. start builds the AudioRecord through
 * createRecorder, starts it and spawns a thread running readLoop. stop clears the recording flag,
 * interrupts and joins that thread, then releases the recorder and echo canceler. The recording
 * flag and audioRecord are used from both the caller's thread and the reader thread, which is why
 * recording is volatile.
 */
package com.meltelor.opus.xiaozhi;

import android.annotation.SuppressLint;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.media.audiofx.AcousticEchoCanceler;
import android.util.Log;

public class VoiceRecorder {

    // Receives the recorded audio samples.
    public OnAudioListener listener;

    public volatile boolean recording = false;

    private AcousticEchoCanceler acousticEchoCanceler;

    public AudioRecord audioRecord;
    public Thread recordThread;

    // Callback for recorded audio samples.
    public interface OnAudioListener {
        void onAudio(short[] data, int amount);
    }

    // Constructor
    public VoiceRecorder(OnAudioListener listener) {
        this.listener = listener;
    }

    /**
     * Runs on recordThread and reads chunks of bufferSize samples until the thread is interrupted
     * or recording goes false. A fresh array is allocated for every read, so the listener may keep
     * the one it receives. amount is passed on exactly as read returned it.
     */
    private void readLoop(int bufferSize) {
        while(!Thread.interrupted()) {

            if (!recording) {
                break;
            }

            short[] buffer = new short[bufferSize];
            int amount = audioRecord.read(buffer, 0, buffer.length);

            listener.onAudio(buffer, amount);
        }
    }

    /**
     * Creates a new {@link AudioRecord} and enables echo cancellation when available.
     * On failure the error is logged.
     */
    @SuppressLint("MissingPermission")
    public final void createRecorder(int sampleRate, int frameSamples) {
        try {
            int minBufferSize = AudioRecord.getMinBufferSize(sampleRate, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT);

            // frameSamples is a count of 16-bit samples, so 2 bytes each. For example, 960 samples
            // need 1920 bytes, and the platform minimum is used if it is larger.
            int bufferSize = frameSamples * 2;
            audioRecord = new AudioRecord(MediaRecorder.AudioSource.VOICE_COMMUNICATION, sampleRate, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, Math.max(minBufferSize, bufferSize));

            // 回音消除
            if(AcousticEchoCanceler.isAvailable()){
                acousticEchoCanceler = AcousticEchoCanceler.create(audioRecord.getAudioSessionId());
                if (acousticEchoCanceler != null) {
                    acousticEchoCanceler.setEnabled(true);
                }
            }
        }
        catch (IllegalArgumentException e) {
            Log.e("VoiceRecorder", "Error can't create AudioRecord ", e);
        }
    }

    public void start(int sampleRate, int frameSamples) {
        // 创建 AudioRecord
        createRecorder(sampleRate, frameSamples);
        // When createRecorder could not build a recorder, no recording or reader thread is
        // started.
        if (audioRecord == null) {
            // 创建失败
            return;
        }

        // 开始录制
        recording = true;
        audioRecord.startRecording();

        // 开始录音线程
        recordThread = new Thread(() -> readLoop(frameSamples));
        recordThread.start();
    }

    public void stop() {
        // 结束录制
        recording = false;
        // 终止录音线程
        if (recordThread != null) {
            recordThread.interrupt();
        }
        // 释放录音资源
        if (audioRecord != null) {
            // Stopping the recorder before join lets a read blocked in the reader thread return,
            // so join can finish. Release comes only after the thread has ended, so no read runs
            // on a released recorder.
            audioRecord.stop();
        }
        if (recordThread != null) {
            try {
                recordThread.join();
            } catch (InterruptedException e) {
                // Restores the interrupt status that join cleared when it threw, so the caller can
                // still see it.
                Thread.currentThread().interrupt();
            }
            recordThread = null;
        }
        if (audioRecord != null) {
            audioRecord.release();
            audioRecord = null;
        }
        if (acousticEchoCanceler != null) {
            acousticEchoCanceler.release();
            acousticEchoCanceler = null;
        }
    }

}
