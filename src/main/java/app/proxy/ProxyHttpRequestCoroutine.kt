/*
 * Proxies an HTTP request described by a bridge JSON command through the app's api client and
 * returns the result to the callback. When a proxy mapping object exists, the parsed url is
 * rewritten: the first key it starts with is replaced by that key's value, or else the default
 * proxy base is prepended. Any exception during parsing or rewriting, a null parse result, or an
 * empty url answers with the invalid-argument command and returns. Headers and body keep only
 * non-empty values. The put result is sent as JSON, or as an empty string when it is null.
 */
package app.proxy

import androidx.appcompat.app.AppCompatActivity
import app.proxy.ProxyBridge.instance
import com.melvitix.jsbridge.sdk.CallBackFunction
import com.melvitix.jsbridge.sdk.command.CmdResponse
import com.meltelor.danaai.GApp
import com.meltelor.danaai.command.entity.HttpProxyBean
import com.google.gson.Gson

suspend fun proxyHttpRequestCoroutine(
    json: String,
    function: CallBackFunction?,
    activity: AppCompatActivity
) {
    val httpProxyBean = try {
        val typeToken = HttpProxyResponseType().type
        Gson().fromJson<CmdResponse<HttpProxyBean, Any?>>(json, typeToken)
            ?.apply {
                //拼接一次api,不传入则不拼
                GApp.getIns().apiProxyObject?.let { jo ->
                    val iterator = jo.keys()
                    var baseUrl: String? = null
                    while (iterator.hasNext()) {
                        val newKey = iterator.next()
                        if (data.url?.startsWith(newKey) == true) {
                            baseUrl = data.url?.replaceFirst(newKey, jo.optString(newKey))
                            break
                        }
                    }
                    if (baseUrl.isNullOrEmpty()) {
                        data.url = data.url?.let { GApp.getIns().getApiProxyDefault() + it }
                    } else {
                        data.url = baseUrl
                    }
                }
            }
            ?.data
    } catch (e: Exception) {
        function?.onCallBack(instance.getInvalidArgumentCmd(activity, json))
        return
    } ?: run {
        function?.onCallBack(instance.getInvalidArgumentCmd(activity, json))
        return
    }

    if (httpProxyBean.url.isNullOrEmpty()) {
        function?.onCallBack(instance.getInvalidArgumentCmd(activity, json))
        return
    }

    val header = mutableMapOf<String, String>().apply {
        httpProxyBean.header?.forEach {
            val value = it.value
            if (value.isNullOrEmpty()) {

            } else {
                put(it.key, value)
            }
        }
        // Added last, so global headers replace request headers with the same key.
        putAll(GApp.getIns().headers)
    }
    val body = mutableMapOf<String, String>().apply {
        httpProxyBean.body?.forEach {
            val value = it.value
            if (value.isNullOrEmpty()) {

            } else {
                put(it.key, value)
            }
        }
    }
    val pair = header to body
    val cmdResult = instance.apiClient.proxyPutRequest(
        httpProxyBean.url!!,
        pair.first,
        pair.second
    )
    function?.onCallBack(if (cmdResult == null) "" else Gson().toJson(cmdResult))
}
