/*
 * Holds the state of a two-sided live translation screen: a list of tips, prompt and record items,
 * the left and right languages, each side's speaker voices and a saved settings object, all
 * exposed as flows. On construction it restores the settings from MMKV, loads the languages and
 * the cached language pair, fetches both sides' speakers and fills the list with the tips item and
 * one prompt item per side. A record goes through addRecordItem, then updateRecordItem for interim
 * text, then finishRecordItem, which translates it, synthesizes speech for the result and may auto
 * play it. localSIConfig and leftIsoCode/rightIsoCode are shared by these steps: a language change
 * must update them before speakers are refreshed, and the config is written back to MMKV under the
 * key that init reads. Playback goes through AudioPlayer and records the playing item's state in
 * the list.
 */
package com.meltelor.danaai.module.simultaneous.vm

import androidx.lifecycle.viewModelScope
import app.asr.AudioPlayer
import app.auth.SpeechRepository
import com.meltelor.danaai.BaseViewModel
import com.meltelor.danaai.GApp
import com.meltelor.danaai.R
import com.meltelor.danaai.command.entity.AudioPlayMode
import com.meltelor.danaai.command.entity.ProxyValueBean
import com.meltelor.danaai.entity.LanguageEntity
import com.meltelor.danaai.entity.LatestLanguageEntity
import com.meltelor.danaai.entity.LocalSIConfig
import com.meltelor.danaai.entity.SIItemContent
import com.meltelor.danaai.entity.SpeakerEntity
import com.meltelor.danaai.entity.TranslateResultEntity
import com.meltelor.danaai.manager.bluetooth.BLEGlobalManager
import com.meltelor.platform.dbluetooth.protocol.BLEEvent
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.alritro.repository.util.ToastUtils
import errorlog.LoggingExceptionHandler
import app.language.LanguageCacheManager
import app.ui.listener.DownloadListener
import timber.log.Timber
import app.net.response.ApiException
import app.util4.MmkvUtil
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.firstOrNull

/**
 * repository supplies translation, speech synthesis and speaker lists. Most list updates read
 * contentList.value at call time and emit a new list built from it.
 */
open class SIBaseViewModel(val repository: SpeechRepository) : BaseViewModel() {
    /**
     * Copy of the record being captured. updateRecordItem edits it, and finishRecordItem clears it
     * when the final text arrives. While it is null, translateRecordItem's auto-play check accepts
     * any finished item.
     */
    protected var currSIItemContent: SIItemContent? = null
    var localSIConfig: LocalSIConfig = LocalSIConfig()
    /**
     * refreshSpeakers reads these codes to query each side's speakers. loadLanguageCache and
     * updateLocalSIConfig change them; updateLocalSIConfig keeps the old code when a side has no
     * language.
     */
    var leftIsoCode = "EN"
        private set
    var rightIsoCode = "ZH"
        private set
    /**
     * Built once during construction, so its text comes from the device known at that moment.
     * initHistoryList puts this same object first in the list.
     */
    protected var ttsTipsItem: SIItemContent = createTipsItem()
    /**
     * Starts with only the tips item, which stays the whole list if no languages load.
     */
    private val _contentList = MutableStateFlow<List<SIItemContent>>(listOf(ttsTipsItem))
    /**
     * The public getter returns the mutable flow itself, not a read-only view.
     */
    val contentList: MutableStateFlow<List<SIItemContent>> get() = _contentList
    private val _allLanguage = MutableStateFlow<List<LanguageEntity>?>(null)
    val allLanguage: StateFlow<List<LanguageEntity>?> get() = _allLanguage
    private val _oftenLanguage = MutableStateFlow<List<LanguageEntity>?>(null)
    val oftenLanguage: StateFlow<List<LanguageEntity>?> get() = _oftenLanguage
    private val _latestLanguage = MutableStateFlow<List<LatestLanguageEntity>?>(null)
    val latestLanguage: StateFlow<List<LatestLanguageEntity>?> get() = _latestLanguage
    private val _searchLanguage = MutableStateFlow<List<LatestLanguageEntity>?>(null)
    val searchLanguage: StateFlow<List<LatestLanguageEntity>?> get() = _searchLanguage

