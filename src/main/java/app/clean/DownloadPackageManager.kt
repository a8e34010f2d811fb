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
        private const val APP_PACKAGE_TIMEOUT = 100 * 1000
    }


    suspend fun downloadAndInstall(company: WebModule) {
        val savePath =
            GApp.ins.offlinePackagePath + company.name
        FileUtils.deleteAllInDir(savePath)
        FileUtils.createOrExistsDir(savePath)
        downloadFile2(
            GApp.ins.downloadUrlDomain + company.resourceUrl,
            savePath,
            StringUtils.getNameFromUrl(company.resourceUrl)!!,
            company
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


    private fun getZipPath(module: WebModule): String {
        val url = module.resourceUrl
        return GApp.ins.offlinePackagePath + module.name+ "/" + StringUtils.getNameFromUrl(url)
    }

    private suspend fun requestRemoteModule(
        headers: Map<String, String>,
        map: MutableMap<String, String>,
        name: String,
        projectId: String
    ): WebModule? {
        return suspendCancellableCoroutine { cont ->
            HttpClient.instance.requestByPostObj(
                GApp.ins.downloadUrlDomain + "/app/issue/resource/getTheNewestIssueStaticPackageDetailByCondition",
                headers,
                map,
                PackageInfoCallback(name, cont, projectId),
                APP_PACKAGE_TIMEOUT
            )
        }
    }

    private fun installModule(module: WebModule) {
        val url = getZipPath(module)
        try {
            FileUtils.delete(GApp.ins.offlinePagePath + module.name)
            ZipUtils.unzipFile(
                url,
                GApp.ins.offlinePagePath + module.name
            )
            //删除本地zip包
            FileUtils.delete(url)
            Timber.d("解压${module.name}离线包成功")
        } catch (e: IOException) {
            Timber.d("解压${module.name}离线包失败")
            e.printStackTrace()
            return
        }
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
        val headers: MutableMap<String, String> = HashMap()
        headers["name"] = name
        headers["projectId"] = projectId
        if (GApp.ins.user != null) {
            var userId: String? = GApp.ins.user.loginAccount
            if (userId.isNullOrEmpty()) {
                userId = GApp.ins.user.phone
            }
            headers["userId"] = userId ?: ""
        }
        headers["deviceType"] = DeviceUtils.getUniqueDeviceId() ?: ""
        headers["area"] = PhoneUtils.getSimOperatorName() ?: ""
        val requestDatas: MutableMap<String, String> = HashMap()
        requestDatas["projectId"] = projectId
        requestRemoteModule(headers, requestDatas, name, projectId)?.let { remote ->
            try {
                val moduleDao = AppDatabase.database.webModuleDao()
                val local = moduleDao.loadByName(name)
                if(local == null) {
                    downloadAndInstall(remote)
                } else {
                    if(remote.versionName == local.versionName) {
                        if(remote.issueType != local.issueType){
                            local.issueType = remote.issueType
                            Timber.d("DownloadPackageManager 更新灰度标识：" + name)
                            moduleDao.update(local)
                        }
                    } else {
                        Timber.d("DownloadPackageManager 直接加载" + name + "离线包")
                        moduleDao.delete(local)
                        downloadAndInstall(remote)
                    }
                }
            } catch (e: Exception) {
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
