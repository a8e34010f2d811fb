package app.util

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlin.coroutines.CoroutineContext

/**
 * Coroutine scopes for components that manage their own lifetime (services): the owner cancels
 * the scope when it is destroyed.
 */
object LifecycleCallbacks {

    /** Runs on the main thread; a failing child does not cancel its siblings. */
    class NormalScope : CoroutineScope {
        override val coroutineContext: CoroutineContext = SupervisorJob() + Dispatchers.Main
    }
}
