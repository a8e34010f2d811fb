/*
 * Immutable response pairing an action with payload and extra. default() fills extra with a fresh
 * Any() for callers that have no extra.
 */
package com.melvitix.jsbridge.sdk.command

data class CmdResponse<T,R>(
    val action: String,
    val data: T,
    val extra: R,
) {
    companion object {
        /**
         * 创建默认响应，extra 使用 Any()
         */
        fun <T> default(action: String, data: T): CmdResponse<T, Any> {
            return CmdResponse(action, data, extra = Any())
        }
    }
}
