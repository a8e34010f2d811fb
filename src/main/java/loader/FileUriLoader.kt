/*
 * Maps a URI for an absolute local path to a File, returning null for asset URIs, other schemes
 * and relative paths.
 */
package loader

import android.net.Uri
import java.io.File
import options.LoadOptions
import util.getFirstPathSegment
import util.isAssetUri

/**
 * 文件URI加载器（file://协议）
 */
class FileUriLoader : ModelLoader<Uri, File> {

    fun isLocalFile(uri: Uri): Boolean {
        // 检查是否是Android Asset URI
        if (uri.isAssetUri()) {
            return false // 是Asset文件，不是普通文件
        }

        // 获取URI的scheme，例如 "file", "content"
        val scheme = uri.scheme

        // 检查scheme是否为 "file" 或为空（通常相对路径的URI没有scheme）
        if (scheme != null && scheme != "file") {
            return false
        }

        // 检查路径是否以斜杠开头，这表示是绝对文件路径
        val path = uri.path ?: ""
        if (!path.startsWith("/")) {
            return false
        }

        // Also requires a first path segment, so a bare "/" is rejected.
        return uri.getFirstPathSegment() != null
    }

    override fun map(model: Uri,options: LoadOptions): File? {
        return if (isLocalFile(model)) {
            // A scheme-less URI such as "/sdcard/a.jpg" prints back as the same text, so toString
            // gives the path.
            if (model.scheme == "file") model.path?.let { File(it) } else File(model.toString())
        } else {
            null
        }
    }
}
