package app.auth

import com.meltelor.danaai.entity.BlueDeviceInfo
import com.google.gson.JsonSyntaxException as t_2
import config.DebugFlags
import app.di.ApiServiceProvider
import retrofit2.HttpException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.withContext
import logging.Logger
import app.net.response.ApiException
import app.net.response.ClientException
import app.net.response.NetworkException
import app.net.response.RequestHelper
import app.net.response.ServerException
import org.json.JSONException
import app.util4.NetworkMonitor
import java.io.IOException
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import javax.net.ssl.SSLException
import kotlin.reflect.full.isSubclassOf

class DeviceBindRepository : RequestHelper() {
    /**
     * 上绑定类设备(不包括绑定二维码设备)
     */
    suspend fun bindDevice(
        name: String?,
        deviceModel: String?,
        deviceCode: String?,
        pairAddress: String?,
        physicalAddress: String?,
        sn1: String?,
        sn2: String?,
        bluetoothProtocol: String?,
        companyId: String?,
        encryptionStr: String?
    ): Flow<Any?> {
        // sn1 and sn2 are sent under the macAddress and macAddress2 keys. Null arguments stay in
        // the map as null values and are not dropped.
        val requestParams = mapOf<String, Any?>(
            "name" to name,
            "deviceModel" to deviceModel,
            "deviceCode" to deviceCode,
            "macAddress" to sn1,
            "macAddress2" to sn2,
            "pairAddress" to pairAddress,
            "physicalAddress" to physicalAddress,
            "bluetoothProtocol" to bluetoothProtocol,
            "companyId" to companyId,
            "encryptionStr" to encryptionStr
        )
        // The flow is cold, so the request is sent again on every collection. Each request uses
        // the parameter map captured when bindDevice was called.
        return flow<Any?> {
            // 发起请求
            val apiService = ApiServiceProvider.instance.obtainApiService()
            val response = apiService.bindDevice(requestParams)
            // Both 200 and 0 count as success. Any other code, for example 401, is thrown as
            // ApiException and handled by the catch below.
            if (response.code == 200 || response.code == 0) {
                // Any is not a subclass of List, so isListType is false here and a null data field
                // is emitted as null rather than as an empty list.
                val isListType = Any::class.isSubclassOf(List::class)
                // 调试开关，此处无额外处理
                if (DebugFlags.DEBUG) {
                }
                if (response.data == null && isListType) {
                    emit(emptyList<Any>())
                } else {
                    val data = response.data
                    emit(data)
                }
            } else {
                throw ApiException(response)
            }
        }.catch {
            // This block never swallows an error. Every throwable is mapped and rethrown, so
            // collectors receive ApiException, ServerException, NetworkException or
            // ClientException.
            it.printStackTrace()
            // 捕获异常
            val apiException: Exception
            // ApiException is checked first so the server's own code and message pass through
            // unchanged. The four network exceptions are IOExceptions, so they must be matched
            // before the IOException branch below or they would all map to IOFail.
            apiException = if (it is ApiException) {
                Logger.d("API请求错误：${it.code}\n详细信息：${it.message}")
                it
            } else if (it is UnknownHostException
                || it is ConnectException
                || it is SocketTimeoutException
                || it is SSLException
            ) {
                // The same connection failure is reported as a server problem when the device has
                // a network and as a connectivity problem when it does not.
                if (NetworkMonitor.instance.isNetworkAvailable()) {
                    ServerException(connectServerFail)
                } else {
                    ServerException(connectNetworkConnectFail)
                }
            } else if (it is HttpException) {
                Logger.w("${it.response()}")
                // The HTTP status code is kept on the mapped exception, while the message is the
                // generic connectivity text.
                ServerException(it.code(), connectNetworkConnectFail)
            } else {
                when (it) {
                    // IO异常、文件异常
                    is IOException -> ClientException(IOFail)

                    // 数据解析错误
                    is JSONException, is t_2 -> NetworkException(serverDataError)

                    is NoSuchFileException -> ClientException(fileFail)

                    // 其他未知异常
                    else -> ClientException(unknownError)
                }
            }
            // 抛出异常
            throw apiException
        }
    }

    /**
     * 上绑定二维码设备
     */
    suspend fun bindQRCodeDevice(
        name: String?,
        deviceModel: String?,
        physicalAddress: String?,
        sn: String?
    ): Flow<Any?> {
        // The physical address is sent twice, as physicalAddress and again as pairAddress. For
        // this request both keys always carry the same value.
        val requestParams = mapOf<String, Any?>(
            "name" to name,
            "deviceModel" to deviceModel,
            "physicalAddress" to physicalAddress,
            "pairAddress" to physicalAddress,
            "sn" to sn
        )
        return flow<Any?> {
            // 发起请求
            val apiService = ApiServiceProvider.instance.obtainApiService()
            val response = apiService.bindQRCodeDevice(requestParams)
            if (response.code == 200 || response.code == 0) {
                val isListType = Any::class.isSubclassOf(List::class)
                // 调试开关，此处无额外处理
                if (DebugFlags.DEBUG) {
                }
                if (response.data == null && isListType) {
                    emit(emptyList<Any>())
                } else {
                    val data = response.data
                    emit(data)
                }
            } else {
                throw ApiException(response)
            }
        }.catch {
            it.printStackTrace()
            // 捕获异常
            val apiException: Exception
            apiException = if (it is ApiException) {
                Logger.d("API请求错误：${it.code}\n详细信息：${it.message}")
                it
            } else if (it is UnknownHostException
                || it is ConnectException
                || it is SocketTimeoutException
                || it is SSLException
            ) {
                if (NetworkMonitor.instance.isNetworkAvailable()) {
                    ServerException(connectServerFail)
                } else {
                    ServerException(connectNetworkConnectFail)
                }
            } else if (it is HttpException) {
                Logger.w("${it.response()}")
                ServerException(it.code(), connectNetworkConnectFail)
            } else {
                when (it) {
                    // IO异常、文件异常
                    is IOException -> ClientException(IOFail)

                    // 数据解析错误
                    is JSONException, is t_2 -> NetworkException(serverDataError)

                    is NoSuchFileException -> ClientException(fileFail)

                    // 其他未知异常
                    else -> ClientException(unknownError)
                }
            }
            // 抛出异常
            throw apiException
        }
    }

