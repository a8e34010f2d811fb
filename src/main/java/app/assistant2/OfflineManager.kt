/*
 * Tracks which offline package names are being downloaded, starts their downloads, and wipes local
 * user data and caches. Downloads run either as WorkManager jobs or as a flow that fetches
 * directly. Both download paths use the shared downloadingNames set to skip a name that is already
 * listed. removeOfflinePackageDownload releases a name, and clearAllData empties the set.
 * clearAppCache runs the whole wipe on the IO dispatcher, calls clearAllData, then restarts
 * MainActivity in a fresh task.
 */
package app.assistant2

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Environment
import androidx.lifecycle.lifecycleScope
import androidx.work.Data
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.WorkRequest
import com.meltelor.danaai.GApp
import com.meltelor.danaai.MainActivity
import com.meltelor.danaai.R
import com.meltelor.danaai.manager.bluetooth.BLEGlobalManager
import com.meltelor.danaai.request.local.db.AppDatabase
import com.meltelor.danaai.service.DownloadOfflineWorker
import errorlog.LoggingExceptionHandler
import app.clean.DownloadPackageManager
import app.language.LanguageCacheManager
import app.util4.MmkvUtil
import com.alritro.repository.util.FileUtils
import com.alritro.repository.util.PrefsStore
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.Collections
import app.bridge.PackageConfigLoader
import permission.BluetoothPermissionHelper

/**
 * 离线包下载及数据清理管理类
 */
class OfflineManager(val appContext: Context) {

    /**
     * Synchronized so calls from different threads can add and remove names; add returning false
     * is how a duplicate request is detected.
     */
    val downloadingNames: MutableSet<String> = Collections.synchronizedSet(mutableSetOf<String>())

    /**
     * 清空当前用户所有数据
     */
    suspend fun clearAllData(context: Context) {
        // Emptied first so names from the wiped session no longer block later download calls;
        // cancelAllWork then drops queued download jobs.
        downloadingNames.clear()

        // 1 清空语言缓存
        LanguageCacheManager.clearAll()
        WorkManager.getInstance(context).cancelAllWork()

        //2 删除所有网页模块和设备记录
        val dao = AppDatabase.getDatabase().webModuleDao()
        dao.deleteAll()
        val deviceDao = AppDatabase.getDatabase().blueDeviceDao()
        deviceDao.deleteAll()

        // 清空和恢复MMKV数据
        var currentUrl = MmkvUtil.get("urlsKey", "")
        PrefsStore.getInstance().clear()
        PrefsStore.getInstance("bridge_file_key").clear()
        PrefsStore.getInstance("bridge_file_cookie").clear()
        PrefsStore.getInstance("file_settings").clear()
        MmkvUtil.clearAll()
        MmkvUtil.clearAll("bridge_file_key")
        MmkvUtil.clearAll("bridge_file_cookie")
        MmkvUtil.put("urlsKey", currentUrl)
        MmkvUtil.put("is_grant_privacy", true)
        GApp.getIns().user?.let { MmkvUtil.put("getToken", it.token, "bridge_file_key") }
    }

    /**
     * 清空应用所有缓存并重新打开主页面
     */
    @SuppressLint("MissingPermission")
    fun clearAppCache(activity: MainActivity) {
        activity.lifecycleScope.launch(LoggingExceptionHandler(-1, "", false)) {
            // The dialog is shown before disconnecting; stopConnect is called only when all
            // Bluetooth permissions are held.
            activity.showProgressDialog(activity.getString(R.string.cancel_bluetooth_connect), false)
            if (BluetoothPermissionHelper.hasAllBluetoothPermission(activity)) {
                BLEGlobalManager.stopConnect()
            }
            // File deletion and database clearing run on the IO dispatcher; the coroutine then
            // returns to the activity scope for the UI steps.
            withContext(Dispatchers.IO) {
                FileUtils.deleteFilesInDir(activity.cacheDir)
                FileUtils.deleteFilesInDir(activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS))
                FileUtils.deleteFilesInDir(activity.externalCacheDir)
                FileUtils.deleteFilesInDir("${activity.externalCacheDir}/crash")
                FileUtils.deleteFilesInDir("${activity.externalCacheDir}/record")
                FileUtils.deleteFilesInDir("${activity.externalCacheDir}/log")
                val list = PackageConfigLoader.getPackageList(activity.application)
                for (info in list) {
                    // Each configured package has a page directory and a package directory, both
                    // named by appending info.name to the GApp base path.
                    FileUtils.deleteAllInDir(GApp.getIns().getOfflinePagePath() + info.name)
                    FileUtils.deleteAllInDir(GApp.getIns().getOfflinePackagePath() + info.name)
                }
                clearAllData(activity.applicationContext)
            }
            // Short pause after the wipe before the dialog is hidden.
            delay(500)
            activity.hideProgressDialog()
            activity.showCommonToast(activity.getString(R.string.ga_clear_all_cache_complete))

            // A connected latest device is passed as the "bluetooth_info" extra. NEW_TASK plus
            // CLEAR_TASK drops the back stack before this activity finishes.
            val intent = Intent(activity, MainActivity::class.java)
            val bluetoothInfo = BLEGlobalManager.latestDevice
            if (bluetoothInfo != null && bluetoothInfo.connected) {
                intent.putExtra("bluetooth_info", bluetoothInfo)
            }
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            activity.startActivity(intent)
            activity.finish()
        }
    }

    /**
     * Enqueues one DownloadOfflineWorker per new name, passing the name under the key "obj". If
     * the name is already in the set, nothing is enqueued. This method does not remove the name.
     */
    fun download(application: Context, name: String) {
        if (downloadingNames.add(name)) {
            val data: Data = Data.Builder()
                .putString("obj", name)
                .build()
            val workRequest: WorkRequest =
                OneTimeWorkRequest.Builder(DownloadOfflineWorker::class.java)
                    .setInputData(data)
                    .build()
            WorkManager.getInstance(application.applicationContext)
                .enqueue(workRequest)
        }

    }

    /**
     * The check runs when the flow is built and again when the name is added on collection. An
     * already-listed name yields a single false.
     */
    fun loadModuleByDownload(name: String): Flow<Boolean> = if (!downloadingNames.contains(name)) {
        // Emits true once getRemoteData returns. Because catch sits after flowOn, an exception
        // from the IO part is printed and turned into a single false in the collector's context.
        flow {
            if (!downloadingNames.add(name)) {
                emit(false)
                return@flow
            }
            DownloadPackageManager().getRemoteData(
                name,
                "E712C313315A43E486ACD62CEC7C65AF"
            )
            emit(true)
        }.flowOn(Dispatchers.IO)
            .catch {
                it.printStackTrace()
                emit(false)
            }
    } else {
        flow {
            emit(false)
        }
    }

    /**
     * 移除下载标志
     */
    fun removeOfflinePackageDownload(name: String) {
        // A name that is not in the set is left alone, so the call is a no-op.
        if (downloadingNames.contains(name)) {
            downloadingNames.remove(name)
        }
    }

}
