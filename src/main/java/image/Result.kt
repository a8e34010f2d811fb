package image

import android.graphics.drawable.Drawable

/** The outcome of an image load. */
sealed class Result {
    abstract val drawable: Drawable?
}

/** The image was loaded into [drawable]. */
class SuccessResult(override val drawable: Drawable) : Result()

/** The load failed with [throwable]; [drawable] is the error image to show, if any. */
class ErrorResult(
    override val drawable: Drawable?,
    val throwable: Throwable,
) : Result()
