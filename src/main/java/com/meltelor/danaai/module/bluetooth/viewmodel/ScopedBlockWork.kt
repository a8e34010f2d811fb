/*
 * Hands the scope to the block; exceptions from the block propagate.
 */
package com.meltelor.danaai.module.bluetooth.viewmodel

import kotlinx.coroutines.CoroutineScope

private suspend fun ScopedBlockWork(
    scope: CoroutineScope,
    block: suspend (CoroutineScope) -> Unit
) {
    block(scope)
}
