package app.auth

import app.net.response.ApiResponse
import config.DebugFlags
import java.util.Collections
import kotlin.reflect.full.isSubclassOf

@Suppress("UNUSED")
class DataCallbackSuspend(
    private val response: ApiResponse<*>,
    private val callback: ((Any?) -> Unit)?
) {
    suspend operator fun invoke() {
        // Unit is not a MutableList, so this is false and response.data is always passed on
        // unchanged, null included.
        val isList = Unit::class.isSubclassOf(MutableList::class)
        if (DebugFlags.DEBUG) {
            // no debug-only action
        }

        if (response.data == null && isList) {
            // missing list data is handed on as an empty list when the type allows it
            callback?.invoke(Collections.emptyList<Any>() as? Unit)
        } else {
            callback?.invoke(response.data)
        }

    }
}
