/*
 * Calls the block directly with the scope, awaiting its completion.
 */
package com.meltelor.danaai.module.bluetooth.viewmodel

import kotlinx.coroutines.CoroutineScope

private suspend fun LaunchScopedBlock(
    scope: CoroutineScope,
    block: suspend (CoroutineScope) -> Unit
) {
    block(scope)
}
