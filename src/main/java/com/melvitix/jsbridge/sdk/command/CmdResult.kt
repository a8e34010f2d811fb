/*
 * Result envelope carrying a success flag, message, identity, session id, payload and extra. Both
 * factories leave extra null. fail() always sets identity -1 and null data, while success()
 * defaults identity to -1 rather than the constructor's 0.
 */
package com.melvitix.jsbridge.sdk.command

data class CmdResult<T,R> (
    val result: Boolean,
    val msg: String,
    val identity:Int=0,
    val sessionId:String,
    val data:T,
    val extra: R

) {
    companion object {
        fun <T> success(data: T, identity: Int = -1, sessionId: String = "",msg: String = "success"): CmdResult<T, Any?> {
            return CmdResult(
                result = true,
                msg = msg,
                identity = identity,
                sessionId = sessionId,
                data = data,
                extra = null
            )
        }

        @JvmOverloads
        fun fail(msg: String, sessionId: String = ""): CmdResult<Any?, Any?> {
            return CmdResult(
                result = false,
                msg = msg,
                identity = -1,
                sessionId = sessionId,
                data = null,
                extra = null
            )
        }
    }
}
