/*
 * Turns a callback-based file download into a suspend result: success resumes the waiting
 * coroutine with the module given at construction, and an error resumes it with null, so the
 * caller learns the outcome only from the returned value.
 */
package app.clean

import com.melvitix.jsbridge.sdk.db.WebModule
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume
import timber.log.Timber
import network.StringCallback

class DownloadCallback constructor(
    private val module: WebModule, cont: CancellableContinuation<WebModule?>
) : StringCallback {
    private val cont: CancellableContinuation<WebModule?>

    init {
        this.cont = cont
    }
    
    /**
     * Progress updates are ignored; only the final success or error resumes the continuation.
     */
    override fun onProgressChange(progress: Int) {
    }

    override fun onSuccess(fileName: String) {
        Timber.d(
            "DownloadPackageManager ${module.name}离线包下载成功"
        )
        cont.resume(module)
    }

    override fun onError(errCode: Int) {
        Timber.d(
            "DownloadPackageManager ${module.name}离线包下载失败"
        )
        cont.resume(null)

    }
}
