package app.di

import app.api2.AccountApi
import app.api2.AppVersionApi
import com.meltelor.danaai.GApp
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Retrofit services on the backend host of the URL list (GApp.apiProxyDefault): AccountApi at its
 * root, AppVersionApi under its package path. A service is built again when the host changes.
 */
object ApiServiceProvider {

    val instance: ApiServiceProvider get() = this

    private val services = HashMap<String, Any>()

    fun obtainApiService(): AccountApi = obtain(AccountApi::class.java, "/")

    fun obtainPackageService(): AppVersionApi = obtain(AppVersionApi::class.java, "/gidc-api/")

    @Synchronized
    private fun <T : Any> obtain(service: Class<T>, path: String): T {
        val baseUrl = GApp.getIns().apiProxyDefault.trimEnd('/') + path
        @Suppress("UNCHECKED_CAST")
        return services.getOrPut(service.name + baseUrl) {
            Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(HttpClientProvider.mClient)
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(service)
        } as T
    }
}
