package cache

import android.content.Context
import app.time.CacheDirs
import java.io.Closeable
import java.io.File
import okio.BufferedSource
import okio.FileSystem
import okio.Path

/**
 * 基于文件路径的缓存快照。
 *
 * @param path 缓存文件路径。
 * @param system 文件操作接口。
 * @param name 缓存文件名。
 * @param closeable [Closeable] 扩展对象。
 */
internal fun create(
    path: Path,
    system: FileSystem = FileSystem.SYSTEM,
    name: String? = null,
    closeable: Closeable? = null,
): Snapshot = PathSnapshot(path, system, name, closeable, null)

/**
 * 基于文件路径的缓存快照。
 *
 * @param path 缓存文件路径。
 * @param system 文件操作接口。
 * @param name 缓存文件名。
 * @param closeable [Closeable] 扩展对象。
 * @param metadata 附加的元数据。
 */
internal fun create(
    path: Path,
    system: FileSystem = FileSystem.SYSTEM,
    name: String? = null,
    closeable: Closeable? = null,
    metadata: Snapshot.Metadata? = null,
): Snapshot = PathSnapshot(path, system, name, closeable, metadata)

/**
 * 使用安全缓存目录的缓存快照。
 *
 * @param source 数据源。
 * @param context Android 上下文。
 */
internal fun create(
    source: BufferedSource,
    context: Context,
): Snapshot = SourceSnapshot(source, { CacheDirs.getSafeCacheDir(context) }, null)

/**
 * 使用安全缓存目录的缓存快照。
 *
 * @param source 数据源。
 * @param context Android 上下文。
 * @param metadata 附加的元数据。
 */
internal fun create(
    source: BufferedSource,
    context: Context,
    metadata: Snapshot.Metadata? = null,
): Snapshot = SourceSnapshot(source, { CacheDirs.getSafeCacheDir(context) }, metadata)

/**
 * 基于自定义目录的缓存快照。
 *
 * @param source 数据源。
 * @param file 缓存目录。
 */
internal fun create(
    source: BufferedSource,
    file: File,
): Snapshot = SourceSnapshot(source, { file }, null)

/**
 * 基于自定义目录的缓存快照。
 *
 * @param source 数据源。
 * @param file 缓存目录。
 * @param metadata 附加的元数据。
 */
internal fun create(
    source: BufferedSource,
    file: File,
    metadata: Snapshot.Metadata? = null,
): Snapshot = SourceSnapshot(source, { file }, metadata)
