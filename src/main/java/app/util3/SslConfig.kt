package app.util3

import java.security.KeyStore
import javax.net.ssl.HostnameVerifier
import javax.net.ssl.HttpsURLConnection
import javax.net.ssl.SSLContext
import javax.net.ssl.SSLSocketFactory
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager
import okhttp3.ConnectionSpec

/**
 * TLS settings shared by every OkHttp client of the app: the platform's trust store and host name
 * check, modern TLS for https hosts and plain text for http hosts of the configured URL list.
 */
object SslConfig {

    private val trustManager: X509TrustManager by lazy {
        val factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
        factory.init(null as KeyStore?)
        factory.trustManagers.first { it is X509TrustManager } as X509TrustManager
    }

    private val socketFactory: SSLSocketFactory by lazy {
        SSLContext.getInstance("TLS").apply { init(null, arrayOf(trustManager), null) }.socketFactory
    }

    @JvmStatic
    fun getX509TrustManager(): X509TrustManager = trustManager

    @JvmStatic
    fun getSSLSocketFactory(): SSLSocketFactory = socketFactory

    @JvmStatic
    fun getHostnameVerifier(): HostnameVerifier = HttpsURLConnection.getDefaultHostnameVerifier()

    @JvmStatic
    fun getConnectionSpecs(): List<ConnectionSpec> =
        listOf(ConnectionSpec.MODERN_TLS, ConnectionSpec.COMPATIBLE_TLS, ConnectionSpec.CLEARTEXT)
}
