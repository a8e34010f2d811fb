package cache

import java.io.Closeable
import okio.BufferedSource
import okio.FileSystem
import okio.Path
import okio.buffer

/**
 * A snapshot whose data already lies in the file [path]; [name] is the cache entry's name and
 * [closeable] is closed with the snapshot (e.g. the disk-cache entry that holds the file).
 */
internal class PathSnapshot(
    private val path: Path,
    override val fileSystem: FileSystem,
    val name: String?,
    private val closeable: Closeable?,
    override val metadata: Metadata?,
) : Snapshot() {

    private var isClosed = false
    private var source: BufferedSource? = null

    @Synchronized
    override fun source(): BufferedSource {
        check(!isClosed) { "closed" }
        source?.let { return it }
        return fileSystem.source(path).buffer().also { source = it }
    }

    @Synchronized
    override fun sourceOrNull(): BufferedSource? {
        check(!isClosed) { "closed" }
        return source
    }

    @Synchronized
    override fun file(): Path {
        check(!isClosed) { "closed" }
        return path
    }

    override fun fileOrNull(): Path = file()

    @Synchronized
    override fun close() {
        isClosed = true
        source?.let { runCatching { it.close() } }
        closeable?.let { runCatching { it.close() } }
    }
}
