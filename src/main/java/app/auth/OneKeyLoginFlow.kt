/*
 * Performs the one-key login request with the given token. When the response code is 0 or 200 it
 * emits the resulting LoginInfo, possibly null, to the collector; otherwise it throws an
 * ApiException built from the response.
 */
package app.auth

import app.di.ApiServiceProvider
import app.net.response.ApiException
import com.meltelor.danaai.entity.LoginInfo
import config.DebugFlags
import java.util.Collections
import kotlin.reflect.full.isSubclassOf
import kotlinx.coroutines.flow.FlowCollector

//methodName：oneKeyLogin
@Suppress("UNUSED", "UNCHECKED", "UNCHECKED_CAST")
class OneKeyLoginFlow(private val token: String) {

    suspend operator fun invoke(collector: FlowCollector<LoginInfo?>) {
        val apiService = ApiServiceProvider.instance.obtainApiService()
        val response = apiService.oneKeyLogin(token)
        if (response.code == 0 || response.code == 200) {
            val isList = LoginInfo::class.isSubclassOf(List::class)
            if (DebugFlags.DEBUG) {
                // no debug-only action
            }
            // The empty list goes through a safe cast to LoginInfo, so the collector receives null
            // whenever that cast does not succeed.
            if (response.data == null && isList) {
                // missing list data is emitted as an empty list when the type allows it
                collector.emit(Collections.emptyList<Any>() as? LoginInfo)
            } else {
                collector.emit(response.data)
            }
        } else {
            throw ApiException(response)
        }


    }
}
