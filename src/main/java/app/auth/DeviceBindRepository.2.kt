package app.auth

import app.api2.AccountApi
import config.DebugFlags
import app.di.ApiServiceProvider
import app.net.response.ApiException
import app.net.response.ApiResultWrapper
import app.net.response.ClientException
import app.net.response.ErrorMessages
import app.net.response.NetworkException
import app.net.response.ServerException
import app.util4.NetworkMonitor
import com.meltelor.danaai.GApp
import com.meltelor.danaai.entity.BlueDeviceInfo
import com.meltelor.danaai.request.local.db.AppDatabase
import com.google.gson.JsonSyntaxException as t_2
import kotlin.io.NoSuchFileException
import kotlin.reflect.full.isSubclassOf
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.withContext
import java.io.IOException
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.Collections
import javax.net.ssl.SSLException
import org.json.JSONException
import retrofit2.HttpException as j_2
import timber.log.Timber as a_2

/**
 * 设备绑定数据仓库
 *
 * 统一管理设备绑定相关的数据获取逻辑
 *
 * ## 核心功能
 * - 设备蓝牙配置查询
 * - 设备绑定状态验证
 * - 绑定异常上报
 * - 绑定设备信息管理
 */
internal class DeviceBindRepository {

    /**
     * 获取所有蓝牙设备配置
     *
     * 查询服务器上所有可用的蓝牙设备配置信息
     *
     * @param messages 请求失败时使用的错误提示
     * @return 设备配置列表的Flow
     */
    fun bluetoothDeviceCfgFlow(messages: ErrorMessages): Flow<List<BlueDeviceInfo>?> {
        return apiFlow<List<BlueDeviceInfo>> { api -> api.getAllBluetoothDeviceCfg() }
            .catchApiError(messages)
    }

    /**
     * 查询设备码绑定信息
     *
     * 验证设备码和绑定码的匹配关系
     *
     * @param deviceCode 设备唯一标识码
     * @param bindCode 绑定验证码
     * @param messages 请求失败时使用的错误提示
     * @return 绑定结果Flow，服务器未返回数据时为true
     */
    fun deviceCodeBindFlow(
        deviceCode: String,
        bindCode: String,
        messages: ErrorMessages
    ): Flow<Boolean> {
        return apiFlow<Boolean> { api -> api.queryDeviceCodeBind(deviceCode, bindCode) }
            .catchApiError(messages)
            .booleanFlow()
    }

    /**
     * 布尔值Flow扩展函数
     *
     * 将可空布尔值Flow转换为非空布尔值Flow
     * 自动处理null值，默认返回true
     *
     * @return 非空布尔值Flow
     */
    fun Flow<Boolean?>.booleanFlow(): Flow<Boolean> {
        return object : Flow<Boolean> {
            override suspend fun collect(collector: FlowCollector<Boolean>) {
                val wrapperCollector =
                    object : FlowCollector<Boolean?> {
                        override suspend fun emit(value: Boolean?) {
                            collector.emit(value ?: true)
                        }
                    }

                this@booleanFlow.collect(wrapperCollector)
            }
        }
    }

    /**
     * 加载已绑定的蓝牙设备信息
     *
     * 从数据库中查询当前用户已绑定的所有蓝牙设备
     *
     * @return 绑定设备信息列表
     */
    suspend fun loadBingBlueDevices(): List<BlueDeviceInfo> = withContext(Dispatchers.IO) {
        val bleDao = AppDatabase.getDatabase().blueDeviceDao()
        bleDao.getAllBingBlueDeviceSync(GApp.ins.user.userId)
    }

    /**
     * 绑定异常上报
     *
     * 向服务器上报设备绑定过程中的异常信息
     *
     * @param map 异常信息Map，包含错误详情和上下文
     * @return 上报结果Flow
     */
    fun bindExceptionReportFlow(map: Map<String, Any?>): Flow<Any?> {
        return apiFlow<Any> { api -> api.reportBindException(map) }
    }

    /**
     * 发起接口请求并发射返回数据
     *
     * 返回码既不是0也不是200时抛出ApiException；
     * 列表类型的数据为空时发射空列表
     */
    private inline fun <reified T> apiFlow(
        crossinline request: suspend (AccountApi) -> ApiResultWrapper<T>
    ): Flow<T?> = flow {
        val response = request(ApiServiceProvider.obtainApiService())
        if (response.code != 0 && response.code != 200) {
            throw ApiException(response)
        }
        val isListType = T::class.isSubclassOf(List::class)
        if (DebugFlags.DEBUG) {
        }
        if (response.data == null && isListType) {
            emit(Collections.EMPTY_LIST as? T)
        } else {
            emit(response.data)
        }
    }

    /**
     * 将请求过程中的异常统一转换为ApiException后重新抛出
     */
    private fun <T> Flow<T>.catchApiError(messages: ErrorMessages): Flow<T> = catch { e ->
        e.printStackTrace()
        val exception: ApiException = if (e is ApiException) {
            a_2.d("API请求错误：" + e.code + "\n详细信息：" + e.message)
            e
        } else {
            when (e) {
                is UnknownHostException, is ConnectException, is SocketTimeoutException, is SSLException ->
                    if (NetworkMonitor.isNetworkAvailable()) {
                        NetworkException(messages.connectServerFail)
                    } else {
                        NetworkException(messages.connectNetworkConnectFail)
                    }

                is j_2 -> {
                    a_2.w("${e.response()}")
                    NetworkException(e.code(), messages.connectNetworkConnectFail)
                }

                is IOException -> ClientException(messages.IOFail)
                is JSONException -> ServerException(messages.serverDataError)
                is t_2 -> ServerException(messages.serverDataError)
                is NoSuchFileException -> ClientException(messages.fileFail)
                else -> ClientException(messages.unknownError)
            }
        }
        throw exception
    }
}
