/*
 * Wipes the app's stored data and cache files, and tracks which offline modules are being
 * downloaded. clearAppCache runs on the activity's lifecycle scope. It shows a progress dialog,
 * stops the BLE connection when permissions allow, deletes cache and per-package offline folders
 * on the IO dispatcher, calls clearAllData, then restarts MainActivity in a fresh task.
 * clearAllData empties the shared downloadingModules set, cancels all WorkManager work, and clears
 * databases and preference stores while putting back a few entries. download, loadModuleByDownload
 * and removeOfflinePackageDownload share that set, so a module name already in it is not started
 * again.
 */
package app.clean

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Environment
import androidx.lifecycle.lifecycleScope
import androidx.work.Data
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import app.bridge.PackageConfigLoader
import app.language.LanguageCacheManager
import app.util4.MmkvUtil
import com.meltelor.danaai.GApp
import com.meltelor.danaai.MainActivity
import com.meltelor.danaai.R
import com.meltelor.danaai.manager.bluetooth.BLEGlobalManager
import com.meltelor.danaai.request.local.db.AppDatabase
import com.meltelor.danaai.service.DownloadOfflineWorker
import com.alritro.repository.util.FileUtils
import com.alritro.repository.util.PrefsStore
import errorlog.LoggingExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import permission.BluetoothPermissionHelper
import java.util.Collections

object CacheCleaner {
    @JvmField
    val downloadingModules: MutableSet<String> = Collections.synchronizedSet(mutableSetOf<String>())

    suspend fun clearAllData(context: Context) {
        downloadingModules.clear()
        LanguageCacheManager.clearAll()
        // Cancelling all work also drops pending DownloadOfflineWorker requests, and because the
        // set was emptied first, those names can be requested again afterwards.
        WorkManager.getInstance(context).cancelAllWork()
        AppDatabase.getDatabase().webModuleDao().deleteAll()
        AppDatabase.getDatabase().blueDeviceDao().deleteAll()

        // keep the url configuration across the wipe
        var urlsKey = MmkvUtil.get("urlsKey", "")

        // The url configuration must be read before these clears, since reading it after
        // MmkvUtil.clearAll would lose it.
        PrefsStore.getInstance().clear()
        PrefsStore.getInstance("bridge_file_key").clear()
        PrefsStore.getInstance("bridge_file_cookie").clear()
        PrefsStore.getInstance("file_settings").clear()

        MmkvUtil.clearAll()
        MmkvUtil.clearAll("bridge_file_key")
        MmkvUtil.clearAll("bridge_file_cookie")


        // These puts come after every clear so they survive the wipe. The current user's token,
        // when a user is set, goes back into the bridge_file_key store.
        MmkvUtil.put("urlsKey", urlsKey)
        MmkvUtil.put("is_grant_privacy", true)
        GApp.getIns().user?.let { MmkvUtil.put("getToken", it.token, "bridge_file_key") }
    }

    @SuppressLint("MissingPermission")
    fun clearAppCache(activity: MainActivity) {
        activity.lifecycleScope.launch(LoggingExceptionHandler(-1, "", false)) {
            activity.showProgressDialog(activity.getString(R.string.clearing_in), false)
            if (BluetoothPermissionHelper.hasAllBluetoothPermission(activity)) {
                BLEGlobalManager.stopConnect()
            }
            // Deletion and clearAllData run on the IO dispatcher, and the dialog, toast and
            // restart steps resume on the launching context once this block returns.
            withContext(Dispatchers.IO) {
                //clear all cache files
                FileUtils.deleteFilesInDir(activity.cacheDir)
                FileUtils.deleteFilesInDir(activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS))
                FileUtils.deleteFilesInDir(activity.externalCacheDir)

                FileUtils.deleteFilesInDir("${activity.externalCacheDir}" + "/crash")
                FileUtils.deleteFilesInDir("${activity.externalCacheDir}" + "/record")
                FileUtils.deleteFilesInDir("${activity.externalCacheDir}" + "/log")

                val packageList = PackageConfigLoader.getPackageList(activity.application)
                // For each configured package, the offline page and package directories are built
                // by appending the package name to the GApp base paths.
                for (packageInfo in packageList){
                    FileUtils.deleteAllInDir(GApp.getIns().offlinePagePath + packageInfo.name)
                    FileUtils.deleteAllInDir(GApp.getIns().offlinePackagePath + packageInfo.name)
                }


                clearAllData(activity.applicationContext)
            }
            delay(500)
            activity.hideProgressDialog()
            activity.showCommonToast(activity.getString(R.string.clearing_done))
            val intent = Intent(activity, MainActivity::class.java)
            // A latest device that is still connected is handed to the new MainActivity through
            // the bluetooth_info extra. NEW_TASK with CLEAR_TASK drops the current back stack.
            var deviceInfo = BLEGlobalManager.getLatestDevice()
            if (deviceInfo != null && deviceInfo.connected) {
                intent.putExtra("bluetooth_info", deviceInfo)
            }
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            activity.startActivity(intent)
            activity.finish()

        }
    }

    fun download(application: Context, name: String) {
        // A second call for a name already in the set returns here without enqueuing another
        // worker.
        if (!downloadingModules.add(name)) {
            return
        }
        // The worker receives the module name under the "obj" key.
        val data = Data
            .Builder()
            .putString("obj", name)
            .build()
        val down = OneTimeWorkRequest.Builder(
            DownloadOfflineWorker::class.java).setInputData(data).build()
        WorkManager.getInstance(application.applicationContext).enqueue(down)
    }

    fun loadModuleByDownload(
        name: String
    ): Flow<Boolean> {
        // Checked when the flow is built and again when the name is added on collection; an
        // already-listed name yields a single false.
        if (downloadingModules.contains(name)) {
            return flow<Boolean> {
                emit(false)
            }
        }
        return flow {
            if (!downloadingModules.add(name)) {
                emit(false)
                return@flow
            }
            // On success the name stays in the set, so only a thrown exception, handled by the
            // catch below, frees it for a retry.
            DownloadPackageManager().getRemoteData(name, "YOUR_P_KEY")
            emit(true)
        }.flowOn(Dispatchers.IO)
            .catch { e ->
                downloadingModules.remove(name)
                // catch handles exceptions from the upstream body on the IO dispatcher, and the
                // collector receives false instead of an error.
                e.printStackTrace()
                emit(false)
            }
    }

    fun removeOfflinePackageDownload(name: String) {
        // Removing the name lets a later download or loadModuleByDownload call start it again.
        if (downloadingModules.contains(name)) {
            downloadingModules.remove(name)
        }
    }
}
