/*
 * Runs the given suspend block with this scope as its receiver, adding nothing else.
 */
package com.meltelor.danaai.module.simultaneous.vm

import kotlinx.coroutines.CoroutineScope

suspend fun CoroutineScope.applyScopedBlock(block: suspend CoroutineScope.() -> Unit) {
    this.block()
}
