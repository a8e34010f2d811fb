/*
 * When invoked, passes the login data of a held response to an optional callback; nothing is sent
 * if no callback is set.
 */
package app.auth

import app.net.response.ApiResponse
import config.DebugFlags
import com.meltelor.danaai.entity.LoginInfo
import java.util.Collections
import kotlin.reflect.full.isSubclassOf

class LoginDataCallback(
    private val response: ApiResponse<LoginInfo>,
    private val callback: ((LoginInfo?) -> Unit)?
) {
    suspend operator fun invoke() {
        val isList = LoginInfo::class.isSubclassOf(List::class)

        // 调试标志仅被读取，无额外处理
        if (DebugFlags.DEBUG) {
        }

        // 数据为空且目标类型为列表时回调空列表，否则回调原数据
        if (response.data == null && isList) {
            // The safe cast yields null if the list is not a LoginInfo, so this path cannot throw.
            callback?.invoke(Collections.EMPTY_LIST as? LoginInfo)
        } else {
            callback?.invoke(response?.data)
        }
    }
}
