package app.audio

import com.meltelor.danaai.GApp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXImageObject
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject
import com.tencent.mm.opensdk.modelmsg.WXTextObject
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory

/**
 * The app's link to WeChat (OpenSDK): sign-in and account binding through SendAuth, and sharing to a
 * chat. [type] records what the last request was, so that wxapi.WXEntryActivity knows how to treat
 * the answer: 0 = sign-in, 4 = bind, 1 = share. The WeChat app id is one of the backend settings
 * (AppInitializer.parseUrls, key "wechatAppId").
 */
class WeChatShare private constructor() {

    var type: Int = -1

    val api: IWXAPI by lazy {
        WXAPIFactory.createWXAPI(GApp.getIns(), appId, true).apply { registerApp(appId) }
    }

    fun wechatAuthLogin() {
        type = TYPE_LOGIN
        sendAuth()
    }

    fun wechatBind() {
        type = TYPE_BIND
        sendAuth()
    }

    private fun sendAuth() {
        val req = SendAuth.Req()
        req.scope = "snsapi_userinfo"
        req.state = "danaai_" + System.currentTimeMillis()
        api.sendReq(req)
    }

    fun shareUrl(title: String?, description: String?, thumb: ByteArray?, url: String?) {
        val msg = WXMediaMessage(WXWebpageObject().apply { webpageUrl = url })
        msg.title = title
        msg.description = description
        msg.thumbData = thumb
        send("webpage", msg)
    }

    fun shareText(text: String?) {
        val msg = WXMediaMessage(WXTextObject(text))
        msg.description = text
        send("text", msg)
    }

    fun shareImage(image: ByteArray?) {
        send("img", WXMediaMessage(WXImageObject(image)))
    }

    fun shareMiniProgram(path: String?, title: String?, description: String?, originalId: String?, thumb: ByteArray?) {
        val obj = WXMiniProgramObject()
        obj.webpageUrl = GApp.getIns().wechatShareHost
        obj.miniprogramType = WXMiniProgramObject.MINIPTOGRAM_TYPE_RELEASE
        obj.userName = originalId
        obj.path = path
        val msg = WXMediaMessage(obj)
        msg.title = title
        msg.description = description
        msg.thumbData = thumb
        send("miniProgram", msg)
    }

    private fun send(kind: String, msg: WXMediaMessage) {
        type = TYPE_SHARE
        val req = SendMessageToWX.Req()
        req.transaction = kind + System.currentTimeMillis()
        req.message = msg
        req.scene = SendMessageToWX.Req.WXSceneSession
        api.sendReq(req)
    }

    companion object {
        const val TYPE_LOGIN = 0
        const val TYPE_SHARE = 1
        const val TYPE_BIND = 4

        /** Set from the backend settings before WeChat is first used. */
        @JvmStatic
        var appId: String? = null

        private val shared by lazy { WeChatShare() }

        @JvmStatic
        fun getInstance(): WeChatShare = shared
    }
}
