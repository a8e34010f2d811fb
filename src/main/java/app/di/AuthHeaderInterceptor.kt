package app.di

import com.meltelor.danaai.GApp
import okhttp3.Interceptor
import okhttp3.Response

/** Adds the app's request headers (token, tenant, cookie, language, device...) that a call did not set itself. */
class AuthHeaderInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val builder = request.newBuilder()
        for ((key, value) in GApp.getIns().headers) {
            if (request.header(key) == null && value != null) {
                builder.header(key, value)
            }
        }
        return chain.proceed(builder.build())
    }
}
