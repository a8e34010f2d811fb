/*
 * Wraps a failed response in an ApiException and passes it to an optional callback.
 */
package app.auth

import app.net.response.ApiException
import app.net.response.ApiResponse

class ErrorCallbackSuspend(private val callback: ((ApiException) -> Unit)?, private val response: ApiResponse<*>) {
    suspend operator fun invoke() {
        callback?.invoke(ApiException(response))
    }
}
