/*
 * Runs a WorkManager coroutine job that reads a tag from its input data and passes it, with a
 * fixed second argument, to DownloadPackageManager.getRemoteData on the IO dispatcher, then
 * reports success. When WorkManager runs the job in the foreground, getForegroundInfo supplies a
 * notification that createNotificationBuilder builds after registering a minimum-importance
 * channel on Android O and later.
 */
package com.meltelor.danaai.service

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.work.CoroutineWorker
import androidx.work.ForegroundInfo
import androidx.work.WorkerParameters
import app.clean.DownloadPackageManager
import com.meltelor.danaai.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class DownloadOfflineWorker(context: Context, params: WorkerParameters) : CoroutineWorker(context, params) {

    /**
     * Built on first use in doWork, so constructing the worker does not create the manager.
     */
    private val downloadPackageManager by lazy { DownloadPackageManager() }

    private fun createNotificationBuilder(): NotificationCompat.Builder {
        // Notification channels exist only from API 26; the same channel id is passed to the
        // builder below.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel(
                "dana_ai_download_offline",
                applicationContext.getString(R.string.download_offline_ing),
                NotificationManager.IMPORTANCE_MIN,
            )
            val notificationManager = applicationContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            notificationManager.createNotificationChannel(channel)
        }
        return NotificationCompat.Builder(applicationContext, "dana_ai_download_offline")
            .setContentTitle(applicationContext.getString(R.string.download_offline_ing))
            .setSmallIcon(R.drawable.ic_dana_log)
    }

    override suspend fun doWork(): Result {
        // A missing "obj" key falls back to "tws".
        val tag = inputData.getString("obj") ?: "tws"
        withContext(Dispatchers.IO) {
            downloadPackageManager.getRemoteData(tag, "E712C313315A43E486ACD62CEC7C65AF")
        }
        // Reached only when getRemoteData returns; an exception thrown there leaves doWork, and
        // the work fails instead of succeeding.
        return Result.success()
    }

    override suspend fun getForegroundInfo(): ForegroundInfo {
        // Notification id 2 identifies this worker's foreground notification.
        return ForegroundInfo(2, createNotificationBuilder().build())
    }

    companion object
}
