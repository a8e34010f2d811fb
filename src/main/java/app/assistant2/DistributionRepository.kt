/*
 * Loads three kinds of configuration from the API (manufacturer settings, the settings for one
 * device, and GIF settings) and returns each as a cold Flow that does nothing until it is
 * collected. Each getter first checks its in-memory map and, on a hit that is not forced, emits
 * the stored value. Otherwise it builds a server flow in which a failed response or any thrown
 * error goes through throwApiException, and a second catch turns that rethrown error into a single
 * null emission. A wrapper flow then writes the result into the maps and MMKV, and sets
 * isNeedConnectDevice. The maps and isNeedConnectDevice are shared by all getters and are changed
 * on whichever thread collects; the two config flows run on Dispatchers.IO.
 */
package app.assistant2

import app.di.ApiServiceProvider
import app.net.response.ApiException
import app.net.response.ClientException
import app.net.response.NetworkException
import app.net.response.RequestHelper
import app.net.response.ServerException
import app.theme.SkinManager
import app.theme.SkinType
import app.util4.MmkvUtil
import app.util4.NetworkMonitor
import com.meltelor.danaai.entity.DistributionConfig
import com.meltelor.danaai.entity.DistributionGif
import com.meltelor.danaai.entity.ManufacturerCfgEntity
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.alritro.repository.util.StringUtils
import event.EventMessage
import org.greenrobot.eventbus.EventBus
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import org.json.JSONException
import retrofit2.HttpException
import timber.log.Timber
import java.io.IOException
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import javax.net.ssl.SSLException
import kotlin.io.NoSuchFileException
import kotlin.reflect.full.isSubclassOf

class DistributionRepository : RequestHelper() {
    //是否需要连接设备
    var isNeedConnectDevice = false
        /**
         * Set to onlyConnectDeviceUse == 1 by whichever config getter ran last, so the
         * manufacturer and device getters overwrite each other's answer.
         */
        private set

    /**
     * Keyed by distributionPath; only non-null entities are put here, so containsKey means a real
     * cached config.
     */
    private val manufacturerCfgCache = mutableMapOf<String, ManufacturerCfgEntity?>()
    /**
     * Keyed by companyId; null results are stored too, so after a failed fetch later calls emit
     * null until forceRefresh is passed.
     */
    private val gifCache = mutableMapOf<String, DistributionGif?>()

    //蓝牙key cmMckey,sn_mac
    private val bleConfigCache = mutableMapOf<String, DistributionConfig?>()

    //key cmMckey,sn_mac
    private val configCache = mutableMapOf<String, DistributionConfig?>()

    /**
     * Matches the suffix ignoring case, and anything else, null included, falls to BLACK; for
     * example "Dark" gives DARK and null gives BLACK.
     */
    private fun applySkin(styleSuffix: String?) {
        val type = when {
            SkinType.LIGHT.suffix.equals(styleSuffix, ignoreCase = true) -> SkinType.LIGHT
            SkinType.DARK.suffix.equals(styleSuffix, ignoreCase = true) -> SkinType.DARK
            else -> SkinType.BLACK
        }

        // The callback posts an EventMessage on the default EventBus once the skin switch
        // finishes.
        SkinManager.switchSkin(type) {
            EventBus.getDefault().post(EventMessage(10000002))
        }
    }

    /**
     * 将Throwable转换为带有错误信息的ApiException。
     */
    @Throws(ApiException::class)
    private fun throwApiException(e: Throwable) {
        // Never returns normally: every path ends in the throw at the bottom, so a catch operator
        // that calls this rethrows a typed exception.
        e.printStackTrace()

        var ex: ApiException
        if (e !is ApiException) {
            // The order of checks matters: these socket and SSL errors, and NoSuchFileException,
            // are all IOException subclasses, so they must be tested before the general
            // IOException branch.
            ex = if (e is UnknownHostException || e is ConnectException || e is SocketTimeoutException
                || e is SSLException
            ) {
                // 网络连接失败，检查网络是否可用
                if (NetworkMonitor.isNetworkAvailable()) {
                    ServerException(connectServerFail)
                } else {
                    ServerException(connectNetworkConnectFail)
                }
            } else if (e is HttpException) {
                //http请求，网络有问题
                Timber.w(e.response().toString())
                // Keeps the HTTP status code in the exception.
                ServerException(e.code(), connectNetworkConnectFail)
            } else if (e is NoSuchFileException) {
                ClientException(fileFail)
            } else if (e is IOException) {
                ClientException(IOFail)
            } else if (e is JSONException || e is JsonSyntaxException) {
                // A JSON parse failure from either org.json or Gson means the server sent data
                // that can't be read.
                NetworkException(serverDataError)
            } else {
                ClientException(unknownError)
            }
        } else {
            // An ApiException built from a non-success result is passed on unchanged.
            ex = e
            // API错误，api错误是后端返回的异常
            Timber.d("API请求错误：" + e.code + "\n详细信息：" + ex.message)
        }
        throw ex
    }

