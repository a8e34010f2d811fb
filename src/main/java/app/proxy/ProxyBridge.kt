/*
 * Routes JSON commands from a web bridge to native work: an audio-record command, and proxied HTTP
 * GET, POST, PUT, DELETE and streamed calls. Each proxy entry point first runs parseProxyBean,
 * which rewrites the url through the app's prefix map or default base and rejects results that
 * leave that origin. It then launches a coroutine on the activity's lifecycleScope, calls the
 * shared apiClient and returns Gson-encoded results through the CallBackFunction. Streamed POST
 * jobs are kept in streamJobs under their streamCode, so stopStreamCall can cancel one or all of
 * them. Bad input gets the base handler's invalid-format or invalid-argument reply at once, and no
 * request is sent.
 */
package app.proxy

import android.Manifest
import androidx.annotation.RequiresPermission
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import app.auth.ProxyRequestClient
import com.melvitix.jsbridge.sdk.CallBackFunction
import com.melvitix.jsbridge.sdk.command.CmdResponse
import com.melvitix.jsbridge.sdk.command.CmdResult
import com.meltelor.danaai.GApp
import com.meltelor.danaai.command.entity.HttpProxyBean
import com.google.gson.Gson
import com.alritro.repository.mvp.base.BaseActivity
import errorlog.LoggingExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import org.json.JSONObject
import timber.log.Timber
import com.meltelor.danaai.command.entity.ProxyAudioRecordBean

/**
 * 桥接转发
 */
object ProxyBridge : BaseCmdHandler() {

    /** Callers reach the bridge as ProxyBridge.instance. */
    val instance: ProxyBridge get() = this

    /**
     * Content type for raw JSON bodies in the streamed POST; toMediaTypeOrNull yields null instead
     * of throwing if the string cannot be parsed.
     */
    val jsonMediaType: MediaType? = "application/json; charset=utf-8".toMediaTypeOrNull()

