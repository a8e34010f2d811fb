/*
 * Runs a stored suspend block with the scope passed to run as receiver.
 */
package com.meltelor.danaai.module.bluetooth.viewmodel

import kotlinx.coroutines.CoroutineScope

class ScopedFunctionRunner(
    private val block: suspend CoroutineScope.() -> Unit
) {
    suspend fun run(scope: CoroutineScope) = scope.block()
}
