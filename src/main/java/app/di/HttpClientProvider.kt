package app.di

import app.util3.SslConfig
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient

/** The OkHttp clients behind the Retrofit services and the H5 proxy's streamed calls. */
object HttpClientProvider {

    /** Retrofit calls: 30 s timeouts, the app's headers, login expiry. */
    val mClient: OkHttpClient by lazy {
        OkHttpClient.Builder()
            .connectTimeout(30, TimeUnit.SECONDS)
            .writeTimeout(30, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .addInterceptor(AuthHeaderInterceptor())
            .addInterceptor(LoginExpiryInterceptor())
            .connectionSpecs(SslConfig.getConnectionSpecs())
            .sslSocketFactory(SslConfig.getSSLSocketFactory(), SslConfig.getX509TrustManager())
            .hostnameVerifier(SslConfig.getHostnameVerifier())
            .build()
    }

    /** Streamed calls: 60 s timeouts, headers set by the caller. */
    val mStreamClient: OkHttpClient by lazy {
        OkHttpClient.Builder()
            .connectTimeout(60, TimeUnit.SECONDS)
            .writeTimeout(60, TimeUnit.SECONDS)
            .readTimeout(60, TimeUnit.SECONDS)
            .connectionSpecs(SslConfig.getConnectionSpecs())
            .sslSocketFactory(SslConfig.getSSLSocketFactory(), SslConfig.getX509TrustManager())
            .hostnameVerifier(SslConfig.getHostnameVerifier())
            .build()
    }
}
