package transition

import android.graphics.drawable.Drawable

/** Where a [Transition] delivers the drawable of a finished load. */
interface TransitionTarget {

    fun onSuccess(result: Drawable)

    fun onError(error: Drawable?)
}
