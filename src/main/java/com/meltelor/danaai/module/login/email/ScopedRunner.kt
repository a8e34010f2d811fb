package com.meltelor.danaai.module.login.email

import kotlinx.coroutines.CoroutineScope

// Runs the block with the given scope as its receiver.
suspend fun <T> EmailRegisterActivity.ScopedRunner(scope: CoroutineScope, block: suspend CoroutineScope.() -> T) {
        // Runs in the caller's coroutine; the scope only supplies the receiver and launches
        // nothing.
        scope.run { block(scope) }
}
