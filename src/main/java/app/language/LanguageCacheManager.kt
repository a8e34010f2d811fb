/*
 * Keeps the selectable language list and the user's recent source, target and history choices,
 * both in memory and in storage through MmkvUtil. getAllLanguage holds the list in cachedEntity;
 * on a first load fetchLanguages uses needsRefresh to choose between the stored JSON list and
 * remoteFlow, which writes the list and a version and time record back. Every non-null list goes
 * through syncHistory, which reloads the stored use cache, drops history entries whose area is
 * gone, or builds a default pair when history is empty. The setLatest methods change useCache and
 * save it whole under one key, while clearAll and forceRefresh reset memory and storage together.
 */
package app.language

import androidx.lifecycle.lifecycleScope
import app.auth.SpeechRepository
import config.ConfigHolder
import app.util4.MmkvUtil
import com.meltelor.danaai.entity.LanguageCacheCfg
import com.meltelor.danaai.entity.LanguageEntity
import com.meltelor.danaai.entity.LanguageUseCacheEntity
import com.meltelor.danaai.entity.LatestLanguageEntity
import com.meltelor.danaai.entity.MultiLanguageEntity
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.alritro.repository.mvp.base.BaseActivity
import com.alritro.repository.util.AppLanguageManager
import errorlog.LoggingExceptionHandler
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

object LanguageCacheManager {

    /**
     * Supplies the reflective Type that parseUseCache hands to Gson.
     */
    class LanguageUseCacheType : TypeToken<LanguageUseCacheEntity>()

    val remoteSource = SpeechRepository()
    private var cachedEntity: MultiLanguageEntity? = null
    /**
     * Starts as the default and is replaced by syncHistory or clearAll; the setLatest methods
     * change it in place and then save it.
     */
    private var useCache = LanguageUseCacheEntity.default()

    fun setLatestSourceLanguage(language: LatestLanguageEntity) {
        // 检查选择的语言是否和目标语言相同，如果相同则互换
        if (language.id == useCache.target.id && language.areaId == useCache.target.areaId) {
            useCache.target = useCache.source
            useCache.source = language
        } else {
            useCache.source = language
        }
        recordHistory(language)
        val json = Gson().toJson(useCache)
        // recordHistory does not save anything, so this write also stores the history change.
        MmkvUtil.put("multi_language_latest", json)
    }

    fun setLatestTargetLanguage(language: LatestLanguageEntity) {
        // 检查选择的语言是否和源语言相同，如果相同则互换
        if (language.id == useCache.source.id && language.areaId == useCache.source.areaId) {
            useCache.source = useCache.target
            useCache.target = language
        } else {
            useCache.target = language
        }
        recordHistory(language)
        val json = Gson().toJson(useCache)
        MmkvUtil.put("multi_language_latest", json)
    }

    fun recordHistory(language: LatestLanguageEntity) {
        val list = useCache.history
        // 检查当前语言项是否第一次被选中，根据唯一标识id、地区id和国家名判断
        val isFirstSelected = list.none { it.id == language.id && it.areaId == language.areaId && it.countryName == language.countryName }

        if (isFirstSelected) {
            val newList = useCache.history.toMutableList()
            // With four entries [A,B,C,D], choosing E gives [E,A,B,C]: the oldest entry is dropped
            // before the new one goes to the front.
            if (newList.size >= 4) { // 历史记录最多保留四条
                newList.removeLast()
            }
            newList.add(0, language) // 将新选的语言添加到列表的顶部
            useCache.history = newList
        }
    }

    /// 获取最近语言列表
    fun getLatestLanguageList(): List<LatestLanguageEntity> {
        return useCache.history
    }

    /// 获取最近选择的源语言
    fun getLatestSourceLanguage(): LatestLanguageEntity {
        return useCache.source
    }

    /// 获取最近选择的目标语言
    fun getLatestTargetLanguage(): LatestLanguageEntity {
        return useCache.target
    }

    /// 获取语言使用缓存
    fun getLanguageUseCache(): LanguageUseCacheEntity {
        return useCache
    }

    /// 获取所有语言列表
    suspend fun getAllLanguage(): MultiLanguageEntity? {
        // A null result is not kept as loaded, so the next call tries again.
        if (cachedEntity == null) {
            cachedEntity = fetchLanguages(getLanguageVersion())
        }
        return cachedEntity
    }

    fun getLanguageVersion(): String = MmkvUtil.get("languageVersion", "lang_pro", "bridge_file_key")

