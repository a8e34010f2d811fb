package com.meltelor.danaai.module.simultaneous.vm

import androidx.lifecycle.viewModelScope
import com.meltelor.danaai.entity.LatestLanguageEntity
import com.meltelor.danaai.entity.SIItemContent
import com.meltelor.danaai.entity.SpeakerEntity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import app.language.LanguageCacheManager
import logging.Logger

/**
 * Holds the shared list of simultaneous-interpretation items; subclasses supply the retranslation
 * and language-cache loading.
 */
abstract class SIBaseViewModel : BaseViewModel() {
    protected val contentList: MutableStateFlow<List<SIItemContent>> = MutableStateFlow(mutableListOf())

    protected fun addNewItem(messageId: Long, content: List<SIItemContent>) {
        viewModelScope.launch {
            Logger.w("addNewItem  messageId：$messageId")
            // Replaces the whole list with the given content. On a MutableStateFlow, tryEmit never
            // fails. The messageId is only logged.
            contentList.tryEmit(content)
        }
    }

    protected fun resetPlayStateById(messageId: Long) {
        viewModelScope.launch {
            Logger.w("resetPlayState messageId:$messageId")
            // Works on a copy, so collectors get a new list instead of a mutation of the current
            // value.
            val mutable = contentList.value.toMutableList()
            val index = mutable.indexOfFirst { it.messageId == messageId }
            // If no item matches, indexOfFirst returns -1 and getOrNull gives null, so nothing is
            // emitted.
            val item = mutable.getOrNull(index)?.copy(playState = 4)
            item?.let {
                // Removing and re-inserting at the same index keeps the item's position.
                mutable.removeAt(index)
                mutable.add(index, it)
                contentList.emit(mutable)
            }
        }
    }

    protected fun resetPlayStateItem(item: SIItemContent) {
        viewModelScope.launch {
            Logger.w("resetPlayState item :$item")
            val mutable = contentList.value.toMutableList()
            val index = mutable.indexOfFirst { it.messageId == item.messageId }
            // The copy is taken from the list's current item, matched by messageId, not from the
            // passed item.
            val cloneItem = mutable.getOrNull(index)?.copy(playState = 4)
            cloneItem?.let {
                mutable.removeAt(index)
                mutable.add(index, cloneItem)
                contentList.emit(mutable)
            }
        }
    }

    protected abstract fun retranslate(type: Int)

    // languageType 0 updates the source language, 1 the target language;
    // the resulting type is 1 or 2 when the chosen language differs from the cached one, else 0
    private suspend fun updateLanguage(
        scope: CoroutineScope,
        languageType: Int,
        entity: LatestLanguageEntity,
        sourceCache: LatestLanguageEntity,
        targetCache: LatestLanguageEntity,
    ) {
        val type = when (languageType) {
            0 -> {
                LanguageCacheManager.instance.setLatestSourceLanguage(entity)
                if (entity.id != sourceCache.id ||
                    entity.areaId != sourceCache.areaId ||
                    entity.countryName != sourceCache.countryName
                ) 1 else 0
            }

            1 -> {
                LanguageCacheManager.instance.setLatestTargetLanguage(entity)
                if (entity.id != targetCache.id ||
                    entity.areaId != targetCache.areaId ||
                    entity.countryName != targetCache.countryName
                ) 2 else 0
            }

            else -> 0
        }
        // The cache is reloaded before retranslate, so the subclass sees the language just stored.
        // retranslate still runs when type is 0.
        loadLanguageCache(scope)
        retranslate(type)
    }

    protected abstract suspend fun loadLanguageCache(scope: CoroutineScope)

    private suspend fun FlowCollector<List<SpeakerEntity>?>.speakerListRetryCollector(cause: Throwable) {
        // Any failure becomes a null speaker list. The cause is ignored.
        emit(null)
    }

    private suspend fun FlowCollector<List<SpeakerEntity>?>.speakerListErrorCollector(cause: Throwable) {
        emit(null)
    }

    private suspend fun CoroutineScope.scopedBlockRunnerA(block: suspend CoroutineScope.() -> Unit) {
        block()
    }

    private suspend fun CoroutineScope.scopedBlockRunnerB(block: suspend CoroutineScope.() -> Unit) {
        block()
    }

    private suspend fun CoroutineScope.scopedBlockRunnerC(block: suspend CoroutineScope.() -> Unit) {
        block()
    }

    private suspend fun CoroutineScope.scopedBlockRunnerD(block: suspend CoroutineScope.() -> Unit) {
        block()
    }
}
