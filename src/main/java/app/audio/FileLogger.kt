/*
 * Logs messages to a dated text file. writeLog stamps and queues each line, and append opens that
 * day's file, adds the line and closes it, all on the one worker thread.
 */
package app.audio

import com.meltelor.danaai.GApp
import timber.log.Timber
import java.io.File
import java.io.FileWriter
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.Executors

/**
 * Appends timestamped lines to `<external cache>/log/file_log_<yyyy-MM-dd>.txt` on a single
 * background thread, so lines keep their order.
 */
class FileLogger private constructor() {
    private val writer = Executors.newSingleThreadExecutor()

    fun writeLog(msg: String) {
        // The time is taken when writeLog is called, so queued lines still show when they were
        // logged.
        val line = SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US).format(Date()) + " " + msg + "\n"
        writer.execute { append(line) }
    }

    private fun append(line: String) {
        val cacheDir = GApp.getIns().externalCacheDir ?: return
        val dir = File(cacheDir, "log")
        if (!dir.exists() && !dir.mkdirs()) return
        // The file's date is read at write time, so a line stamped 23:59:59.999 can land in the
        // next day's file.
        val date = SimpleDateFormat("yyyy-MM-dd", Locale.US).format(Date())
        try {
            FileWriter(File(dir, "file_log_$date.txt"), true).use { it.write(line) }
        } catch (e: IOException) {
            Timber.e(e, "file log write failed")
        }
    }

    companion object {
        val instance: FileLogger by lazy { FileLogger() }
    }
}
