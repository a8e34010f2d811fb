/*
 * Works like ScopeRunner: it invokes the stored block with the scope passed to run.
 */
package com.meltelor.danaai.module.simultaneous.vm

import kotlinx.coroutines.CoroutineScope

class ScopeRunnerT(
    private val block: suspend CoroutineScope.() -> Unit
) {
    suspend fun run(scope: CoroutineScope) {
        block(scope)
    }
}
