package cache

import java.io.Closeable
import okio.BufferedSource
import okio.FileSystem
import okio.Path

/**
 * Platform actual; every member must match its expect declaration's signature.
 */
internal actual abstract class Snapshot actual constructor() : Closeable {
    actual abstract class Metadata actual constructor()
    actual abstract val fileSystem: FileSystem
    actual abstract val metadata: Metadata
    actual abstract fun source(): BufferedSource
    actual abstract fun file(): Path
    actual abstract fun sourceOrNull(): BufferedSource?
    actual abstract fun fileOrNull(): Path?
}
