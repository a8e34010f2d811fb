package app.net.response

class NetworkException(override val code: Int, message: String? = null) : ApiException(code, message) {
    constructor(message: String? = null) : this(5000, message)
    /**
     * Ignores the response code and always uses 6000, unlike 5000 for a message.
     */
    constructor(value: ApiResponse<*>?) : this(6000, value?.msg)
}