    /**
     * 获取所有绑定的蓝牙设备
     */
    suspend fun getAllBindBluetoothDevice(): Flow<List<BlueDeviceInfo>> {
        // The local devices are loaded on the IO dispatcher when this function is called, before
        // any returned flow is collected.
        val bluetoothDevices =
            withContext(
                Dispatchers.IO
            ) { BingBlueDeviceLoader() }

        // 从后台获取所有已绑定的蓝牙设备
        val allBindBluetoothDeviceFlow = flow<List<BlueDeviceInfo>> {
            // 发起请求
            val apiService =
                ApiServiceProvider.instance.obtainApiService()
            val response =
                apiService.getAllBindBluetoothDevice()
            if (response.code == 200 || response.code == 0) {
                // A class counts as a subclass of itself, so isListType is true and a null data
                // field is emitted as an empty list instead of null.
                val isListType = List::class.isSubclassOf(List::class)
                // 调试开关，此处无额外处理
                if (DebugFlags.DEBUG) {
                }
                if (response.data == null && isListType) {
                    emit(emptyList<BlueDeviceInfo>())
                } else {
                    val data = response.data
                    // Generic types are erased, so this cast does not check the elements. A
                    // payload of another element type only fails later, when an element is read as
                    // BlueDeviceInfo.
                    @Suppress("UNCHECKED_CAST")
                    emit(data as List<BlueDeviceInfo>)
                }
            } else {
                throw ApiException(response)
            }
        }.catch {
            it.printStackTrace()
            // 捕获异常
            val apiException = if (it is ApiException) {
                Logger.d("API请求错误：${it.code}\n详细信息：${it.message}")
                it
            } else if (it is UnknownHostException
                || it is ConnectException
                || it is SocketTimeoutException
                || it is SSLException
            ) {
                if (NetworkMonitor.instance.isNetworkAvailable()) {
                    ServerException(connectServerFail)
                } else {
                    ServerException(connectNetworkConnectFail)
                }
            } else if (it is HttpException) {
                Logger.w("${it.response()}")
                ServerException(it.code(), connectNetworkConnectFail)
            } else {
                when (it) {
                    // IO异常、文件异常
                    is IOException -> ClientException(IOFail)

                    // 数据解析错误
                    is JSONException, is t_2 -> NetworkException(serverDataError)

                    is NoSuchFileException -> ClientException(fileFail)

                    // 其他未知异常
                    else -> ClientException(unknownError)
                }
            }

            // 抛出异常
            throw apiException
        }

        val combinedDataFlow =
            DedupDeviceFlow(allBindBluetoothDeviceFlow).catch(
                EmptyListErrorHandler(bluetoothDevices)
            )

        val syncSecretKeyFlow = DeviceSyncFlow(combinedDataFlow, bluetoothDevices)
            .flowOn(Dispatchers.IO)

        val finalDataFlow =
            app.auth.BoundDeviceFlow()

        return finalDataFlow
    }

    /**
     * 获取所有支持的蓝牙设备配置
     */
    fun getAllBluetoothDeviceCfg() = flow<List<BlueDeviceInfo>>(BluetoothDeviceCfgFlow())
        .catch(
        BluetoothDeviceCfgErrorHandler(this)
        )

    /**
     * 查询设备是否已绑定
     */
    fun queryDeviceCodeBind(deviceModel: String, macAddress: String) = flow<Boolean>(
        DeviceCodeBindFlow(deviceModel, macAddress)
    ).catch(
        DeviceCodeBindErrorHandler(this)
    ).mapBind()

    /**
     * 上报绑定异常
     */
    suspend fun reportBindException(
        deviceName: String?,
        deviceType: String?,
        authCodeOrMacAddress: String?,
        productId: String?,
        errorPrompt: String?,
        operateType: String?,
        companyName: String?,
        detailInfo: String?
    ): Flow<Any?> {
        // systemType is always "android". Null arguments are passed through as null values.
        val params = mapOf(
            "deviceName" to deviceName,
            "deviceType" to deviceType,
            "authCodeOrMacAddress" to authCodeOrMacAddress,
            "productId" to productId,
            "errorPrompt" to errorPrompt,
            "operateType" to operateType,
            "companyName" to companyName,
            "detailInfo" to detailInfo,
            "systemType" to "android"
        )
        return flow(
            BindExceptionReportFlow(params))
            .catch(ApiErrorMapper(this))
    }

    /**
     * 解绑设备
     */
    suspend fun unbindDevice(blueDeviceInfo: BlueDeviceInfo?): Flow<Any?> {
        return flow(
            UnbindDeviceFlow(blueDeviceInfo))
            .catch(ApiErrorMapperAlt(this))
    }


}
