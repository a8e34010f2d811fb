/*
 * Decodes an entire byte array into a Bitmap, using the options BitmapDecoder passes in.
 */
package bitmap

import android.graphics.Bitmap
import android.graphics.BitmapFactory

object ByteArrayDecoder : BitmapDecoder<ByteArray>() {

    override fun onDecode(data: ByteArray, ops: BitmapFactory.Options): Bitmap {
        return BitmapFactory.decodeByteArray(data, 0, data.size, ops)
    }
}
