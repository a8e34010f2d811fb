package com.renronor.vad.silero.utils

import ai.onnxruntime.OnnxTensorLike
import java.io.Closeable

/**
 * `TensorMap` 是一个自定义的映射类，扩展 `LinkedHashMap`，
 * 用于处理通用张量 `OnnxTensorLike` 类型。它确保对其持有的张量进行适当的资源管理。
 *
 * @param K 映射的键类型
 * @param V 映射的值类型，必须是 `OnnxTensorLike` 的子类型。
 */
class TensorMap<K, V : OnnxTensorLike> : LinkedHashMap<K, V>(), Closeable {
    /**
     * 关闭映射中的所有张量，释放它们持有的资源。
     *
     * 当该映射不再需要使用时调用此方法以确保适当的清理。
     */
    override fun close() {
        // Closes every held tensor but leaves the entries in the map.
        for (t in values) {
            // A failing close stops the loop, leaving later tensors open.
            t.close()
        }
    }

    /**
     * 将给定的键和值添加到映射中，并返回添加的值。
     *
     * @param key 要添加的映射的键
     * @param tensor 要添加的映射的张量值
     * @return 添加的张量值
     */
    public infix fun K.to(tensor: V) = tensor.also { this@TensorMap.put(this, tensor) }
}