    /**
     * JS 命令处理
     * @param data：js传过来的json字符串
     */
    @RequiresPermission(Manifest.permission.RECORD_AUDIO)
    fun dispatchCommand(activity: BaseActivity, data: String, callBackFunction: CallBackFunction?) {
        // Malformed JSON or a type mismatch throws inside Gson; catching it maps every such
        // failure to null, so the caller gets the invalid-format reply.
        val request = try {
            // The second argument supplies the full generic CmdResponse type so Gson can build the
            // nested record bean.
            Gson().fromJson<CmdResponse<ProxyAudioRecordBean, Any?>>(data, AudioRecordResponseType().type)
        } catch (e: Exception) {
            null
        }
        if (request == null) callBackFunction?.onCallBack(getInvalidFormatCmd(activity, data))
        else {
            val record: suspend CoroutineScope.() -> Unit = {
                audioRecordCoroutine(this, request, callBackFunction, activity)
            }
            // Unlike the proxy calls, this launch adds no dispatcher, so the recording coroutine
            // starts on lifecycleScope's main dispatcher and is cancelled when the activity is
            // destroyed.
            activity.lifecycleScope.launch(LoggingExceptionHandler(-1, "", false)) { record() }
        }
    }
    /*
    * 请求接口代理  使用协程
    * */
    val apiClient by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        // One client is created on first use, under a lock, and shared by every request made
        // through this object.
        ProxyRequestClient()
    }

    /**
     * 解析代理请求参数，url 按 apiProxyObject 中匹配的前缀替换，未匹配时拼上默认代理地址
     */
    private fun parseProxyBean(data: String): HttpProxyBean? {
        return try {
            val response = Gson().fromJson<CmdResponse<HttpProxyBean, Any>>(data, HttpProxyResponseType().type)
            // 解析结果或 data 为空时抛出异常
            response.data.url
            val apiProxyObject = GApp.getIns().apiProxyObject
            if (apiProxyObject != null) {
                var proxyUrl: String? = null
                var proxyBase: String? = null
                // The first key in iteration order that prefixes the url wins; Kotlin's
                // replaceFirst with a String is literal, so with key "/v1" mapped to B the url
                // "/v1/list" becomes B + "/list".
                for (key in apiProxyObject.keys()) {
                    if (response.data.url?.startsWith(key) == true) {
                        proxyBase = apiProxyObject.optString(key)
                        proxyUrl = response.data.url?.replaceFirst(key, proxyBase)
                        break
                    }
                }
                // Reached when no key matched, or when the mapped value left the url empty; the
                // default base is then put in front of the whole url.
                if (proxyUrl.isNullOrEmpty()) {
                    val defaultBase = GApp.getIns().apiProxyDefault
                    val url = defaultBase + response.data.url
                    // Plain concatenation can yield a different host or port when the url is not a
                    // simple path, so the joined result must share scheme, host and port with the
                    // default base or the command is rejected.
                    if (!isSameOrigin(url, defaultBase)) return null
                    response.data.url = url
                } else {
                    // Same origin check, this time against the value of the matched prefix.
                    if (!isSameOrigin(proxyUrl, proxyBase)) return null
                    response.data.url = proxyUrl
                }
            }
            // When no prefix map is configured, the url passes through unchanged.
            response.data
        } catch (e: Exception) {
            null
        }
    }

    /**
     * 代理后的地址需与代理前缀的 scheme、host、port 一致
     */
    private fun isSameOrigin(url: String, base: String?): Boolean {
        // A base that does not parse as an http or https url disables the check, while an
        // unparseable target always fails; OkHttp fills in default ports, so under https a base
        // without a port and a target with explicit 443 compare equal.
        val origin = base?.toHttpUrlOrNull() ?: return true
        val target = url.toHttpUrlOrNull() ?: return false
        return target.scheme == origin.scheme && target.host == origin.host && target.port == origin.port
    }

    /**
     * 请求头（去掉空值并加上公共请求头）与请求体（去掉空值）
     */
    private fun buildParams(bean: HttpProxyBean): Pair<Map<String, String>, Map<String, String>> {
        //加上请求头参数
        val headers = mutableMapOf<String, String>()
        // Null or empty header values are dropped before sending.
        bean.header?.forEach {
            val value = it.value
            if (!value.isNullOrEmpty()) headers[it.key] = value
        }

        //设置公共请求头参数
        headers.putAll(GApp.getIns().headers)

        val params = mutableMapOf<String, String>()
        bean.body?.forEach {
            val value = it.value
            if (!value.isNullOrEmpty()) params[it.key] = value
        }
        return Pair(headers, params)
    }

    private fun resultJson(result: CmdResult<*, *>?): String {
        // A null result reaches the page as an empty string rather than "null".
        return if (result == null) "" else Gson().toJson(result)
    }

    /**
     * 执行 GET 请求
     * @param activity 请求activity
     * @param data ProxyGetRequest GET请求参数
     * @param callBackFunction 异步返回值回调函数
     */
    fun proxyGetRequest(activity: AppCompatActivity, data: String, callBackFunction: CallBackFunction?) {
        val request: suspend CoroutineScope.() -> Unit = request@{
            val bean = parseProxyBean(data)
            if (bean == null || bean.url.isNullOrEmpty()) {
                callBackFunction?.onCallBack(getInvalidArgumentCmd(activity, data))
                return@request
            }
            // Headers are copied as given: GET skips buildParams, so no common headers are added,
            // empty values are not filtered and the body map is ignored.
            val headers = mutableMapOf<String, String>()
            bean.header?.forEach {
                headers[it.key] = it.value
            }

            val result = apiClient.proxyGetRequest(bean.url!!, headers)
            callBackFunction?.onCallBack(resultJson(result))
        }
        // Runs on the IO dispatcher, so the callback is invoked from a background thread;
        // exceptions thrown by the client go to LoggingExceptionHandler.
        activity.lifecycleScope.launch(Dispatchers.IO + LoggingExceptionHandler(-1, "", false)) { request() }
    }

    /**
     * 执行 GET 请求 - 接口流
     * @param activity 请求activity
     * @param data GET请求参数
     * @param callBackFunction 异步返回值回调函数
     */
    fun proxyGetRequestForStream(activity: AppCompatActivity, data: String, callBackFunction: CallBackFunction?) {
        val request: suspend CoroutineScope.() -> Unit = request@{
            val bean = parseProxyBean(data)
            if (bean == null || bean.url.isNullOrEmpty()) {
                callBackFunction?.onCallBack(getInvalidArgumentCmd(activity, data))
                return@request
            }
            val headers = mutableMapOf<String, String>()
            bean.header?.forEach {
                headers[it.key] = it.value
            }

            // This job is not stored in streamJobs, so stopStreamCall cannot cancel it; it ends
            // when it completes or with the activity's lifecycle.
            val result = apiClient.proxyGetRequestForStream(bean.url!!, headers)
            callBackFunction?.onCallBack(resultJson(result))
        }
        activity.lifecycleScope.launch(Dispatchers.IO + LoggingExceptionHandler(-1, "", false)) { request() }
    }

    /**
     * 执行 POST 请求 -表单请求
     * @param activity 请求activity
     * @param data ProxyPostRequest POST请求参数
     * @param callBackFunction 异步返回值回调函数
     */
    fun proxyPostRequestForm(activity: AppCompatActivity, data: String, callBackFunction: CallBackFunction?) {
        val request: suspend CoroutineScope.() -> Unit = request@{
            val form = parseProxyBean(data)
            if (form == null || form.url.isNullOrEmpty()) {
                callBackFunction?.onCallBack(getInvalidArgumentCmd(activity, data))
                return@request
            }
            // buildParams supplies filtered headers with the common headers merged in, plus the
            // non-empty body fields as form parameters.
            val (headers, params) = buildParams(form)

            val result = apiClient.proxyPostRequestForm(form.url!!, headers, params)
            callBackFunction?.onCallBack(resultJson(result))
        }
        activity.lifecycleScope.launch(Dispatchers.IO + LoggingExceptionHandler(-1, "", false)) { request() }
    }

    /**
     * Maps each streamCode to its running streamed POST job; entries are removed only by
     * stopStreamCall.
     */
    val streamJobs = mutableMapOf<String, Job>()
    fun getStreamCode(data: String): String? {

        // Reads data.streamCode from the command; any JSON error gives null, and a missing key
        // gives the empty string from optString.
        return runCatching { (JSONObject(data).opt("data") as? JSONObject)?.optString("streamCode") }.getOrNull()
    }

    /**
     * 执行 POST 请求 -接口流请求
     * @param activity 请求activity
     * @param data ProxyPostRequest POST请求参数
     * @param callBackFunction 异步返回值回调函数
     */
    fun proxyPostRequestSteamCall(activity: AppCompatActivity, data: String, callBackFunction: CallBackFunction?) {
        // Read on the calling thread so the job can be put into streamJobs right after launch,
        // rather than from inside the coroutine.
        val streamCode = getStreamCode(data)
        val request: suspend CoroutineScope.() -> Unit = request@{
            val bean = parseProxyBean(data)
            if (bean == null || bean.url.isNullOrEmpty()) {
                callBackFunction?.onCallBack(getInvalidArgumentCmd(activity, data))
                return@request
            }
            val (headers, params) = buildParams(bean)
            // Each streamed line is a partial answer; a failure is the last one. A "reqParams"
            // body field is sent as the raw JSON body.
            val onLine = { cmdResult: CmdResult<*, *> ->
                if (isActive) {
                    Timber.tag("PostRequestSteamCall").d(Gson().toJson(cmdResult))
                    // isActive checks the launching coroutine, so after stopStreamCall cancels the
                    // job any further lines are dropped; partial lines pass false as the second
                    // argument, while onError uses the one-argument call.
                    callBackFunction?.onCallBack(Gson().toJson(cmdResult), false)
                }
            }
            val onError = { result: CmdResult<*, *> ->
                if (isActive) callBackFunction?.onCallBack(Gson().toJson(result))
            }
            val reqParams = params["reqParams"]
            if (reqParams.isNullOrEmpty()) {
                // Without reqParams, the body fields are sent through the params-map overload.
                apiClient.proxyPostRequestSteamCall(bean.url!!, headers, params, onLine, onError)
            } else {
                val body = RequestBody.create(jsonMediaType, reqParams)
                // Only reqParams is sent here; the other body fields in params are not part of
                // this request.
                apiClient.proxyPostRequestSteamCall(bean.url!!, headers, body, onLine, onError)
            }
        }
        val job = activity.lifecycleScope.launch(Dispatchers.IO + LoggingExceptionHandler(-1, "", false)) { request() }
        // A null code leaves the job untracked; a repeated code overwrites the entry, so the
        // earlier job keeps running but can no longer be stopped by its code.
        streamCode?.let { streamJobs[it] = job }
    }

    /**
     * 停止接口流请求请求
     * @param data 取消请求参数
     */
    fun stopStreamCall(data: String) {
        val streamCode = getStreamCode(data)
        if (!streamCode.isNullOrEmpty()) {
            // A code that is not in the map cancels nothing and still returns, so it never falls
            // through to the cancel-all branch.
            streamJobs.remove(streamCode)?.cancel()
            return
        }
        // A missing, empty or unparseable code cancels every tracked stream and then clears the
        // map.
        streamJobs.forEach { (_, job) ->
            job.cancel()
        }
        streamJobs.clear()
    }

    /**
     * 执行 POST 请求
     * @param activity 请求activity
     * @param data ProxyPostRequest POST请求参数
     * @param callBackFunction 异步返回值回调函数
     */
    fun proxyPostRequest(activity: AppCompatActivity, data: String, callBackFunction: CallBackFunction?) {
        val request: suspend CoroutineScope.() -> Unit = request@{
            val bean = parseProxyBean(data)
            if (bean == null || bean.url.isNullOrEmpty()) {
                callBackFunction?.onCallBack(getInvalidArgumentCmd(activity, data))
                return@request
            }
            val (headers, params) = buildParams(bean)

            val result = apiClient.proxyPostRequest(bean.url!!, headers, params)
            callBackFunction?.onCallBack(resultJson(result))
        }
        activity.lifecycleScope.launch(Dispatchers.IO + LoggingExceptionHandler(-1, "", false)) { request() }
    }

    fun startAsrRecord(activity: BaseActivity, data: String, callBackFunction: CallBackFunction?) {
        // Asks for the microphone permission through the activity and hands the raw command and
        // callback to RecordPermissionCallback; dispatchCommand is annotated as requiring that
        // permission.
        activity.doPermissionRequest(Manifest.permission.RECORD_AUDIO, RecordPermissionCallback(activity, data, callBackFunction))
    }


    /**
     * 执行 PUT 请求
     * @param activity 请求activity
     * @param data PUT请求参数
     * @param callBackFunction 异步返回值回调函数
     */
    fun proxyPutRequest(activity: AppCompatActivity, data: String, callBackFunction: CallBackFunction?) {
        val request: suspend CoroutineScope.() -> Unit = request@{
            val bean = parseProxyBean(data)
            if (bean == null || bean.url.isNullOrEmpty()) {
                callBackFunction?.onCallBack(getInvalidArgumentCmd(activity, data))
                return@request
            }
            val (headers, params) = buildParams(bean)

            // PUT and DELETE send the same filtered headers and body map as the plain POST,
            // differing only in the client method called.
            val result = apiClient.proxyPutRequest(bean.url!!, headers, params)
            callBackFunction?.onCallBack(resultJson(result))
        }
        activity.lifecycleScope.launch(Dispatchers.IO + LoggingExceptionHandler(-1, "", false)) { request() }
    }

    /**
     * 执行 DELETE 请求
     * @param activity 请求activity
     * @param data DELETE请求参数
     * @param callBackFunction 异步返回值回调函数
     */
    fun proxyDeleteRequest(activity: AppCompatActivity, data: String, callBackFunction: CallBackFunction?) {
        val request: suspend CoroutineScope.() -> Unit = request@{
            val bean = parseProxyBean(data)
            if (bean == null || bean.url.isNullOrEmpty()) {
                callBackFunction?.onCallBack(getInvalidArgumentCmd(activity, data))
                return@request
            }
            val (headers, params) = buildParams(bean)

            val result = apiClient.proxyDeleteRequest(bean.url!!, headers, params)
            callBackFunction?.onCallBack(resultJson(result))
        }
        activity.lifecycleScope.launch(Dispatchers.IO + LoggingExceptionHandler(-1, "", false)) { request() }
    }
}
