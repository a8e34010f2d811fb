/*
 * Caches the assistant's per-user data (persona, character settings, instruction mappings and
 * sample questions), loading each through the account API as a cold flow. Each loader checks the
 * response code, turns code 600 into TokenException, refreshes the token, re-runs itself, and
 * falls back to null or an empty value on other failures before storing the result in fields or
 * in-memory maps. Character settings feed the sample request: initCharacterSetting fills
 * relationCharacters, whose first entry keys the sample lookup. Every sample result is then
 * filtered by the connected device's visibility tags into exampleQuestions. Memory status is kept
 * in MMKV, not in memory.
 */
package app.assistant2

import timber.log.Timber
import app.net.response.RequestHelper
import app.net.response.ApiResponse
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
import app.api2.AccountApi
import app.di.ApiServiceProvider
import retrofit2.HttpException
import app.net.response.ApiException
import app.net.response.ClientException
import app.net.response.NetworkException
import app.net.response.ServerException
import app.util4.NetworkMonitor
import com.google.gson.JsonSyntaxException
import java.io.IOException
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import javax.net.ssl.SSLException
import kotlin.io.NoSuchFileException
import kotlin.reflect.full.isSubclassOf
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.retry
import org.json.JSONException
import config.DebugFlags
import app.util.getAppVersion
import com.meltelor.danaai.entity.BlueDeviceInfo
import com.google.gson.JsonParseException
import java.util.Collections
import kotlinx.coroutines.flow.FlowCollector
import com.google.gson.Gson
import app.util4.MmkvUtil
import com.meltelor.danaai.GApp
import app.auth.SplashRepository
import kotlinx.coroutines.flow.firstOrNull

/**
 * MMKV key read and written by the memoryStatus property; an absent value reads as false.
 */
private const val KEY_ASSISTANT_MEMORY_STATUS = "assistant_memory_status"

typealias TipsWordResponse = ApiResponse<TipsWord?>

private const val TAG_USER_DATA_CACHE = "TAG_USER_DATA_CACHE"

/**
 * Extends RequestHelper so the error mappers below can read its message fields, such as
 * connectServerFail and ioFail, through this instance.
 */
class UserDataCache : RequestHelper(){

    /**
     * Written only by initCharacterSetting; chaSetList and characterSetting both read it.
     */
    private var currentCharacterSetting: CharacterSettingEntity? = null
    /**
     * Keyed by scene id. A stored null is a real entry, so lookups use containsKey rather than a
     * null check.
     */
    private val characterSettingCache = mutableMapOf<String, CharacterSettingEntity?>()


    /**
     * Re-derived on every read from the current persona; empty until a persona is set.
     */
    val aideActionList: List<AideAction>
        get() = assistantFace?.let { it.aideActionList } ?: emptyList()

    /**
     * The last sample payload, set by getInstructSampleList or FilteredTipsFlow;
     * doFilterSampleGroup reads it to rebuild exampleQuestions.
     */
    var tipsWord: TipsWord? = null
        private set
    /**
     * Keyed as "<first relation character id>&<deviceType>", so each character/device pair caches
     * separately, including cached nulls.
     */
    private val tipsWordCache = mutableMapOf<String, TipsWord?>()
    /**
     * Empty until a setting with relation characters is loaded; while empty, getInstructSampleList
     * emits null without calling the API.
     */
    val chaSetList: List<RelationCharacterSetting>
        get() {
            return currentCharacterSetting?.let { it.relationCharacters } ?: emptyList()
        }


    /**
     * Reassigned by initCharacterSetting to the first relation character's id, or reset to this
     * same default.
     */
    var assistantSceneId = "1826169482096152578"
        private set

    /**
     * Replaced wholesale through replaceMappingList; readers see whatever the last successful load
     * stored.
     */
    val mappingList = mutableListOf<AIMappingEntity>()

    /**
     * Returns a copy, so a later replacement does not change lists already handed out; null or
     * empty input just clears the cache and returns an empty list.
     */
    fun replaceMappingList(list: List<AIMappingEntity>?): List<AIMappingEntity> {
        mappingList.clear()
        if (!list.isNullOrEmpty()) mappingList.addAll(list)
        return mappingList.toList()
    }

