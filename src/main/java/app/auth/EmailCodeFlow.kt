/*
 * Fetches an email code for the held address through the shared API service and emits the response
 * data to the FlowCollector this is invoked on.
 */
package app.auth

import app.di.ApiServiceProvider
import app.net.response.ApiException
import config.DebugFlags
import java.util.Collections
import kotlin.reflect.full.isSubclassOf
import kotlinx.coroutines.flow.FlowCollector

class EmailCodeFlow(private val email: String) {
    suspend operator fun FlowCollector<Any?>.invoke() {
        val api = ApiServiceProvider.instance.obtainApiService()
        val response = api.getEmailCode(email)

        // Codes 0 and 200 count as success; any other code throws an ApiException wrapping the
        // whole response, and nothing is emitted.
        when (response.code) {
            0, 200 -> {
                val isList = Any::class.isSubclassOf(List::class)
                // 调试标志仅被读取，无额外处理
                if (DebugFlags.DEBUG) {
                }
                if (response.data == null && isList) {
                    emit(Collections.EMPTY_LIST as? Any)
                    return
                }
                emit(response.data as? Any)
            }
            else -> throw ApiException(response)
        }
    }
}