    // 远程加载语言列表的 Flow，成功后更新缓存
    fun remoteFlow(languageVersion: String): Flow<MultiLanguageEntity?>  {
        return remoteSource.getAllLanguage(languageVersion)
            .catch<MultiLanguageEntity?> { emit(null) }
            .onEach { entity ->
                cachedEntity = entity
                if (entity != null) {
                    // The version and timestamp saved here are what needsRefresh compares on later
                    // loads.
                    val cache = LanguageCacheCfg(languageVersion, System.currentTimeMillis())
                    val cacheStr = Gson().toJson(cache)
                    MmkvUtil.put("multi_language_refresh_config", cacheStr)
                    val listStr = Gson().toJson(entity)
                    MmkvUtil.put("multi_language_list", listStr)
                }
            }
    }

//    语言列表获取逻辑
//    1. 缓存的语言版本与当前版本不一致，或距上次获取已超过 langCacheTime 小时，则清空缓存并从远程获取
//    2. 否则从缓存中读取语言列表，缓存中没有则从远程获取
//    3. 远程获取成功后更新缓存，返回语言列表
    suspend fun fetchLanguages(languageVersion: String): MultiLanguageEntity? {
         // needsRefresh has already cleared the stored list when it returns true, so the remote
         // path is the only source in that case.
         val useCaseFlow = if (needsRefresh(languageVersion)) {
            remoteFlow(languageVersion)
        } else {
            val entity = try {
                Gson().fromJson(MmkvUtil.get("multi_language_list", ""), MultiLanguageEntity::class.java)
            } catch (e: Exception) {
                null
            }
            // A stored list that is missing or fails to parse falls back to the remote request.
            if (entity != null) flow { emit(entity) } else remoteFlow(languageVersion)
        }
        
        // 处理结果并返回
        return useCaseFlow
            .onEach { entity ->
                entity?.let { syncHistory(it.allList) }
            }
            .first()
    }

    fun forceRefresh(
        activity: BaseActivity,
        languageVersion: String,
    ){
        // Clearing first empties cachedEntity, so getAllLanguage below really reloads; the new
        // version is saved before the load so that needsRefresh and the stored config use it.
        clearAll()
        MmkvUtil.put("languageVersion", languageVersion, "bridge_file_key")
        // The load is tied to the activity's lifecycle scope and is cancelled with it; exceptions
        // go to LoggingExceptionHandler.
        activity.lifecycleScope.launch(LoggingExceptionHandler(-1, "", false)) {
            getAllLanguage()
        }
    }

    suspend fun forceRefresh(languageVersion: String) {
        clearAll()
        MmkvUtil.put("languageVersion", languageVersion, "bridge_file_key")
        getAllLanguage()
    }

    /// 根据语言列表同步最近使用的语言记录
    fun syncHistory(allLangList: List<LanguageEntity>) {
        val latestJson = MmkvUtil.get("multi_language_latest", "")
        // The stored copy wins over the in-memory one whenever it parses.
        val history = parseUseCache(latestJson)
        if (history != null) {
            useCache = history
        }
        if (useCache.history.isNotEmpty()) {
            val allIds = useCache.history.map { it.id }
            val newList = mutableListOf<LatestLanguageEntity>()
            // Only languages that appear in the history are checked; history entries whose
            // language id is missing from allLangList are not touched here.
            val newLangList = allLangList.filter { language ->
                allIds.contains(language.id)
            }
            useCache.history.forEach { lastLangEntity ->
                newLangList.forEach { langEntity ->
                    // 找到历史记录项对应的语言
                    if (lastLangEntity.id == langEntity.id) {
                        try {
                            val ids = langEntity.countryList.map { it.id }
                            // A history entry is marked for removal when its language still exists
                            // but its areaId is no longer in that language's countryList.
                            if (!ids.contains(lastLangEntity.areaId)) {
                                newList.add(lastLangEntity)
                            }
                        } catch (e: Exception) {
                            // 如果解析失败，则跳过该项
                        }
                    }
                }
            }
            // The history is rewritten and saved only if at least one history id matched a
            // language in the list.
            if (newLangList.isNotEmpty()) {
                val newListCopy = useCache.history.toMutableList()
                newList.forEach {
                    newListCopy.remove(it)
                }
                // 移除地区已不存在的历史记录项
                useCache.history = newListCopy
                val json = Gson().toJson(useCache)
                MmkvUtil.put("multi_language_latest", json)
            }
        } else {
            useCache = buildDefaultCache(allLangList)
            val json = Gson().toJson(useCache)
            MmkvUtil.put("multi_language_latest", json)
        }

    }

