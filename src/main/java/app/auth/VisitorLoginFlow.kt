/*
 * Serializes the visitor parameter map to JSON with Gson, encrypts it with CryptoUtils and sends
 * it to the visitor-login call, then throws an ApiException on a failing code or emits the
 * LoginInfo.
 */
package app.auth

import config.DebugFlags
import com.meltelor.danaai.entity.LoginInfo
import com.google.gson.Gson
import kotlinx.coroutines.flow.FlowCollector
import kotlin.reflect.full.isSubclassOf
import app.audio.CryptoUtils
import app.di.ApiServiceProvider
import app.net.response.ApiException

class VisitorLoginFlow(
    val map: Map<*, *>,
) {
    suspend operator fun invoke(collector: FlowCollector<LoginInfo?>): Unit {
        val response = ApiServiceProvider
            .obtainApiService()
            .visitorLogin(CryptoUtils.encrypt(Gson().toJson(map)))
        // Codes 0 and 200 pass; any other code stops here and nothing is emitted.
        if (response.code != 0 && response.code != 200) {
            // 抛出 API 异常
            throw ApiException(response)
        }
        val isList = LoginInfo::class.isSubclassOf(List::class)
        // 仅读取调试开关，结果未使用
        val debug: Boolean = DebugFlags.DEBUG
        if (response.data == null && isList) {
            collector.emit(null)
        } else {
            // The data may be null, which the nullable collector type allows.
            collector.emit(response.data)
        }
    }
}
