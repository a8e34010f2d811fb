package com.meltelor.danaai.module.assistant

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Waits for [delay] on the IO dispatcher, then runs [action] in this scope.
 */
suspend fun CoroutineScope.delayThen(action: suspend CoroutineScope.() -> Unit, delay: Long) {
    // The wait runs on the IO dispatcher without blocking, then action runs back in the caller's
    // context. A zero or negative delay returns at once.
    withContext(Dispatchers.IO) { kotlinx.coroutines.delay(delay) }
    action.invoke(this)
}
