/*
 * Invokable wrapper that starts the manager's suspend initialization in a given scope, passing
 * true.
 */
package app.assistant2

import kotlinx.coroutines.CoroutineScope

internal class InitSuspendLauncher(private val manager: AssistantUserDataManager) {

    suspend operator fun invoke(scope: CoroutineScope) {
        manager.initSuspend(scope, true)
    }
}
