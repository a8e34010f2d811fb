/*
 * Verifies an email registration code by sending the email and code to the API. It emits the
 * response data to the collector on codes 0 or 200 and throws an ApiException with the response on
 * any other code.
 */
package app.auth

import app.di.ApiServiceProvider
import app.net.response.ApiException
import config.DebugFlags
import java.util.Collections
import kotlin.reflect.full.isSubclassOf
import kotlinx.coroutines.flow.FlowCollector

//methodName：checkRegisterEmailCode
@Suppress("UNUSED", "UNCHECKED", "UNCHECKED_CAST")
class RegisterEmailCodeFlow(private val email: String, private val code: String) {

    /**
     * Nothing is caught here, so exceptions from the API call and the ApiException both propagate
     * to whoever collects the flow.
     */
    suspend operator fun invoke(collector: FlowCollector<Any?>) {
        val apiService = ApiServiceProvider.instance.obtainApiService()
        val response = apiService.checkRegisterEmailCode(email, code)
        if (response.code == 0 || response.code == 200) {
            val isList = Any::class.isSubclassOf(List::class)
            if (DebugFlags.DEBUG) {
                // no debug-only action
            }
            if (response.data == null && isList) {
                // missing list data is emitted as an empty list when the type allows it
                collector.emit(Collections.emptyList<Any>() as? Any)
            } else {
                collector.emit(response.data)
            }
        } else {
            throw ApiException(response)
        }


    }
}
