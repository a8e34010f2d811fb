/*
 * Emits false to the collector whatever error is passed in.
 */
package com.meltelor.danaai.module.bluetooth.viewmodel

import kotlinx.coroutines.flow.FlowCollector

private suspend fun LoadingFalseEmitter(
    collector: FlowCollector<Any?>,
    error: Throwable
) {
    collector.emit(false)
}
