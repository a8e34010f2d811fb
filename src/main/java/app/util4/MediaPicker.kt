/*
 * Wraps three activity-result launchers (a single photo picker, a multiple photo picker and a
 * document opener) behind select calls that report back through one PickMediaListener.
 * registerPickMedia must run first to create the launchers. Each select method stores its
 * requestCode in a shared field and then launches. The matching handle method takes persistable
 * read permission on each returned URI, then passes the URIs, that stored code and a
 * single-selection flag to the listener. Cancelled or empty results go to onPickMediaFail with the
 * same code, and since the code is one field, callbacks report whatever the latest select call
 * set.
 */
package app.util4

import android.content.Intent
import android.net.Uri
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.result.contract.ActivityResultContracts.PickVisualMedia
import androidx.appcompat.app.AppCompatActivity
import app.ui.listener.PickMediaListener
import timber.log.Timber

class MediaPicker {

    /**
     * These stay null until registerPickMedia runs, and a select call on a null launcher does
     * nothing.
     */
    private var singleMediaLauncher: ActivityResultLauncher<PickVisualMediaRequest>? = null
    private var multipleMediaLauncher: ActivityResultLauncher<PickVisualMediaRequest>? = null
    private var fileLauncher: ActivityResultLauncher<Intent>? = null

    /**
     * Shared by every launcher: each select call overwrites it, and both success and failure
     * callbacks echo it back. It stays -1 until the first select call.
     */
    private var requestCode = -1

    /**
     * A null uri means the picker closed without a choice; otherwise the one URI is reported with
     * the flag true.
     */
    private fun handleSingleResult(activity: AppCompatActivity, listener: PickMediaListener, uri: Uri?) {
        uri?.let {
            // 授予长期读取权限
            activity.contentResolver.takePersistableUriPermission(
                it,
                Intent.FLAG_GRANT_READ_URI_PERMISSION
            )
            // 处理单个图片URI (如显示图片)
            Timber.d("pickMedia Selected URI: $uri")
            listener.onPickMediaSuccess(listOf(uri),requestCode,true)
        } ?: run {
            Timber.d("pickMedia No media selected")
            listener.onPickMediaFail(requestCode)
        }
    }

    /**
     * The code treats an empty list as a cancellation; on success it passes the flag false even
     * when only one item was picked.
     */
    private fun handleMultipleResult(activity: AppCompatActivity, listener: PickMediaListener, uris: List<Uri>) {
        uris.takeIf { it.isNotEmpty() }?.let { selectedUris ->
            // 授予长期读取权限
            selectedUris.forEach {
                activity.contentResolver.takePersistableUriPermission(
                    it,
                    Intent.FLAG_GRANT_READ_URI_PERMISSION
                )
            }
            // 处理多张图片URI (如加载相册)
            Timber.d("pickMultipleMedia Selected URI: $uris")
            listener.onPickMediaSuccess(uris,requestCode,false)
        } ?: run {
            Timber.d("pickMultipleMedia No media selected")
            listener.onPickMediaFail(requestCode)
        }
    }

    /**
     * Fails when the result code is anything but RESULT_OK or when the returned intent has no data
     * URI; only one URI is read from the intent.
     */
    private fun handleFileResult(listener: PickMediaListener, activity: AppCompatActivity, result: ActivityResult) {
        if (result.resultCode == AppCompatActivity.RESULT_OK) {
            result.data?.data?.let { uri ->
                // 授予长期读取权限
                activity.contentResolver.takePersistableUriPermission(
                    uri,
                    Intent.FLAG_GRANT_READ_URI_PERMISSION
                )
                // 处理单个文件URI
                Timber.d("otherFileLauncher Selected URI: $uri")
                listener.onPickMediaSuccess(listOf(uri),requestCode,true)
            } ?: run {
                Timber.d("otherFileLauncher No media selected")
                listener.onPickMediaFail(requestCode)
            }
        } else {
            listener.onPickMediaFail(requestCode)
        }
    }

