/*
 * Handles files behind content and file Uris. copyUriToDirectory builds a local name from the
 * Uri's display name plus an extension taken from the MIME type or the path, then streams the
 * content into a target directory. getFileName, getFileMimeType and getFileSize query
 * ContentResolver for content Uris and fall back to the Uri path. deleteDirectory removes a tree
 * depth first. Streams are closed through closeStream, so a failing close is only logged.
 */
package app.audio

import android.content.Context
import android.net.Uri
import android.provider.OpenableColumns
import android.webkit.MimeTypeMap
import com.alritro.repository.util.FileIoUtils
import java.io.Closeable
import java.io.File
import java.io.FileNotFoundException
import java.io.IOException
import java.io.InputStream
import java.util.Locale

object FileUtils {
    /**
     * 复制文件到指定目录
     * @param context 上下文
     * @param uri 源文件URI
     * @param parent 目标目录
     * @return 复制后的文件，如果失败则返回null
     */
    fun copyUriToDirectory(context: Context, uri: Uri, parent: File): File? {
        // Declared outside the try so that both catch blocks can close a stream that was opened
        // before a failure.
        var inputStream: InputStream? = null

        try {
            // A missing name ends the copy with null before any stream is opened.
            val fileName = getFileName(context, uri) ?: return null

            val mimeType = getFileMimeType(context, uri)
            var fileExtension: String? = null

            // With a known MIME type the extension comes from MimeTypeMap; otherwise it is
            // whatever follows the last dot in the Uri path.
            if (mimeType != null) {
                fileExtension = MimeTypeMap.getSingleton().getExtensionFromMimeType(mimeType)
            } else {
                val path = uri.path!!
                val dotIndex = path.lastIndexOf('.')
                if (dotIndex != -1) {
                    fileExtension = path.substring(dotIndex + 1)
                }
            }

            // The extension is appended only when ".ext" is not already in the name. For example,
            // "song" with audio/mpeg becomes "song.mp3", while "song.mp3" is left unchanged.
            val finalFileName = if (fileExtension != null && !fileName.contains(".$fileExtension")) {
                "$fileName.$fileExtension"
            } else {
                fileName
            }

            // File(finalFileName).name keeps only the last path segment, so a display name of
            // "../x" becomes "x".
            val targetFile = File(parent, File(finalFileName).name)
            // Returns null when the canonical target would not sit directly inside parent. For
            // example, a name of ".." resolves to parent's own parent.
            if (targetFile.canonicalFile.parentFile != parent.canonicalFile) return null
            // If the source cannot be opened, openInputStream throws FileNotFoundException, which
            // the first catch turns into null.
            inputStream = context.contentResolver.openInputStream(uri)

            FileIoUtils.writeFileFromIS(targetFile.absolutePath, inputStream)
            closeStream(inputStream)

            return targetFile
        } catch (e: FileNotFoundException) {
            e.printStackTrace()
            closeStream(inputStream)
            return null
        } catch (e: Throwable) {
            closeStream(inputStream)
            throw e
        }
    }

    /**
     * 递归删除目录
     * @param directory 要删除的目录
     * @return 是否删除成功
     */
    fun deleteDirectory(directory: File): Boolean {
        // A path that does not exist counts as failure, so deleting an already removed directory
        // returns false.
        if (!directory.exists()) return false

        if (directory.isDirectory) {
            // listFiles returns null on an I/O error or denied access; in that case the final
            // delete is attempted directly.
            val children = directory.listFiles()
            if (children != null) {
                for (child in children) {
                    // Children are deleted before their parent because File.delete fails on a
                    // non-empty directory. The first failure stops the walk and leaves the
                    // remaining entries in place.
                    val success = deleteDirectory(child)
                    if (!success) return false
                }
            }
        }

        return directory.delete()
    }

    /**
     * 获取文件的MIME类型
     * @param context 上下文
     * @param uri 文件URI
     * @return MIME类型字符串，如果无法确定则返回null
     */
    fun getFileMimeType(context: Context, uri: Uri): String? {
        var mimeType: String? = null

        // Only the content and file schemes are handled; any other scheme returns null.
        if ("content" == uri.scheme) {
            val cr = context.contentResolver
            mimeType = cr.getType(uri)
        } else if ("file" == uri.scheme) {
            val path = uri.toString()
            // The extension is taken from the whole Uri string and lowercased before lookup, so
            // "MP3" resolves the same as "mp3".
            val fileExtension = MimeTypeMap.getFileExtensionFromUrl(path)
            if (fileExtension != null) {
                mimeType = MimeTypeMap.getSingleton()
                    .getMimeTypeFromExtension(fileExtension.lowercase(Locale.getDefault()))
            }
        }

        return mimeType
    }

    /**
     * 获取文件名
     * @param context 上下文
     * @param uri 文件URI
     * @return 文件名，如果无法获取则返回null
     */
    fun getFileName(context: Context, uri: Uri): String? {
        var result: String? = null

        // For content Uris the name is read from the DISPLAY_NAME column of the first row, and the
        // cursor is closed in finally.
        if ("content" == uri.scheme) {
            val cursor = context.contentResolver.query(uri, null, null, null, null)
            if (cursor != null) {
                try {
                    if (cursor.moveToFirst()) {
                        val nameIndex = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)
                        if (nameIndex != -1) {
                            result = cursor.getString(nameIndex)
                        }
                    }
                } finally {
                    cursor.close()
                }
            }
        }

        // Fallback when there is no display name: the last path segment, so "/storage/a/b.mp3"
        // gives "b.mp3".
        if (result == null) {
            val path = uri.path!!
            val cut = path.lastIndexOf('/')
            result = if (cut != -1) {
                path.substring(cut + 1)
            } else {
                path
            }
        }

        return result
    }

    /**
     * 获取文件大小
     * @param context 上下文
     * @param uri 文件URI
     * @return 文件大小（字节）
     */
    fun getFileSize(context: Context, uri: Uri): Long {
        // Stays 0 when the size is unknown, so a 0 result does not tell an empty file from an
        // unreadable size.
        var size: Long = 0

        if ("content" == uri.scheme) {
            val cursor = context.contentResolver.query(uri, null, null, null, null)
            if (cursor != null) {
                try {
                    if (cursor.moveToFirst()) {
                        val sizeIndex = cursor.getColumnIndex(OpenableColumns.SIZE)
                        if (sizeIndex != -1) {
                            size = cursor.getLong(sizeIndex)
                        }
                    }
                } finally {
                    cursor.close()
                }
            }
        } else if ("file" == uri.scheme) {
            // File Uris are measured directly on disk, and a missing file leaves the size at 0.
            val file = File(uri.path!!)
            if (file.exists()) {
                size = file.length()
            }
        }

        return size
    }

    /**
     * Close errors are printed and swallowed, so they never replace the returned result or the
     * exception being handled.
     */
    private fun closeStream(closeable: Closeable?) {
        if (closeable != null) {
            try {
                closeable.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
    }
}
