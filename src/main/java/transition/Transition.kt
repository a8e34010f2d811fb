package transition

import androidx.annotation.MainThread
import kotlin.jvm.JvmField
import image.Result

/**
 * A Transition is built for one Result and delivers it to a TransitionTarget.
 */
interface Transition {

    /**
     * 开始执行过渡
     */
    @MainThread
    fun transition()

    interface Factory {

        fun create(callback: TransitionTarget, result: Result): Transition

        companion object {
            @JvmField
            val DEFAULT: Factory = ResultTransition.ResultTransitionFactory()
        }
    }

}
