/*
 * Passes the repository's remote scene-denoise stream to the UI as a Flow, without changing it.
 */
package com.meltelor.danaai.request.viewmodel

import app.assistant2.AssistantUserDataManager
import com.meltelor.danaai.BaseViewModel
import com.meltelor.danaai.entity.SceneDenoiseEntity
import kotlinx.coroutines.flow.Flow

class BridgeViewModel(private val userDataRepository: AssistantUserDataManager) : BaseViewModel() {

    /**
     * Each call asks the repository again; nothing is cached here.
     */
    fun getRemoteSceneDenoise(): Flow<SceneDenoiseEntity?> = userDataRepository.getRemoteSceneDenoise()
}
