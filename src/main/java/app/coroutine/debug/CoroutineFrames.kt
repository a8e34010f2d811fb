package app.coroutine.debug

internal class CoroutineFrames {

    /**
     * Artificial stack frame that marks a coroutine boundary.
     */
    fun coroutineBoundary(): StackTraceElement {
        // The Exception is created here, so the frame takes this method's file name and line
        // number.
        return createArtificialFrame(Exception(), CoroutineBoundary::class.java.simpleName)
    }

    /**
     * Artificial stack frame that marks where a coroutine was created.
     */
    fun coroutineCreation(): StackTraceElement {
        return createArtificialFrame(Exception(), CoroutineCreation::class.java.simpleName)
    }

}
