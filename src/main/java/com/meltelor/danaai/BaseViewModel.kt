/*
 * Base ViewModel that publishes loading, error and one-off tip events on shared flows for a UI to
 * collect. It also offers helpers that wrap coroutine work or a Flow so that loading is hidden
 * when a result or failure arrives. ApiException messages go to the error flow. Other flow
 * failures become a loading-off event carrying a network-error text, and the flow then emits a
 * fallback value: null for normalResult, false for booleanResult.
 */
package com.meltelor.danaai

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.net.response.ApiException
import errorlog.LoggingExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch

open class  BaseViewModel:ViewModel() {

    /**
     * 需要显示进度时，调用此方法。
     * @param message 进度底部对应显示的文字
     */
    fun showLoading(message: String) {
        // Launched on viewModelScope so callers outside a coroutine can use it; any failure during
        // the emit goes to the given LoggingExceptionHandler.
        viewModelScope.launch(LoggingExceptionHandler(-1, "", false)) {
            _loading.emit(Pair(true, message))
        }
    }

    /**
     * 隐藏上面的进度
     */
    suspend fun hideLoading() {
        _loading.emit(Pair(false, ""))
    }

    /**
     * 接受后台来的错误，同toast
     */
    suspend fun showError(content: String?) {
        _error.emit(content)
    }

    suspend fun showNetworkFail() {
        // A network failure travels on the loading flow as a hide event with text, not on mError,
        // so a UI watching only mError never sees it.
        _loading.emit(Pair(false, "网络错误"))
    }

    //region Tips 显示一些一次性的 Dialog
    /**
     * 显示一些一次性的 Dialog
     * @param data 显示的数据
     */
    suspend fun showTips(data: Pair<Int, String>) {
        _tips.emit(data)
    }
    //endregion

    /**
     * 用于整个异步方法块的通用处理
     * 包含有隐藏进度和错误处理，
     */
    suspend inline fun <T> CoroutineScope.commonProcedure(
        procedure: suspend CoroutineScope.() -> T,
        block: suspend CoroutineScope.(T) -> Unit
    ) {
        // Loading is hidden once the procedure finishes, whether or not it throws. Only ApiException
        // is caught; other exceptions propagate.
        try {
            val result = try {
                procedure()
            } finally {
                hideLoading()
            }
            // The block runs only after a successful procedure; an ApiException thrown inside
            // block is also caught and shown, while loading is already hidden.
            block(result)
        } catch (e: ApiException) {
            showError(e.message)
        }
    }

    /**
     * 同上，只是有返回值
     */
    fun <T> Flow<T?>.normalResult(): Flow<T?> {
        // The catch operator sits upstream of NormalResultCollector, so the fallback null also
        // hides loading. For example, upstream throws ApiException("x"): mError gets "x", then
        // null passes through, loading is hidden and the collector receives null.
        return NormalResultFlow(
            catch {
                // catch only sees exceptions from upstream; exceptions thrown by the downstream
                // collector are not handled here.
                if (it is ApiException) {
                    showError(it.message)
                } else {
                    showNetworkFail()
                }
                emit(null) // catch正常结束后，后续流程会接着执行
            },
            this@BaseViewModel
        )
    }

    /**
     * 专门转换 Boolean
     */
    fun Flow<*>.booleanResult(): Flow<Boolean> {
        // The chain is catch, then HideLoadingFlow, then BooleanResultFlow. An emitted data object
        // hides loading and reaches the collector as true. A non-ApiException failure sends the
        // network-fail event, then false, which hides loading again and arrives as false.
        return BooleanResultFlow(HideLoadingFlow(catch {
            if (it is ApiException) {
                showError(it.message)
            } else {
                showNetworkFail()
            }
            emit(false)
        }, this@BaseViewModel))
    }

    //region Flow

    private val _error: MutableSharedFlow<String?> = MutableSharedFlow()
    /**
     * With no replay or buffer, emit suspends until every current subscriber takes the value, and
     * a value emitted while nobody collects is dropped.
     */
    val mError: SharedFlow<String?> = _error

    private val _loading: MutableSharedFlow<Pair<Boolean, String>> = MutableSharedFlow()
    val mLoading: SharedFlow<Pair<Boolean, String>> = _loading

    private val _tips: MutableSharedFlow<Pair<Int, String>> = MutableSharedFlow()
    val mTips: SharedFlow<Pair<Int, String>> = _tips
    //endregion

    //region HideLoadingFlow 流程

    private class HideLoadingFlowCollector(
        private val collector: FlowCollector<Any?>,
        private val model: BaseViewModel
    ) : FlowCollector<Any?> {
        /**
         * Loading is hidden before every value, so an upstream emitting several values calls
         * hideLoading each time.
         */
        override suspend fun emit(value: Any?) {
            model.hideLoading()
            collector.emit(value)
        }
    }

    private class HideLoadingFlow(private val upstream: Flow<Any?>, private val model: BaseViewModel) : Flow<Any?> {
        override suspend fun collect(collector: FlowCollector<Any?>) {
            upstream.collect(HideLoadingFlowCollector(collector, model))
        }
    }

    //endregion

    //region BooleanResultFlow 流程
    /**
     * 统一处理返回Boolean的流程
     */
    private class BooleanResultCollector(
        private val collector: FlowCollector<Boolean>
    ) : FlowCollector<Any?> {
        override suspend fun emit(value: Any?) {
            // A Boolean, including the false emitted from the catch, is passed on as is; any
            // non-Boolean value, including null, becomes true.
            collector.emit(value as? Boolean ?: true)
        }
    }

    private class BooleanResultFlow(private val upstream: Flow<Any?>) : Flow<Boolean> {
        override suspend fun collect(collector: FlowCollector<Boolean>) {
            upstream.collect(BooleanResultCollector(collector))
        }
    }
    //endregion

    //region NormalResultFlow 流程

    private class NormalResultFlow<T>(private val upstream: Flow<T?>, private val model: BaseViewModel) : Flow<T?> {
        override suspend fun collect(collector: FlowCollector<T?>) {
            upstream.collect(NormalResultCollector(collector, model))
        }
    }

    /**
     * 统一处理正常数据的流程
     */
    private class NormalResultCollector<T>(
        private val collector: FlowCollector<T?>,
        private val model: BaseViewModel
    ) : FlowCollector<T?> {
        /**
         * Same as HideLoadingFlowCollector but keeps the element type T for normalResult.
         */
        override suspend fun emit(value: T?) {
            model.hideLoading()
            collector.emit(value)
        }
    }

    //endregion

}
