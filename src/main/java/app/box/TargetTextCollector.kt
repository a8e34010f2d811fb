package app.box

import kotlinx.coroutines.flow.FlowCollector

//目标文本收集者
class TargetTextCollector(private val controller: BoxController) : FlowCollector<String> {

    override suspend fun emit(value: String) {
        // It needs mBinding, which is only assigned in test mode.
        controller.mBinding.tvTarget.text = value
    }
}