    /**
     * Starts empty; as a StateFlow it keeps only the latest filtered groups for new collectors.
     */
    private val _exampleQuestions = MutableStateFlow<List<SampleGroup>>(emptyList())
    val exampleQuestions: StateFlow<List<SampleGroup>>
        get() = _exampleQuestions

    /**
     * With no connected device, all groups are emitted unfiltered. Otherwise it builds the set of
     * groups to hide and subtracts it from the input list.
     */
    suspend fun filterSampleGroups(sampleGroups: List<SampleGroup>) {
        Timber.tag(TAG_USER_DATA_CACHE).d("filterSampleGroup")
        val deviceInfo = BLEGlobalManager.instance.latestDevice ?: kotlin.run {
            this._exampleQuestions.emit(sampleGroups)
            return
        }
        // Only groups with problems can be marked hidden; the final subtraction starts from the
        // full sampleGroups, so empty groups are not removed here.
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
                // Example: visibility ["glasses"] is hidden unless the device is glasses;
                // ["glasses","smart_headphones"] is never area-restricted; any list containing
                // "all" was dropped from the candidates above and is always kept.
                val areaHidden = areaRestricted && (!BLEGlobalManager.instance.isGlasses(deviceInfo))
                // Applies to groups carrying the BLE tag checked on the next line without a
                // glasses or headphones tag; such a group is hidden when isDanaBLE is false for
                // the device.
                val cpuRestricted = !group.visibility.contains("glasses")
                        && group.visibility.contains("Dana_BLE")
                        && !group.visibility.contains("smart_headphones")
                areaHidden || (cpuRestricted && (!BLEGlobalManager.instance.isDanaBLE(deviceInfo)))
            }.toSet()


