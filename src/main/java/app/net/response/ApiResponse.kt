package app.net.response

import com.google.gson.annotations.SerializedName

/**
 * Gson reads status as code, message as msg, and data as result.
 */
data class ApiResponse<T : Any?>(
    @SerializedName(value = "code", alternate = ["status"]) val code: Int,
    @SerializedName(value = "msg", alternate = ["message"]) val msg: String? = null,
    @SerializedName(value = "result", alternate = ["data"]) val data: T,
) {
    override fun toString(): String {
        return "CResponse(code=$code, msg=$msg, data=$data)"
    }
}
