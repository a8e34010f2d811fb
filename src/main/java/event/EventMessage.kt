package event

import android.os.Bundle

/**
 * What the app posts on the EventBus: a code saying what happened, and an optional bundle with its data.
 */
class EventMessage(val code: Int) {
    var bundle: Bundle? = null
}