    /**
     * 获取配置信息，登陆后才有。
     * 注：设置底部tab并存储缓存，采用mmkv做缓存
     *
     */
    fun getDistributionConfig(forceRefresh: Boolean = false): Flow<ManufacturerCfgEntity?> {
        //分发路径
        val distributionPath: String =
            MmkvUtil.get("distributionPath", "", "bridge_file_key")
        // JSON of the last fetched config, saved below; while it is non-empty the network is never
        // asked, even with forceRefresh.
        val distributionData: String = MmkvUtil.get("BottomTab_", "", "GAppDanaAI")
        var manufacturerCfgEntityFlow: Flow<ManufacturerCfgEntity?>
        // 先使用内存缓存
        if (manufacturerCfgCache.containsKey(distributionPath) && !forceRefresh) {
            // This memory path runs only on a cache hit without forceRefresh; the map is read when
            // the flow is collected, not when this method is called.
            Timber.tag("TAG_USER_DATA_CACHE").d("getDistributionConfig 使用缓存数据")
            manufacturerCfgEntityFlow = flow<ManufacturerCfgEntity?> {
                val manufacturerCfgEntity = manufacturerCfgCache[distributionPath]
                //是否需要连接设备
                isNeedConnectDevice = manufacturerCfgEntity?.onlyConnectDeviceUse == 1
                // A cached null entity still applies LIGHT, unlike the other paths, where a null
                // styleSetting gives BLACK.
                applySkin(manufacturerCfgEntity?.styleSetting ?: SkinType.LIGHT.suffix)
                emit(manufacturerCfgEntity)
            }
        } else {
            // A network request is made only when a distribution path exists and no saved config
            // JSON exists; every other case takes the local branch below.
            Timber.tag("TAG_USER_DATA_CACHE")
                .d("getDistributionConfig distribution $distributionPath  distributionData $distributionData")
            //分发路径必须有，且没有本地底部tab数据时才请求
            if (!StringUtils.isEmpty(distributionPath) && StringUtils.isEmpty(distributionData)) {
                // 请求远程的网络数据，带有最外层封装的
                val serverFlow: Flow<ManufacturerCfgEntity?> = flow {
                    val result = ApiServiceProvider.obtainApiService().getManufacturerCfg(distributionPath!!)
                    // 判断接口是否请求成功
                    if (result.code == 0 || result.code == 200) {
                        if (ManufacturerCfgEntity::class.isSubclassOf(List::class) && result.data == null) {
                            val listEntity = listOf<ManufacturerCfgEntity>() as? ManufacturerCfgEntity
                            emit(listEntity)
                        } else {
                            emit(result.data)
                        }
                    } else {
                        // Any code other than 0 or 200 becomes an ApiException holding the whole
                        // result.
                        throw ApiException(result)
                    }
                }.catch { e -> // 捕获网络请求异常
                    throwApiException(e)
                }.catch { e -> // 捕获最终的异常
                    Timber.tag("TAG_USER_DATA_CACHE").e("getDistributionConfig  error ${e.message}")
                    // By this point the first catch has rethrown, so every failure ends as one
                    // null value and the flow completes normally.
                    emit(null)
                }

                //Flow只在collect()时被触发，只有collect()了，才会切换线程
                manufacturerCfgEntityFlow = flow {
                    //网络数据
                    serverFlow.collect {
                        // Only a fetched config is cached, so a failed fetch is tried again.
                        if (it != null) {
                            // Saving the JSON also means that, with an empty memory map, the next
                            // call reads the local branch instead of the network.
                            manufacturerCfgCache[distributionPath] = it
                            //缓存起来
                            MmkvUtil.put("BottomTab_", Gson().toJson(it), "GAppDanaAI")
                            //是否需要连接设备
                            isNeedConnectDevice = it.onlyConnectDeviceUse == 1
                            applySkin(it.styleSetting) // 应用皮肤
                        }
                        emit(it)
                    }
                }.flowOn(Dispatchers.IO)
            } else {
                // This branch is taken when the path is empty or saved JSON exists. With no saved
                // JSON, or JSON that fails to parse, it emits null and leaves the skin and
                // isNeedConnectDevice unchanged.
                manufacturerCfgEntityFlow = flow<ManufacturerCfgEntity?> {
                    val localEntity = if (StringUtils.isEmpty(distributionData)) null else try {
                        Gson().fromJson(distributionData, ManufacturerCfgEntity::class.java)
                    } catch (e: Exception) {
                        null
                    }
                    if (localEntity != null) {
                        manufacturerCfgCache[distributionPath] = localEntity
                        //是否需要连接设备
                        isNeedConnectDevice = localEntity.onlyConnectDeviceUse == 1
                        applySkin(localEntity.styleSetting)
                    }
                    emit(localEntity)
                }
            }
        }
        // The returned flow is cold, so no cache lookup, request or skin change happens until it
        // is collected.
        return manufacturerCfgEntityFlow
    }