    /**
     * Seeded from the default LocalSIConfig, because property initializers run before the init
     * block restores the saved config. loadLanguageCache emits the real pair later.
     */
    private val _leftLanguage = MutableStateFlow<LatestLanguageEntity?>(localSIConfig.leftLanguage)
    val leftLanguage: StateFlow<LatestLanguageEntity?> get() = _leftLanguage
    private val _rightLanguage = MutableStateFlow<LatestLanguageEntity?>(localSIConfig.rightLanguage)
    val rightLanguage: StateFlow<LatestLanguageEntity?> get() = _rightLanguage

    /**
     * Null until refreshSpeakers has run. After that, a failed query shows as an empty list.
     */
    private val _leftSpeakerList = MutableStateFlow<List<SpeakerEntity>?>(null)
    val leftSpeakerList: StateFlow<List<SpeakerEntity>?> get() = _leftSpeakerList
    private val _rightSpeakerList = MutableStateFlow<List<SpeakerEntity>?>(null)
    val rightSpeakerList: StateFlow<List<SpeakerEntity>?> get() = _rightSpeakerList

    init {
        viewModelScope.launch(LoggingExceptionHandler(-1, "", false)) {
            // With the empty default string, Gson returns null, so the defaults stay. Malformed
            // JSON throws, is swallowed, and has the same result.
            val localConfigJson= MmkvUtil.get("si_setting_config","")
            try {
                val localConfig = Gson().fromJson(localConfigJson, LocalSIConfig::class.java)
                if (localConfig != null) {
                    localSIConfig = localConfig
                }
            }catch (e:Exception){

            }
            // Runs in this init coroutine's scope, so the speaker fetches started inside are
            // children of it.
            loadSpeakers(this)
        }
    }

    /**
     * Returns the full list. When the cache call throws (after showing an error) or gives null, it
     * returns an empty list and updates neither flow. The often-used list is emitted as given and
     * may itself be null.
     */
    suspend fun loadLanguages(): List<LanguageEntity> {
        val languages = try {
            LanguageCacheManager.getAllLanguage()
        }catch (e:Exception){
            showError(GApp.getIns().getString(R.string.failed_to_get_languages))
            null
        }
        if(languages==null) return emptyList()
        _allLanguage.emit(languages.allList)
        _oftenLanguage.emit(languages.oftenUseList)
        return languages.allList?: emptyList()
    }

    fun addRecordItem(messageId: Long,event: BLEEvent) {
        val list = contentList.value.toMutableList()
        // BLEEvent.AUDIO_LEFT_PCM_START gives item type 3 (left record); every other event gives
        // 5.
        val itemType = if (event == BLEEvent.AUDIO_LEFT_PCM_START) 3 else 5
        //创建新记录条目
        val item = SIItemContent(
            messageId = messageId,
            itemType = itemType,
            content = "",
            state = 1,
        )
        // The new item is appended, so it becomes the last element. updateRecordItem relies on
        // this when it replaces the tail.
        list.add(item)
        // A separate copy is kept so interim text edits the copy, not the element in the list.
        currSIItemContent = item.copy()
        viewModelScope.launch(LoggingExceptionHandler(-1, "", false)) {
            // toMutableList copies only the list, not the items. The items are the same objects as
            // in the current value, so every other item's state is set to 4 in place before the
            // new list is emitted.
            list.forEach {
                if (it.messageId != messageId) it.state = 4
            }
            _contentList.emit(list)
        }
    }

     /**
      * Uses the connected device's tcPrompt when there is one, else the app's default tips text.
      * The creation time serves as its messageId.
      */
     fun createTipsItem() :SIItemContent{
         val device= BLEGlobalManager.latestDevice
         val tipsContent= device?.tcPrompt?: GApp.getIns().getString(R.string.tts_tips_content)
         return SIItemContent(messageId = System.currentTimeMillis(), content = tipsContent)
     }

    /**
     * Reads the prompt field as a JSON array of key/value entries. Returns the value of the first
     * entry with key earphone_promt, or an empty string when there is no language, no such entry
     * or a null value.
     */
    protected fun getEarphonePrompt(languageEntity: LatestLanguageEntity?) : String{
        val promptJson= languageEntity?.prompt?:""
        val type = object : TypeToken<List<ProxyValueBean>>() {}.type
        // An empty prompt parses to null, which counts as no entries
        val prompts: List<ProxyValueBean> = Gson().fromJson<List<ProxyValueBean>>(promptJson, type) ?: emptyList()
        val promptEntity= prompts.firstOrNull { it.key == "earphone_promt" }
        return  promptEntity?.value?:""
    }

