/*
 * When invoked, builds an ApiException from the held response and passes it to the callback, if
 * set.
 */
package app.auth

import app.net.response.ApiException
import app.net.response.ApiResponse

class ApiErrorNotifierAlt(
    private val callback: ((ApiException) -> Unit)?,
    private val response: ApiResponse<*>
) {
    suspend operator fun invoke() {
        callback?.invoke(ApiException(response))
    }
}
