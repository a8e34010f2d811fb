package app.assistant.mini

import kotlinx.coroutines.CoroutineScope

/**
 * Wraps a suspend function so callers can invoke it with a scope.
 */
class ScopedSuspendRunnerB(
    private val function: suspend (CoroutineScope) -> Unit,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        // Forward the call to the actual method
        function(scope)
    }
}