    fun changeLanguage(language: LatestLanguageEntity,position:Int=0){
        val sourceLanguage= LanguageCacheManager.getLatestSourceLanguage()
        val targetLanguage= LanguageCacheManager.getLatestTargetLanguage()
        // position 0 picks the left (source) language and 1 the right (target). Picking the
        // language already cached for that side (same id and countryName) returns at once. Any
        // other position changes no cache but still rebuilds the list with the current pair.
        if(position==0&&language.id==sourceLanguage.id&&language.countryName==sourceLanguage.countryName) return
        if(position==1&&language.id==targetLanguage.id&&language.countryName==targetLanguage.countryName) return
        viewModelScope.launch(LoggingExceptionHandler(-1, "", false)) {
            // The pick is stored as the side's latest language, which the next pick reads back.
            if (position == 0) LanguageCacheManager.setLatestSourceLanguage(language)
            else if (position == 1) LanguageCacheManager.setLatestTargetLanguage(language)
            val leftLanguage = if (position == 0) language else sourceLanguage
            val rightLanguage = if (position == 1) language else targetLanguage
            localSIConfig.leftLanguage = leftLanguage
            localSIConfig.rightLanguage = rightLanguage
            // updateLocalSIConfig also sets leftIsoCode and rightIsoCode. It must run before
            // refreshSpeakers so the speaker queries use the new languages.
            updateLocalSIConfig(localSIConfig.copy())
            _leftLanguage.emit(leftLanguage)
            _rightLanguage.emit(rightLanguage)
            refreshSpeakers(this)
            // Replaces the whole list, so earlier records are dropped.
            initHistoryList()
        }
    }

    /**
     * Rebuilds the list as the tips item, the left prompt (type 2) and the right prompt (type 4).
     * Each prompt carries its side's earphone prompt, its iso code ("auto" when there is no
     * language) and its sourceLanguage as colorText.
     */
    private suspend fun initHistoryList(){
        val createTime = System.currentTimeMillis()
        val leftEarphonePrompt = getEarphonePrompt(localSIConfig.leftLanguage)
        val leftItem= SIItemContent(createTime,2,leftEarphonePrompt,localSIConfig.leftLanguage?.isoCode?:"auto"
            ,
            colorText = localSIConfig.leftLanguage?.sourceLanguage?:"")
        val rightEarphonePrompt = getEarphonePrompt(localSIConfig.rightLanguage)
        // The right item's id is createTime + 1, so the two prompts never share a messageId, which
        // the lookups by messageId depend on.
        val rightItem= SIItemContent(createTime+1,4,rightEarphonePrompt,localSIConfig.rightLanguage?.isoCode?:"auto"
            ,
            colorText = localSIConfig.rightLanguage?.sourceLanguage?:"")
        val items= mutableListOf<SIItemContent>()
        items.add(ttsTipsItem)
        items.add(leftItem)
        items.add(rightItem)
        _contentList.emit(items)
    }

