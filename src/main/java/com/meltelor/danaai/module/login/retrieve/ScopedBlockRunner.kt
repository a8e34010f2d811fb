/*
 * Runs the suspending block with the given scope as its receiver.
 */
package com.meltelor.danaai.module.login.retrieve

import kotlinx.coroutines.CoroutineScope

suspend fun ScopedBlockRunner(it: CoroutineScope, block:suspend CoroutineScope.() -> Unit) {
    block(it)
}
