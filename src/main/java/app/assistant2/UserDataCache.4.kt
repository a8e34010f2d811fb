package app.assistant2

import logging.Logger
import app.net.response.RequestHelper
import app.util3.JsonUtils
import com.meltelor.danaai.entity.AIMappingEntity
import com.meltelor.danaai.entity.AideAction
import com.meltelor.danaai.entity.AssistantFaceEntity
import com.meltelor.danaai.entity.CharacterSettingEntity
import com.meltelor.danaai.entity.DistributionGif
import com.meltelor.danaai.entity.RelationCharacterSetting
import com.meltelor.danaai.manager.bluetooth.BLEGlobalManager
import com.meltelor.danaai.module.assistant.entity.SampleGroup
import com.meltelor.danaai.module.assistant.entity.TipsWord
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map

private const val TAG_USER_DATA_CACHE = "TAG_USER_DATA_CACHE"

class UserDataCache : RequestHelper(){

    private var currentCharacterSetting: CharacterSettingEntity? = null
    private val characterSettingCache = mutableMapOf<String, CharacterSettingEntity?>()

    private var assistantFace: AssistantFaceEntity? = null

    val aideActionList: List<AideAction>
        get() = assistantFace?.let { it.aideActionList } ?: emptyList()

    var tipsWord: TipsWord? = null
        private set
    private val tipsWordCache = mutableMapOf<String, TipsWord?>()
    val chaSetList: List<RelationCharacterSetting>
        get() {
            return currentCharacterSetting?.let { it.relationCharacters } ?: emptyList()
        }


    var assistantSceneId = "1826169482096152578"
        private set

    val mappingList = mutableListOf<AIMappingEntity>()

    /**
     * Returns a snapshot copy, so later changes to mappingList don't reach callers.
     */
    fun replaceMappingList(list: List<AIMappingEntity>?): List<AIMappingEntity> {
        mappingList.clear()
        if (!list.isNullOrEmpty()) mappingList.addAll(list)
        return mappingList.toList()
    }

    private val _exampleQuestions = MutableStateFlow<List<SampleGroup>>(emptyList())
    val exampleQuestions: StateFlow<List<SampleGroup>>
        get() = _exampleQuestions

    suspend fun filterSampleGroups(sampleGroups: List<SampleGroup>) {
        Logger.tag(TAG_USER_DATA_CACHE).d("filterSampleGroup")
        // With no connected device, visibility rules can't be applied, so all groups are published
        // unfiltered.
        val deviceInfo = BLEGlobalManager.instance.latestDevice ?: kotlin.run {
            this._exampleQuestions.emit(sampleGroups)
            return
        }
        val filteredGroups = sampleGroups.filter { !it.instructProblemList.isNullOrEmpty() }

        // 根据设备可见性限制过滤数据
        val restrictedGroups = filteredGroups.filter { group ->
            !group.visibility.contains("all")
        }

            .filter { group ->
                val areaRestricted = group.visibility.contains("glasses")
                        && !group.visibility.contains("Dana_BLE_Board")
                        && !group.visibility.contains("Dana_BLE_JL")
                        && !group.visibility.contains("Dana_BLE_AB")
                        && !group.visibility.contains("smart_headphones")
                areaRestricted && (!BLEGlobalManager.instance.isGlasses(deviceInfo))
            }

            .filter { group ->
                val cpuRestricted = !group.visibility.contains("glasses")
                        && group.visibility.contains("Dana_BLE")
                        && !group.visibility.contains("smart_headphones")
                cpuRestricted && (!BLEGlobalManager.instance.isDanaBLE(deviceInfo))
            }.toSet()


        // Groups are removed by equality, so every group not in restrictedGroups passes through
        // unchanged.
        val finalGroups = sampleGroups minus restrictedGroups
        this._exampleQuestions.emit(finalGroups)
    }


    suspend fun doFilterSampleGroup() {
        Logger.tag(TAG_USER_DATA_CACHE).d("doFilterSampleGroup tipsWord:${JsonUtils.toJson(this.tipsWord)}")
        // A null tipsWord emits nothing and leaves the previous example questions in place.
        this.tipsWord?.let { sampleEntity ->
            val exampleQuestionList = sampleEntity.exampleQuestionList
            // A missing or empty question list clears the published examples.
            if (exampleQuestionList.isNullOrEmpty()) {
                this._exampleQuestions.emit(emptyList())
                return@let
            }

            val filteredGroups = exampleQuestionList.filter { !it.instructProblemList.isNullOrEmpty() }
            filterSampleGroups(filteredGroups)
        }
    }

    fun initCharacterSetting(configEntity: CharacterSettingEntity?) {
        Logger.tag(TAG_USER_DATA_CACHE).d("initCharacterSetting  configEntity:${JsonUtils.toJson(configEntity)}")
        this.currentCharacterSetting = configEntity
        // Stores the entity under the scene id from before this call, so the write must come
        // before assistantSceneId is reassigned below.
        characterSettingCache[assistantSceneId] = configEntity
        assistantSceneId =
            if (configEntity != null) {
                // Expects relationCharacters to have at least one entry; an empty list makes this
                // index throw.
                configEntity.relationCharacters[0].id
            } else {
                "1826169482096152578"
            }
    }