    /**
     * type 0 appends prompts for both sides, 1 only the left and 2 only the right. Any other value
     * appends nothing but still sets every existing item's state to 4. Unlike initHistoryList,
     * existing records are kept.
     */
    fun retranslate(type:Int) {
        viewModelScope.launch(LoggingExceptionHandler(-1, "", false)) {
            val items = contentList.value.toMutableList()
            // The items are shared with the current value, so this changes them in place.
            items.forEach {
              it.state = 4
            }
            var leftEarphonePrompt = getEarphonePrompt(localSIConfig.leftLanguage)
            var rightEarphonePrompt = getEarphonePrompt(localSIConfig.rightLanguage)
            val createTime = System.currentTimeMillis()
            val leftItem= SIItemContent(createTime,2,leftEarphonePrompt,localSIConfig.leftLanguage?.isoCode?:"auto"
                ,
                colorText = localSIConfig.leftLanguage?.sourceLanguage?:"")
            val rightItem= SIItemContent(createTime+1,4,rightEarphonePrompt,localSIConfig.rightLanguage?.isoCode?:"auto"
                ,
                colorText = localSIConfig.rightLanguage?.sourceLanguage?:"")
            if( type == 0 || type == 1) items.add(leftItem)
            if(type == 0 || type == 2) items.add(rightItem)
            withContext(Dispatchers.IO){
                _contentList.emit(items)
            }
            if( type == 0 || type == 1) {
                // Each side is synthesized in its own child coroutine, so the two run
                // concurrently. Each plays at half volume in its own ear; a null path plays
                // nothing.
                launch{
                    val audioPath = repository.textToSpeech(
                        leftEarphonePrompt,
                        localSIConfig.leftLanguage?.isoCode?:"auto",
                        localSIConfig.leftSpeakId,
                        localSIConfig.speed
                    )
                    if (audioPath != null) {
                        withContext(Dispatchers.Main) {
                            AudioPlayer.asyncPlay(audioPath, volume = 0.5f,AudioPlayMode.LEFT)
                        }
                    }
                }
            }
            if(type == 0 || type == 2) {
                launch {
                    val audioPath = repository.textToSpeech(
                        rightEarphonePrompt,
                        localSIConfig.rightLanguage?.isoCode?:"auto",
                        localSIConfig.rightSpeakId,
                        localSIConfig.speed
                    )
                    if (audioPath != null) {
                        withContext(Dispatchers.Main) {
                            AudioPlayer.asyncPlay(audioPath, volume = 0.5f, AudioPlayMode.RIGHT)
                        }
                    }
                }
            }
        }

    }

    /**
     * Type 3 is a left-side record, so with left EN and right ZH it is translated EN to ZH and
     * voiced by the right speaker (a voice of the right language). Any other type goes ZH to EN
     * and uses the left speaker.
     */
    internal suspend fun translateRecordItem(item: SIItemContent, conversationId: String) {
        val contentIsoCode = if (item.itemType == 3) localSIConfig.leftLanguage?.isoCode ?: "auto"
            else localSIConfig.rightLanguage?.isoCode ?: "auto"
        val translationIsoCode = if (item.itemType == 3) localSIConfig.rightLanguage?.isoCode ?: "auto"
            else localSIConfig.leftLanguage?.isoCode ?: "auto"
        val speakId = if (item.itemType == 3) localSIConfig.rightSpeakId else localSIConfig.leftSpeakId
        // Only the first result of repository.getTranslate's flow is used. An empty flow leaves
        // null.
        val translateEntity: TranslateResultEntity? = try {
            repository.getTranslate(conversationId, "2", item.content, contentIsoCode, translationIsoCode, false, speakId, 1f)
                .firstOrNull()
        } catch (e: Exception) {
            val message = e.message
            // An ApiException with code 400 and a message keeps the server's message. Any other
            // failure uses the generic translation_failed text.
            if (e is ApiException && e.code == 400 && !message.isNullOrEmpty()) {
                TranslateResultEntity(isError = true, errorMessage = message)
            } else {
                TranslateResultEntity(isError = true, errorMessage = GApp.getIns().getString(R.string.translation_failed))
            }
        }
        // Speech is synthesized only for a successful result, in the target language with the same
        // speaker.
        val audioFilePath = if (translateEntity == null || translateEntity.isError) null
            else repository.textToSpeech(translateEntity.targetText, translationIsoCode, speakId, localSIConfig.speed)
        val items = contentList.value.toMutableList()
        val index = items.indexOfFirst { it.messageId == item.messageId }
        // Returns without emitting when the item is no longer in the list, for example after
        // initHistoryList replaced it. Example: the list [tips, left prompt, right prompt, record
        // 100] gives index 3; the copy is removed, updated and reinserted at 3, so order is kept.
        val updateItem = items.getOrNull(index)?.copy() ?: return
        items.remove(updateItem)
        updateItem.contentCode = contentIsoCode
        updateItem.translationCode = translationIsoCode
        updateItem.isError = translateEntity != null && translateEntity.isError
        // A null result is not flagged as an error, but its translation still shows
        // translation_failed.
        updateItem.translation = if (translateEntity != null && translateEntity.isError) translateEntity.errorMessage
            else translateEntity?.targetText ?: GApp.getIns().getString(R.string.translation_failed)
        updateItem.audioFilePath = audioFilePath
        Timber.w("finishRecordItem audioFilePath :${audioFilePath.isNullOrEmpty()} currSIItemContent:$currSIItemContent")
        val currItem = currSIItemContent
        // Only the item being recorded (or any item when none is) is marked for auto play
        updateItem.state = if (translateEntity?.isError != true && !audioFilePath.isNullOrEmpty()
            && (currItem == null || currItem.messageId == updateItem.messageId) && localSIConfig.autoPlay) 3 else 4
        // Every other item is cleared to 4 before the updated one is put back, so at most one item
        // ends in state 3.
        items.forEach {
            it.state = 4
        }
        items.add(index, updateItem)
        _contentList.emit(items)
        // Playback of the marked item starts right after the list that marks it is emitted.
        if (updateItem.state == 3) {
            if (audioFilePath.isNullOrEmpty()) {
                if (localSIConfig.autoPlay) {
                    ToastUtils.showShort(GApp.getIns().getString(R.string.failed_to_get_languages))
                }
            } else if (localSIConfig.autoPlay) {
                play(updateItem)
            }
        }
    }

