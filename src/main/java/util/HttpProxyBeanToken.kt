package util

import android.webkit.MimeTypeMap
import java.util.Locale

object HttpProxyBeanToken {
    /**
     * Turns the H5 file filter into MIME types for the picker, one for one: a MIME type (with or
     * without a wildcard) stays, an extension (".pdf" or "pdf") becomes its MIME type, and anything
     * unknown becomes "".
     */
    fun convertType(types: Array<String>): Array<String> = types.map { type ->
        val t = type.trim()
        if (t.contains('/')) {
            t
        } else {
            MimeTypeMap.getSingleton().getMimeTypeFromExtension(t.removePrefix(".").lowercase(Locale.ROOT)) ?: ""
        }
    }.toTypedArray()
}
