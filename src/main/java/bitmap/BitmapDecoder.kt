package bitmap

import android.graphics.Bitmap
import android.graphics.BitmapFactory

/**
 * Decodes a bitmap from a source of type T; [ops] carries the decoding settings, such as the
 * inSampleSize worked out by [InSampleSizeCalculator].
 */
abstract class BitmapDecoder<T> {

    abstract fun onDecode(data: T, ops: BitmapFactory.Options): Bitmap
}
