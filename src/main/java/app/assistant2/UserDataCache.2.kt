package app.assistant2

import config.DebugFlags
import app.di.ApiServiceProvider
import retrofit2.HttpException
import logging.Logger
import app.net.response.ApiException
import app.net.response.ClientException
import app.net.response.NetworkException
import app.net.response.RequestHelper
import app.net.response.ServerException
import app.util.getAppVersion
import app.util4.NetworkMonitor
import com.meltelor.danaai.entity.AIMappingEntity
import com.meltelor.danaai.entity.BlueDeviceInfo
import com.meltelor.danaai.entity.CharacterSettingEntity
import com.meltelor.danaai.entity.RelationCharacterSetting
import com.meltelor.danaai.module.assistant.entity.TipsWord
import com.google.gson.JsonParseException
import java.io.IOException
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.Collections
import javax.net.ssl.SSLException
import kotlin.io.NoSuchFileException
import kotlin.reflect.full.isSubclassOf
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow
import org.json.JSONException

object UserDataCache {

    val chaSetList = mutableListOf<RelationCharacterSetting>()

    //加载角色配置列表错误处理
    private suspend fun FlowCollector<CharacterSettingEntity?>.characterSettingErrorHandler(
        exception: Throwable
    ) {
        Logger.tag("TAG_USER_DATA_CACHE").e("getCharacterSetting  error ${exception.message}")
        // Turns a failure into a single null emission, so the flow completes instead of
        // propagating the exception.
        emit(null)
    }
    

    suspend fun instructMappingFlow(): Flow<List<AIMappingEntity>?> = flow {
        val api = ApiServiceProvider.instance.obtainApiService()
        api.getInstructMappingList(getAppVersion(), "android").apply {
            when (code) {
                // Both 0 and 200 count as success; any other code throws ApiException carrying the
                // whole response.
                0, 200 -> {
                    // A type is always a subclass of itself, so this is always true and a null
                    // payload is emitted as an empty list, never as null.
                    val emptyContainer = List::class.isSubclassOf(List::class)
                    // debug-only branch, its body is empty
                    if (DebugFlags.DEBUG) {
                    }
                    if (data == null && emptyContainer) {
                        //值为null 且集合类允许空集合时 实例化一个空集合
                        emit(Collections.EMPTY_LIST as? List<AIMappingEntity>)
                    } else {
                        emit(data)
                    }
                }
                else -> throw ApiException(this)
            }
        }
    }

    class MappedInstructFlow(
        private val upstream: Flow<List<AIMappingEntity>?>,
    ) : Flow<List<AIMappingEntity>?> {
        override suspend fun collect(collector: FlowCollector<List<AIMappingEntity>?>) {
            // Each upstream value passes through replaceMappingList before reaching the downstream
            // collector.
            upstream.collect(MappingCollector(collector))
        }

        private inner class MappingCollector(private val collector: FlowCollector<List<AIMappingEntity>?>) : FlowCollector<List<AIMappingEntity>?> {
            override suspend fun emit(value: List<AIMappingEntity>?) {
                collector.emit(value.replaceMappingList())
            }
        }
    }

    //获取音箱指令映射表错误处理
    private suspend fun FlowCollector<List<AIMappingEntity>?>.instructMappingFallback(
        exception: Throwable
    ) {
        Logger.tag("TAG_USER_DATA_CACHE").e("getInstructMappingList  error ${exception.message}")
        // Emits an empty list instead of null, so collectors get a usable value after a failed
        // request.
        emit(emptyList<AIMappingEntity>())
    }

    //音箱指令错误处理
    private suspend fun FlowCollector<TipsWord?>.instructSampleErrorHandler(
        exception: Throwable
    ) {
        Logger.tag("TAG_USER_DATA_CACHE").e("getInstructSampleList  error ${exception.message}")
        emit(null)
    }

    //空数据发射到流程
    fun emptyTipsWordFlow(): Flow<TipsWord?> = flow {
        emit(null)
    }

    fun tipsWordFallbackFlow(): Flow<TipsWord?> = flow {
        emit(null)
    }

    //ai返回音箱指令流
    private suspend fun FlowCollector<TipsWord?>.instructSampleFlow(info: BlueDeviceInfo) {
        val api = ApiServiceProvider.instance.obtainApiService()
        // Requires chaSetList to hold at least one entry; an empty list throws
        // IndexOutOfBoundsException before any request is made.
        val id = chaSetList[0].id
        val deviceType = info.deviceType
        api.getInstructSampleList(
            id, deviceType
        ).apply {
            when (code) {
                0, 200 -> {
                    val emptyContainer = TipsWord::class.isSubclassOf(List::class)
                    // debug-only branch, its body is empty
                    if (DebugFlags.DEBUG) {
                    }
                    // The empty list only replaces a null payload when TipsWord is a List subtype;
                    // "as?" yields null if the cast does not apply.
                    if (data == null && emptyContainer) {
                        //值为null 且集合类允许空集合时 实例化一个空集合
                        emit(Collections.EMPTY_LIST as? TipsWord)
                    } else {
                        emit(data)
                    }
                }
                else -> throw ApiException(this)
            }
        }
    }

    //ai映射指令错误处理
    private fun instructMappingErrorHandler(exception: Throwable, config: RequestHelper) {
        exception.printStackTrace()

        val ex = when {
            exception is ApiException -> {
                Logger.d("API请求错误：${exception.code}\n详细信息：${exception.message}")
                exception
            }

            //服务器连接
            exception is UnknownHostException || exception is ConnectException || exception is SocketTimeoutException || exception is SSLException -> {
                // The same connection failure maps to different messages depending on whether the
                // device currently has a network connection.
                if (NetworkMonitor.instance.isNetworkAvailable()) ServerException(
                    config.getConnectServerFail()
                )
                else ServerException(
                    config.getConnectNetworkConnectFail()
                )
            }

            //http状态码异常
            exception is HttpException -> {
                Logger.w(exception.response().toString())
                ServerException(exception.code(), config.getConnectNetworkConnectFail())
            }

            //io异常
            exception is IOException -> {
                ClientException(config.getIOFail())
            }

            //json错误
            exception is JSONException -> {
                NetworkException(config.getServerDataError())
            }

            //数据错误
            exception is JsonParseException -> {
                NetworkException(config.getServerDataError())
            }

            //文件未找到
            exception is NoSuchFileException -> {
                ClientException(config.getFileFail())
            }

            else -> {
                ClientException(config.getUnknownError())
            }
        }
        // This function never returns normally; every path ends by throwing the mapped exception.
        throw ex
    }

}
