/*
 * Connects a bridge-enabled WebView to native file picking, camera results, offline page modules
 * and window commands. A page file chooser or a bridge call stores its callback in fields and
 * starts a MediaPicker request. The matching onPickMediaSuccess or onPickMediaFail then reports
 * the result and clears both callbacks. Offline modules load from files on disk; when a module is
 * missing it is downloaded and retried in a coroutine held in reloadJob. Window handlers pass
 * parameters through MMKV under the "bridge_file_key" group and raise the closing flag that
 * isCloseWindow exposes.
 */
package app.ui2

import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.provider.OpenableColumns
import android.webkit.ConsoleMessage
import android.webkit.JsResult
import android.webkit.PermissionRequest
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import androidx.core.content.FileProvider
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import com.alibaba.fastjson.JSON
import com.melvitix.jsbridge.sdk.BridgeClientCallback
import com.melvitix.jsbridge.sdk.BridgeSdk
import com.melvitix.jsbridge.sdk.BridgeWebView
import com.melvitix.jsbridge.sdk.CallBackFunction
import com.melvitix.jsbridge.sdk.bean.WindowBean
import com.melvitix.jsbridge.sdk.command.CmdResult
import com.melvitix.jsbridge.sdk.command.ICommand
import com.melvitix.jsbridge.sdk.db.WebModule
import com.meltelor.danaai.Bridge2Activity
import com.meltelor.danaai.GApp
import com.meltelor.danaai.request.local.db.webModuleDao
import com.google.gson.Gson
import com.alritro.repository.mvp.base.BaseActivity
import com.alritro.repository.util.AppLanguageManager
import com.alritro.repository.util.FileUtils
import com.alritro.repository.util.JsonUtils
import com.alritro.repository.util.StringUtils
import com.alritro.repository.util.UriUtils
import com.alritro.repository.util.Utils
import app.audio.FileLogger
import util.HttpProxyBeanToken
import app.audio.FileUtils as UriFileUtils
import app.clean.CacheCleaner
import app.util4.MediaPicker
import app.util4.MmkvUtil
import errorlog.LoggingExceptionHandler
import timber.log.Timber
import java.io.File
import java.util.HashMap
import java.util.LinkedHashMap
import java.util.Locale
import java.util.ServiceLoader
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.map

/**
 * Holds one pending selection at a time: a new request overwrites fileCallback and callback, so
 * the earlier requester is never answered.
 */
class WebViewBridge(val pickMediaUtil: MediaPicker) {

    /**
     * 页面文件选择的回调
     */
    var fileCallback: ValueCallback<Array<Uri>?>? = null

    /**
     * Bridge-side callback for the pending selection; it is answered with JSON and nulled by
     * sendFileResult or sendPickResult.
     */
    private var callback: CallBackFunction? = null

    /**
     * Current download-and-load coroutine; reloadModule cancels it before launching a new one, so
     * only one reload runs at a time.
     */
    var reloadJob: Job? = null

    /**
     * 是否要立即关闭当前页面
     */
    private var closing = false

    /**
     * Answers both the page file chooser and any bridge callback, then nulls both so a late second
     * result reaches no one. The upload flag is cleared first, so any setUploadUri call must
     * happen while building the arguments.
     */
    private fun sendFileResult(uris: Array<Uri>?, result: Boolean) {
        BridgeSdk.getInstance().isUploadFlag = false
        fileCallback?.onReceiveValue(uris)
        callback?.apply {
            val backMap = HashMap<String, Any>()
            backMap["result"] = result
            onCallBack(JsonUtils.toString(backMap))
        }
        callback = null
        fileCallback = null
    }

    /**
     * Answers only the bridge callback, as CmdResult JSON; on success the file fields are copied
     * in order into a LinkedHashMap, otherwise a fixed failure message is sent.
     */
    private fun sendPickResult(result: Boolean, fileMap: Map<String, Any?>) {
        BridgeSdk.getInstance().isUploadFlag = false
        callback?.apply {
            if (result) {
                val backMap = LinkedHashMap<String, Any?>()
                backMap.putAll(fileMap)
                onCallBack(Gson().toJson(CmdResult.success(backMap)));
            } else {
                onCallBack(Gson().toJson(CmdResult.fail("select file fail")))
            }
        }
        callback = null
        fileCallback = null
    }


