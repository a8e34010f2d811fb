package app.coroutine.debug

internal val ARTIFICIAL_FRAME_PACKAGE_NAME = "_COROUTINE"

internal fun createArtificialFrame(throwable: Throwable, className: String): StackTraceElement {
    // Needs a non-empty stack trace; index 0 is the frame where the throwable was constructed.
    val root = throwable.stackTrace[0]
    return StackTraceElement(
        "$ARTIFICIAL_FRAME_PACKAGE_NAME.$className",
        "_",
        root.fileName,
        root.lineNumber
    )
}

/** Marker classes: only their simple names are read, as the class names of the artificial frames. */
internal class CoroutineBoundary : Throwable()

internal class CoroutineCreation : Throwable()
