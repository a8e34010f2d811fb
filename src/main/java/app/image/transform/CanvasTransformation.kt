/*
 * Transform that draws on a Canvas and reports a TransformResult.
 */
package app.image.transform

import android.graphics.Canvas

interface CanvasTransformation {
    fun transform(canvas: Canvas): TransformResult
}
