/*
 * Invokes the suspending block in the caller's coroutine, with scope2 as receiver.
 */
package com.meltelor.danaai.module.login.retrieve

import kotlinx.coroutines.CoroutineScope

suspend fun ScopedBlockRunnerAlt(scope2: CoroutineScope, param: suspend CoroutineScope.() -> Unit) {
    param(scope2)
}
