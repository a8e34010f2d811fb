package app.asr

import com.meltelor.danaai.GApp
import java.io.File

/**
 * Media files the app caches per feature (H5 audio, recordings, synthesized speech), each feature
 * in its own folder under the app's external cache directory (the internal one when there is none).
 */
object MediaCacheManager {
    private val files: MutableMap<String, MutableMap<String, File>> = mutableMapOf()

    private fun cacheRoot(): File = GApp.getIns().let { it.externalCacheDir ?: it.cacheDir }

    /** The folder of a feature, created when missing; a null name gives the cache root itself. */
    fun getSubDirectory(featureName: String?): File {
        val dir = if (featureName.isNullOrEmpty()) cacheRoot() else File(cacheRoot(), featureName)
        if (!dir.exists()) dir.mkdirs()
        return dir
    }

    /** A new file name in [dir], unique by time, e.g. 1700000000000.mp3. */
    fun getAudioCacheFile(dir: File, suffix: String = "mp3"): File =
        File(dir, "${System.currentTimeMillis()}.$suffix")

    @Synchronized
    fun put(key: String, name: String, file: File) {
        files.getOrPut(key) { mutableMapOf() }[name] = file
    }

    /** Deletes the files registered under [directoryName] and that feature's folder. */
    @Synchronized
    fun clear(directoryName: String) {
        files.remove(directoryName)?.values?.forEach { it.delete() }
        if (directoryName.isNotEmpty()) File(cacheRoot(), directoryName).deleteRecursively()
    }

    @Synchronized
    fun clearAll() {
        files.keys.toList().forEach { clear(it) }
    }
}
