/*
 * Parses any string into a Uri without validation, so malformed input still yields a Uri.
 */
package loader

import android.net.Uri
import options.LoadOptions

/**
 * 字符串URI加载器
 */
class StringUriLoader : ModelLoader<String,Uri> {

    override fun map(model: String, options: LoadOptions): Uri? {
        return Uri.parse(model)
    }
}