    fun buildDefaultCache(allLangList: List<LanguageEntity>): LanguageUseCacheEntity {
        // Only languages with isoCode EN or ZH are expanded here; the fallback target further down
        // searches every language.
        val languages = allLangList.filter { it.isoCode== "EN" || it.isoCode == "ZH" }
        val languageEntities = remoteLanguageToLastLanguage(languages)
        // Returns on the first area entry that has the fixed id; if none has it, the throw after
        // the loop is reached.
        for (languageEntity in languageEntities) {
            if (languageEntity.id == "1831871039744778253") {
                val historyList = mutableListOf<LatestLanguageEntity>()
                val curLanguage = AppLanguageManager.appLanguage
                // 忽略大小写判断当前应用语言
                val latestSourceLang: LatestLanguageEntity
                val latestTargetLang: LatestLanguageEntity
                // The app language string is matched by substring and without case, so any value
                // containing zh takes this branch before the EN check.
                if (curLanguage.contains("zh", ignoreCase = true)) {
                    if (curLanguage.contains("HK", ignoreCase = true) || curLanguage.contains("MO", ignoreCase = true) || curLanguage.contains("TW", ignoreCase = true) || curLanguage.contains("Hant", ignoreCase = true)) {
                        // 中文香港、澳门或台湾地区
                        latestSourceLang = languageEntity
                        latestTargetLang = languageEntities.first { it.id == "1831871039744778255" }
                    } else {
                        // 中文大陆地区
                        latestSourceLang = languageEntity
                        latestTargetLang = languageEntities.first { it.id == "1831871039744778255" }
                    }
                } else if (curLanguage.contains("EN", ignoreCase = true)) {
                    // 英文地区
                    latestSourceLang = languageEntities.first { it.id == "1831871039744778255" }
                    latestTargetLang = languageEntity
                } else {
                    //使用当前语言
                    latestSourceLang = languageEntity
                    // The target is the first expanded entry whose isoCode is a case-insensitive
                    // prefix of the app language, for example FR for fr-FR; first throws when
                    // nothing matches.
                    latestTargetLang = remoteLanguageToLastLanguage(allLangList).first { curLanguage.startsWith(it.isoCode,true) }
                }
                historyList.add(latestSourceLang)
                historyList.add(latestTargetLang)
                // The default history holds just the source and target pair.
                return LanguageUseCacheEntity(latestSourceLang, latestTargetLang, historyList)
            }
        }
        throw NoSuchElementException("Collection contains no element matching the predicate.")
    }

    fun parseUseCache(json: String) =
        try {
            // Any parse error gives null, and syncHistory then keeps the current useCache.
            Gson().fromJson<LanguageUseCacheEntity>(json, LanguageUseCacheType().type)
        } catch (e: Exception) {
            null
        }

    fun needsRefresh(languageVersion: String): Boolean {
        val cache = try {
            // A missing or unparsable record leaves cache null, which forces a request.
            Gson().fromJson(MmkvUtil.get("multi_language_refresh_config", ""), LanguageCacheCfg::class.java)
        } catch (e: Exception) {
            null
        }
        var shouldRequest = true
        if (cache != null) {
            val currentTime = System.currentTimeMillis()
            val isVersionSame = cache.version == languageVersion
            // langCacheTime is given in hours and turned into milliseconds; 24 gives 86,400,000
            // ms, so a record saved 25 hours ago counts as stale.
            val isTimeValid = currentTime - cache.lastTime < (ConfigHolder.delayConfig.langCacheTime * 3600 * 1000)
            shouldRequest = !isVersionSame || !isTimeValid
        }
        // Deciding on a refresh also wipes the stored list and record, so a failed request leaves
        // no old list to fall back to.
        if (shouldRequest) {
            MmkvUtil.put("multi_language_list", "")
            MmkvUtil.put("multi_language_refresh_config", "")
        }
        return shouldRequest
    }

    fun clearAll() {
        MmkvUtil.put("multi_language_list", "")
        MmkvUtil.put("multi_language_refresh_config", "")
        MmkvUtil.put("multi_language_latest", "")
        cachedEntity = null
        // Also clears the saved recent choices, so the next syncHistory finds empty history and
        // builds a default pair.
        useCache = LanguageUseCacheEntity.default()
    }

    // 判断语言是否支持多语言文本转语音
    fun isMultiLanguageTextToSpeech(language: String): Boolean {
        // The check is exact and case-sensitive: only auto, JA and YUE give false.
        return !("auto" == language || "JA" == language || "YUE" == language)
    }

    /** 将远程语言按地区展开为最近语言项 */
    fun remoteLanguageToLastLanguage(language: LanguageEntity): List<LatestLanguageEntity> {
        val list = mutableListOf<LatestLanguageEntity>()
        val lang = language
        val countryList = lang.countryList
        // Gives one entry per country of the language, so a language with an empty countryList
        // gives no entries.
        countryList.forEach { country ->
            list.add(LatestLanguageEntity(lang.id, country.id, lang.chinese, lang.sourceLanguage, country.country, lang.isoCode, lang.version, lang.prompt))
        }
        return list
    }

    fun remoteLanguageToLastLanguage(languages: List<LanguageEntity>): List<LatestLanguageEntity> {
        val list = mutableListOf<LatestLanguageEntity>()
        // Keeps input order, with each language's area entries kept together.
        languages.forEach {
            val lang = it
            list.addAll(remoteLanguageToLastLanguage(lang))
        }
        return list
    }
}
