package cache

import java.io.Closeable
import okio.BufferedSource
import okio.FileSystem
import okio.Path

/**
 * Cached image data, readable as a source or as a file; [metadata] is null when the data carries none.
 */
internal abstract class Snapshot : Closeable {
    abstract class Metadata
    abstract val fileSystem: FileSystem
    abstract val metadata: Metadata?
    abstract fun source(): BufferedSource
    abstract fun file(): Path
    abstract fun sourceOrNull(): BufferedSource?
    abstract fun fileOrNull(): Path?
}
