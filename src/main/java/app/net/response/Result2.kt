package app.net.response

/**
 * Error is a Result2<Nothing>; out T lets it fit any Result2.
 */
sealed class Result2<out T : Any?> {
    /**
     * [data] the success content.
     */
    data class Success<T>(val data: T) : Result2<T>()

    /**
     * [exception] the error info.
     */
    data class Error(val exception: Exception) : Result2<Nothing>()
}
