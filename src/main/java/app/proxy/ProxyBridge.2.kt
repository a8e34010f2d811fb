package app.proxy

import androidx.appcompat.app.AppCompatActivity
import com.melvitix.jsbridge.sdk.CallBackFunction
import com.melvitix.jsbridge.sdk.command.CmdResponse
import com.melvitix.jsbridge.sdk.command.CmdResult
import com.meltelor.danaai.GApp
import com.meltelor.danaai.command.entity.HttpProxyBean
import com.google.gson.Gson
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import logging.Logger
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody

/**
 * 桥接转发
 */
class ProxyBridge {

    fun proxyFormRequest(
        activity: AppCompatActivity,
        data: String?,
        callback: CallBackFunction?
    ) {
        data?.also {
            lifecycleScope(activity).launch {
                var proxyBean: HttpProxyBean? = null
                try {
                    val cmdResponse =
                        Gson().fromJson<CmdResponse<HttpProxyBean>>(it, HttpProxyBeanToken().type)
                    val oldUrl = cmdResponse.data.url
                    val apiProxyMapJson = GApp.ins.apiProxyObject
                    if (apiProxyMapJson != null) {
                        // Swap a known url prefix for its proxy, otherwise prepend the default proxy
                        var url: String? = null
                        val keys = apiProxyMapJson.keys()
                        while (keys.hasNext()) {
                            val key = keys.next()
                            if (oldUrl?.startsWith(key) == true) {
                                url = oldUrl.replace(key, apiProxyMapJson.optString(key))
                                break
                            }
                        }
                        if (url.isNullOrEmpty()) {
                            url = GApp.ins.apiProxyDefault + oldUrl
                        }
                        cmdResponse.data.url = url
                    }
                    proxyBean = cmdResponse.data
                } catch (e: Exception) {
                }
                proxyBean?.also { bean ->
                    if (bean.url.isNullOrEmpty()) {
                        callback?.onCallBack(
                            ProxyBridge.instance.getInvalidArgumentCmd(activity, data)
                        )
                        return@also
                    }
                    val header = LinkedHashMap<String, String>()
                    bean.header?.forEach {
                        if (!it.value.isNullOrEmpty()) {
                            header[it.key] = it.value
                        }
                    }
                    header.putAll(GApp.ins.headers)
                    kotlin.run {
                        val body = LinkedHashMap<String, String>()
                        bean.body?.forEach {
                            if (!it.value.isNullOrEmpty()) {
                                body[it.key] = it.value
                            }
                        }
                        val result2 = instance.apiClient.proxyPostRequestForm(
                            bean.url!!,
                            header,
                            body
                        )
                        callback?.onCallBack(
                            if (result2 == null) ""
                            else Gson().toJson(result2)
                        )
                    }
                }
            }
        }
    }
    fun proxyPostRequestSteamCall(
        activity: AppCompatActivity,
        data: String?,
        callback: CallBackFunction?
    ) {
        data?.also { json ->
            lifecycleScope(activity).launch {
                var bean: HttpProxyBean? = null
                try {
                    val cmdResponse = Gson()
                        .fromJson<CmdResponse<HttpProxyBean>>(json, HttpProxyBeanToken().type)

                    val oldUrl = cmdResponse.data.url
                    val apiMap = GApp.ins.apiProxyObject
                    if (apiMap != null) {
                        // Swap a known url prefix for its proxy, otherwise prepend the default proxy
                        var newUrl: String? = null
                        val keys = apiMap.keys()
                        while (keys.hasNext()) {
                            val k = keys.next()
                            if (oldUrl?.startsWith(k) == true) {
                                newUrl = oldUrl.replace(k, apiMap.optString(k))
                                break
                            }
                        }
                        cmdResponse.data.url = if (newUrl.isNullOrEmpty()) {
                            GApp.ins.apiProxyDefault + oldUrl
                        } else {
                            newUrl
                        }
                    }

                    bean = cmdResponse.data
                } catch (e: Exception) {
                    // ignore
                }

                bean ?: return@launch

                if (bean!!.url.isNullOrEmpty()) {
                    callback?.onCallBack(
                        ProxyBridge.instance.getInvalidArgumentCmd(activity, json)
                    )
                    return@launch
                }

                val headerMap = LinkedHashMap<String, String>().apply {
                    bean!!.header?.forEach {
                        if (!it.value.isNullOrEmpty()) put(it.key, it.value)
                    }
                    putAll(GApp.ins.headers)
                }

                val bodyMap = LinkedHashMap<String, String>().apply {
                    bean!!.body?.forEach {
                        if (!it.value.isNullOrEmpty()) put(it.key, it.value)
                    }
                }

                val reqParams = bodyMap["reqParams"]

                if (reqParams.isNullOrEmpty()) {
                    instance.apiClient.proxyPostRequestSteamCall(
                        bean!!.url!!,
                        headerMap,
                        bodyMap,
                        { cmdResult: CmdResult<*, *> ->
                            if (!this.isActive) return@proxyPostRequestSteamCall

                            Logger.tag("PostRequestSteamCall").d(Gson().toJson(cmdResult))
                            callback?.onCallBack(Gson().toJson(cmdResult), false)
                        },
                        { result: CmdResult<*, *> ->
                            if (!this.isActive) return@proxyPostRequestSteamCall
                            callback?.onCallBack(Gson().toJson(result))
                        }
                    )
                } else {
                    val mediaType = "application/json; charset=utf-8".toMediaTypeOrNull()
                    val body = RequestBody.create(mediaType, reqParams)

                    instance.apiClient.proxyPostRequestSteamCall(
                        bean!!.url!!,
                        headerMap,
                        body,
                        { cmdResult: CmdResult<*, *> ->
                            if (!this.isActive) return@proxyPostRequestSteamCall

                            Logger.tag("PostRequestSteamCall").d(Gson().toJson(cmdResult))
                            callback?.onCallBack(Gson().toJson(cmdResult), false)
                        },
                        { result: CmdResult<*, *> ->
                            if (!this.isActive) return@proxyPostRequestSteamCall
                            callback?.onCallBack(Gson().toJson(result))
                        }
                    )
                }
            }
        }
    }

}
