/*
 * Holds a suspending block with a CoroutineScope receiver and runs it in the caller's coroutine,
 * using the scope given to run.
 */
package com.meltelor.danaai.module.simultaneous.vm

import kotlinx.coroutines.CoroutineScope

class ScopeRunner(
    private val block: suspend CoroutineScope.() -> Unit
) {
    suspend fun run(scope: CoroutineScope) {
        block(scope)
    }
}