    /**
     * 获取设备相关配置信息
     *
     * @param deviceCM   蓝牙下载固件为连接后下发的ModelCode，WIFI为deviceModel设备id
     * @param mac    SN 蓝牙为SN码，WIFI为设备SN
     * 注：暂时不用Mmkv，而是用内存做缓存，设备消息有时候不需要缓存
     */
    fun getDistributionConfigByBatch(
        companyId: String,
        deviceCM: String,
        mac: String,
        isBle: Boolean,
        forceRefresh: Boolean = false,
    ): Flow<DistributionConfig?> {
        // 调用 getDistributionConfigByBatch 先使用缓存，
        if (isBle) {
            // The key joins model and SN, for example deviceCM "A1" and mac "SN9" give "A1&SN9";
            // BLE and Wi-Fi results are kept in separate maps. On a hit, isNeedConnectDevice is
            // set now, at call time, not when the flow is collected.
            if (bleConfigCache.containsKey("$deviceCM&$mac") && !forceRefresh) {
                val distributionConfig = bleConfigCache["$deviceCM&$mac"]
                Timber.tag("TAG_USER_DATA_CACHE")
                    .d("getDistributionConfigByBatch 使用缓存数据  ${Gson().toJson(distributionConfig)}")
                //是否需要连接设备
                isNeedConnectDevice = distributionConfig?.sysCompanyCharacters?.onlyConnectDeviceUse == 1
                // The cached value may be null if an earlier fetch failed, because that null is
                // stored as well.
                return flow<DistributionConfig?> {
                    emit(distributionConfig)
                }
            }
        } else {
            if (configCache.containsKey("$deviceCM&$mac") && !forceRefresh) {
                val distributionConfig = configCache["$deviceCM&$mac"]
                Timber.tag("TAG_USER_DATA_CACHE")
                    .d("getDistributionConfigByBatch 使用缓存数据  ${Gson().toJson(distributionConfig)}")
                //是否需要连接设备
                isNeedConnectDevice = distributionConfig?.sysCompanyCharacters?.onlyConnectDeviceUse == 1
                return flow<DistributionConfig?> {
                    emit(distributionConfig)
                }
            }
        }
        // BLE sends the model as deviceCode and Wi-Fi sends it as deviceModel; both send the SN as
        // sn.
        val params = mutableMapOf<String, String>().apply {
            if (isBle) {
                put("deviceCode", deviceCM)
            } else {
                put("deviceModel", deviceCM)
            }
            put("sn", mac)
        }
        Timber.tag("TAG_USER_DATA_CACHE").d("getDistributionConfigByBatch params$params")
        // 请求远程的网络数据，带有最外层封装的

        val serverFlow: Flow<DistributionConfig?> =
            flow<List<DistributionConfig>?> {
                val result = ApiServiceProvider.obtainApiService().getDistributionConfigByBatch(params)
                // 判断接口是否请求成功
                if (result.code == 0 || result.code == 200) {
                    // The type test is always true here, so null data on success becomes an empty
                    // list, which the map below turns into null.
                    if (List::class.isSubclassOf(List::class) && result.data == null) {
                        val listEntity = listOf<DistributionConfig>()
                        emit(listEntity)
                    } else {
                        emit(result.data)
                    }
                } else {
                    throw ApiException(result)
                }
            }.catch { e -> // 捕获网络请求异常
                throwApiException(e)
            }.catch { e -> // 捕获最终的异常
                Timber.tag("TAG_USER_DATA_CACHE").e("getDistributionConfigByBatch  error ${e.message}")
                // Any failure is emitted as a null list, which the map also turns into null.
                emit(null)
            }.map {
                // Only the first config of the batch is used; a null or empty list gives null.
                if (it.isNullOrEmpty()) {
                    null
                } else {
                    it[0]
                }
            }

        //Flow只在collect()时被触发，只有collect()了，才会切换线程

        return flow {
            //网络数据
            serverFlow.collect {
                if (isBle) {
                    // Null is cached as well, so a failed lookup stays cached for this key until
                    // forceRefresh.
                    bleConfigCache["$deviceCM&$mac"] = it
                } else {
                    configCache["$deviceCM&$mac"] = it
                }
                //是否需要连接设备
                isNeedConnectDevice = (it != null && it.sysCompanyCharacters?.onlyConnectDeviceUse == 1)
                // Saved without a file name, so it goes to MMKV's default store; a null config
                // stores false.
                MmkvUtil.put("assistantPopFlag", (it != null && it.assistantPopFlag == 1))

                emit(it)
            }
        }.flowOn(Dispatchers.IO)

    }

