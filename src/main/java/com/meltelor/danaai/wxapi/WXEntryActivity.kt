/*
 * Receives callbacks from the WeChat SDK and turns a successful authorization into app actions.
 * onCreate and onNewIntent hand the launching intent to the SDK's handleIntent, which calls onReq
 * or onResp on this activity. For a successful response, WeChatShare's type decides the path. Type
 * 0 exchanges the auth code with the backend, then either opens phone binding or logs in by union
 * id and posts the user over EventBus. Type 4 forwards the raw code over EventBus. Most outcomes
 * end by finishing this activity, either directly or after starting the bind screen.
 */
package com.meltelor.danaai.wxapi

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import app.audio.WeChatShare
import app.auth.LoginRepository
import app.net.response.ApiException
import com.meltelor.danaai.GApp
import com.meltelor.danaai.entity.WechatLoginInfo
import com.meltelor.danaai.module.login.bind.BindPhoneActivity
import com.alritro.repository.util.JsonUtils
import com.alritro.repository.util.LogUtils2
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import event.EventMessage
import network.HttpClient
import network.ResponseCallback
import org.json.JSONException
import org.json.JSONObject
import org.greenrobot.eventbus.EventBus

 class WXEntryActivity : AppCompatActivity(), IWXAPIEventHandler {


    /**
     * Coroutines launched from this scope run on the main dispatcher.
     */
    private val scope = MainScope()

    public override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only logs the result; nothing else in this activity reacts to it.
        LogUtils2.e("------>>>>>>>>>>>resultCode" + resultCode + " requestCode:" + requestCode + " data:" + data?.action)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The SDK parses the intent and dispatches to onReq or onResp on this handler.
        WeChatShare.getInstance().api.handleIntent(intent, this)
    }

    @SuppressLint("MissingSuperCall")
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Replaces the stored intent so that later getIntent calls see the newest one rather than
        // the intent that created the activity.
        setIntent(intent)
        WeChatShare.getInstance().api.handleIntent(intent, this)
    }

    override fun onReq(baseReq: BaseReq) {
        LogUtils2.e("---------->>>>>>onReq:", baseReq.toString())
    }

    override fun onResp(baseResp: BaseResp) {
        LogUtils2.e("---------->>>>>>onResp type:", baseResp.type.toString() + " errcode:" + baseResp.errCode)
        // Any non-OK error code just closes the activity without notifying anyone.
        if (baseResp.errCode == BaseResp.ErrCode.ERR_OK) {
            when (WeChatShare.getInstance().type) {
                0 -> {
                    // The cast to SendAuth.Resp holds only when the response comes from an
                    // authorization request. For any other response class it throws.
                    val code = (baseResp as SendAuth.Resp).code
                    requestWechatLogin(code)
                }
                4 -> {
                    val codeThirdParty = (baseResp as SendAuth.Resp).code
                    // Event id 1002 carries the raw auth code under key "obj" for its subscribers.
                    // No backend call is made on this path.
                    val event = EventMessage(1002)
                    event.bundle = Bundle().apply {
                        putString("obj", codeThirdParty)
                    }
                    EventBus.getDefault().post(event)
                    finish()
                }
                else -> finish()
            }
        } else finish()

    }

    /**
     * 打开绑定页面
     */
    fun openBindPhone(unionId: String) {
        val activity = this
        // This can be reached from the HTTP callback, so the activity start is posted to the UI
        // thread.
        runOnUiThread {
            launchBindPhoneActivity(activity, unionId)
        }
    }

    private fun launchBindPhoneActivity(activity: WXEntryActivity, unionId: String) {
        val intent = Intent(activity, BindPhoneActivity::class.java)
        intent.putExtra("obj", unionId)
        // The extra key "obj" carries the union id, and finishing afterwards removes this activity
        // from the back stack.
        activity.startActivity(intent)
        activity.finish()
    }

    fun loginByUnionId(unionId: String) {
        scope.launch {
            val repository = LoginRepository()
            repository.wechatLogin(unionId, onSuccess = {
                if (it != null) {
                    // The user conversion runs in its own coroutine while finish below is called
                    // straight away, so the event may be posted after this activity has begun
                    // finishing.
                    scope.launch {
                        val user = LoginRepository().toUser(it, 6)
                        // Event id 1000 carries the converted user as a Parcelable under key
                        // "obj".
                        val event = EventMessage(1000)
                        event.bundle = Bundle().apply {
                            putParcelable("obj", user)
                        }
                        EventBus.getDefault().post(event)
                    }
                }
                finish()
            }, onError = {
                if (it is ApiException) {
                    //未注册-->绑定页面
                    if (401 == it.code) {
                        openBindPhone(unionId)
                    } else {
                        LogUtils2.e("微信登录失败------> code:" + it.code)
                        finish()
                    }
                } else {
                    // Any other throwable is only logged before the activity closes.
                    LogUtils2.e("微信登录失败------> " + it)
                    finish()
                }
            })
        }
    }

    /**
     * 请求微信登录情况
     */
    fun requestWechatLogin(code: String) {
        // Builds a GET to the backend's /auth/wxAppLogin with the WeChat code as its sole
        // parameter.
        val mUrlCheckIsRegisteredWechat = GApp.getIns().apiProxyDefault + "/auth/wxAppLogin"
        val tmpMap = HashMap<String, String>()
        tmpMap["code"] = code
        HttpClient.getInstance()
            .requestByGet(mUrlCheckIsRegisteredWechat, tmpMap, object : ResponseCallback {
                override fun onFailed(taskId: Int, errorCode: Int, errorMsg: String) {
                    // Callbacks may arrive off the main thread, so each finish here is posted with
                    // runOnUiThread.
                    runOnUiThread { finish() }
                }

                override fun onSuccess(taskId: Int, result: String) {
                    try {
                        val resultJo = JSONObject(result)
                        // getInt throws JSONException when "code" is missing, and the catch below
                        // turns that into finish.
                        val code = resultJo.getInt("code")
                        if (200 == code) {
                            // The nested "result" field is read as a string and mapped to
                            // WechatLoginInfo. Only its isRegister flag and unionid are used.
                            val mWechatLoginCheckResp = JsonUtils.toBean(
                                resultJo.optString("result"), WechatLoginInfo::class.java
                            )
                            //跳转到注册页面
                            if (mWechatLoginCheckResp.isRegister) {
                                // When isRegister is true this leads to phone binding, and when
                                // false to a direct union-id login. Both steps finish this
                                // activity themselves once they complete.
                                openBindPhone(mWechatLoginCheckResp.unionid)
                            }
                            //登录
                            else {
                                loginByUnionId(mWechatLoginCheckResp.unionid)
                            }
                        } else {
                            runOnUiThread { finish() }
                        }
                    } catch (e: JSONException) {
                        // A malformed body is logged and closes the screen, the same as a failed
                        // request.
                        e.printStackTrace()
                        runOnUiThread { finish() }
                    }
                }
            }, 100000)
    }

}