    /**
     * An unknown messageId does nothing. Otherwise the item is copied and taken out, then put back
     * at its old index on Dispatchers.IO.
     */
    fun finishRecordItem(messageId: Long,conversationId: String, text: String? = null) {
        Timber.w("finishRecordItem  $messageId")
        val updateItems = contentList.value.toMutableList()
        val index= updateItems.indexOfFirst { it.messageId == messageId }
        val item= updateItems.getOrNull(index)?.copy()
        if(item==null){
           return
        }
        updateItems.remove(item)
        // The recognizer's last text: the record's texts reach the list through the flow's collector, which may lag
        // behind; its later updates of this record are dropped.
        if (text != null) {
            item.content = text
            // With no record in progress, translateRecordItem's auto-play check accepts this item.
            if (currSIItemContent?.messageId == messageId) currSIItemContent = null
        }
       // The list with the final text is emitted before the translation request, so the text shows
       // while the request runs.
       viewModelScope.launch(Dispatchers.IO+ LoggingExceptionHandler(-1, "", false)) {
           updateItems.add(index, item)
           _contentList.emit(updateItems)
           translateRecordItem(item, conversationId)
       }
    }

    /**
     * Replaces the item with the same messageId and keeps the list order. With no match, an equal
     * list is emitted.
     */
    fun refreshContentItem(content: SIItemContent) {
        viewModelScope.launch(LoggingExceptionHandler(-1, "", false)) {
            _contentList.emit(contentList.value.map { if (it.messageId == content.messageId) content else it })
        }
    }

    fun fuzzySearch(query: String){
        // Does nothing until allLanguage has a value.
        viewModelScope.launch(LoggingExceptionHandler(-1, "", false)) {
            allLanguage.value?.run {
                // Matching is a case-insensitive substring test on chinese, sourceLanguage and
                // countryName, so an empty query matches every language. For example, "eng"
                // matches a sourceLanguage of "English".
                _searchLanguage.emit(LanguageCacheManager.remoteLanguageToLastLanguage(this).filter {it1->
                    it1.chinese.contains(query,ignoreCase = true)||it1.sourceLanguage.contains(query,ignoreCase = true)||it1.countryName.contains(query,ignoreCase = true)
                })
            }

        }
    }

    /**
     * The cached pair and the speakers load even when no languages came back. The list gets its
     * prompt items only when there are languages; otherwise it keeps the tips item alone.
     */
    suspend fun loadSpeakers(scope: CoroutineScope) {
        val languages=  loadLanguages()
        loadLanguageCache(scope)
        if(languages.isEmpty()) return
        initHistoryList()
    }

    /**
     * Copies the cached source and target into the config and iso codes before refreshSpeakers, so
     * speakers are fetched for them. It then saves the config, publishes the pair and returns it
     * as (left, right).
     */
    suspend fun loadLanguageCache(scope: CoroutineScope):Pair<LatestLanguageEntity,LatestLanguageEntity> {
        val languageCache = LanguageCacheManager.getLanguageUseCache()
        _latestLanguage.emit(languageCache.history)
        val leftLanguage = languageCache.source
        val rightLanguage = languageCache.target
        localSIConfig.leftLanguage = leftLanguage
        localSIConfig.rightLanguage = rightLanguage
        leftIsoCode = leftLanguage.isoCode
        rightIsoCode = rightLanguage.isoCode
        refreshSpeakers(scope)
        val json= Gson().toJson(localSIConfig)
        MmkvUtil.put("si_setting_config",json)
        _leftLanguage.emit(leftLanguage)
        _rightLanguage.emit(rightLanguage)
        return Pair(leftLanguage,rightLanguage)
    }

