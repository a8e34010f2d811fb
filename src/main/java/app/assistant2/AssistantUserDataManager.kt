/*
 * Loads assistant configuration on a background scope and publishes the device-specific parts
 * through state flows. When a latest Bluetooth device is known, initSuspend fetches the mapping
 * list, face list, distribution config, distribution gif and scene denoise configuration in
 * parallel. Without a device it fetches the mapping, face and sample lists instead. It then emits
 * the gif, turns the config and denoise results into app config flags, and loads tips words last,
 * because they take the gif as input. RefreshDistributionTask repeats the device fetch for a given
 * device, or clears the shared gif and denoise flows when the device is null.
 */
package app.assistant2

import android.content.Context
import app.auth.AppConfigUpdater
import app.util.getCurrentLocation
import app.language.LanguageCacheManager
import app.scene.denoise.SceneDenoiseRepository
import com.meltelor.danaai.entity.AIMappingEntity
import com.meltelor.danaai.entity.AideAction
import com.meltelor.danaai.entity.BlueDeviceInfo
import com.meltelor.danaai.entity.DistributionConfig
import com.meltelor.danaai.entity.DistributionGif
import com.meltelor.danaai.entity.RelationCharacterSetting
import com.meltelor.danaai.entity.SceneDenoiseEntity
import com.meltelor.danaai.manager.bluetooth.BLEGlobalManager
import com.meltelor.danaai.module.assistant.entity.SampleGroup
import com.meltelor.danaai.module.assistant.entity.TipsWord
import com.google.gson.Gson
import errorlog.LoggingExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch
import timber.log.Timber
import kotlinx.coroutines.coroutineScope

