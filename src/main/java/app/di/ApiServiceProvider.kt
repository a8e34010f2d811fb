package app.di

import app.api2.AccountApi
import app.api2.AppVersionApi
import com.meltelor.danaai.GApp
import com.google.gson.GsonBuilder
import com.google.gson.JsonElement
import com.google.gson.JsonParser
import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Retrofit services on the backend host of the URL list (GApp.apiProxyDefault): AccountApi at its
 * root, AppVersionApi under its package path. A service is built again when the host changes.
 * A String field takes any JSON: the page proxies (ApiResponse<String>) hand a route's result to the
 * page as its JSON text, whatever its shape.
 */
object ApiServiceProvider {

    val instance: ApiServiceProvider get() = this

    private val services = HashMap<String, Any>()

    private val gson = GsonBuilder().registerTypeAdapter(String::class.java, object : TypeAdapter<String>() {
        override fun write(out: JsonWriter, value: String?) {
            out.value(value)
        }

        override fun read(reader: JsonReader): String? {
            val json: JsonElement = JsonParser.parseReader(reader)
            return if (json.isJsonNull) null else if (json.isJsonPrimitive) json.asString else json.toString()
        }
    }).create()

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
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build()
                .create(service)
        } as T
    }
}
