/*
 * Publishes one fixed list of items to the view model by passing it to contentList's emit each
 * time run is called.
 */
package com.meltelor.danaai.module.simultaneous.vm

import com.meltelor.danaai.entity.SIItemContent

class ItemsEmitter(
    private val model: SIBaseViewModel,
    private val list: List<SIItemContent>
) {
    suspend fun run() {
        model.contentList.emit(list)
    }
}
