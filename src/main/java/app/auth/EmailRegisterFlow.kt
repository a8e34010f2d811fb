/*
 * Sends the four registration fields as one map to the API's email-register call, then either
 * throws an ApiException or emits the response data to the given collector.
 */
package app.auth

import config.DebugFlags
import app.di.ApiServiceProvider
import app.net.response.ApiException
import kotlin.reflect.full.isSubclassOf
import kotlinx.coroutines.flow.FlowCollector

/**
 * 通过邮箱注册
 */
class EmailRegisterFlow(
    val email: kotlin.String,
    val code: kotlin.String,
    val realname: kotlin.String,
    val password: kotlin.String
) {
    suspend operator fun invoke(collector: FlowCollector<Any?>): Unit {
        val map = mapOf(
            "email" to email,
            "code" to code,
            "realname" to realname,
            "password" to password
        )
        val response = ApiServiceProvider
            .obtainApiService()
            .emailRegister(map)
        // Only codes 0 and 200 count as success; any other code, such as 401, is thrown and
        // nothing is emitted.
        if (response.code != 0 && response.code != 200) {
            // 抛出 API 异常
            throw ApiException(response)
        }
        val isList = Any::class.isSubclassOf(List::class)
        // 仅读取调试开关，结果未使用
        val debug: Boolean = DebugFlags.DEBUG
        if (response.data == null && isList) {
            collector.emit(emptyList<Any>())
        } else {
            // The data may be null here and is emitted as it is.
            collector.emit(response.data)
        }
    }
}
