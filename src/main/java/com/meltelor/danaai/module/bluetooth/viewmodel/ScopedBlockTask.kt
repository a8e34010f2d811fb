/*
 * Passes the scope to the block, suspending until it returns.
 */
package com.meltelor.danaai.module.bluetooth.viewmodel

import kotlinx.coroutines.CoroutineScope

private suspend fun ScopedBlockTask(
    scope: CoroutineScope,
    block: suspend (CoroutineScope) -> Unit
) {
    block(scope)
}
