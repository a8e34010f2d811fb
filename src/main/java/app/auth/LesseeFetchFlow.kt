/*
 * Requests the lessee selection for one fixed tenant id, passed both in the parameter map and as a
 * separate argument, throws an ApiException on a failing code and otherwise emits the response
 * data to the collector.
 */
package app.auth

import config.DebugFlags
import app.di.ApiServiceProvider
import app.net.response.ApiException
import kotlin.reflect.full.isSubclassOf
import kotlinx.coroutines.flow.FlowCollector

class LesseeFetchFlow {
    suspend operator fun invoke(collector: FlowCollector<Any?>): Unit{
        val params = mapOf(
            "tenantId" to "1705104022261792769",
        )
        val response = ApiServiceProvider
            .obtainApiService()
            .selectLessee(params, "1705104022261792769")
        // Success means code 0 or 200; any other code ends the call before anything is emitted.
        if (response.code != 0 && response.code != 200) {
            // 抛出 API 异常
            throw ApiException(response)
        }
        val isList = Any::class.isSubclassOf(List::class)
        // 仅读取调试开关，结果未使用
        val debug: Boolean = DebugFlags.DEBUG
        if (response.data == null && isList) {
            collector.emit(emptyList<Any>())
        }
        else {
            collector.emit(response.data)
        }
    }
}
