/*
 * Requests an OTA firmware package from the backend for one device and returns the result as a
 * cold Flow, so nothing runs until the flow is collected. The five arguments become a parameter
 * map. On collection, the API call runs on Dispatchers.IO, the response code is checked, and the
 * response data is emitted, possibly null. Any failure is printed and then rethrown from catch,
 * mapped onto ApiException, ServerException, ClientException or NetworkException.
 */
package home

import config.DebugFlags
import app.di.ApiServiceProvider
import retrofit2.HttpException
import timber.log.Timber
import app.net.response.ApiException
import app.net.response.ClientException
import app.net.response.NetworkException
import app.net.response.RequestHelper
import app.net.response.ServerException
import app.util4.NetworkMonitor
import com.meltelor.danaai.entity.OtaFirmware
import com.google.gson.JsonSyntaxException
import java.io.IOException
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import javax.net.ssl.SSLException
import kotlin.io.NoSuchFileException
import kotlin.reflect.full.isSubclassOf
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import org.json.JSONException

/**
 ** 描述：
 ** 请求后台获取
 */
class FirmwareFetcher : RequestHelper() {

    /*
     *家居升级后台获取
     */
    @Suppress("UNCHECKED_CAST")
    fun pullFirmwarePackage(
        companyId: String,
        modelId: String,
        deviceMac: String,
        deviceFlashId: String,
        currentVersion: String
    ): Flow<OtaFirmware?> {
        // 构建请求参数
        val params = mapOf(
            "companyId" to companyId,
            "manageId" to modelId,
            "sn1" to deviceMac,
            "sn2" to deviceFlashId,
            "version" to currentVersion
        )
        // 数据可能为空，按原样发出
        return flow<OtaFirmware?> {
            // 调用API服务的pullFirmwarePackage方法，传入请求参数
            val homeUpdate =
                ApiServiceProvider.instance.obtainApiService().pullFirmwarePackage(params)
            // Both 0 and 200 count as success. Any other code aborts the flow with ApiException,
            // which the catch below rethrows unchanged.
            if (homeUpdate.code != 0 && homeUpdate.code != 200) {
                throw ApiException(homeUpdate)
            }
            // This reflection check on OtaFirmware's class picks the branch. When OtaFirmware is a
            // List subtype, a null data is replaced by an empty list; otherwise data is emitted as
            // is, null included.
            val isListType = OtaFirmware::class.isSubclassOf((List::class))
            if (DebugFlags.DEBUG) {
            }
            if (isListType) {
                if (homeUpdate.data == null) {
                    // The as? cast yields null if the empty list is not an OtaFirmware, so the
                    // emitted value can still be null.
                    emit(emptyList<OtaFirmware>() as? OtaFirmware)
                } else {
                    emit(homeUpdate.data)
                }
            } else {
                emit(homeUpdate.data)
            }
        }.catch { e ->
            e.printStackTrace()
            // Branches are tested in order. The four network exceptions and NoSuchFileException
            // are all IOException subclasses, so they must stay above the IOException branch or
            // they would be reported as ioFail.
            throw when (e) {
                is ApiException -> {
                    Timber.d("API请求错误：${e.code}\n详细信息：${e.message}")
                    e
                }

                is UnknownHostException, is ConnectException, is SocketTimeoutException, is SSLException -> {

                    // 网络错误处理
                    if (NetworkMonitor.instance.isNetworkAvailable()) ServerException(connectServerFail) else ServerException(
                        connectNetworkConnectFail
                    )
                }

                is HttpException -> {
                    // Logs the Retrofit error response, then keeps its HTTP status code in the
                    // ServerException.
                    Timber.w("${e.response()}")
                    // HTTP错误处理
                    ServerException(e.code(), connectNetworkConnectFail)
                }

                is NoSuchFileException -> {
                    // 文件错误
                    ClientException(fileFail)

                }
                is IOException -> {
                    // IO错误
                    ClientException(ioFail)
                }
                is JsonSyntaxException, is JSONException -> {
                    // Json解析错误
                    NetworkException(serverDataError)
                }

                else -> {
                    // 未知错误处理
                    ClientException(unknownError)
                }
            }
        }.flowOn(Dispatchers.IO)
    }

}
