/*
 * Foreground service that owns microphone capture. It promotes itself with a low-importance
 * notification in onCreate. It then reacts to a "record_action" int extra on each start intent to
 * start, pause or resume an AudioCapture. Captured audio goes into the AudioStream's audioChannel
 * from an IO coroutine, and capture is stopped when the service is destroyed.
 */
package com.meltelor.danaai.framework.service

import android.annotation.SuppressLint
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Intent
import android.content.pm.ServiceInfo
import android.os.Build

import androidx.lifecycle.lifecycleScope

import app.voice.AudioCapture
import audio2.AudioStream

import com.meltelor.danaai.GApp
import com.meltelor.danaai.R

import dagger.hilt.android.AndroidEntryPoint

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import timber.log.Timber

@AndroidEntryPoint
class AudioRecordService : Hilt_AudioRecordService() {
    @Inject
    lateinit var recordUtils: AudioCapture

    @Inject
    lateinit var audioRecordManager: AudioStream


    fun buildNotification(): Notification {
        val name = GApp.getIns().getString(R.string.tip_record_channel_name)
        val tip = GApp.getIns().getString(R.string.tip_record_tip)
        //Android 8.0以上版本使用渠道id，低于8.0通过设置优先级
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The channel id "dana-record" has to match the one given to Notification.Builder
            // below, otherwise the notification has no valid channel on Android 8.0 and later.
            val chanel = NotificationChannel("dana-record", name, NotificationManager.IMPORTANCE_LOW)
            chanel.description = "语音助手服务"
            (getSystemService(NOTIFICATION_SERVICE) as NotificationManager).createNotificationChannel(
                chanel
            )
        }
        //通知配置
        val builder =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) Notification.Builder(this, "dana-record") else Notification.Builder(
                this
            ).setPriority(Notification.PRIORITY_DEFAULT)

        val notification: Notification = builder.setContentTitle(name)
            .setContentText(tip)
            .setSmallIcon(R.mipmap.ic_launcher)
            .setAutoCancel(false) //点击后不消失
            .build()
        return notification
    }

    @SuppressLint("MissingPermission")
    fun startRecording() {
        // Capture runs off the main thread; if initRecord returns false, nothing is started and no
        // error is reported.
        lifecycleScope.launch(Dispatchers.IO) {
            if (recordUtils.initRecord()) {
                recordUtils.startRecord(audioRecordManager.audioChannel)
            }
        }
    }

    override fun onCreate() {
        super.onCreate()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // Called from onCreate so the service is in the foreground before any command is
            // handled; from Android 11 the microphone type is declared explicitly, and both
            // branches use the same notification id.
            startForeground(
                11111,
                buildNotification(),
                ServiceInfo.FOREGROUND_SERVICE_TYPE_MICROPHONE
            )
        } else {
            startForeground(11111, buildNotification())
        }
    }

    override fun onDestroy() {
        recordUtils.stopRecord()
        super.onDestroy()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        super.onStartCommand(intent, flags, startId)
        // A null intent, as on a sticky restart, does nothing; an intent without the extra reads
        // 0, which equals RECORD_ACTION_START and so starts recording.
        intent?.getIntExtra("record_action", 0)?.let { action ->
            when (action) {
                RECORD_ACTION_PAUSE -> {
                    Timber.tag("TAG_ASSISTANT").d("Recording RECORD_ACTION_PAUSE.")
                    recordUtils.pauseRecord()
                }

                RECORD_ACTION_RESUME -> {
                    // Three cases: if paused and still recording, it resumes in place; if paused
                    // but no longer recording, it stops and restarts from scratch; if not paused,
                    // it starts a new recording.
                    if (recordUtils.isPaused) {
                        Timber.tag("TAG_ASSISTANT")
                            .d("Recording RECORD_ACTION_RESUME.isRecording: " + recordUtils.isRecording)
                        if (recordUtils.isRecording) {
                            recordUtils.resumeRecord()
                        } else {
                            recordUtils.stopRecord()
                            startRecording()
                        }
                    } else {
                        Timber.tag("TAG_ASSISTANT")
                            .d("Recording RECORD_ACTION_RESUME but not start, startRecording now")
                        startRecording()
                    }
                }

                RECORD_ACTION_START -> {
                    Timber.tag("TAG_ASSISTANT").d("Recording RECORD_ACTION_START.")
                    startRecording()
                }
            }
        }
        // START_STICKY asks the system to recreate the service after it is killed, calling
        // onStartCommand again with a null intent.
        return START_STICKY
    }

    companion object {
        /**
         * 开始录音
         */
        const val RECORD_ACTION_START = 0x00

        /**
         * 暂停录音
         */
        const val RECORD_ACTION_PAUSE = 0x01

        /**
         * 恢复录音
         */
        const val RECORD_ACTION_RESUME = 0x02
    }
}
