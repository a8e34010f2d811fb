/*
 * When invoked, hands the untyped data of a held response to an optional callback, with an
 * empty-list substitute for null list data.
 */
package app.auth

import app.net.response.ApiResponse
import config.DebugFlags
import java.util.Collections
import kotlin.reflect.full.isSubclassOf

class NullableDataCallback(
    private val response: ApiResponse<Any>,
    private val callback: ((Any?) -> Unit)?
) {
    suspend operator fun invoke() {
        val isList = Any::class.isSubclassOf(List::class)

        // 调试标志仅被读取，无额外处理
        if (DebugFlags.DEBUG) {
        }

        // 数据为空且目标类型为列表时回调空列表，否则回调原数据
        if (response.data == null && isList) {
            // EMPTY_LIST is always an Any, so this cast keeps the list itself.
            callback?.invoke(Collections.EMPTY_LIST as? Any)
        } else {
            callback?.invoke(response?.data)
        }
    }
}
