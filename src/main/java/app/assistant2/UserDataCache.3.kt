package app.assistant2

import retrofit2.HttpException
import logging.Logger
import app.net.response.ApiException
import app.net.response.ClientException
import app.net.response.NetworkException
import app.net.response.RequestHelper
import app.net.response.ServerException
import app.util4.NetworkMonitor
import com.meltelor.danaai.module.assistant.entity.TipsWord
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException as t_2
import java.io.IOException
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import javax.net.ssl.SSLException
import kotlin.io.NoSuchFileException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import org.json.JSONException

class UserDataCache {
    private val tipsWordCache = hashMapOf<String, TipsWord>()

    /**
     * Returns without change unless instructMeta is set and an entry exists under meta.id. The
     * collector stores entries under its own key, so a key that differs from meta.id leaves the
     * samples unfiltered.
     */
    private suspend fun doFilterSampleGroup() {
        val meta = instructMeta ?: return
        val tips = tipsWordCache[meta.id] ?: return
        val sampleGroups = meta.sampleGroup
        for (sampleGroup in sampleGroups) {
            for (sample in sampleGroup.samples) {
                val customSampleWords = tips.customSampleWords
                // A sample keeps its display only if customSampleWords contains its key. A null
                // map clears every display. Samples are changed in place, so the object passed
                // downstream is the filtered one.
                sample.display =
                    if (customSampleWords?.containsKey(sample.key) == true) sample.display else null
            }
        }
    }

    private var instructMeta: TipsWord? = null;

    /**
     * 缓存每个 TipsWord，过滤示例分组后再下发
     */
    internal class FilteredTipsFlow<T>(
        val flow: Flow<T>,
        val cache: UserDataCache,
        private val key: String
    ) :
        Flow<T> {
        override suspend fun collect(collector: FlowCollector<T>) {
            flow.collect(TipsWordCollector(collector, cache, key))
        }

        class TipsWordCollector<T>(
            private val collector: FlowCollector<T>,
            private val cache: UserDataCache,
            private val key: String
        ) : FlowCollector<T> {
            override suspend fun emit(value: T) {
                // Any value that is not a TipsWord throws ClassCastException here, before anything
                // is cached or emitted.
                val tipsWord: TipsWord = value as TipsWord
                Logger.tag("TAG_USER_DATA_CACHE")
                    .e("getInstructSampleList  tipsWord ${Gson().toJson(tipsWord)}")
                // The cache must be written before filtering, because doFilterSampleGroup reads
                // instructMeta and the map. Filtering runs before emit so the collector sees the
                // result.
                cache.instructMeta = tipsWord
                cache.tipsWordCache[key] = tipsWord
                cache.doFilterSampleGroup()
                collector.emit(value)
            }
        }
    }


    /**
     * 错误回调处理
     */
   class  AssistantErrorHandler(private val requestHelper: RequestHelper) {
        fun handle(throwable: Throwable): Nothing {
            throwable.printStackTrace()
            // Always throws, so callers can use it where a value is expected. Branch order
            // matters: the four network exceptions are IOExceptions and must match before the
            // IOException branch.
            throw when (throwable) {
                is ApiException -> {
                    Logger.d("API请求错误：${throwable.code}\n详细信息：${throwable.message}")
                    // API errors are rethrown unchanged so their code and message reach the
                    // caller.
                    throwable
                }

                is UnknownHostException, is ConnectException, is SocketTimeoutException, is SSLException -> {
                    // The same connection failure maps to a server message when a network is up
                    // and to a connectivity message when it is not.
                    if (NetworkMonitor.isNetworkAvailable()) {
                        ServerException(requestHelper.connectServerFail)
                    } else {
                        ServerException(requestHelper.connectNetworkConnectFail)
                    }
                }

                is HttpException -> {
                    Logger.w(throwable.response().toString())
                    ServerException(throwable.code(), requestHelper.connectNetworkConnectFail)
                }

                is IOException -> ClientException(requestHelper.ioFail)
                is JSONException,
                is t_2 -> NetworkException(requestHelper.serverDataError)

                is NoSuchFileException -> ClientException(requestHelper.fileFail)
                else -> ClientException(requestHelper.unknownError)
            }
        }
    }




}
