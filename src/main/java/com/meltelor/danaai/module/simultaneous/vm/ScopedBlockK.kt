/*
 * Adapts a suspend block with a CoroutineScope receiver into a one-argument suspend function.
 */
package com.meltelor.danaai.module.simultaneous.vm

import kotlinx.coroutines.CoroutineScope

class ScopedBlockK(
    private val block: suspend CoroutineScope.() -> Unit,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        block(scope)
    }
}