    /**
     * 界面图片和文件选择请求
     */
    fun h5SelectFile(pickMediaUtil: MediaPicker, acceptTypes: Array<String>, callback: CallBackFunction?) {
        // Stored here so that the later onPickMediaSuccess or onPickMediaFail can answer this
        // caller.
        this.callback = callback
        var hasAudio = false
        var hasVideo = false
        var hasImage = false
        for (type in acceptTypes) {
            val lowerType = type.lowercase(Locale.getDefault())
            if (lowerType.startsWith("image/")) {
                hasImage = true
            } else if (lowerType.startsWith("audio/")) {
                hasAudio = true
            } else if (lowerType.startsWith("video/")) {
                hasVideo = true
            }
        }
        // Priority is audio+video, then audio, then video, then image; for example ["image/png",
        // "video/mp4"] opens only the video picker with code 100004.
        if (hasAudio && hasVideo) {
            selectFile(pickMediaUtil, acceptTypes, arrayOf("audio/", "video/"), 100001, callback)
        } else if (hasAudio) {
            selectFile(pickMediaUtil, acceptTypes, arrayOf("audio/"), 100001, callback)
        } else if (hasVideo) {
            pickMediaUtil.selectVideo(100004)
        } else if (hasImage) {
            pickMediaUtil.selectImage(100002)
        } else {
            // No usable type: the chooser receives Uri.EMPTY and the bridge receives result false
            // at once.
            sendFileResult(arrayOf(Uri.EMPTY), false)
        }
    }


    /**
     * Code 100005 belongs to the bridge pick flow and gets a CmdResult failure; every other code
     * fails the file chooser path.
     */
    fun onPickMediaFail(requestCode: Int) {
        if (100005 == requestCode) {
            sendPickResult(false, emptyMap())
        } else {
            sendFileResult(arrayOf(Uri.EMPTY), false)
        }
    }

    /**
     * Expects uris to be non-empty for every handled code, since each branch reads uris[0]; codes
     * not listed below send nothing and leave the callbacks pending.
     */
    fun onPickMediaSuccess(uris: List<Uri>, requestCode: Int, isSingle: Boolean) {
        when (requestCode) {
            100005 -> {
                // The selection directory is wiped and recreated on every pick, so it only ever
                // holds the latest copied file.
                val selectFileDir = File(GApp.getIns().externalCacheDir, "H5_file_selection")
                val util: UriFileUtils = UriFileUtils
                util.deleteDirectory(selectFileDir)
                selectFileDir.mkdirs()
                val copyUri = util.copyUriToDirectory(GApp.getIns(), uris[0], selectFileDir)
                if (copyUri != null) {
                    // The copy rather than the source Uri is reported, and its name, size and MIME
                    // type are read from that copy.
                    val uri = handleSelectAlbumUri(UriUtils.file2Uri(copyUri))
                    val name = util.getFileName(GApp.getIns(), uri)
                    val size = util.getFileSize(GApp.getIns(), uri)
                    val type = util.getFileMimeType(GApp.getIns(), uri)
                    sendPickResult(true, mapOf("fileName" to name, "fileSize" to size, "mimeType" to type))
                } else {
                    sendPickResult(false, emptyMap())
                }
            }

            100002 -> {
                if (isSingle) {
                    // handleSelectAlbumUri runs before sendFileResult clears the upload flag, so
                    // the upload Uri can still be recorded.
                    sendFileResult(arrayOf(handleSelectAlbumUri(uris[0])), true)
                } else {
                    // Multiple images go straight to the chooser without passing through
                    // handleSelectAlbumUri, so no upload Uri is set for them.
                    sendFileResult(uris.toTypedArray(), true)
                }
            }

            100001, 100004 -> {
                sendFileResult(arrayOf(handleSelectAlbumUri(uris[0])), true)
            }
        }
    }

    /**
     * For example, module "home" with packageRootUrl "index.html" gives offlinePagePath +
     * "home/index.html".
     */
    private fun getModulePath(module: WebModule): String {
        return GApp.getIns().offlinePagePath + module.name + "/" + module.packageRootUrl
    }

    /**
     * Records the Uri as the SDK upload Uri only while the upload flag is set, and returns the Uri
     * unchanged either way.
     */
    fun handleSelectAlbumUri(selectUri: Uri): Uri {
        if (BridgeSdk.getInstance().isUploadFlag) {
            BridgeSdk.getInstance().setUploadUri(selectUri)
        }
        return selectUri
    }

