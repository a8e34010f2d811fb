/*
 * Swallows a flow error after printing its stack trace and emits null instead.
 */
package app.auth

import kotlinx.coroutines.flow.FlowCollector

/**
 * String 错误处理器
 */
class StringErrorHandler {
    suspend fun handle(collector: FlowCollector<String?>, e: Throwable) {
        e.printStackTrace()
        collector.emit(null)
    }
}
