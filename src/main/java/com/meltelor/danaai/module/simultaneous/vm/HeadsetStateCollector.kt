/*
 * Handles each headset status map by stopping all actions and starting the tips job, or else
 * resetting that job.
 */
package com.meltelor.danaai.module.simultaneous.vm

/**
 * 耳机状态监听器
 */
class HeadsetStateCollector(
    private val viewModel: SIViewModel,
) : suspend (Map<String, Any>) -> Unit {

    override suspend fun invoke(value: Map<String, Any>) {
        // A missing key or any non-1 value takes this branch.
        if (value["headsetState"] != 1) {
            viewModel.stopAllAction()
            viewModel.createWindowTipsJob()
        } else {
            viewModel.resetWindowTipsJob()
        }
    }
}
