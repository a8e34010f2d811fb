/*
 * Inserts a non-empty item at pos with state 2, emits the list, then requests translation into
 * lang.
 */
package com.meltelor.danaai.module.simultaneous.vm

import com.meltelor.danaai.entity.SIItemContent

internal suspend fun sendItemLambda(
    it: SIItemContent,
    list: MutableList<SIItemContent>,
    pos: Int,
    model: SIBaseViewModel,
    lang: String
) {
    if (it.content.length > 0) {
        list.add(pos, it.copy(state = 2))
        model.contentList.emit(list)
        model.translateRecordItem(it, lang)
    } else {
        // For empty content the list is re-emitted without inserting or translating.
        model.contentList.emit(list)
    }
}
