/*
 * Runs the given suspend block with this scope as its receiver.
 */
package app.proxy

import kotlinx.coroutines.CoroutineScope

suspend fun CoroutineScope.scopeRunnerCoroutine(block: suspend CoroutineScope.() -> Unit) {
    block()
}
