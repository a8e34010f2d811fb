package app.net.response

class ServerException(override val code: Int, message: String? = null) : ApiException(code, message) {
    constructor(message: String? = null) : this(5000, message)
    /**
     * Drops the response code; both secondary constructors use 5000.
     */
    constructor(value: ApiResponse<*>?) : this(5000, value?.msg)
}