     /**
      * The right and left speaker queries run concurrently as async children of scope. A failing
      * flow is caught and printed and ends without a value, so firstOrNull gives null, which
      * becomes an empty list.
      */
     suspend fun refreshSpeakers(scope: CoroutineScope) {
            val fetchRightSpeakerScope = scope.async {
                repository.querySpeakerList(rightIsoCode).catch {
                    it.printStackTrace()
                }.firstOrNull()
            }

            val fetchLeftSpeakerScope = scope.async {
                repository.querySpeakerList(leftIsoCode).catch {
                    it.printStackTrace()
                }.firstOrNull()
            }
            // awaitAll keeps argument order, so index 0 is the left list and 1 the right,
            // whichever query finishes first.
            val speakerList = awaitAll(fetchLeftSpeakerScope, fetchRightSpeakerScope)
            val leftSpeakerList = speakerList[0] ?: listOf()
            val rightSpeakerList = speakerList[1] ?: listOf()
            _leftSpeakerList.emit(leftSpeakerList)
            _rightSpeakerList.emit(rightSpeakerList)
            // The saved speaker is kept if it is still offered, else the first in the list is
            // used, else "0". Example: rightSpeakId "7" with offered ids ["3", "5"] becomes "3".
            val rightSpeaker = rightSpeakerList.firstOrNull { it.id == localSIConfig.rightSpeakId }
                ?: rightSpeakerList.firstOrNull()
            localSIConfig.rightSpeakId = rightSpeaker?.id ?: "0"

            val leftSpeaker = leftSpeakerList.firstOrNull { it.id == localSIConfig.leftSpeakId }
                ?: leftSpeakerList.firstOrNull()
            localSIConfig.leftSpeakId = leftSpeaker?.id ?: "0"
            // Saving through updateLocalSIConfig also persists the chosen speaker ids.
            updateLocalSIConfig(localSIConfig.copy())
    }

    /**
     * With an audio file, it plays after delayStart and tracks the item's state: 2 when playback
     * starts, 4 when it ends or fails. Without a file, it synthesizes the item's translation and
     * calls itself again once a path exists.
     */
    fun play(item: SIItemContent, listener: DownloadListener?=null,delayStart: Long = 0L) {
        // voiceMode 1 sends a left record (type 3) to the right ear and a type 5 record to the
        // left ear. Every other case plays in both ears.
        val playMode = if(localSIConfig.voiceMode.toInt()==1 && item.itemType== 3) AudioPlayMode.RIGHT
            else if(localSIConfig.voiceMode.toInt()==1 && item.itemType== 5 ) AudioPlayMode.LEFT
            else AudioPlayMode.BOTH
        val audioFilePath= item.audioFilePath
        if(audioFilePath!=null){
            viewModelScope.launch(LoggingExceptionHandler(-1, "", false)) {
               delay(delayStart)
               AudioPlayer.asyncPlay(audioFilePath, volume = 1f,playMode, startListener = {
                   val sourceItem=  contentList.value.firstOrNull { it1->it1.messageId==item.messageId }?.copy()
                   if(sourceItem!=null){
                       sourceItem.state=2
                       viewModelScope.launch(LoggingExceptionHandler(-1, "", false)){
                           _contentList.value=contentList.value.map { it1-> if (it1.messageId==sourceItem.messageId) sourceItem else it1 }
                       }
                   }
               }, endListener = {
                   listener?.onCompleted(audioFilePath)
                   val sourceItem=  contentList.value.firstOrNull { it1->it1.messageId==item.messageId }?.copy()
                   if(sourceItem!=null){
                       sourceItem.state=4
                       viewModelScope.launch(LoggingExceptionHandler(-1, "", false)){
                           _contentList.value=contentList.value.map { it1-> if (it1.messageId==sourceItem.messageId) sourceItem else it1 }
                       }
                   }
               }, errorListener = {
                   listener?.onError(-1, null)
                   ToastUtils.showShort(GApp.getIns().getString(R.string.translation_tts_error))
                   val sourceItem=  contentList.value.firstOrNull { it1->it1.messageId==item.messageId }?.copy()
                   if(sourceItem!=null){
                       sourceItem.state=4
                       viewModelScope.launch(LoggingExceptionHandler(-1, "", false)){
                           _contentList.value=contentList.value.map { it1-> if (it1.messageId==sourceItem.messageId) sourceItem else it1 }
                       }
                   }
               })
            }
            return
        }
        // Same speaker choice as translateRecordItem: a type 3 record is voiced by the right
        // speaker.
        val curSpeakerId = if(item.itemType== 3) localSIConfig.rightSpeakId else localSIConfig.leftSpeakId
        viewModelScope.launch(LoggingExceptionHandler(-1, "", false)) {
            val defVoiceFile = repository.textToSpeech(item.translation,item.translationCode,curSpeakerId,localSIConfig.speed)
            if(defVoiceFile!=null){
                // The path is stored on the passed item, so the recursive call takes the playback
                // branch. A null synthesis result plays nothing and is not retried.
                item.audioFilePath=defVoiceFile
                play(item)
            }
        }
    }

