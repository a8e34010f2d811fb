package loader

import options.LoadOptions

/**
 * 通用模型加载器接口
 * @param T 输入模型类型（如URL、URI、Drawable ID）
 * @param V 输出数据类型（如File、Uri、ByteBuffer）
 */
interface ModelLoader<T, V> {
    /**
     * 将模型转换为加载资源
     */
    fun map(model: T, options: LoadOptions): V?
}
