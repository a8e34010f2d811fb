/*
 * Applies the stored backend settings at start-up. init takes the saved URL list from GApp, and
 * parseUrls writes each known row into GApp or WeChatShare.
 */
package app.audio

import android.app.Application
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.meltelor.danaai.GApp
import com.meltelor.danaai.entity.PrivacyService
import com.meltelor.danaai.entity.UrlConfig
import com.melvitix.jsbridge.sdk.bean.ReqPair
import org.json.JSONObject

/**
 * Start-up work that waits for the user's privacy consent, and the app's backend settings: the URL
 * list kept in MMKV "urlsKey", rows of [UrlConfig] whose centerKey names the GApp setting that its
 * centerValue fills.
 */
object AppInitializer {

    fun init(application: Application) {
        // The cast needs the application to be GApp; any other class throws here.
        val urls = (application as GApp).localUrls
        if (!urls.isNullOrEmpty()) {
            parseUrls(urls)
        }
    }

    fun parseUrls(urls: String) {
        // A JSON null gives no list, so nothing is set. Malformed text throws out of this method.
        val rows: List<UrlConfig> = Gson().fromJson(urls, object : TypeToken<List<UrlConfig>>() {}.type) ?: return
        val app = GApp.getIns()
        for (row in rows) {
            // Rows without a value are skipped, so they never clear a setting already in place.
            val value = row.centerValue ?: continue
            // Unknown keys match no branch and are ignored, and a later row with the same key
            // wins. basicAuthPair splits at the first colon only, so "u:p:q" gives key "u" and
            // value "p:q", and "u" alone gives value "".
            when (row.centerKey) {
                "apiProxyDefault" -> app.apiProxyDefault = value
                "apiProxyObject" -> app.apiProxyObject = JSONObject(value)
                "basicAuthPair" -> app.basicAuthPair = value.split(":", limit = 2).let { kv -> ReqPair().apply { key = kv[0]; setValue(kv.getOrElse(1) { "" }) } }
                "aiBaseUrl" -> app.aiBaseUrl = value
                "xzWsUrl" -> app.xzWsUrl = value
                "asrHost" -> app.asrHost = value
                "wechatShareHost" -> app.wechatShareHost = value
                "wechatAppId" -> WeChatShare.appId = value
                "downloadUrlDomain" -> app.downloadUrlDomain = value
                "mediaUrlDomain" -> app.mediaUrlDomain = value
                "ttsHost" -> app.ttsHost = value
                "assistantHost" -> app.assistantHost = value
                "privacyService" -> app.privacyService = Gson().fromJson(value, PrivacyService::class.java)
            }
        }
    }
}
