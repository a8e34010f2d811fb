package app.assistant2

import com.meltelor.danaai.entity.BlueDeviceInfo
import com.meltelor.danaai.entity.DistributionConfig
import com.meltelor.danaai.entity.DistributionGif
import com.meltelor.danaai.entity.SceneDenoiseEntity
import com.google.gson.Gson
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.firstOrNull
import logging.Logger

class AssistantUserDataManager {

    class RefreshDistributionTask(
        private val info: BlueDeviceInfo?,
        private val manager: AssistantUserDataManager
    ) {
        suspend operator fun invoke() = coroutineScope {
            // Without a device every cached state is cleared
            if (info == null) {
                manager._gifState.emit(null)
                manager.updateConfigState(null, null)
                manager.sceneDenoiseState.emit(null)
                return@coroutineScope
            }

            // The three fetches run concurrently, and each keeps only the first value of its flow,
            // or null if the flow ends empty. If one throws, the others are cancelled and the
            // error propagates.
            val results = awaitAll(
                async { manager.manufacturerRepository.getDistributionGif(business = false, deviceNo = info.companyId).firstOrNull() },
                async { manager.observeDistributionConfig(business = false, info = info).firstOrNull() },
                async { manager.denoiseRepository.getRemoteSceneDenoise(business = false, deviceSwId = info.companyId).firstOrNull() }
            )

            // Results come back untyped in list order, so each index must match the order of the
            // async calls above.
            val gif = results[0] as? DistributionGif
            Logger.tag("TAG_USER_DATA_CACHE").d("refreshDistributionConfig DistributionGif  " + if (gif == null) "" else Gson().toJson(gif))
            // The fallback loader finishes before the gif is emitted.
            async { TipsWordFallbackLoader(manager, gif)() }.await()
            manager._gifState.emit(gif)

            val config = results[1] as? DistributionConfig
            val denoise = results[2] as? SceneDenoiseEntity
            manager.updateConfigState(denoise, config)
            manager.sceneDenoiseState.emit(denoise)
        }
    }
}
