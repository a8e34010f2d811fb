package app.proxy

import androidx.appcompat.app.AppCompatActivity

import app.auth.ProxyRequestClient

import com.melvitix.jsbridge.sdk.CallBackFunction
import com.melvitix.jsbridge.sdk.command.CmdResponse
import com.melvitix.jsbridge.sdk.command.CmdResult
import com.meltelor.danaai.GApp
import com.meltelor.danaai.command.entity.HttpProxyBean
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

class ProxyBridge {

    class ScopedBlockRunner(val block: suspend CoroutineScope.() -> Unit){
        suspend fun invoke(scope: CoroutineScope){
            scope.block()
        }
    }
    class ScopedSuspendRunner(val block: suspend CoroutineScope.() -> Unit){
        suspend fun invoke(scope: CoroutineScope){
            scope.block()
        }
    }
    class ScopedFlowRunner(private val block: suspend CoroutineScope.() -> Unit){
        suspend fun invoke(scope: CoroutineScope){
            scope.block()
        }
    }

    companion object{
        val instance:ProxyBridge = Holder.holder
    }

    private object Holder{
        val holder: ProxyBridge = ProxyBridge()
    }

    private val scope = MainScope()

    private val apiClient: ProxyRequestClient by lazy { ProxyRequestClient() }

    private fun getApiClient(): ProxyRequestClient {
        return apiClient
    }

    private fun originOf(url: String?): String? {
        if (url == null) return null
        return try {
            val uri = java.net.URI(url)
            uri.host?.let { "${uri.scheme?.lowercase()}://${it.lowercase()}:${uri.port}" }
        } catch (e: Exception) {
            null
        }
    }

    private fun isProxyOrigin(url: String): Boolean {
        val origin = originOf(url) ?: return false
        val app = GApp.getIns()
        if (origin == originOf(app.apiProxyDefault)) return true
        val proxies = app.apiProxyObject ?: return false
        for (key in proxies.keys()) {
            if (origin == originOf(proxies.optString(key))) return true
        }
        return false
    }

    fun getInvalidArgumentCmd(activity: AppCompatActivity, cmd: String?): String = Gson().toJson(
            CmdResult<Any>().apply {
                errorCode = -1
                errorModule = activity.localClassName
                errorMessage = "invalid argument:$cmd"
            }
    )!!

    fun proxyGetRequest(cmd: String, callback: CallBackFunction?, activity: AppCompatActivity) {
        scope.launch {
            val params = try {
                val type = object: TypeToken<CmdResponse<HttpProxyBean>>(){}.type
                val res = Gson().fromJson<CmdResponse<HttpProxyBean>>(cmd, type)
                val url = res.data.url
                GApp.getIns().apiProxyObject?.apply {
                    var hitUrl: String? = null
                    // the first matching prefix is replaced by its proxy address
                    for (key in keys()) {
                        if (res.data.url?.startsWith(key) ?: false) {
                            hitUrl = res.data.url?.replace(key,optString(key))
                            break
                        }
                    }
                    if (hitUrl == null || hitUrl?.isEmpty() ?: true) {
                        res.data.url = GApp.getIns().apiProxyDefault + res.data.url
                    } else {
                        res.data.url = hitUrl
                    }
                }
                res.data
            } catch (e: Exception) { null }
            if (params == null) return@launch
            if ( params?.url == null || params?.url?.isEmpty() ?: true) {
                callback?.onCallBack(getInvalidArgumentCmd(activity, cmd))
                return@launch
            }
            val headersMap = mutableMapOf<String, String>().apply {
                params?.header?.forEach { item ->
                    put(item.key, item.value)
                }
            }
            val result = getApiClient().proxyGetRequestForStream(
                    url = params.url!! ,
                    headers = headersMap,
            )
            callback?.onCallBack(result?.let { Gson().toJson(it) } ?: "")
        }
    }

    fun proxyPostRequest(cmd: String, callback: CallBackFunction?, activity: AppCompatActivity) {
        scope.launch {
            val params = try {
                val type = object: TypeToken<CmdResponse<HttpProxyBean>>(){}.type
                val res = Gson().fromJson<CmdResponse<HttpProxyBean>>(cmd, type)
                val url = res.data.url
                GApp.getIns().apiProxyObject?.apply {
                    var hitUrl: String? = null
                    // the first matching prefix is replaced by its proxy address
                    for (key in keys()) {
                        if (res.data.url?.startsWith(key) ?: false) {
                            hitUrl = res.data.url?.replace(key,optString(key))
                            break
                        }
                    }
                    if (hitUrl == null || hitUrl?.isEmpty() ?: true) {
                        res.data.url = GApp.getIns().apiProxyDefault + res.data.url
                    } else {
                        res.data.url = hitUrl
                    }
                }
                res.data
            } catch (e: Exception) { null }
            if (params == null) return@launch
            if ( params?.url == null || params?.url?.isEmpty() ?: true) {
                callback?.onCallBack(getInvalidArgumentCmd(activity, cmd))
                return@launch
            }
            val headersMap = mutableMapOf<String, String>().apply {
                params?.header?.forEach { item ->
                    if (item.value != null && item.value?.isNotEmpty() == true) {
                        put(item.key, item.value!!)
                    }
                }
            }.also{
                if (isProxyOrigin(params.url!!)) {
                    val headers = GApp.getIns().headers
                    it.putAll(headers)
                }
            }
            val bodyMap = mutableMapOf<String, String>().apply {
                params?.body?.forEach {item ->
                    if (item.value != null && item.value?.isNotEmpty() == true) {
                        put(item.key, item.value!!)
                    }
                }
            }
            Pair(headersMap, bodyMap).let {
                val result = getApiClient().proxyPostRequest(
                    url = params.url!!,
                    headers =  it.first,
                    body = it.second,
                )
                callback?.onCallBack(result?.let { Gson().toJson(it) } ?: "")
            }
        }
    }
}
