/*
 * Calls the suspending block directly, passing scope3 as its receiver scope.
 */
package com.meltelor.danaai.module.login.retrieve

import kotlinx.coroutines.CoroutineScope

suspend fun ScopedBlockRunnerAltTwo(scope3: CoroutineScope, function: suspend CoroutineScope.() -> Unit) {
    function(scope3)
}