    /**
     * 将选择的文件复制到缓存目录并返回其Uri
     */
    private fun resolveUploadUris(context: Context, uri: Uri): Array<Uri> {
        // From API 29 on, the name comes from the content resolver helper; earlier versions
        // resolve the Uri to a File and take its name.
        val originFileName: String?
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            originFileName = UriUtils.uriToFileNameApiQ(context, uri)
        } else {
            originFileName = UriUtils.uri2File(uri).name
        }
        var fileName = originFileName
        if (StringUtils.isEmpty(fileName)) {
            // With no name, the last path segment is used; a path "/external/images/42" yields
            // "42".
            fileName = uri.path!!.substring(uri.path!!.lastIndexOf("/") + 1)
        } else {
            // A name without an extension ("photo" gives -1) or one starting with a dot (".tmp"
            // gives 0) is replaced by the provider's DISPLAY_NAME when one can be read.
            if (fileName!!.lastIndexOf(".") <= 0) {
                var cursor: Cursor? = null
                try {
                    cursor = Utils.getApp().contentResolver.query(uri, arrayOf(OpenableColumns.DISPLAY_NAME), null, null, null)
                    if (cursor != null) {
                        if (cursor.moveToFirst()) {
                            val displayName = cursor.getString(cursor.getColumnIndexOrThrow(OpenableColumns.DISPLAY_NAME))
                            fileName = displayName
                        }
                    }
                } catch (e: Exception) {
                    // Do nothing.
                } finally {
                    cursor?.close()
                }
            }
        }
        // The file is copied into cache under the chosen name, and a Uri to that copy is returned
        // as a one-element array.
        val copyUri = UriUtils.file2Uri(UriUtils.copyUri2Cache(uri, fileName))
        val uris = arrayOf(copyUri)
        if (BridgeSdk.getInstance().isUploadFlag) {
            BridgeSdk.getInstance().setUploadUri(copyUri)
        }
        return uris
    }

    private fun startBridgeActivity(activity: BaseActivity, moduleName: String, url: String, keepScreenOn: Boolean, keepScreenWake: Boolean, earphoneControl: Boolean) {
        // Opens Bridge2Activity with the module name under "obj", the URL under "obj_j" and the
        // three screen and earphone options as booleans.
        activity.startActivity(Intent(activity, Bridge2Activity::class.java).putExtras(bundleOf("obj" to moduleName, "obj_j" to url, "keep_screen_on" to keepScreenOn, "keep_screen_wake" to keepScreenWake, "earphone_control" to earphoneControl)))
    }

    fun initLanguageSet(activity: BaseActivity, bridgeWebView: BridgeWebView) {
        val currentLanguage = AppLanguageManager.getSupportLanguageCode(AppLanguageManager.appLanguage)
        // Stores the supported form of the app language so bridge-side code can read it from MMKV.
        MmkvUtil.put("globalLanguage", currentLanguage, "bridge_file_key")
    }

    fun initWebView(bridgeWebView: BridgeWebView) {
        bridgeWebView.setBridgeClientCallback(object : BridgeClientCallback {
            override fun onPageFinished(view: WebView, url: String?) {
                Timber.d("onPageFinished url  :${url}")
            }
            override fun onReceivedError(view: WebView, request: WebResourceRequest?, error: WebResourceError?) {
            }
            override fun onPageStarted(view: WebView, url: String?, favicon: Bitmap?) {
                Timber.d("onPageStarted url  :${url}")
            }
        });
        bridgeWebView.webChromeClient = object : WebChromeClient() {
            // Confirms every JS alert at once without showing a dialog, so page scripts continue.
            override fun onJsAlert(view: WebView, url: String, message: String, result: JsResult): Boolean {
                result.confirm()
                return true
            }

            override fun onConsoleMessage(consoleMessage: ConsoleMessage): Boolean {
                return super.onConsoleMessage(consoleMessage)
            }

            override fun onPermissionRequest(request: PermissionRequest) {
                val pageUrl = bridgeWebView.url
                // Grants the requested resources only when the request origin matches the current
                // page's scheme, host and port; otherwise, or when the WebView has no URL, it
                // denies.
                if (pageUrl != null && isSameOrigin(request.origin, Uri.parse(pageUrl))) {
                    request.grant(request.resources)
                } else {
                    request.deny()
                }
            }
            //页面标题
            override fun onReceivedTitle(view: WebView, title: String) {
                super.onReceivedTitle(view, title);
            }
            //进度条
            override fun onProgressChanged(view: WebView, newProgress: Int) {
                super.onProgressChanged(view, newProgress)
            }
            // Returning true means this class now owns filePathCallback and must answer it exactly
            // once, which sendFileResult does. The work runs 200 ms later on the view's handler.
            override fun onShowFileChooser(webView: WebView, filePathCallback: ValueCallback<Array<Uri>?>?, fileChooserParams: FileChooserParams?): Boolean {
                fileCallback = filePathCallback
                webView.postDelayed({
                    if (fileChooserParams != null) {
                        if (fileChooserParams.isCaptureEnabled) {
                            openCamera(-1)
                        } else if (fileChooserParams.acceptTypes.isNotEmpty()) {
                            h5SelectFile(pickMediaUtil, fileChooserParams.acceptTypes, callback)
                        } else {
                            sendFileResult(arrayOf(Uri.EMPTY), false)
                        }
                    } else {
                        sendFileResult(arrayOf(Uri.EMPTY), false)
                    }
                }, 200)
                return true
            }
        }
    }

    fun openCamera(toDes: Int) {
    }

    private fun isSameOrigin(first: Uri, second: Uri): Boolean {
        fun port(uri: Uri): Int = if (uri.port != -1) uri.port else when (uri.scheme?.lowercase(Locale.ROOT)) {
            "http" -> 80
            "https" -> 443
            else -> -1
        }
        return first.scheme.equals(second.scheme, ignoreCase = true) &&
                (first.host ?: "").equals(second.host ?: "", ignoreCase = true) &&
                port(first) == port(second)
    }

    /**
     * Uses the Uri passed back under the "obj" extra when present, otherwise defaultUri; either is
     * copied to cache by resolveUploadUris.
     */
    fun processCameraResult(context: Context, data: Intent?, imgFile: File, defaultUri: Uri): Array<Uri> {
        FileProvider.getUriForFile(context, UriUtils.getFileProviderAuthority(), imgFile)
        val resultUri = data?.getParcelableExtra<Uri>("obj")
        return if (resultUri != null) {
            resolveUploadUris(context, resultUri)
        } else {
            resolveUploadUris(context, defaultUri)
        }
    }

    /**
     * True once the page has called closeWindow; it stays true until resetCloseWindow.
     */
    fun isCloseWindow(): Boolean {
        return closing
    }

    fun resetCloseWindow() {
        closing = false
    }

    //module是否为灰度模块
    private fun isGrayModule(module: WebModule): Boolean {
        return "1" == module.issueType
    }

    /**
     * Keeps a JSON array of module names in MMKV. issueType "1" adds a name that is not yet
     * listed, issueType "2" removes a listed one, and any other value changes nothing. An empty
     * store starts as "[]", and parse or write errors are swallowed.
     */
    private fun updateGrayList(module: WebModule) {
        try {
            var globalGrayList = MmkvUtil.get("grayOfflinePkgs", "", "bridge_file_key")
            globalGrayList = if (StringUtils.isEmpty(globalGrayList)) "[]" else globalGrayList
            val grayListArr = JSON.parseArray(globalGrayList)
            var found = false
            for (n in 0 until grayListArr.size) {
                if (module.name == grayListArr.getString(n)) {
                    found = true
                    break
                }
            }
            if (isGrayModule(module) && !found) {
                grayListArr.add(module.name)
                MmkvUtil.put("grayOfflinePkgs", JSON.toJSONString(grayListArr), "bridge_file_key")
            } else if ("2" == module.issueType && found) {
                grayListArr.remove(module.name)
                MmkvUtil.put("grayOfflinePkgs", JSON.toJSONString(grayListArr), "bridge_file_key")
            }
        } catch (e: Exception) {
        }
    }


    /**
     * Existence is checked on the module root path even when toUrl selects a different file inside
     * the module.
     */
    private suspend fun loadOfflineModule(activity: BaseActivity, webView: WebView, module: WebModule, toUrl: String?) {
        val modulePath = getModulePath(module)
        val localFileUrl = if (StringUtils.isEmpty(toUrl)) modulePath else (GApp.getIns().offlinePagePath + module.name + '/' + toUrl)
        if (FileUtils.isFileExists(modulePath)) {
            writeLog("加载" + module.name + "离线包成功")
            updateGrayList(module)
            withContext(Dispatchers.Main) {
                webView.loadUrl("file://${localFileUrl}")
            }
        } else {
            writeLog("加载" + module.name + "离线包出错")
            // When the files are missing, the stale database record is deleted so the next lookup
            // has to download again; after one second the module is reloaded.
            withContext(Dispatchers.IO) {
                webModuleDao.deleteById(module.id)
            }
            delay(1000)
            reloadModule(activity, webView, module.name, toUrl)
        }
    }
    //写入日志
    private fun writeLog(msg: String) {
        FileLogger.instance.writeLog(msg)
    }

    //模块加载不成功的话重试
    fun reloadModule(activity: BaseActivity, webView: WebView, name: String, toUrl: String?) {
        writeLog("reloadModule---加载包：$name")
        reloadJob?.cancel()
        // Runs in the activity's lifecycle scope, so it ends with the activity; exceptions go to
        // LoggingExceptionHandler.
        reloadJob = activity.lifecycleScope.launch(LoggingExceptionHandler(-1, "", false)) {
            // Each download result maps to the stored module record, or to null on failure.
            // collectLatest cancels an in-progress load when a newer value arrives.
            CacheCleaner.loadModuleByDownload(name).map {
                if (it) {
                    withContext(Dispatchers.IO) {
                        webModuleDao.loadByName(name)
                    }
                } else {
                    null
                }
            }.collectLatest { module ->
                if (module != null) {
                    loadOfflineModule(activity, webView, module, toUrl)
                } else {
                    // A failed download is retried after 500 ms by calling reloadModule again.
                    delay(500)
                    reloadModule(activity, webView, name, toUrl)
                }
            }
        }
    }



    fun initNativeFunction(activity: BaseActivity, bridgeWebView: BridgeWebView, commands: ServiceLoader<ICommand>) {
        bridgeWebView.registerHandler("openWindow") { data, _ ->
            var windowBean = JsonUtils.toBean(data, WindowBean::class.java)
            // Parameters are saved before the new window opens, so its page can read them with
            // getParams.
            MmkvUtil.put("params", windowBean.params, "bridge_file_key")
            startBridgeActivity(activity, windowBean.name, windowBean.url, windowBean.isKeepScreenOn, windowBean.isKeepScreenWake, windowBean.isEarphoneControl)
        }
        bridgeWebView.registerHandler("closeWindow") { data, function ->
            MmkvUtil.remove("params", "bridge_file_key")
            closing = true
            bridgeWebView.callHandler("closeListener")
            activity.lifecycleScope.launch(LoggingExceptionHandler(-1, "", false)) {
                activity.onBackPressedDispatcher.onBackPressed()
            }
            function?.onCallBack(data)
        }
        bridgeWebView.registerHandler("getParams") { _, function ->
            val params = MmkvUtil.get("params", "", "bridge_file_key")
            function.onCallBack(params)
        }
        // Each service-loaded command is initialised with the activity and registered under its
        // own name; a name that repeats an earlier handler's is registered again.
        for (command in commands) {
            command.init(activity)
            bridgeWebView.registerHandler(command.name()) { data, function ->
                command.exec(activity, bridgeWebView, data, function)
            }
        }
        AppLanguageManager.appLanguage
        initLanguageSet(activity, bridgeWebView)
    }

    /**
     * Also stores the callback, so the pick result answers this caller.
     */
    fun selectFile(pickMediaUtil: MediaPicker, mimeTypes: Array<String>, defaultMineType: Array<String>, requestCode: Int, callback: CallBackFunction?) {
        this.callback = callback
        // 解析要过滤的类型
        val filterTypeArr = HttpProxyBeanToken.convertType(mimeTypes)
        var types: Array<String> = filterTypeArr
        // When the conversion yields exactly one empty string, the caller's default prefixes are
        // used instead, for example ["audio/"].
        if (filterTypeArr.size == 1 && filterTypeArr[0].isEmpty()) {
            types = defaultMineType
        }
        pickMediaUtil.selectFile(types, requestCode)
    }
}
