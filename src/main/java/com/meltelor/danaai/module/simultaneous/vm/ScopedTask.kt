/*
 * Invokes the block inline on the receiver scope, adding no new context.
 */
package com.meltelor.danaai.module.simultaneous.vm

import kotlinx.coroutines.CoroutineScope

suspend fun CoroutineScope.scopedTask(block: suspend CoroutineScope.() -> Unit) {
    this.block()
}
