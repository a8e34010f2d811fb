/*
 * Collects recognized text and passes each emitted value to updateRecordItem for this recordId.
 */
package com.meltelor.danaai.module.simultaneous.vm

import kotlinx.coroutines.flow.FlowCollector

/**
 * 将识别文本写入对话记录项 ([recordId])。
 */
class RecordItemUpdater(private val viewModel: SIViewModel, private val recordId: Long) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        viewModel.updateRecordItem(recordId, value)
    }
}