    /**
     * Before registration this does nothing, since each launcher is null-checked.
     */
    fun onDestroy(){
        singleMediaLauncher?.unregister()
        multipleMediaLauncher?.unregister()
        fileLauncher?.unregister()
    }


    /**
     * 注册选择器，多选时最多选择 maxItems 项
     *
     */
    fun registerPickMedia(activity: AppCompatActivity, maxItems: Int = 9, listener: PickMediaListener) {
        // registerForActivityResult requires registration before the activity reaches STARTED, so
        // call this during creation; all three callbacks capture the same activity and listener.
        singleMediaLauncher =
            activity.registerForActivityResult(ActivityResultContracts.PickVisualMedia()) { uri ->
                handleSingleResult(activity, listener, uri)
            }
        // maxItems caps how many items the multiple picker lets the user choose, 9 by default.
        multipleMediaLauncher = activity.registerForActivityResult(ActivityResultContracts.PickMultipleVisualMedia(maxItems)) { uris ->
                handleMultipleResult(activity, listener, uris)
            }

        fileLauncher = activity.registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
                handleFileResult(listener, activity, result)
            }
    }

    fun selectFile(mimeType: Array<String>, requestCode: Int) {
        // Set before launching, so the asynchronous result reports this code.
        this.requestCode = requestCode
        val intent = Intent(Intent.ACTION_OPEN_DOCUMENT).apply {
            type = "*/*"  // 所有文件类型
            putExtra(Intent.EXTRA_MIME_TYPES, mimeType)  // 可以根据需要添加更多的MIME类型
            addCategory(Intent.CATEGORY_OPENABLE)  // 确保只显示可以打开的文件
        }
        fileLauncher?.launch(intent)
    }

    /**
     *@description 选择图片
     */
    fun selectImage(requestCode: Int) {
        this.requestCode = requestCode
        singleMediaLauncher?.launch(PickVisualMediaRequest(PickVisualMedia.ImageOnly))
    }

    /**
    *@description 选择媒体，当前仅限图片
    */
    fun selectMedia(requestCode: Int) {
        this.requestCode = requestCode
        singleMediaLauncher?.launch(PickVisualMediaRequest(PickVisualMedia.ImageOnly))
    }

    /**
     *@description 按照mimeType获取
     */
    fun selectMimeType(mimeType: String,requestCode: Int) {
        this.requestCode = requestCode
        // Single pick limited to one MIME type, for example "image/gif".
        singleMediaLauncher?.launch(PickVisualMediaRequest(PickVisualMedia.SingleMimeType(mimeType)))
    }

    fun selectMultiMimeType(mimeType: String,requestCode: Int) {
        this.requestCode = requestCode
        // Same filter as selectMimeType but through the multiple picker, so success reports the
        // flag false.
        multipleMediaLauncher?.launch(PickVisualMediaRequest(PickVisualMedia.SingleMimeType(mimeType)))
    }

    /**
     *@description 选择多个音频（使用仅视频的选择器）
     */
    fun selectMultipleAudio(requestCode: Int) {
        this.requestCode = requestCode
        multipleMediaLauncher?.launch(PickVisualMediaRequest(PickVisualMedia.VideoOnly))
    }


    /**
     *@description 选择多个图片
     */
    fun selectMultipleImage(requestCode: Int) {
        this.requestCode = requestCode
        multipleMediaLauncher?.launch(PickVisualMediaRequest(PickVisualMedia.ImageOnly))
    }

    /**
    *@description 选择多个媒体，当前仅限图片
    */
    fun selectMultipleMedia(requestCode: Int) {
        this.requestCode = requestCode
        multipleMediaLauncher?.launch(PickVisualMediaRequest(PickVisualMedia.ImageOnly))
    }

    /**
     * 选择视频
     */
    fun selectVideo(requestCode: Int) {
        this.requestCode = requestCode
        singleMediaLauncher?.launch(PickVisualMediaRequest(PickVisualMedia.VideoOnly))
    }


}
