/*
 * Wraps an Okio sink so that an IOException from write, flush or close goes to the onException
 * callback instead of being thrown. The first failure sets a shared flag, and every later write
 * discards its bytes.
 */
package app.sink

import java.io.EOFException
import java.io.IOException
import okio.Buffer
import okio.ForwardingSink
import okio.Sink

class SafeSink(
    delegate: Sink,
    private val onException: (IOException) -> Unit,
) : ForwardingSink(delegate) {

    var failed = false

    override fun close() {
        try {
            super.close()
        } catch (e: IOException) {
            failed = true
            onException.invoke(e)
        }
    }

    override fun flush() {
        try {
            super.flush()
        } catch (e: IOException) {
            failed = true
            onException.invoke(e)
        }
    }

    @Throws(EOFException::class)
    override fun write(source: Buffer, byteCount: Long) {
        if (failed) {
            // Skipping still consumes byteCount bytes from source, so the caller sees the write as
            // completed.
            source.skip(byteCount)
        } else try {
            super.write(source, byteCount)
        } catch (e: IOException) {
            failed = true
            onException.invoke(e)
        }
    }
}
