/*
 * Runs the given suspending block with the receiver scope as its receiver and adds nothing around
 * it.
 */
package com.meltelor.danaai.manager.bluetooth

import kotlinx.coroutines.CoroutineScope

internal suspend fun CoroutineScope.scopedBlockRunner(block: suspend CoroutineScope.() -> Unit) {
    block()
}
