package app.time

import android.content.Context
import java.io.File

object CacheDirs {

    /** The app's cache directory, made again if the system cleared it away. */
    fun getSafeCacheDir(context: Context): File {
        val dir = checkNotNull(context.cacheDir) { "cacheDir == null" }
        dir.mkdirs()
        return dir
    }
}
