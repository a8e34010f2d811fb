/*
 * Keeps one named offline web package current. getRemoteData asks the server for the newest
 * package and compares it with the database row of the same name, then either only syncs the issue
 * type or calls downloadAndInstall. Each network call suspends on a continuation that a callback
 * object resumes, with null standing for failure. The zip is saved under offlinePackagePath plus
 * the module name, extracted under offlinePagePath plus the name, and a database row is written
 * only after extraction succeeds.
 */
package app.clean

import com.melvitix.jsbridge.sdk.db.WebModule
import com.meltelor.danaai.GApp
import com.meltelor.danaai.request.local.db.AppDatabase
import com.meltelor.danaai.request.local.db.webModuleDao
import com.alritro.repository.util.DateUtils
import com.alritro.repository.util.DeviceUtils
import com.alritro.repository.util.FileUtils
import com.alritro.repository.util.PhoneUtils
import com.alritro.repository.util.StringUtils
import com.alritro.repository.util.ZipUtils
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.suspendCancellableCoroutine
import timber.log.Timber
import network.HttpClient
import java.io.IOException

class DownloadPackageManager {

    companion object {
        private const val PACKAGE_INFO_REQUEST_ID = 100 * 1000
    }


    /**
     * Empties the save directory first, so the zip that installModule locates is the one just
     * downloaded. The !! throws if no file name can be taken from resourceUrl. Installation runs
     * only when the download resumed with a module, not null.
     */
    suspend fun downloadAndInstall(module: WebModule) {
        val savePath =
            GApp.ins.offlinePackagePath + module.name
        FileUtils.deleteAllInDir(savePath)
        FileUtils.createOrExistsDir(savePath)
        downloadFile2(
            GApp.ins.downloadUrlDomain + module.resourceUrl,
            savePath,
            StringUtils.getNameFromUrl(module.resourceUrl)!!,
            module
        )?.let {
            installModule(it)
        }
    }



    private suspend fun downloadFile2(
        url: String,
        saveDir: String,
        fileName: String,
        module: WebModule
    ): WebModule? {
        return suspendCancellableCoroutine { cont ->
            HttpClient.instance.downloadFile(
                url,
                saveDir,
                fileName,
                null,
                DownloadCallback(module, cont)
            )
        }
    }


    /**
     * Must rebuild the same location that downloadAndInstall saved to: the module's directory plus
     * the file name taken from the resource URL.
     */
    private fun getZipPath(module: WebModule): String {
        val url = module.resourceUrl
        return GApp.ins.offlinePackagePath + module.name+ "/" + StringUtils.getNameFromUrl(url)
    }

    private suspend fun requestRemoteModule(
        body: Map<String, String>,
        headers: MutableMap<String, String>,
        name: String,
        projectId: String
    ): WebModule? {
        return suspendCancellableCoroutine { cont ->
            HttpClient.instance.requestByPostObj(
                GApp.ins.downloadUrlDomain + "/app/issue/resource/getTheNewestIssueStaticPackageDetailByCondition",
                body,
                headers,
                PackageInfoCallback(name, cont, projectId),
                PACKAGE_INFO_REQUEST_ID
            )
        }
    }

    /**
     * The old page directory is deleted before unzipping. On an IOException the method returns
     * early, so no database row is written and the zip is left in place.
     */
    private fun installModule(module: WebModule) {
        val zipPath = getZipPath(module)
        try {
            FileUtils.delete(GApp.ins.offlinePagePath + module.name)
            ZipUtils.unzipFile(
                zipPath,
                GApp.ins.offlinePagePath + module.name
            )
            //删除本地zip包
            FileUtils.delete(zipPath)
            Timber.d("解压${module.name}离线包成功")
        } catch (e: IOException) {
            Timber.d("解压${module.name}离线包失败")
            e.printStackTrace()
            return
        }
        // Both timestamps get the same install time, and isPreFlag false marks the row as an
        // installed package.
        val currentTime =
            DateUtils.getCurrentTime("yyyy-MM-dd HH:mm:ss")
        module.gmtCreate = currentTime
        module.gmtModified = currentTime
        module.isPreFlag = false
        webModuleDao.insert(module)
    }


    suspend fun getRemoteData(name: String, projectId: String) {

        //先删除预加载信息
        AppDatabase.database.webModuleDao().deletePreByName(name, true)
        val body: MutableMap<String, String> = HashMap()
        body["name"] = name
        body["projectId"] = projectId
        if (GApp.ins.user != null) {
            // The login account is preferred, with the phone number as fallback when it is null or
            // empty. If both are null, an empty string is sent. With no user, the userId key is
            // omitted.
            var userId: String? = GApp.ins.user.loginAccount
            if (userId.isNullOrEmpty()) {
                userId = GApp.ins.user.phone
            }
            body["userId"] = userId ?: ""
        }
        // Null device or SIM values become empty strings, so both keys are always sent.
        body["deviceType"] = DeviceUtils.getUniqueDeviceId() ?: ""
        body["area"] = PhoneUtils.getSimOperatorName() ?: ""
        val headers: MutableMap<String, String> = HashMap()
        headers["projectId"] = projectId
        // A null result, from a failed request or a non-success status, skips straight to the
        // cleanup call.
        requestRemoteModule(body, headers, name, projectId)?.let { remote ->
            try {
                val moduleDao = AppDatabase.database.webModuleDao()
                val local = moduleDao.loadByName(name)
                if(local == null) {
                    downloadAndInstall(remote)
                } else {
                    // Versions are compared only for equality, so a remote version that differs in
                    // either direction is downloaded. Example: local "1.2" with issueType A and
                    // remote "1.2" with B updates the row to B without downloading.
                    if(remote.versionName == local.versionName) {
                        if(remote.issueType != local.issueType){
                            local.issueType = remote.issueType
                            Timber.d("DownloadPackageManager 更新灰度标识：" + name)
                            moduleDao.update(local)
                        }
                    } else {
                        Timber.d("DownloadPackageManager 直接加载" + name + "离线包")
                        // The old row stays until the new package is installed: its insert
                        // replaces the row of the same name and preFlag.
                        downloadAndInstall(remote)
                    }
                }
            } catch (e: Exception) {
                // The cleanup runs before the rethrow because the rethrow skips the cleanup call
                // at the end. Other exceptions are logged and swallowed.
                if (e is CancellationException) {
                    CacheCleaner.removeOfflinePackageDownload(name)
                    throw e
                }
                Timber.d("DownloadPackageManager 更新" + name + "离线包失败")
                e.printStackTrace()
            }
        }
        CacheCleaner.removeOfflinePackageDownload(name)
    }

}
