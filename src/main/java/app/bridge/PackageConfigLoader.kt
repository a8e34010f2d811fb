package app.bridge

import android.content.Context
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import timber.log.Timber
import java.io.IOException

/**
 * The H5 offline packages the app uses, listed in the asset [CONFIG_FILE] as a JSON array of
 * `{"name": ...}`; each name is the module's directory under the offline page and package paths
 * and the name its download is requested by. Read once, then kept.
 */
object PackageConfigLoader {

    private const val CONFIG_FILE = "package_config.json"

    data class PackageInfo(val name: String)

    @Volatile
    private var packages: List<PackageInfo>? = null

    @JvmStatic
    fun getPackageList(context: Context): List<PackageInfo> {
        packages?.let { return it }
        val list: List<PackageInfo> = try {
            context.assets.open(CONFIG_FILE).bufferedReader().use { reader ->
                Gson().fromJson<List<PackageInfo>>(reader, object : TypeToken<List<PackageInfo>>() {}.type)
            }.orEmpty().filter { !it.name.isNullOrEmpty() }
        } catch (e: IOException) {
            Timber.e("PackageConfigLoader: cannot read $CONFIG_FILE: ${e.message}")
            emptyList()
        }
        packages = list
        return list
    }
}
