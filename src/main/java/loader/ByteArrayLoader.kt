/*
 * Wraps a byte array as a ByteBuffer backed by that same array, without copying.
 */
package loader

import java.nio.ByteBuffer
import options.LoadOptions

/**
 * 处理 ByteArray 类型的模型加载
 */
class ByteArrayLoader: ModelLoader<ByteArray, ByteBuffer> {
    override fun map(model: ByteArray, options: LoadOptions): ByteBuffer {
        return ByteBuffer.wrap(model)
    }
}
