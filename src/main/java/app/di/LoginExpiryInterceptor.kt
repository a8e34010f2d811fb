package app.di

import event.EventMessage
import okhttp3.Interceptor
import okhttp3.Response
import org.greenrobot.eventbus.EventBus
import org.json.JSONObject

/**
 * Tells the app when the server no longer accepts the login: a reply whose code is 600 posts
 * EventMessage(3), on which the main screen refreshes the token or logs out (as the legacy
 * BaseCallbackHandler does).
 */
class LoginExpiryInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val response = chain.proceed(chain.request())
        val type = response.body?.contentType()
        if (type?.subtype == "json") {
            val code = runCatching { JSONObject(response.peekBody(64 * 1024).string()).optInt("code") }.getOrNull()
            if (code == 600) EventBus.getDefault().post(EventMessage(3))
        }
        return response
    }
}
