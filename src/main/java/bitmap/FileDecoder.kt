/*
 * Decodes the image file at the given path through BitmapFactory with the supplied options.
 */
package bitmap

import android.graphics.Bitmap
import android.graphics.BitmapFactory

object FileDecoder : BitmapDecoder<String?>() {

    override fun onDecode(data: String?, ops: BitmapFactory.Options): Bitmap {
        return BitmapFactory.decodeFile(data, ops)
    }
}
