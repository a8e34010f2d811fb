/*
 * Wraps the stored response in an ApiException and hands it to the optional callback.
 */
package app.auth

import app.net.response.ApiException
import app.net.response.ApiResponse

class ApiErrorNotifier(
    private val callback: ((ApiException) -> Unit)?,
    private val response: ApiResponse<*>
) {
    suspend operator fun invoke() {
        callback?.invoke(ApiException(response))
    }
}
