/*
 * Picks a power-of-two downsampling factor from the bounds already held in options.outWidth and
 * outHeight, so a bounds-only decode must fill them first.
 */
package bitmap

import android.graphics.BitmapFactory

object InSampleSizeCalculator {

    fun calculate(options: BitmapFactory.Options, reqWidth: Int, reqHeight: Int): Int {
        // 原始图片的高宽
        val (height: Int, width: Int) = options.run { outHeight to outWidth }
        var inSampleSize = 1

        // It keeps 1 when either requested size is zero or negative, or when the image already
        // fits. For example, 4000x3000 with a request of 1000x750 halves to 2000x1500 and returns
        // 4.
        if (reqHeight > 0 && reqWidth > 0 && (height > reqHeight || width > reqWidth)) {

            val halfHeight: Int = height / 2
            val halfWidth: Int = width / 2

            // 一定会是2的指数
            while (halfHeight / inSampleSize >= reqHeight && halfWidth / inSampleSize >= reqWidth) {
                inSampleSize *= 2
            }
        }

        return inSampleSize
    }
}
