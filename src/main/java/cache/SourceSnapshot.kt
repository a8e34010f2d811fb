/*
 * Holds one snapshot's data as an open stream that can be turned into a temporary file. file()
 * drains the stream into a new temp file in cacheDir and drops the stream, and a later source()
 * reopens that file. Access is synchronized and fails once the snapshot is closed. close() closes
 * any open stream and deletes the temp file.
 */
package cache

import java.io.File
import okio.BufferedSource
import okio.FileSystem
import okio.Path
import okio.Path.Companion.toOkioPath
import okio.buffer

/**
 * A snapshot whose data comes as a stream. Asking for a [file] copies the stream into a temporary
 * file in the directory [cacheDir] gives; that file is deleted on [close].
 */
internal class SourceSnapshot(
    source: BufferedSource,
    private val cacheDir: () -> File,
    override val metadata: Metadata?,
) : Snapshot() {

    private var isClosed = false
    private var source: BufferedSource? = source
    private var file: Path? = null

    override val fileSystem: FileSystem
        get() = FileSystem.SYSTEM

    @Synchronized
    override fun source(): BufferedSource {
        check(!isClosed) { "closed" }
        source?.let { return it }
        // Reached only after file() consumed the stream, so file is set here.
        return fileSystem.source(file!!).buffer().also { source = it }
    }

    /**
     * Never null: it reopens the file when the stream was consumed.
     */
    override fun sourceOrNull(): BufferedSource = source()

    @Synchronized
    override fun file(): Path {
        check(!isClosed) { "closed" }
        file?.let { return it }
        val dir = cacheDir()
        check(dir.isDirectory) { "cache directory is not a directory: $dir" }
        val temp = File.createTempFile("tmp", null, dir).toOkioPath()
        // use closes the original stream whether or not the copy succeeds.
        source!!.use { data -> fileSystem.write(temp) { writeAll(data) } }
        source = null
        return temp.also { file = it }
    }

    @Synchronized
    override fun fileOrNull(): Path? {
        check(!isClosed) { "closed" }
        return file
    }

    @Synchronized
    override fun close() {
        isClosed = true
        source?.let { runCatching { it.close() } }
        file?.let { fileSystem.delete(it) }
    }
}
