/*
 * Builds a file's cache key from its path and, when the flag is set, appends its last-modified
 * time, giving a key like "/a/b.png:1234".
 */
package app.cache

import options.LoadOptions
import java.io.File

internal class FileKeyer(private val addLastModifiedToFileCacheKey: Boolean) : CacheKeyer<File> {

    override fun key(data: File, options: LoadOptions): String {
        return if (addLastModifiedToFileCacheKey) {
            "${data.path}:${data.lastModified()}"
        } else {
            data.path
        }
    }
}
