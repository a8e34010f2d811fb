package app.net.response

class ClientException(override val code: Int, message: String? = null) : ApiException(code, message) {
    constructor(message: String? = null) : this(7000, message)
    /**
     * Drops the response code; both secondary constructors fix it at 7000.
     */
    constructor(value: ApiResponse<*>?) : this(7000, value?.msg)
}
