/*
 * Runs the app update flow. showUpdateDialog wires download in as the dialog's update action,
 * download fetches the package through ApiClient, and each download step is published in one
 * StateFlow that the dialog reads.
 */
package app.clean

import android.app.Activity
import app.api.ApiClient
import app.dialog.UpdateDialog
import app.util4.MmkvUtil
import com.google.gson.Gson
import com.meltelor.danaai.GApp
import com.meltelor.danaai.entity.DownloadCourseEntity
import com.meltelor.danaai.entity.DownloadState
import com.meltelor.danaai.entity.LocalAPKEntity
import com.meltelor.danaai.entity.VersionInfo
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import network.StringCallback

/** Shows the update dialog and downloads the new app package; the dialog follows [downloadCourse]. */
object DownloadManager {

    /**
     * Shared by the whole process and starting at INIT; the last result stays until the next
     * download.
     */
    private val course = MutableStateFlow(DownloadCourseEntity(DownloadState.INIT))
    val downloadCourse: StateFlow<DownloadCourseEntity> = course

    /** [onClose]: the dialog is closed to go on with this version; [onExitApp]: the user leaves the app. */
    fun showUpdateDialog(
        activity: Activity,
        versionInfo: VersionInfo,
        onClose: () -> Unit,
        onExitApp: () -> Unit
    ): UpdateDialog = UpdateDialog(activity, versionInfo, { download(activity, versionInfo) }, onClose, onExitApp)

    fun download(activity: Activity, versionInfo: VersionInfo) {
        // Only a running download blocks a new call, so a failed one can be retried.
        if (course.value.state == DownloadState.DOWNLOADING) return
        course.value = DownloadCourseEntity(DownloadState.DOWNLOADING)
        val app = GApp.getIns()
        val saveDir = (activity.getExternalFilesDir(null) ?: activity.filesDir).absolutePath
        val fileName = app.getDownloadApkName(versionInfo.versionNumber)
        ApiClient.getInstance().downloadAPKFile(app.downloadUrlDomain + versionInfo.resourceUrl, saveDir, fileName,
            app.downloadApkSize, object : StringCallback {
                override fun onSuccess(data: String) {
                    // The version and the string onSuccess gives are saved under "installApp"
                    // before SUCCESS is published, so an observer reacting to SUCCESS finds them
                    // stored.
                    MmkvUtil.put("installApp", Gson().toJson(LocalAPKEntity(versionInfo.versionNumber, data)))
                    course.value = DownloadCourseEntity(DownloadState.SUCCESS, data, 100)
                }

                override fun onProgressChange(progress: Int) {
                    // StateFlow drops a value equal to the current one, so a repeated percentage
                    // is not sent twice.
                    course.value = DownloadCourseEntity(DownloadState.DOWNLOADING, progress = progress)
                }

                override fun onError(code: Int) {
                    course.value = DownloadCourseEntity(DownloadState.FAIL, msg = code.toString())
                }
            })
    }
}
