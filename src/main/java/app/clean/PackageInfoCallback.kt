/*
 * Converts the server's package-detail response into the continuation's result. The envelope is
 * parsed, and its data becomes a WebModule. On the success status the module is resumed with the
 * requested name and projectId. On any other status, or on a request failure, the result is null.
 */
package app.clean

import com.melvitix.jsbridge.sdk.bean.BaseRes
import com.melvitix.jsbridge.sdk.db.WebModule
import com.alritro.repository.util.JsonUtils
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume
import timber.log.Timber
import network.ResponseCallback

class PackageInfoCallback constructor(
    private val moduleName: String,
    cont: CancellableContinuation<WebModule?>,
    private val projectId: String?
) : ResponseCallback {
    private val cont: CancellableContinuation<WebModule?>

    init {
        this.cont = cont
    }

    override fun onSuccess(taskId: Int, result: String) {
        Timber.d("DownloadPackageManager 获取${moduleName}离线包信息成功")
        val baseRes = JsonUtils.toBean(result, BaseRes::class.java)
        // The data is parsed before the status is checked, so this also runs for non-success
        // responses.
        val module = JsonUtils.toBean(baseRes.data, WebModule::class.java)
        // "000000" marks a successful response
        if ("000000" == baseRes.status) {
            // The requested name replaces any name in the response, so later lookups by name and
            // the install paths use it.
            module.name = moduleName
            module.projectId = projectId
            cont.resume(module)
        } else {
            cont.resume(null)
        }
    }

    override fun onFailed(taskId: Int, errorCode: Int, errorMsg: String) {
        Timber.d("DownloadPackageManager 获取${moduleName}离线包信息失败")
        cont.resume(null)
    }
}