    /**
     * 获取Gif相关配置信息
     */
    fun getDistributionGif(forceRefresh: Boolean = false, companyId: String): Flow<DistributionGif?> {
        // 先使用内存缓存
        if (gifCache.containsKey(companyId) && !forceRefresh) {
            // May log and emit a cached null from an earlier failed fetch.
            Timber.tag("TAG_USER_DATA_CACHE")
                .d("getDistributionGif 使用缓存数据 companyId:${gifCache[companyId].toString()}")
            return flow<DistributionGif?> {
                emit(gifCache[companyId])
            }
        } else {
            Timber.tag("TAG_USER_DATA_CACHE").d("getDistributionGif companyId $companyId")
            // Follows the same success-code, rethrow and null-fallback pattern as the config
            // fetches.
            val serverFlow: Flow<DistributionGif?> = flow {
                val result = ApiServiceProvider.obtainApiService().getDistributionGif(companyId)
                // 判断接口是否请求成功
                if (result.code == 0 || result.code == 200) {
                    if (DistributionGif::class.isSubclassOf(List::class) && result.data == null) {
                        val listEntity = listOf<DistributionGif>() as? DistributionGif
                        emit(listEntity)
                    } else {
                        emit(result.data)
                    }
                } else {
                    throw ApiException(result)
                }
            }.catch { e -> // 捕获网络请求异常
                throwApiException(e)
            }.catch { e -> // 捕获最终的异常
                Timber.tag("TAG_USER_DATA_CACHE").e("getDistributionGif  error ${e.message}")
                emit(null)
            }


            // This wrapper has no flowOn, so the request runs on the collector's dispatcher.
            return flow {
                serverFlow.collect {
                    gifCache[companyId] = it
                    // Only a non-null result is saved under the key that getLocalDistributionGif
                    // reads.
                    it?.let { en ->
                        MmkvUtil.put("distribution_gif", Gson().toJson(en), "bridge_file_key")
                    }
                    emit(it)
                }
            }
        }
    }

    /**
     * 同步拉起读取本地配置信息
     */
    fun getLocalDistributionGif(forceRefresh: Boolean = false): DistributionGif? {
        // Reads synchronously from MMKV, ignoring gifCache; it returns null when nothing is saved
        // or the JSON can't be parsed.
        val value = MmkvUtil.get("distribution_gif", "", "bridge_file_key")
        if(!StringUtils.isEmpty(value)){
            return try {
                Gson().fromJson(value, DistributionGif::class.java)
            } catch (e: Exception) {
                null
            }
        }
        return null
    }
}
