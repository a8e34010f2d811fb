/*
 * Keeps a scene-denoise configuration and its scene list in step between a remote repository, a
 * local database and UI state flows. getRemoteSceneDenoise loads the config, stores it locally and
 * rebuilds the private scenes list. change and changeAll flip userEnabled flags in that list under
 * scenesLock, then refreshSceneList publishes copies and saves the enabled codes remotely. After
 * that save, the cached config takes the current list and is written locally.
 */
package com.meltelor.danaai.module.scenenoise

import androidx.lifecycle.viewModelScope
import com.meltelor.danaai.BaseViewModel
import com.meltelor.danaai.entity.NoiseScene
import com.meltelor.danaai.entity.SceneDenoiseEntity
import com.meltelor.danaai.manager.bluetooth.BLEGlobalManager
import errorlog.LoggingExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import app.scene.denoise.SceneDenoiseRepository

class SceneDenoiseViewModel(private val repository: SceneDenoiseRepository) : BaseViewModel() {
    private val _sceneDenoiseCfg = MutableStateFlow<SceneDenoiseEntity?>(null)
    val sceneDenoiseCfg: StateFlow<SceneDenoiseEntity?>
        get() = _sceneDenoiseCfg

    private val _sceneList = MutableStateFlow(listOf<NoiseScene>()) // UI 显示的列表
    val sceneList: StateFlow<List<NoiseScene>>
        get() = _sceneList

    /**
     * Working list whose items are mutated in place; it is only changed while scenesLock is held.
     */
    private val scenes = mutableListOf<NoiseScene>() // 记忆
    private val scenesLock = Mutex()

    private suspend fun saveRemoteSceneDenoise(sceneConfig: String) {
        val companyId = BLEGlobalManager.getLatestDevice()?.companyId ?: ""
        // catch turns a failed remote save into a null emission, so the cached config is still
        // written to the local database.
        repository.saveRemoteSceneDenoise(companyId, sceneConfig).catch { emit(null) }.collectLatest {
            val cfg = _sceneDenoiseCfg.value
            cfg?.sceneList = scenes
            repository.updateLocalDB(cfg)
        }
    }

    // 场景列表数据变化统一通过这里进行变化
    private suspend fun refreshSceneList() {
        // Copies snapshot each item's flag, so later in-place toggles cannot alter a list that was
        // already emitted.
        _sceneList.emit(scenes.map { item -> item.copy() })
        // 去触发远程保存
        val scencesCfg =
            scenes.filter { item -> item.userEnabled == "1" }.map { item -> item.code }
                .run { if (isNotEmpty()) joinToString(",") else "" }
        saveRemoteSceneDenoise(scencesCfg)
    }

    fun change(scene: NoiseScene) {
        viewModelScope.launch(Dispatchers.IO + LoggingExceptionHandler(-1, "", false)) { scenesLock.withLock {
            val isCurrentEnable = scene.userEnabled == "1"
            val dstScene =
                scenes.first { item -> item.id == scene.id }
            // The new value is based on the passed scene's flag, not on the stored item's flag.
            dstScene.userEnabled = if (isCurrentEnable) "0" else "1"
            refreshSceneList()
        } }
    }

    // 全部 启用 / 恢复 默认
    fun changeAll(active: Boolean) {
        viewModelScope.launch(Dispatchers.IO + LoggingExceptionHandler(-1, "", false)) { scenesLock.withLock {
            scenes.forEach { it.userEnabled = (if (active) "1" else "0") }
            refreshSceneList()
        } }
    }


    fun getRemoteSceneDenoise() {
        viewModelScope.launch(Dispatchers.IO + LoggingExceptionHandler(-1, "", false)) {
            val companyId = BLEGlobalManager.getLatestDevice()?.companyId ?: ""
            repository.getRemoteSceneDenoise(false, companyId).catch { emit(null) }.collectLatest {
                _sceneDenoiseCfg.emit(it)
                repository.updateLocalDB(it)
                // A null result (including a caught failure) leaves scenes untouched.
                it?.let { entity -> scenesLock.withLock {
                    // 更新UI 列表
                    scenes.run {
                        clear()
                        // sortedBy on a Boolean puts disabled scenes first and enabled scenes
                        // last, keeping the order within each group.
                        if (!entity.sceneList.isNullOrEmpty()) addAll(
                            entity.sceneList!!.sortedBy { item -> item.userEnabled == "1" })
                    }
                    _sceneList.emit(scenes.map { item -> item.copy() })
                } }
            }
        }
    }


}
