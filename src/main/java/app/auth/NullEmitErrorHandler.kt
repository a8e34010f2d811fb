/*
 * Swallows any error: prints its stack trace, then emits null instead.
 */
package app.auth

import kotlinx.coroutines.flow.FlowCollector

internal class NullEmitErrorHandler {

    suspend fun invoke(collector: FlowCollector<Any?>, error: Throwable) {
        error.printStackTrace()
        collector.emit(null)
    }

}