    fun playWelcomeTips() {
        val contents = contentList.value
        // Needs at least three items. Index 1 and 2 are read as the left and right prompt items
        // that initHistoryList puts after the tips item.
        if (contents.size <= 2) return
        viewModelScope.launch(Dispatchers.IO+LoggingExceptionHandler(-1, "", false)) {
            val speakId = localSIConfig.leftSpeakId
            val audioPath = repository.textToSpeech(contents[1].content, contents[1].contentCode,speakId,localSIConfig.speed)
            if (audioPath != null) {
                // Written onto the list element itself; no new list is emitted.
                contents[1].audioFilePath = audioPath
                withContext(Dispatchers.Main) {
                    AudioPlayer.asyncPlay(audioPath, volume = 0.5f,AudioPlayMode.LEFT)
                }
            }
        }
        viewModelScope.launch(Dispatchers.IO+LoggingExceptionHandler(-1, "", false)) {
            val speakId = localSIConfig.rightSpeakId
            val audioPath = repository.textToSpeech(contents[2].content,contents[2].contentCode,speakId,localSIConfig.speed)
            if (audioPath != null) {
                contents[2].audioFilePath = audioPath
                withContext(Dispatchers.Main) {
                    AudioPlayer.asyncPlay(audioPath, volume = 0.5f, AudioPlayMode.RIGHT)
                }
            }
        }
    }

    /**
     * Marks the given item 3 and all others 4, changing the shared item objects in place before
     * emitting the new list.
     */
    fun resetPlayState(messageId: Long) {
        viewModelScope.launch(LoggingExceptionHandler(-1, "", false)) {
            val items = contentList.value.map { it }.toMutableList()
            items.forEach {
                if (it.messageId == messageId) {
                    it.state = 3
                } else {
                    it.state = 4
                }
            }
            _contentList.emit(items)
        }
    }

    /**
     * Clears the search results and re-emits a fresh copy of the full language list. Unlike in
     * loadLanguages, a failing cache call is not caught here and goes to the coroutine's exception
     * handler.
     */
    fun resetSearchLanguage(){
        viewModelScope.launch(LoggingExceptionHandler(-1, "", false)) {
            _searchLanguage.emit(null)
            val languageEntity= LanguageCacheManager.getAllLanguage()
            _allLanguage.emit(languageEntity?.allList?.toList())
        }
    }

    fun stopAllPlay(){
        AudioPlayer.release()
    }

    /**
     * Replaces the config and updates each side's iso code, keeping the old code when that side
     * has no language. Then it saves the JSON under si_setting_config, the key init reads back.
     */
    fun updateLocalSIConfig(config: LocalSIConfig) {
        localSIConfig=config
        leftIsoCode= config.leftLanguage?.isoCode?:leftIsoCode
        rightIsoCode= config.rightLanguage?.isoCode?:rightIsoCode
        val json= Gson().toJson(localSIConfig)
        MmkvUtil.put("si_setting_config",json)
    }

