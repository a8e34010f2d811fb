package app.net.response

/**
 * The base class of all API exceptions.
 */
open class ApiException(open val code: Int, message: String? = null) : Exception(message) {
    // Falls back to the response data when no message is present.
    constructor(value: ApiResponse<*>?) : this(value?.code ?: 0, value?.msg ?: value?.data.toString())
}
