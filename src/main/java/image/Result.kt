package image

import android.graphics.drawable.Drawable
import app.load.Request

/** The outcome of an image [Request]. */
sealed class Result {
    abstract val drawable: Drawable?
    abstract val request: Request
}

/** The image was loaded into [drawable]. */
class SuccessResult(
    override val drawable: Drawable,
    override val request: Request,
) : Result()

/** The load failed with [throwable]; [drawable] is the error image to show, if any. */
class ErrorResult(
    override val drawable: Drawable?,
    override val request: Request,
    val throwable: Throwable,
) : Result()
