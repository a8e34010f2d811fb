/*
 * Runs the block once with the scope and returns afterward.
 */
package com.meltelor.danaai.module.bluetooth.viewmodel

import kotlinx.coroutines.CoroutineScope

private suspend fun RetryScopedBlock(
    scope: CoroutineScope,
    block: suspend (CoroutineScope) -> Unit
) {
    block(scope)
}
