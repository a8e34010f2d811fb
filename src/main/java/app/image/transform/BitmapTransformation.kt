/*
 * Suspending bitmap transform using ImageParams, with a nullable cache key.
 */
package app.image.transform

import android.graphics.Bitmap
import app.image.ImageParams

interface BitmapTransformation {

    val cacheKey: String?

    suspend fun transform(bitmap: Bitmap, params: ImageParams): Bitmap?
}