    fun updateRecordItem(messageId: Long,text: String) {
        // Ignores text for any record other than the current one, and text that has not changed.
        if(currSIItemContent==null|| messageId!=currSIItemContent?.messageId||currSIItemContent?.content==text) return
        val items = contentList.value.toMutableList()
        // Swaps out the last element, which addRecordItem made the current record. The current
        // copy gets the new text, and a further copy goes into the list.
        items.removeLast()
        currSIItemContent?.content=text
        items.add(currSIItemContent!!.copy())
        Timber.d("updateCurrentRecordItem size：${items.size} messageId：$messageId text:$text")
        viewModelScope.launch(LoggingExceptionHandler(-1, "", false)) {
            _contentList.emit(items)
        }
    }

    /**
     * Replaces the whole list with content; messageId is only logged. tryEmit on a
     * MutableStateFlow always succeeds.
     */
    protected fun addNewItem(messageId: Long, content: List<SIItemContent>) {
        viewModelScope.launch {
            Timber.w("addNewItem  messageId：$messageId")
            _contentList.tryEmit(content)
        }
    }

    /**
     * Sets state 4 on a copy of the matching item and puts it back at the same index. Other items
     * are unchanged, and no match emits nothing.
     */
    protected fun resetPlayStateById(messageId: Long) {
        viewModelScope.launch {
            Timber.w("resetPlayState messageId:$messageId")
            val mutable = contentList.value.toMutableList()
            val index = mutable.indexOfFirst { it.messageId == messageId }
            val item = mutable.getOrNull(index)?.copy(state = 4)
            item?.let {
                mutable.removeAt(index)
                mutable.add(index, it)
                _contentList.emit(mutable)
            }
        }
    }

    /**
     * Same as resetPlayStateById, matching on item.messageId.
     */
    internal fun resetPlayStateItem(item: SIItemContent) {
        viewModelScope.launch {
            Timber.w("resetPlayState item :$item")
            val mutable = contentList.value.toMutableList()
            val index = mutable.indexOfFirst { it.messageId == item.messageId }
            val cloneItem = mutable.getOrNull(index)?.copy(state = 4)
            cloneItem?.let {
                mutable.removeAt(index)
                mutable.add(index, cloneItem)
                _contentList.emit(mutable)
            }
        }
    }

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
                // Storing the pick first makes loadLanguageCache below read it back as the new
                // source or target.
                LanguageCacheManager.setLatestSourceLanguage(entity)
                if (entity.id != sourceCache.id ||
                    entity.areaId != sourceCache.areaId ||
                    entity.countryName != sourceCache.countryName
                ) 1 else 0
            }

            1 -> {
                LanguageCacheManager.setLatestTargetLanguage(entity)
                if (entity.id != targetCache.id ||
                    entity.areaId != targetCache.areaId ||
                    entity.countryName != targetCache.countryName
                ) 2 else 0
            }

            else -> 0
        }
        // loadLanguageCache reloads the pair, iso codes and speakers. retranslate then appends
        // prompt items: type 1 the left, 2 the right and 0 both sides.
        loadLanguageCache(scope)
        retranslate(type)
    }

    /**
     * Emits null downstream in place of a speaker list, whatever the cause.
     */
    private suspend fun FlowCollector<List<SpeakerEntity>?>.speakerListRetryCollector(cause: Throwable) {
        emit(null)
    }

    /**
     * Emits null like speakerListRetryCollector; the cause is not used.
     */
    private suspend fun FlowCollector<List<SpeakerEntity>?>.speakerListErrorCollector(cause: Throwable) {
        emit(null)
    }

    /**
     * Runs block directly in the receiver scope, with no new coroutine or dispatcher change, so it
     * finishes before this returns.
     */
    private suspend fun CoroutineScope.scopedBlockRunnerA(block: suspend CoroutineScope.() -> Unit) {
        block()
    }

    /**
     * Same as scopedBlockRunnerA.
     */
    private suspend fun CoroutineScope.scopedBlockRunnerB(block: suspend CoroutineScope.() -> Unit) {
        block()
    }

    /**
     * Same as scopedBlockRunnerA.
     */
    private suspend fun CoroutineScope.scopedBlockRunnerC(block: suspend CoroutineScope.() -> Unit) {
        block()
    }

    /**
     * Same as scopedBlockRunnerA.
     */
    private suspend fun CoroutineScope.scopedBlockRunnerD(block: suspend CoroutineScope.() -> Unit) {
        block()
    }

    companion object
}