    suspend fun getAssistantFaceList(isFore: Boolean, isFemale: Boolean = false): Flow<AssistantFaceEntity?> {
        Logger.tag(TAG_USER_DATA_CACHE).d("getAssistantFaceList")
        val aiSceneId = if (isFemale) "E7F381879D864501819011CD45939F68" else "CACFE610FAF74303AA69086165471955"
        val config = flow {
            emit(getAssistantFaceResponse(aiSceneId).data)
        }.catch {
            when (it) {
                is TokenException -> {
                    Logger.tag(TAG).e("refreshToken")
                    // TokenExpire retries the whole request after the refresh; TokenAbnormal falls
                    // back to an empty placeholder entity.
                    when (refreshToken()) {
                        TokenExpire -> {
                            emitAll(getAssistantFaceList(isFore, isFemale))
                        }

                        TokenAbnormal -> {
                            emit(AssistantFaceEntity("", "", emptyList()))
                        }
                    }
                }
            }
        }.catch {
            // Catches only what the token handler above throws, such as a failing refreshToken or
            // retried request. Any other error is absorbed by the first catch, and the flow ends
            // without emitting.
            emit(AssistantFaceEntity("", "", emptyList()))
        }

        // Runs only when the flow is collected. flowOn moves the request and this caching step
        // onto the IO dispatcher.
        val configEnt = config.map {
            assistantFace = it
            it
        }.flowOn(Dispatchers.IO)
        return configEnt
    }

    suspend fun getCharacterSetting(isFore: Boolean, distributionGif: DistributionGif?): Flow<CharacterSettingEntity?> {
        val sceneId = distributionGif?.sceneId ?: "1826169482096152578"
        // containsKey is used because a cached null is a valid hit; isFore bypasses the cache and
        // forces a network fetch.
        if (characterSettingCache.containsKey(sceneId) && !isFore) {
            Logger.tag(TAG_USER_DATA_CACHE).d("getCharacterSetting 使用缓存数据 ${JsonUtils.toJson(characterSettingCache[sceneId])}")
            return flow {
                val entity = characterSettingCache[sceneId]
                initCharacterSetting(entity)
                emit(entity)
            }
        }
        Logger.tag(TAG_USER_DATA_CACHE).d("getCharacterSetting  distributionGif:${JsonUtils.toJson(distributionGif)}")
        val config = flow {
            emit(getCharacterSettingResponse(listOf(sceneId)).data)
        }.catch {
            when (it) {
                is TokenException -> {
                    Logger.tag(TAG).e("refreshToken")
                    when (refreshToken()) {
                        TokenExpire -> {
                            emitAll(getCharacterSetting(isFore, distributionGif))
                        }

                        TokenAbnormal -> {
                            emit(null)
                        }
                    }
                }
            }
        }.catch {
            emit(null)
        }

        val configEnt = config.map {
            initCharacterSetting(it)
            it
        }.flowOn(Dispatchers.IO)
        return configEnt
    }

    fun getInstructMappingList(isFore: Boolean): Flow<List<AIMappingEntity>> {
        Logger.tag(TAG_USER_DATA_CACHE).d("getInstructMappingList")
        val config = flow {
            emit(getMappingList().data)
        }.catch {
            when (it) {
                is TokenException -> {
                    Logger.tag(TAG).e("refreshToken")
                    when (refreshToken()) {
                        // The retry is always forced, whatever isFore was.
                        TokenExpire -> emitAll(getInstructMappingList(true))
                        TokenAbnormal -> emit(emptyList())
                    }
                }
            }
        }.catch {
            emit(emptyList())
        }

        val configEnt = config.map {
            // Appends rather than replacing, so each collection adds the fetched entries on top of
            // earlier ones.
            mappingList.addAll(it)
            it
        }.flowOn(Dispatchers.IO)

        return configEnt
    }

    fun getInstructSampleList(isFore: Boolean): Flow<TipsWord?> {
        Logger.tag(TAG_USER_DATA_CACHE).d("getInstructSampleList")
        val deviceInfo = BLEGlobalManager.instance.latestDevice ?: kotlin.run {
            return flow {
                emit(null)
            }
        }

        // A cache key can't be built without a first related character, so the result is null.
        if (chaSetList.isEmpty()) {
            return flow {
                emit(null)
            }
        }

        // 缓存键：角色id&设备类型
        val key = chaSetList[0].id + "&" + deviceInfo.deviceType

        if (key in tipsWordCache && !isFore) {
            Logger.tag(TAG_USER_DATA_CACHE).d("getInstructSampleList 使用缓存数据 key:${JsonUtils.toJson(tipsWordCache[key])}")
            return flow {
                tipsWord = tipsWordCache[key]
                doFilterSampleGroup()
                emit(tipsWord)
            }
        }


        Logger.tag(TAG_USER_DATA_CACHE).d("getInstructSampleList  key:${key}")
        val config = flow {
            // isRelation "0" picks the plain sample endpoint; any other value picks the relation
            // one.
            val sampleResponse: TipsWordResponse = if (chaSetList[0].isRelation == "0") {
                getInstructSampleInfo(chaSetList[0].id, deviceInfo)
            } else {
                getRelevantInstructSampleInfo(chaSetList[0].id, deviceInfo)
            }
            emit(sampleResponse.data)
        }.catch {
            val sampleEntity = it
            if (sampleEntity is TokenException) {
                Logger.tag(TAG).e("refreshToken")
                when (refreshToken()) {
                    // After a token refresh, retries with a forced fetch and takes only its first
                    // value.
                    TokenExpire -> emit(getInstructSampleList(true).first())
                    TokenAbnormal -> emit(null)
                }
            } else {
                // Any other failure retries once more as a forced fetch, skipping the cache.
                emitAll(getInstructSampleList(true))
            }

        }.catch {
            Logger.tag(TAG).e(it)
            emit(null)
        }

        val configEnt = config.map {
            // Failed fetches reach here as null, so null is cached too and later non-forced calls
            // return it from the cache.
            tipsWordCache[key] = it
            tipsWord = it
            doFilterSampleGroup()
            it
        }.flowOn(Dispatchers.IO)

        return configEnt
    }
}
