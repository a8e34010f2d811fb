/*
 * Stores a suspend block and runs it with a caller-given scope as receiver.
 */
package com.meltelor.danaai.module.bluetooth.viewmodel

import kotlinx.coroutines.CoroutineScope

class ScopedBlockRunner(
    private val block: suspend kotlinx.coroutines.CoroutineScope.() -> Unit
) {
    suspend fun run(scope: CoroutineScope) = scope.block()
}