class AssistantUserDataManager(
    val context: Context,
    val packageRepository: OfflineManager,
    val assistantConfigRepository: UserDataCache,
    val manufacturerRepository: DistributionRepository,
    private val appConfigRepository: AppConfigUpdater,
    val denoiseRepository: SceneDenoiseRepository,
) {

    /**
     * SupervisorJob keeps one failed launch from cancelling the other launches on this scope; work
     * runs on the Default dispatcher, with the handler from createRepositoryError added to the
     * context.
     */
    private val scope =
        CoroutineScope(SupervisorJob() + Dispatchers.Default + createRepositoryError())

    /**
     * Public and mutable; in this file only RefreshDistributionTask writes it, and initSuspend
     * leaves it unchanged.
     */
    val sceneDenoiseState: MutableStateFlow<SceneDenoiseEntity?> = MutableStateFlow(null)
    /**
     * Read-only view of the same flow, so callers can observe it but cannot emit.
     */
    val sceneDenoiseCfg: StateFlow<SceneDenoiseEntity?> get() = sceneDenoiseState

    /**
     * Written by initSuspend and RefreshDistributionTask; null means no gif was found or no device
     * is known.
     */
    val _gifState: MutableStateFlow<DistributionGif?> = MutableStateFlow(null)
    fun getGifState(): StateFlow<DistributionGif?> = _gifState

    /**
     * The coordinates are only logged, and failures are only printed, so this call has no other
     * effect here.
     */
    fun getCurrentLocation() {
        context.getCurrentLocation({ latitude, longitude ->
            Timber.tag("TAG_USER_DATA_CACHE").d("getCurrentLocation $latitude,$longitude")
        }, { it.printStackTrace() })
    }

    /**
     * Builds a new handler on each call, always with the same code and message.
     */
    fun createRepositoryError(): LoggingExceptionHandler =
        LoggingExceptionHandler(111115, "AppUserDataRepository error")

    fun getAssistantSceneId(): String = assistantConfigRepository.assistantSceneId
    val aideActionList: List<AideAction> get() = assistantConfigRepository.aideActionList

    fun getExampleQuestionList(): StateFlow<List<SampleGroup>> = assistantConfigRepository.exampleQuestions

    /**
     * Fire-and-forget: the launched coroutine is passed as the scope, so the parallel async
     * fetches inside initSuspend are its children.
     */
    fun initAppConfig() {
        scope.launch { initSuspend(coroutineScope = this, forceRefresh = false) }
    }

    val mappingList: List<AIMappingEntity> get() = assistantConfigRepository.mappingList
    fun getTipsWord(): TipsWord? = assistantConfigRepository.tipsWord
    val chaSetList: List<RelationCharacterSetting> get() = assistantConfigRepository.chaSetList

    suspend fun doFilterSampleGroup() {
        assistantConfigRepository.doFilterSampleGroup()
    }

    /**
     * The flow is drained with an empty collector, so the work inside the flow runs but no result
     * is kept here.
     */
    fun getAssistantFaceList(isFemale: Boolean = false) {
        scope.launch {
            assistantConfigRepository.getAssistantFaceList(false, isFemale).collectLatest { }
        }
    }

    fun getInstructMappingList() {
        scope.launch { assistantConfigRepository.getInstructMappingList(false).collectLatest { } }
    }

    fun getInstructSampleList() {
        scope.launch { assistantConfigRepository.getInstructSampleList(false).collectLatest { } }
    }

    //管理端的配置 + 配网成功后的方言配置
    suspend fun updateConfigState(
        denoiseEntity: SceneDenoiseEntity?,
        distributionConfig: DistributionConfig?
    ) {
        // True only when companyEnabled is exactly "1"; a null entity gives false.
        val companyVoiceEnabled = denoiseEntity?.companyEnabled == "1" && true
        // True when every scene has userEnabled "1". For example, 2 of 3 enabled gives 2 != 3, so
        // false. An empty scene list gives 0 == 0, so true, while a null entity or null list gives
        // false.
        val allEnabled = denoiseEntity?.sceneList?.let { sceneList ->
            sceneList.filter {
                it.userEnabled == "1"
            }.size == sceneList.size
        } == true

        // A null config gives false.
        val voiceWakeupEnabled = distributionConfig?.voiceWakeUpFlag == 1

        appConfigRepository.updateAppConfig(
            companyVoiceEnabled, allEnabled, voiceWakeupEnabled
        )

        distributionConfig?.apply {
            // The dialect cache is refreshed only when the server version differs from the cached
            // one; a null config skips this check.
            if (languageVersion != LanguageCacheManager.getLanguageVersion()) {//方言更新
                LanguageCacheManager.forceRefresh(languageVersion)
            }
        }
    }

    suspend fun initSuspend(coroutineScope: CoroutineScope, forceRefresh: Boolean) {
        var distributionConfig: DistributionConfig? = null
        var distributionGif: DistributionGif? = null
        var sceneDenoise: SceneDenoiseEntity? = null

        val latestDevice = BLEGlobalManager.latestDevice
        if (latestDevice != null) {
            Timber.tag("TAG_USER_DATA_CACHE")
                .d("initAssistantConfig getLatestDevice  ${latestDevice}")

            // awaitAll returns results in argument order. Entries 0 and 1 are the Unit values from
            // collectLatest, so only entries 2 to 4 are cast. If any task fails, awaitAll throws
            // and none of the later steps run.
            val results = awaitAll(
                coroutineScope.async { assistantConfigRepository.initMappingList(forceRefresh).collectLatest { } },
                coroutineScope.async {
                    assistantConfigRepository.getAssistantFaceList(false, forceRefresh).collectLatest { }
                },
                coroutineScope.async { getRealDistributionConfig(forceRefresh, latestDevice).firstOrNull() },
                coroutineScope.async { manufacturerRepository.getDistributionGif(forceRefresh, latestDevice.companyId).firstOrNull() },
                coroutineScope.async {
                    denoiseRepository.getRemoteSceneDenoise(forceRefresh, latestDevice.companyId).firstOrNull()
                }
            )
            // results follow the order of the tasks above
            distributionConfig = results[2] as? DistributionConfig
            distributionGif = results[3] as? DistributionGif
            sceneDenoise = results[4] as? SceneDenoiseEntity
        } else {
            Timber.tag("TAG_USER_DATA_CACHE").d("initAssistantConfig getLatestDevice  null")
            // With no device, config, gif and denoise stay null. updateConfigState then sets all
            // three flags false and skips the language check.
            awaitAll(
                coroutineScope.async { assistantConfigRepository.initMappingList(forceRefresh).collectLatest { } },
                coroutineScope.async {
                    assistantConfigRepository.getAssistantFaceList(false, forceRefresh).collectLatest { }
                },
                coroutineScope.async { assistantConfigRepository.getInstructSampleList(forceRefresh).collectLatest { } }
            )
        }

        Timber.tag("TAG_USER_DATA_CACHE").d("initAssistantConfig awaitAll  finish")

        // The gif is serialized with Gson only for the log line; it logs an empty string when the
        // gif is null.
        Timber.tag("TAG_USER_DATA_CACHE").d("initAssistantConfig distributionGif:${distributionGif?.run {
            Gson().toJson(this)
        } ?: ""}")

        // A null is emitted too, so observers drop any earlier gif.
        _gifState.emit(distributionGif)

        updateConfigState(sceneDenoise, distributionConfig)

        manufacturerRepository.getLocalDistributionGif(forceRefresh)

        // Runs in the caller's scope and is awaited at once, so initSuspend returns only after the
        // tips words are loaded with the gif fetched above.
        coroutineScope.async { assistantConfigRepository.initTipsWord(forceRefresh, distributionGif) }.await()
    }

    // 获取远程场景降噪配置
    fun getRemoteSceneDenoise(): Flow<SceneDenoiseEntity?> {
        // With no device the result is a flow that emits a single null.
        val latestDevice = BLEGlobalManager.latestDevice
        return (latestDevice?.run {
            denoiseRepository.getRemoteSceneDenoise(false, companyId)
        } ?: flow<SceneDenoiseEntity?> { emit(null) })
    }

    /**
     * loadFinish runs on the main thread once initSuspend and the start-up loads (bound devices,
     * device configs, languages, packages) are done; it does not run if either throws.
     */
    fun iniUserData(loadFinish: suspend () -> Unit = {}) {
        scope.launch {
            initSuspend(coroutineScope = this, forceRefresh = false)
            // Runs only after initSuspend completes, because both calls are sequential in the same
            // coroutine.
            StartupPipeline(this@AssistantUserDataManager, loadFinish).run(this)
        }
    }

    fun getRealDistributionConfig(
        forceRefresh: Boolean,
        deviceInfo: BlueDeviceInfo,
    ): Flow<DistributionConfig?> {

        // Devices for which isDanaBLE is true are looked up by deviceCode with flag true; all
        // others use deviceModel with flag false. Company id and MAC address are passed in both
        // cases.
        val isDanaBle = BLEGlobalManager.isDanaBLE(deviceInfo)

        if (isDanaBle) {
            return (manufacturerRepository.getDistributionConfigByBatch(
                deviceInfo.companyId,
                deviceInfo.deviceCode,
                deviceInfo.macAddress,
                true,
                forceRefresh
            ))
        }
        return (manufacturerRepository.getDistributionConfigByBatch(
            deviceInfo.companyId,
            deviceInfo.deviceModel,
            deviceInfo.macAddress,
            false,
            forceRefresh
        ))

    }

    /**
     * Returns at once; the refresh runs on the manager's scope.
     */
    fun refreshDistributionConfig(
        blueDeviceInfo: BlueDeviceInfo?,
    ) {
        scope.launch {
            RefreshDistributionTask(blueDeviceInfo, this@AssistantUserDataManager)()
        }
    }

    fun isNeedConnectDevice(): Boolean = manufacturerRepository.isNeedConnectDevice

    /**
     * The invoke operator lets the task be run as a call, as in refreshDistributionConfig.
     */
    class RefreshDistributionTask(
        private val info: BlueDeviceInfo?,
        private val manager: AssistantUserDataManager
    ) {
        suspend operator fun invoke() = coroutineScope {
            // Without a device every cached state is cleared
            if (info == null) {
                // updateConfigState(null, null) writes all three app flags as false and leaves the
                // language cache unchanged.
                manager._gifState.emit(null)
                manager.updateConfigState(null, null)
                manager.sceneDenoiseState.emit(null)
                return@coroutineScope
            }

            // All three fetches run in parallel without forcing a refresh; the results come back
            // in argument order, gif first.
            val results = awaitAll(
                async { manager.manufacturerRepository.getDistributionGif(forceRefresh = false, companyId = info.companyId).firstOrNull() },
                async { manager.getRealDistributionConfig(forceRefresh = false, deviceInfo = info).firstOrNull() },
                async { manager.denoiseRepository.getRemoteSceneDenoise(forceRefresh = false, companyId = info.companyId).firstOrNull() }
            )

            val gif = results[0] as? DistributionGif
            Timber.tag("TAG_USER_DATA_CACHE").d("refreshDistributionConfig DistributionGif  " + if (gif == null) "" else Gson().toJson(gif))
            // The tips word fallback finishes before the gif is emitted, so observers of the gif
            // flow only see it after tips loading is done.
            async { TipsWordFallbackLoader(manager, gif)() }.await()
            manager._gifState.emit(gif)

            val config = results[1] as? DistributionConfig
            val denoise = results[2] as? SceneDenoiseEntity
            // App flags are updated before the denoise flow emits, so a collector of the denoise
            // flow sees the matching app config.
            manager.updateConfigState(denoise, config)
            manager.sceneDenoiseState.emit(denoise)
        }
    }
}
