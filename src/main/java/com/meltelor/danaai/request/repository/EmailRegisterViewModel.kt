package com.meltelor.danaai.request.repository

import com.meltelor.danaai.BaseViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class EmailRegisterViewModel : BaseViewModel() {

}

/** 在给定的协程作用域中执行挂起代码块 */
internal class ScopedCoroutineBlock(private val block: suspend CoroutineScope.() -> Unit) {
    /**
     * The given scope becomes the block's receiver, and the call returns when the block does.
     */
    suspend operator fun invoke(coroutineScope: CoroutineScope) = coroutineScope.block()
}

/** 对发射值的结果进行转换，只要不是Boolean类型，就转成true. */
class NotBooleanFlow(private val flow: Flow<*>) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) =
        flow.collect(NotBooleanCollector(collector))
}

class NotBooleanCollector<T>(private val collector: FlowCollector<Boolean>) :
    FlowCollector<T> {
    /**
     * Any non-Boolean value, null included, becomes true; both true and false become false.
     */
    override suspend fun emit(value: T) = collector.emit(value !is Boolean)
}

/** 每发射一项前先通知ViewModel隐藏加载状态 */
internal class LoadingHidingFlow(
    private val flow: Flow<*>,
    private val model: EmailRegisterViewModel
) : Flow<Any> {
    override suspend fun collect(collector: FlowCollector<Any>) =
        flow.collect(LoadingHidingCollector(collector, model))
}

private class LoadingHidingCollector<T>(
    private val collector: FlowCollector<T>,
    private val model: EmailRegisterViewModel
) : FlowCollector<T> {
    /**
     * Loading is hidden before the downstream sees each value, so it stays shown if the flow
     * completes empty or fails first.
     */
    override suspend fun emit(value: T) {
        model.hideLoading()
        collector.emit(value)
    }
}