        // List minus set keeps the original order and removes every element equal to a hidden
        // group.
        val finalGroups = sampleGroups - restrictedGroups
        this._exampleQuestions.emit(finalGroups)
    }


    /**
     * Does nothing when tipsWord is null, leaving the previous exampleQuestions; a null or empty
     * question list clears them.
     */
    suspend fun doFilterSampleGroup() {
        Timber.tag(TAG_USER_DATA_CACHE).d("doFilterSampleGroup tipsWord:${JsonUtils.toJson(this.tipsWord)}")
        this.tipsWord?.let { sampleEntity ->
            val exampleQuestionList = sampleEntity.exampleQuestionList
            if (exampleQuestionList.isNullOrEmpty()) {
                this._exampleQuestions.emit(emptyList())
                return@let
            }

            val filteredGroups = exampleQuestionList.filter { !it.instructProblemList.isNullOrEmpty() }
            filterSampleGroups(filteredGroups)
        }
    }

    /**
     * Order matters: the entry is cached under the scene id in force before this call, and only
     * then is assistantSceneId moved. Example: id at default, config with characters [A, B] →
     * cache[default]=config, then assistantSceneId=A.id.
     */
    fun initCharacterSetting(configEntity: CharacterSettingEntity?) {
        Timber.tag(TAG_USER_DATA_CACHE).d("initCharacterSetting  configEntity:${JsonUtils.toJson(configEntity)}")
        this.currentCharacterSetting = configEntity
        characterSettingCache[assistantSceneId] = configEntity
        assistantSceneId =
            if (configEntity != null) {
                // Takes the first related character; an empty list falls back to the default id.
                configEntity.relationCharacters.firstOrNull()?.id ?: "1826169482096152578"
            } else {
                "1826169482096152578"
            }
    }

    /**
     * Picks one of two fixed scene ids by isFemale. On a TokenException it refreshes the token and
     * emits everything from a fresh call with the same arguments.
     */
    suspend fun getAssistantFaceList(forceRefresh: Boolean, isFemale: Boolean = false): Flow<AssistantFaceEntity?> {
        Timber.tag(TAG_USER_DATA_CACHE).d("getAssistantFaceList")
        val aiSceneId = if (isFemale) "E7F381879D864501819011CD45939F68" else "CACFE610FAF74303AA69086165471955"
        // Cold flow: the network request runs once per collection, not when this method is called.
        val config = flow {
            emit(getAssistantFaceResponse(aiSceneId).data)
        }.catch {
            when (it) {
                is TokenException -> {
                    Timber.tag(TAG).e("refreshToken")
                    when (refreshToken()) {
                        TokenExpire -> {
                            // A new flow is built and collected here, so its own catch handlers
                            // and token handling apply again.
                            emitAll(getAssistantFaceList(forceRefresh, isFemale))
                        }

                        TokenAbnormal -> {
                            emit(emptyAssistantFace())
                        }
                    }
                }

                else -> throw it
            }
        }.catch {
            // Catches what the token handler above throws, such as a failing refreshToken or
            // retried request, and any other error the first catch passes on.
            emit(emptyAssistantFace())
        }

        // Stores every value, including the empty fallback entity, so after a failure
        // assistantFace is non-null but holds empty fields.
        return config.map {
            assistantFace = it
            it
        }.flowOn(Dispatchers.IO)
    }

    /**
     * Uses the default scene id when distributionGif or its sceneId is null.
     */
    suspend fun getCharacterSetting(forceRefresh: Boolean, distributionGif: DistributionGif?): Flow<CharacterSettingEntity?> {
        val sceneId = distributionGif?.sceneId ?: "1826169482096152578"
        // containsKey is used because a cached null is a valid hit; forceRefresh bypasses the cache and
        // forces a network fetch.
        if (characterSettingCache.containsKey(sceneId) && !forceRefresh) {
            Timber.tag(TAG_USER_DATA_CACHE).d("getCharacterSetting 使用缓存数据 ${JsonUtils.toJson(characterSettingCache[sceneId])}")
            // A cache hit still runs initCharacterSetting, so the cached entry becomes current and
            // assistantSceneId moves as it would after a fetch.
            return flow {
                val entity = characterSettingCache[sceneId]
                initCharacterSetting(entity)
                emit(entity)
            }
        }
        Timber.tag(TAG_USER_DATA_CACHE).d("getCharacterSetting  distributionGif:${JsonUtils.toJson(distributionGif)}")
        val config = flow {
            emit(getCharacterSettingResponse(sceneId).data)
        }.catch {
            when (it) {
                is TokenException -> {
                    Timber.tag(TAG).e("refreshToken")
                    when (refreshToken()) {
                        TokenExpire -> {
                            emitAll(getCharacterSetting(forceRefresh, distributionGif))
                        }

                        TokenAbnormal -> {
                            emit(null)
                        }
                    }
                }

                else -> throw it
            }
        }.catch {
            emit(null)
        }

        // Runs for the null fallback too, which clears currentCharacterSetting and resets
        // assistantSceneId to the default.
        return config.map {
            initCharacterSetting(it)
            it
        }.flowOn(Dispatchers.IO)
    }

    /**
     * forceRefresh is only passed on through the token retry; every collection requests the list
     * again.
     */
    fun getInstructMappingList(forceRefresh: Boolean): Flow<List<AIMappingEntity>> {
        Timber.tag(TAG_USER_DATA_CACHE).d("getInstructMappingList")
        val config = flow {
            // Only a fetched list replaces the cached entries; the fallbacks below leave them as they are.
            emit(replaceMappingList(getMappingList().data.orEmpty()))
        }.catch {
            when (it) {
                is TokenException -> {
                    Timber.tag(TAG).e("refreshToken")
                    when (refreshToken()) {
                        // The retry is always forced, whatever forceRefresh was.
                        TokenExpire -> emitAll(getInstructMappingList(true))
                        TokenAbnormal -> emit(emptyList())
                    }
                }

                else -> throw it
            }
        }.catch {
            emit(emptyList())
        }

        // The request and the replaceMappingList call inside it run on the IO dispatcher.
        return config.flowOn(Dispatchers.IO)
    }

    /**
     * Both early exits emit null without touching tipsWord, the cache or exampleQuestions.
     */
    fun getInstructSampleList(forceRefresh: Boolean): Flow<TipsWord?> {
        Timber.tag(TAG_USER_DATA_CACHE).d("getInstructSampleList")
        val deviceInfo = BLEGlobalManager.instance.latestDevice ?: kotlin.run {
            return flow {
                emit(null)
            }
        }

        if (chaSetList.isEmpty()) {
            return flow {
                emit(null)
            }
        }

        // 缓存键：角色id&设备类型
        val key = chaSetList[0].id + "&" + deviceInfo.deviceType

        // A cached null counts as a hit, so an earlier failure is served again until forceRefresh
        // is true.
        if (key in tipsWordCache && !forceRefresh) {
            Timber.tag(TAG_USER_DATA_CACHE).d("getInstructSampleList 使用缓存数据 key:${JsonUtils.toJson(tipsWordCache[key])}")
            return flow {
                tipsWord = tipsWordCache[key]
                doFilterSampleGroup()
                emit(tipsWord)
            }
        }


        Timber.tag(TAG_USER_DATA_CACHE).d("getInstructSampleList  key:${key}")
        val config = flow {
            // Both branches call the same endpoint with the first relation character's id and the
            // device type.
            val sampleResponse: TipsWordResponse = if (chaSetList[0].isRelation == "0") {
                getInstructSampleInfo(chaSetList[0].id, deviceInfo)
            } else {
                getRelevantInstructSampleInfo(chaSetList[0].id, deviceInfo)
            }
            emit(sampleResponse.data)
        }.retry(1) { it !is TokenException }.catch {
            val error = it
            if (error is TokenException) {
                Timber.tag(TAG).e("refreshToken")
                when (refreshToken()) {
                    // Only the first value of the forced re-request is taken; that call also
                    // caches and filters, and the map below then stores the same value again.
                    TokenExpire -> emit(getInstructSampleList(true).first())
                    TokenAbnormal -> emit(null)
                }
            } else {
                // Any other failure has already been retried once above and falls to the fallback below.
                throw it
            }

        }.catch {
            Timber.tag(TAG).e(it)
            emit(null)
        }

        // Caches whatever arrives, including the null fallback, then rebuilds exampleQuestions
        // from it.
        return config.map {
            tipsWordCache[key] = it
            tipsWord = it
            doFilterSampleGroup()
            it
        }.flowOn(Dispatchers.IO)
    }

    private val TAG = TAG_USER_DATA_CACHE

    /** 登录已失效（600），刷新 token 后可重试 */
    class TokenException(response: ApiResponse<*>) : ApiException(response)

    /**
     * Result of refreshToken: TokenExpire means the request can be retried, TokenAbnormal means it
     * cannot.
     */
    sealed class TokenRefreshResult
    /** token 已刷新，请求可重试 */
    object TokenExpire : TokenRefreshResult()
    /** token 无法刷新 */
    object TokenAbnormal : TokenRefreshResult()

    /**
     * Refreshes the current user's token with its refresh token; the new token is kept on the user
     * and in MMKV like a login does.
     */
    private suspend fun refreshToken(): TokenRefreshResult {
        /**
         * Changes the shared user object in place, so later requests see the new tokens.
         */
        val user = GApp.getIns().user
        /**
         * An empty refresh flow yields TokenAbnormal; an exception from it propagates to the
         * caller's outer catch, which emits the fallback.
         */
        val entity = SplashRepository().refreshToken(user.refreshToken).firstOrNull() ?: return TokenAbnormal
        user.token = entity.access_token
        user.refreshToken = entity.refresh_token
        /**
         * Persists the new access token under a fixed key and file name through MmkvUtil.
         */
        MmkvUtil.put("getToken", entity.access_token, "bridge_file_key")
        return TokenExpire
    }

    /**
     * Codes 0 and 200 pass through; 600 becomes TokenException, which the loaders catch to
     * refresh; any other code becomes a plain ApiException.
     */
    private fun <T> ApiResponse<T>.checked(): ApiResponse<T> = when (code) {
        0, 200 -> this
        600 -> throw TokenException(this)
        else -> throw ApiException(this)
    }

    /** 取不到人设时的空人设 */
    private fun emptyAssistantFace() = AssistantFaceEntity(
        emptyList(), "", "", null, "", 0, "", "", "", 0, "", 0, "", "", 0
    )

    /**
     * Looks up the service on every call; no instance is kept on this class.
     */
    private fun api(): AccountApi = ApiServiceProvider.obtainApiService()

    private suspend fun getAssistantFaceResponse(idCode: String) = api().getAssistantFaceList(idCode).checked()

    private suspend fun getCharacterSettingResponse(sceneId: String) = api().getCharacterSetting(sceneId).checked()

    /**
     * Sends the app version and the platform string "android" with the mapping request.
     */
    private suspend fun getMappingList() = api().getInstructMappingList(getAppVersion(), "android").checked()

    /**
     * Same endpoint and arguments as getRelevantInstructSampleInfo; only the caller's isRelation
     * check picks between them.
     */
    private suspend fun getInstructSampleInfo(id: String, info: BlueDeviceInfo): TipsWordResponse =
        api().getInstructSampleList(id, info.deviceType).checked()

    // 关联角色的示例也由同一接口按角色 id 查询
    private suspend fun getRelevantInstructSampleInfo(id: String, info: BlueDeviceInfo): TipsWordResponse =
        api().getInstructSampleList(id, info.deviceType).checked()

    /** 加载音箱指令映射表，替换缓存的映射表；失败时为空表 */
    suspend fun initMappingList(forceRefresh: Boolean): Flow<List<AIMappingEntity>?> =
        MappedInstructFlow(instructMappingFlow().catch { instructMappingErrorHandler(it, this@UserDataCache) })
            .catch { instructMappingFallback(it) }

    /** 加载人设后加载示例问题 */
    suspend fun initTipsWord(forceRefresh: Boolean, distributionGif: DistributionGif?) {
        // Must run first: getInstructSampleList reads chaSetList, which only this step fills; each
        // result is discarded after its side effects.
        getCharacterSetting(forceRefresh, distributionGif).firstOrNull()
        getInstructSampleList(forceRefresh).firstOrNull()
    }


	/**
	 * 用户数据
	 */


	/**
	 * 助手人设
	 */
	var assistantFace: AssistantFaceEntity? = null
		private set


	/**
	 * Reads MMKV on every access with a default of false; the setter writes straight through.
	 */
	var memoryStatus: Boolean
		get() = MmkvUtil.get(KEY_ASSISTANT_MEMORY_STATUS, false)
		set(value) = MmkvUtil.put(KEY_ASSISTANT_MEMORY_STATUS, value)


	/**
	 * 小助手人设
	 */
	val characterSetting: CharacterSettingEntity? get() = currentCharacterSetting


	fun updateMemoryStatus(status: Boolean) {
		this.memoryStatus = status
	}

	/**
	 * 更新小助手人设
	 */
	fun updateAssistantFace(assistantFace: AssistantFaceEntity?, status: Boolean) {
		// A null persona forces memoryStatus to false, whatever status was passed.
		this.assistantFace = assistantFace
		if (assistantFace == null) {
			this.memoryStatus = false
		} else {
			this.memoryStatus = status
		}

	}


	/**
	 * 获取角色相关信息
	 */
	fun getAssistantFaceList(sceneId: String): Flow<AssistantFaceEntity?> {
		// Unlike the forceRefresh overload, a 600 code here is just an ApiException with no token
		// refresh; every failure ends as a null emission.
		val requestHelper: RequestHelper = this
		val flow = flow<AssistantFaceEntity?> {
			val api: AccountApi = ApiServiceProvider.obtainApiService()
			val resp = api.getAssistantFaceList(sceneId)
			if (resp.code == 0 || resp.code == 200) {
				// Reflection check: a null payload becomes an empty list only if the entity type
				// is a List subtype; otherwise null is emitted as is.
				if (resp.data == null && AssistantFaceEntity::class.isSubclassOf(List::class)) {
					emit(emptyList<Any>() as? AssistantFaceEntity)
				} else {
					emit(resp.data)
				}
			} else {
				throw ApiException(resp)
			}
		}.catch { error ->
			error.printStackTrace()

			// Maps the raw error to one of the app's exception types, then rethrows it to the next
			// catch.
			val err = when (error) {
				is ApiException -> {
					Timber.d("API请求错误：${error.code}\n详细信息：${error.message}")
					error
				}

				is UnknownHostException, is ConnectException, is SocketTimeoutException, is SSLException -> {
					// Network availability decides the message: reachable network but failed
					// connection gives the server message, otherwise the network message.
					if (NetworkMonitor.instance.isNetworkAvailable()) {
						ServerException(requestHelper.connectServerFail)
					} else {
						ServerException(requestHelper.connectNetworkConnectFail)
					}
				}

				is HttpException -> {
					Timber.w(error.response().toString())
					ServerException(error.code(), requestHelper.connectNetworkConnectFail)
				}

				is NoSuchFileException -> {
					ClientException(requestHelper.fileFail)
				}
				is IOException -> {
					// Must come after the NoSuchFileException branch, which is a narrower
					// IOException that would otherwise be caught here.
					ClientException(requestHelper.ioFail)
				}

				is JSONException, is JsonSyntaxException -> {
					NetworkException(requestHelper.serverDataError)
				}

				else -> {
					ClientException(requestHelper.unknownError)
				}
			}

			// Rethrown so the following catch logs it and emits null.
			throw err
		}.catch { error ->
			Timber.tag("TAG_USER_DATA_CACHE").e("getAssistantFaceList  error ${error.message}")
			emit(null)
		}
		return flow.onEach { value ->
			if (value != null) {
				// Nulls are skipped, so a failed request leaves the previous persona in place.
				assistantFace = value
			}
		}
	}

	/**
	 * 获取小助手人设
	 */
	fun getCharacterSetting(sceneId: String): Flow<CharacterSettingEntity?> {
		// No final catch: the mapped exception from the handler reaches the collector.
		val requestHelper: RequestHelper = this
		val flow = flow<CharacterSettingEntity?> {
			val api: AccountApi = ApiServiceProvider.obtainApiService()
			val resp = api.getCharacterSetting(sceneId)
			if (resp.code == 0 || resp.code == 200) {
				if (resp.data == null && CharacterSettingEntity::class.isSubclassOf(List::class)) {
					emit(emptyList<Any>() as? CharacterSettingEntity)
				} else {
					emit(resp.data)
				}
			} else {
				throw ApiException(resp)
			}
		}.catch { error ->
			error.printStackTrace()

			val err = when (error) {
				is ApiException -> {
					Timber.d("API请求错误：${error.code}\n详细信息：${error.message}")
					error
				}

				is UnknownHostException, is ConnectException, is SocketTimeoutException, is SSLException -> {
					if (NetworkMonitor.instance.isNetworkAvailable()) {
						ServerException(requestHelper.connectServerFail)
					} else {
						ServerException(requestHelper.connectNetworkConnectFail)
					}
				}

				is HttpException -> {
					Timber.w(error.response().toString())
					ServerException(error.code(), requestHelper.connectNetworkConnectFail)
				}

				is NoSuchFileException -> {
					ClientException(requestHelper.fileFail)
				}
				is IOException -> {
					ClientException(requestHelper.ioFail)
				}

				is JSONException, is JsonSyntaxException -> {
					NetworkException(requestHelper.serverDataError)
				}

				else -> {
					ClientException(requestHelper.unknownError)
				}
			}

			throw err
		}
		// Every value, null included, becomes the current setting and moves assistantSceneId.
		return flow.onEach { value ->
			// 初始化小助手人设
			initCharacterSetting(value)
		}
	}



    //加载角色配置列表错误处理
    private suspend fun FlowCollector<CharacterSettingEntity?>.characterSettingErrorHandler(
        exception: Throwable
    ) {
        // Turns any loading error into a single null emission after logging its message.
        Timber.tag("TAG_USER_DATA_CACHE").e("getCharacterSetting  error ${exception.message}")
        emit(null)
    }
    

    /**
     * Raw request with no token handling: any code other than 0 or 200, including 600, becomes an
     * ApiException.
     */
    suspend fun instructMappingFlow(): Flow<List<AIMappingEntity>?> = flow {
        val api = ApiServiceProvider.instance.obtainApiService()
        api.getInstructMappingList(getAppVersion(), "android").apply {
            when (code) {
                0, 200 -> {
                    // List is always a subclass of itself, so this is always true and a null
                    // payload is emitted as an empty list.
                    val emptyContainer = List::class.isSubclassOf(List::class)
                    // debug-only branch, its body is empty
                    if (DebugFlags.DEBUG) {
                    }
                    if (data == null && emptyContainer) {
                        //值为null 且集合类允许空集合时 实例化一个空集合
                        emit(Collections.EMPTY_LIST as? List<AIMappingEntity>)
                    } else {
                        emit(data)
                    }
                }
                else -> throw ApiException(this)
            }
        }
    }

    /**
     * Routes each upstream value through replaceMappingList, so a null payload clears the cache
     * and reaches the collector as an empty list.
     */
    inner class MappedInstructFlow(
        private val upstream: Flow<List<AIMappingEntity>?>,
    ) : Flow<List<AIMappingEntity>?> {
        override suspend fun collect(collector: FlowCollector<List<AIMappingEntity>?>) {
            // Wraps the downstream collector so the replacement runs before each value is passed
            // on.
            upstream.collect(MappingCollector(collector))
        }

        private inner class MappingCollector(private val collector: FlowCollector<List<AIMappingEntity>?>) : FlowCollector<List<AIMappingEntity>?> {
            override suspend fun emit(value: List<AIMappingEntity>?) {
                collector.emit(replaceMappingList(value))
            }
        }
    }

    //获取音箱指令映射表错误处理
    private suspend fun FlowCollector<List<AIMappingEntity>?>.instructMappingFallback(
        exception: Throwable
    ) {
        // Emits straight to the downstream collector and skips replaceMappingList, so after a
        // failure mappingList keeps its previous contents.
        Timber.tag("TAG_USER_DATA_CACHE").e("getInstructMappingList  error ${exception.message}")
        emit(emptyList<AIMappingEntity>())
    }

    //音箱指令错误处理
    private suspend fun FlowCollector<TipsWord?>.instructSampleErrorHandler(
        exception: Throwable
    ) {
        // Turns any sample-loading error into a single null emission after logging its message.
        Timber.tag("TAG_USER_DATA_CACHE").e("getInstructSampleList  error ${exception.message}")
        emit(null)
    }

    //空数据发射到流程
    fun emptyTipsWordFlow(): Flow<TipsWord?> = flow {
        // Emits exactly one null and completes.
        emit(null)
    }

    /**
     * Emits exactly one null and completes, like emptyTipsWordFlow.
     */
    fun tipsWordFallbackFlow(): Flow<TipsWord?> = flow {
        emit(null)
    }

    //ai返回音箱指令流
    private suspend fun FlowCollector<TipsWord?>.instructSampleFlow(info: BlueDeviceInfo) {
        val api = ApiServiceProvider.instance.obtainApiService()
        // Requires a non-empty chaSetList; an empty list throws an index exception here.
        val id = chaSetList[0].id
        val deviceType = info.deviceType
        api.getInstructSampleList(
            id, deviceType
        ).apply {
            when (code) {
                0, 200 -> {
                    // A null payload becomes an empty list only when TipsWord is a List subtype;
                    // otherwise null is emitted.
                    val emptyContainer = TipsWord::class.isSubclassOf(List::class)
                    // debug-only branch, its body is empty
                    if (DebugFlags.DEBUG) {
                    }
                    if (data == null && emptyContainer) {
                        //值为null 且集合类允许空集合时 实例化一个空集合
                        emit(Collections.EMPTY_LIST as? TipsWord)
                    } else {
                        emit(data)
                    }
                }
                else -> throw ApiException(this)
            }
        }
    }

    //ai映射指令错误处理
    private fun instructMappingErrorHandler(exception: Throwable, requestHelper: RequestHelper) {
        // Always throws: returns nothing, and each branch picks the mapped exception that the
        // outer fallback then turns into an empty list.
        exception.printStackTrace()

        val ex = when {
            exception is ApiException -> {
                Timber.d("API请求错误：${exception.code}\n详细信息：${exception.message}")
                exception
            }

            //服务器连接
            exception is UnknownHostException || exception is ConnectException || exception is SocketTimeoutException || exception is SSLException -> {
                if (NetworkMonitor.instance.isNetworkAvailable()) ServerException(
                    requestHelper.connectServerFail
                )
                else ServerException(
                    requestHelper.connectNetworkConnectFail
                )
            }

            //http状态码异常
            exception is HttpException -> {
                Timber.w(exception.response().toString())
                ServerException(exception.code(), requestHelper.connectNetworkConnectFail)
            }

            //文件未找到
            exception is NoSuchFileException -> {
                // Checked before the IOException branch because NoSuchFileException is an
                // IOException subtype.
                ClientException(requestHelper.fileFail)
            }
            //io异常
            exception is IOException -> {
                ClientException(requestHelper.ioFail)
            }

            //json错误
            exception is JSONException -> {
                NetworkException(requestHelper.serverDataError)
            }

            //数据错误
            exception is JsonParseException -> {
                // JsonSyntaxException, as a Gson JsonParseException subtype, also lands here.
                NetworkException(requestHelper.serverDataError)
            }

            else -> {
                ClientException(requestHelper.unknownError)
            }
        }
        throw ex
    }




    /**
     * 缓存每个 TipsWord，过滤示例分组后再下发
     */
    internal class FilteredTipsFlow<T>(
        val flow: Flow<T>,
        val cache: UserDataCache,
        private val key: String
    ) :
        Flow<T> {
        override suspend fun collect(collector: FlowCollector<T>) {
            // Each collection wraps the downstream collector so that every value is cached and
            // filtered before it is passed on.
            flow.collect(TipsWordCollector(collector, cache, key))
        }

        class TipsWordCollector<T>(
            private val collector: FlowCollector<T>,
            private val cache: UserDataCache,
            private val key: String
        ) : FlowCollector<T> {
            override suspend fun emit(value: T) {
                // Requires T to be a non-null TipsWord; any other value makes this cast throw.
                val tipsWord: TipsWord = value as TipsWord
                Timber.tag("TAG_USER_DATA_CACHE")
                    .e("getInstructSampleList  tipsWord ${Gson().toJson(tipsWord)}")
                // Stores the value before filtering, because doFilterSampleGroup reads tipsWord.
                cache.tipsWord = tipsWord
                cache.tipsWordCache[key] = tipsWord
                cache.doFilterSampleGroup()
                collector.emit(value)
            }
        }
    }


    /**
     * 错误回调处理
     */
   class  AssistantErrorHandler(private val requestHelper: RequestHelper) {
        /**
         * Returns Nothing: every path throws, either the original ApiException or a mapped app
         * exception built from the helper's messages.
         */
        fun handle(throwable: Throwable): Nothing {
            throwable.printStackTrace()
            throw when (throwable) {
                is ApiException -> {
                    Timber.d("API请求错误：${throwable.code}\n详细信息：${throwable.message}")
                    throwable
                }

                is UnknownHostException, is ConnectException, is SocketTimeoutException, is SSLException -> {
                    // Network availability picks between the server and network messages for
                    // connection-level failures.
                    if (NetworkMonitor.isNetworkAvailable()) {
                        ServerException(requestHelper.connectServerFail)
                    } else {
                        ServerException(requestHelper.connectNetworkConnectFail)
                    }
                }

                is HttpException -> {
                    Timber.w(throwable.response().toString())
                    ServerException(throwable.code(), requestHelper.connectNetworkConnectFail)
                }

                is NoSuchFileException -> ClientException(requestHelper.fileFail)
                is IOException -> ClientException(requestHelper.ioFail)
                is JSONException,
                is JsonSyntaxException -> NetworkException(requestHelper.serverDataError)

                else -> ClientException(requestHelper.unknownError)
            }
        }
    }
}
