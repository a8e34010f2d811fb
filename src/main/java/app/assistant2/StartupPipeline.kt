/*
 * Runs the assistant's startup sequence: it publishes the local distribution gif, starts package
 * downloads in the background, waits for three refresh tasks run in parallel, then calls onReady
 * on the main dispatcher.
 */
package app.assistant2

import app.bridge.PackageConfigLoader
import app.language.LanguageCacheManager
import com.meltelor.danaai.GApp
import com.meltelor.danaai.manager.bluetooth.BLEGlobalManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal class StartupPipeline(
    private val manager: AssistantUserDataManager,
    private val onReady: suspend () -> Unit,
) {

    suspend fun run(scope: CoroutineScope) {

        manager._gifState.emit(manager.manufacturerRepository.getLocalDistributionGif(false))

        // This job is launched and not awaited, so downloads may still be running when onReady
        // fires.
        scope.launch {
            PackageConfigLoader.getPackageList(manager.context).forEach {
                manager.packageRepository.download(GApp.getIns(), it.name)
            }
        }

        // If any of the three tasks fails, awaitAll throws and onReady is not called.
        awaitAll(
            scope.async { LanguageCacheManager.getAllLanguage() },
            scope.async { BLEGlobalManager.instance.refreshAllDeviceCfg() },
            scope.async { BLEGlobalManager.instance.refreshAllBindDevice() }
        )

        withContext(Dispatchers.Main) { onReady() }
    }
}
