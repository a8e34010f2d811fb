/*
 * Maps an OkHttp HttpUrl to its string form; it never returns null.
 */
package loader

import okhttp3.HttpUrl
import options.LoadOptions

/**
 * 网络URL加载器（http/https协议）
 */
class HttpUrlLoader : ModelLoader<HttpUrl, String> {


    override fun map(model: HttpUrl, options: LoadOptions): String? {
        return model.toString()
    }
}
