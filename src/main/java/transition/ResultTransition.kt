/*
 * Delivers one image Result to a TransitionTarget synchronously: a success drawable goes to
 * onSuccess and an error drawable goes to onError. The nested factory, used as
 * Transition.Factory.DEFAULT, builds one such transition per result.
 */
package transition

import image.SuccessResult
import image.ErrorResult
import image.Result

class ResultTransition(
    val callback: TransitionTarget,
    val result: Result
): Transition {

    override fun transition() {
        // Only SuccessResult and ErrorResult reach the callback; any other Result subtype invokes
        // neither onSuccess nor onError.
        when(result) {
            is SuccessResult -> {
                callback.onSuccess(result.drawable)
            }

            is ErrorResult -> {
                callback.onError(result.drawable)
            }
        }
    }

    class ResultTransitionFactory: Transition.Factory {
        override fun create(
            callback: TransitionTarget,
            result: Result
        ):  Transition {
            return ResultTransition(callback, result)
        }

        /**
         * Every instance equals every other, and hashCode comes from the class, so any two
         * factories compare as interchangeable.
         */
        override fun equals(other: Any?): Boolean {
            return other is ResultTransitionFactory
        }

        override fun hashCode(): Int {
            return ResultTransitionFactory::class.java.hashCode()
        }
    }
}
