/*
 * Writes each emitted source string into the controller's bound source text view.
 */
package app.box

import kotlinx.coroutines.flow.FlowCollector

class SourceTextCollector(private val controller: BoxController) : FlowCollector<String> {

    override suspend fun emit(value: String) {
        controller.mBinding.tvSource.text = value
    }
}
