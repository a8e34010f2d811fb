/*
 * Gives services one shared coroutine scope and three launch helpers, each attaching a
 * LoggingExceptionHandler built from the error code, message and report flag. All helpers launch
 * into scope, and onDestroy cancels it, so pending delays and running jobs stop with the service.
 */
package com.meltelor.danaai

import android.app.Service
import app.util.LifecycleCallbacks
import errorlog.LoggingExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

abstract class BaseService : Service() {

    val scope = LifecycleCallbacks.NormalScope()

    /**
     * Only the wait runs on Dispatchers.IO. The block then runs in the scope's own context.
     */
    fun delayMain(delayMillis: Long, errorCode: Int = -1, errMsg: String = "", report: Boolean = false, block: suspend CoroutineScope.() -> Unit) {
        scope.launch(LoggingExceptionHandler(errorCode, errMsg, report)) {
            withContext(Dispatchers.IO) {
                delay(delayMillis)
            }
            block()
        }
    }

    /**
     * Unlike the other helpers, this returns the Job, so a caller can cancel or join the IO work.
     */
    fun requestIO(errorCode: Int = -1, errMsg: String = "", report: Boolean = false, block: suspend CoroutineScope.() -> Unit): Job = scope.launch(Dispatchers.IO + LoggingExceptionHandler(errorCode, errMsg, report)) {
        block()
    }

    fun requestMain(errorCode: Int = -1, errMsg: String = "", report: Boolean = false, block: suspend CoroutineScope.() -> Unit) {
        scope.launch(LoggingExceptionHandler(errorCode, errMsg, report)) {
            block()
        }
    }

    override fun onDestroy() {
        // Cancelling before super.onDestroy keeps blocks still waiting in delayMain from running
        // afterwards.
        scope.cancel()
        super.onDestroy()
    }
}
