package app.interceptor

import image.Result as ImageResult
import app.load.Request
import app.size.Size

/**
 * Returns a chain with `size` as its size.
 */
interface Interceptor2 {

    suspend fun intercept(chain: Chain): ImageResult

    interface Chain {

        /** The [Request] handled by this chain. */
        val request: Request

        /** The [Size] of the request. */
        val size: Size

        /** Returns a chain with `request` as its request. */
        fun withRequest(request: Request): Chain

        fun withSize(size: Size): Chain

        /**
         * Continues the chain with `request` and returns its result.
         */
        suspend fun proceed(request: Request): ImageResult
    }
}
