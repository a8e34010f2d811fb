/*
 * Reports the held response as an ApiException to the callback; does nothing when no callback
 * exists.
 */
package app.auth

import app.net.response.ApiException
import app.net.response.ApiResponse

class ApiErrorNotifierBackup(
    private val callback: ((ApiException) -> Unit)?,
    private val response: ApiResponse<*>
) {
    suspend operator fun invoke() {
        callback?.invoke(ApiException(response))
    }
}
