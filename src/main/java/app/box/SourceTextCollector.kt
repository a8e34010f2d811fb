package app.box

import kotlinx.coroutines.flow.FlowCollector

class SourceTextCollector(private val controller: BoxController) : FlowCollector<String> {

    override suspend fun emit(value: String) {
        // Writes the same view as TargetTextCollector, so the latest emission from either flow
        // wins.
        controller.mBinding.tvResult.text = value
    }
}
