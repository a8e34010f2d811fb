/*
 * Talks to the account API to bind, unbind and query Bluetooth and QR-code devices, and keeps the
 * local device database in step with the server. Each call returns a cold Flow, so no request is
 * sent until the caller collects it. A response with code 200 or 0 emits its data, and any other
 * code is thrown as ApiException. A catch stage then turns failures into ApiException subtypes,
 * using the RequestHelper messages this class inherits. The bound-device list passes through
 * several custom Flow stages: the server fetch, merging of paired entries, reconciliation with the
 * stored rows, and a final fresh read of the table, which is what the caller receives.
 */
package app.auth

import com.meltelor.danaai.entity.BlueDeviceInfo
import com.google.gson.JsonSyntaxException
import config.DebugFlags
import app.di.ApiServiceProvider
import retrofit2.HttpException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.withContext
import timber.log.Timber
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
import com.meltelor.danaai.GApp
import com.meltelor.danaai.manager.bluetooth.BLEGlobalManager
import com.meltelor.danaai.request.local.db.AppDatabase
import kotlin.io.NoSuchFileException
import kotlinx.coroutines.flow.FlowCollector
import app.api2.AccountApi
import java.util.Collections
import app.net.response.ApiResponse

/**
 * Extends RequestHelper for the failure messages (connectServerFail, IOFail, serverDataError and
 * others) read inside the catch blocks, and passes itself as the messages source to the helper
 * flows below.
 */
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
        // sn1 and sn2 are sent under the keys macAddress and macAddress2; null arguments stay in
        // the map as null values.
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
        // Nothing inside this block runs until collection, and each new collection sends a new
        // request.
        return flow<Any?> {
            // 发起请求
            val apiService = ApiServiceProvider.instance.obtainApiService()
            val response = apiService.bindDevice(requestParams)
            // Both 200 and 0 count as success; any other code becomes an ApiException, which the
            // catch stage below passes through unchanged.
            if (response.code == 200 || response.code == 0) {
                // Any is not a subtype of List, so this is false and a null data field is emitted
                // as null rather than as an empty list.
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
            // catch only sees failures from the request block above it, not from the downstream
            // collector; the exception it builds is rethrown, so collectors still end with an
            // error.
            it.printStackTrace()
            // 捕获异常
            val apiException: Exception
            apiException = if (it is ApiException) {
                Timber.d("API请求错误：${it.code}\n详细信息：${it.message}")
                it
            } else if (it is UnknownHostException
                || it is ConnectException
                || it is SocketTimeoutException
                || it is SSLException
            ) {
                // These four network exceptions are IOException subtypes, so they must be tested
                // before the IOException branch. If the device reports a network but the call
                // failed, the message is connectServerFail; if it is offline, it is
                // connectNetworkConnectFail.
                if (NetworkMonitor.instance.isNetworkAvailable()) {
                    ServerException(connectServerFail)
                } else {
                    ServerException(connectNetworkConnectFail)
                }
            } else if (it is HttpException) {
                Timber.w("${it.response()}")
                // Keeps the HTTP status in the exception, e.g. a 500 reply gives
                // ServerException(500, connectNetworkConnectFail).
                ServerException(it.code(), connectNetworkConnectFail)
            } else {
                // NoSuchFileException must precede IOException because it is a subclass of it;
                // parse errors from either org.json or Gson become NetworkException.
                when (it) {
                    is NoSuchFileException -> ClientException(fileFail)
                    // IO异常、文件异常
                    is IOException -> ClientException(IOFail)

                    // 数据解析错误
                    is JSONException, is JsonSyntaxException -> NetworkException(serverDataError)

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
        // physicalAddress is sent twice, as physicalAddress and as pairAddress; unlike bindDevice,
        // no MAC, protocol or company fields are sent.
        val requestParams = mapOf<String, Any?>(
            "name" to name,
            "deviceModel" to deviceModel,
            "physicalAddress" to physicalAddress,
            "pairAddress" to physicalAddress,
            "sn" to sn
        )
        // Request, success test and error mapping are the same as in bindDevice; only the API
        // method differs.
        return flow<Any?> {
            // 发起请求
            val apiService = ApiServiceProvider.instance.obtainApiService()
            val response = apiService.bindQRCodeDevice(requestParams)
            if (response.code == 200 || response.code == 0) {
                // As in bindDevice, isListType is false, so a null data field is emitted as null.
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
                Timber.d("API请求错误：${it.code}\n详细信息：${it.message}")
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
                Timber.w("${it.response()}")
                ServerException(it.code(), connectNetworkConnectFail)
            } else {
                when (it) {
                    is NoSuchFileException -> ClientException(fileFail)
                    // IO异常、文件异常
                    is IOException -> ClientException(IOFail)

                    // 数据解析错误
                    is JSONException, is JsonSyntaxException -> NetworkException(serverDataError)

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
        // The stored list is read once, when this function is called, not when the returned flow
        // is collected. That one snapshot serves both as the error fallback and as the baseline
        // for reconciliation, so a flow collected later still compares against it.
        val bluetoothDevices =
            withContext(
                Dispatchers.IO
            ) { loadBingBlueDevices() }

        // 从后台获取所有已绑定的蓝牙设备
        val allBindBluetoothDeviceFlow = flow<List<BlueDeviceInfo>> {
            // 发起请求
            val apiService =
                ApiServiceProvider.instance.obtainApiService()
            val response =
                apiService.getAllBindBluetoothDevice()
            if (response.code == 200 || response.code == 0) {
                // List is trivially a subclass of itself, so isListType is true and a null data
                // field becomes an empty list, which DeviceSyncFlow treats as no devices bound.
                val isListType = List::class.isSubclassOf(List::class)
                // 调试开关，此处无额外处理
                if (DebugFlags.DEBUG) {
                }
                if (response.data == null && isListType) {
                    emit(emptyList<BlueDeviceInfo>())
                } else {
                    val data = response.data
                    // Because of type erasure, the cast cannot check the element type, so it does
                    // not fail here on a mismatched list.
                    @Suppress("UNCHECKED_CAST")
                    emit(data as List<BlueDeviceInfo>)
                }
            } else {
                throw ApiException(response)
            }
        }.catch {
            // The mapped exception is rethrown, but the EmptyListErrorHandler stage added further
            // down consumes it, so callers of this method never receive it.
            it.printStackTrace()
            // 捕获异常
            val apiException = if (it is ApiException) {
                Timber.d("API请求错误：${it.code}\n详细信息：${it.message}")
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
                Timber.w("${it.response()}")
                ServerException(it.code(), connectNetworkConnectFail)
            } else {
                when (it) {
                    is NoSuchFileException -> ClientException(fileFail)
                    // IO异常、文件异常
                    is IOException -> ClientException(IOFail)

                    // 数据解析错误
                    is JSONException, is JsonSyntaxException -> NetworkException(serverDataError)

                    // 其他未知异常
                    else -> ClientException(unknownError)
                }
            }

            // 抛出异常
            throw apiException
        }

        // Order matters: merging runs first, then any failure from the fetch or the merge is
        // replaced by the local snapshot. Example: offline with two stored devices, the mapped
        // ServerException is swallowed and those two devices are emitted. DeviceSyncFlow then
        // matches each of them to itself by id, so they are only updated.
        val combinedDataFlow =
            DedupDeviceFlow(allBindBluetoothDeviceFlow).catch(
                EmptyListErrorHandler(bluetoothDevices)
            )

        // flowOn(Dispatchers.IO) moves everything upstream of it onto the IO dispatcher: the
        // request, the merging and the database writes.
        val syncedDevicesFlow = DeviceSyncFlow(combinedDataFlow, bluetoothDevices)
            .flowOn(Dispatchers.IO)

        // BoundDeviceFlow sits after flowOn, so its database read runs in the collector's context;
        // the caller receives the re-read table, not the server list.
        val finalDataFlow =
            BoundDeviceFlow(syncedDevicesFlow)

        return finalDataFlow
    }

    /**
     * 获取所有支持的蓝牙设备配置
     */
    fun getAllBluetoothDeviceCfg() = bluetoothDeviceCfgFlow(this)

    /**
     * 查询设备是否已绑定
     */
    fun queryDeviceCodeBind(deviceModel: String, macAddress: String) = deviceCodeBindFlow(deviceModel, macAddress, this)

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
        // systemType is always sent as android; the other values are passed through as given,
        // nulls included.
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
        // The catch action is built with this repository as its argument.
        return bindExceptionReportFlow(params)
            .catch(ApiErrorMapper(this))
    }

    /**
     * 解绑设备
     */
    suspend fun unbindDevice(blueDeviceInfo: BlueDeviceInfo?): Flow<Any?> {
        // The !! runs inside the flow block, so a null blueDeviceInfo throws NullPointerException
        // only on collection, where the catch stage receives it. UnbindDeviceFlow is invoked with
        // this flow's collector.
        return flow<Any?> { UnbindDeviceFlow(blueDeviceInfo!!)(this) }
            .catch(ApiErrorMapperAlt(this))
    }

    // 定义一个流操作符，用于合并名称和创建时间相同的设备
    class DedupDeviceFlow(private val upstream: Flow<List<BlueDeviceInfo>?>) : Flow<List<BlueDeviceInfo>> {
        /**
         * Each collect subscribes to the upstream through a fresh DedupDeviceCollector, so no
         * merge state carries over between collections.
         */
        override suspend fun collect(collector: FlowCollector<List<BlueDeviceInfo>>) {
            upstream.collect(DedupDeviceCollector(collector))
        }

        class DedupDeviceCollector(private val downstream: FlowCollector<List<BlueDeviceInfo>>) : FlowCollector<List<BlueDeviceInfo>?> {
            /**
             * A null list becomes an empty list. Items are changed in place: each one gets the
             * current user's id, and a merged item's id and address are written into the earlier
             * entry that was kept.
             */
            override suspend fun emit(value: List<BlueDeviceInfo>?) {
                // 过滤逻辑
                val filteredResult = value?.let { list ->
                    val tempList: MutableList<BlueDeviceInfo> = ArrayList()
                    // Example: A(name X, createTime t, macAddress m1, empty macAddress2) followed
                    // by B(X, t, m2) gives A.id2 = B.id and A.macAddress2 = m2, and only A is
                    // emitted. Each item is compared with every kept entry, so the pass is
                    // quadratic in list size.
                    list.forEachIndexed { index: Int, blueDeviceInfo: BlueDeviceInfo ->
                        blueDeviceInfo.userId = GApp.getIns().user.userId
                        // The first item is always kept, since there is nothing earlier to merge
                        // it into.
                        if (index > 0) {
                            // Makes sure an item merges into at most the first matching kept
                            // entry. An entry that has already absorbed one item can still absorb
                            // a later one, which overwrites its id2.
                            var currentIsAdd = false;
                            tempList.forEach { blueDev: BlueDeviceInfo ->
                                if (blueDev.name == blueDeviceInfo.name
                                    && blueDev.createTime == blueDeviceInfo.createTime
                                    && blueDev.macAddress != blueDeviceInfo.macAddress
                                    && !currentIsAdd
                                ) {
                                    currentIsAdd = true
                                    blueDev.id2 = blueDeviceInfo.id
                                    // The incoming address goes into the kept entry's empty slot.
                                    // If the kept entry has macAddress, it goes into macAddress2;
                                    // if it has only macAddress2, it goes into macAddress. When no
                                    // case applies, e.g. the kept entry has neither address, the
                                    // item is still dropped with only id2 copied.
                                    if (blueDev.macAddress.isNotEmpty()
                                        && blueDeviceInfo.macAddress.isNotEmpty()
                                    ) {
                                        blueDev.macAddress2 = blueDeviceInfo.macAddress
                                    } else if (blueDev.macAddress.isNotEmpty()
                                        && blueDeviceInfo.macAddress2.isNotEmpty()
                                    ) {
                                        blueDev.macAddress2 = blueDeviceInfo.macAddress2
                                    } else if (blueDev.macAddress2.isNotEmpty()
                                        && blueDeviceInfo.macAddress.isNotEmpty()
                                    ) {
                                        blueDev.macAddress = blueDeviceInfo.macAddress
                                    } else if (blueDev.macAddress2.isNotEmpty()
                                        && blueDeviceInfo.macAddress2.isNotEmpty()
                                    ) {
                                        blueDev.macAddress = blueDeviceInfo.macAddress2
                                    }
                                }
                            }
                            // Items with no match stay as separate entries, including items with
                            // the same name and time whose macAddress is equal.
                            if (!currentIsAdd) {
                                tempList.add(blueDeviceInfo)
                            }
                        } else {
                            tempList.add(blueDeviceInfo)
                        }
                    }
                    tempList
                } ?: emptyList()

                // 发射过滤后的值到下游收集器
                downstream.emit(filteredResult)
            }
        }
    }

    // 定义一个流操作符，用于同步创建设备列表
    class DeviceSyncFlow(private val upstream: Flow<List<BlueDeviceInfo>>, private val localDevices: List<BlueDeviceInfo>) : Flow<List<BlueDeviceInfo>> {

        /**
         * Every collection works against the localDevices snapshot given at construction, not a
         * fresh database read.
         */
        override suspend fun collect(collector: FlowCollector<List<BlueDeviceInfo>>) {
            upstream.collect(DeviceSyncCollector(collector, localDevices))
        }

        class DeviceSyncCollector(private val downstream: FlowCollector<List<BlueDeviceInfo>>, private val localDevices: List<BlueDeviceInfo>) : FlowCollector<List<BlueDeviceInfo>> {
            override suspend fun emit(value: List<BlueDeviceInfo>) {
                // An empty server list means nothing is bound, so the user's stored rows are
                // cleared; the delete is skipped when the snapshot is already empty.
                if (value.isEmpty()) {
                    if (localDevices.isNotEmpty()) {
                        val blueDeviceDao = AppDatabase.getDatabase().blueDeviceDao()
                        blueDeviceDao.deleteAll(GApp.getIns().user.userId)
                    }
                    downstream.emit(emptyList())
                    return
                }
                // With no stored devices, every server item is inserted. Before that, the item
                // whose physicalAddress equals that of BLEGlobalManager.latestDevice takes that
                // device's pairAddress.
                if (localDevices.isEmpty()) {
                    val localDevice = BLEGlobalManager.latestDevice
                    if (null != localDevice) {
                        value.find { it.physicalAddress == localDevice.physicalAddress }?.let { newBlue ->
                            newBlue.pairAddress = localDevice.pairAddress
                            if (localDevice.bluetoothProtocol == newBlue.bluetoothProtocol) {
                            } else {
                            }
                        }
                    }
                    AppDatabase.getDatabase().blueDeviceDao().insert(*value.toTypedArray())
                    downstream.emit(value)
                    return
                }
                // Otherwise the two lists are reconciled by id. Example: stored [1, 2] and server
                // [1, 3] give syncList [1], with the stored pairAddress and bluetoothProtocol
                // copied onto the server item; deleteList [2]; and insertList [3].
                val syncList: MutableList<BlueDeviceInfo> = ArrayList()
                val deleteList: MutableList<BlueDeviceInfo> = ArrayList()
                localDevices.forEach { localDevice ->
                    var hasSelected = false
                    // Every server item with the stored id is added, so duplicate ids from the
                    // server appear more than once in syncList.
                    value.forEach { newBlueDeviceInfo ->
                        if (newBlueDeviceInfo.id == localDevice.id) {
                            newBlueDeviceInfo.pairAddress = localDevice.pairAddress
                            newBlueDeviceInfo.bluetoothProtocol = localDevice.bluetoothProtocol
                            syncList.add(newBlueDeviceInfo)
                            hasSelected = true
                        }
                    }
                    if (!hasSelected) {
                        deleteList.add(localDevice)
                    }
                }
                // Writes happen in a fixed order: deletes, then updates, then inserts, each
                // skipped when its list is empty.
                if (deleteList.isNotEmpty()) {
                    val blueDeviceDao = AppDatabase.getDatabase().blueDeviceDao()
                    blueDeviceDao.delete(*deleteList.toTypedArray())
                }
                if (syncList.isNotEmpty()) {
                    val blueDeviceDao = AppDatabase.getDatabase().blueDeviceDao()
                    blueDeviceDao.update(*syncList.toTypedArray())
                }
                // Server items whose id matched no stored device are collected as new rows for
                // insertion.
                val syncIds: MutableList<String?> = ArrayList()
                syncList.forEach { localDevice ->
                    syncIds.add(localDevice.id)
                }
                val insertList: MutableList<BlueDeviceInfo> = ArrayList()
                value.forEach { deviceInfo ->
                    if (!syncIds.contains(deviceInfo.id)) {
                        insertList.add(deviceInfo)
                    }
                }
                if (insertList.isNotEmpty()) {
                    val blueDeviceDao = AppDatabase.getDatabase().blueDeviceDao()
                    blueDeviceDao.insert(*insertList.toTypedArray())
                }
                // Emits the server list, now carrying the stored pairing fields, although
                // BoundDeviceFlow replaces it with a database read.
                downstream.emit(value)
            }
        }
    }

    // 定义一个流操作符，用于同步查询用户绑定的设备列表
    class BoundDeviceFlow(private val upstream: Flow<List<BlueDeviceInfo>>) : Flow<List<BlueDeviceInfo>> {
        /**
         * The upstream value serves only as a trigger: each emission causes one read of the
         * current user's rows, and orEmpty turns a null result into an empty list.
         */
        override suspend fun collect(collector: FlowCollector<List<BlueDeviceInfo>>) {
            upstream.collect(BoundDeviceCollector(collector))
        }

        class BoundDeviceCollector(private val downstream: FlowCollector<List<BlueDeviceInfo>>) : FlowCollector<List<BlueDeviceInfo>> {
            override suspend fun emit(value: List<BlueDeviceInfo>) {
                val blueDeviceDao = AppDatabase.getDatabase().blueDeviceDao()
                val blueDeviceInfos = blueDeviceDao.getAllBingBlueDeviceSync(GApp.getIns().user.userId).orEmpty()
                // 去除选中态
                val deviceList = blueDeviceInfos.map { bleInfo ->
                    bleInfo.selected = false
                    // selected is cleared only on the objects just read, so no device shows as
                    // selected downstream; nothing is written back to the database here.
                    bleInfo
                }
                // 发射处理后的值到下游收集器
                downstream.emit(deviceList)
            }
        }
    }

    // 定义一个流操作符，用于处理网络错误并替换结果
    class EmptyListErrorHandler(private val devices: List<BlueDeviceInfo>) : suspend (FlowCollector<List<BlueDeviceInfo>>, Throwable) -> Unit {

        /**
         * Implements the function type that Flow.catch expects, so it can be passed to catch
         * directly. Instead of rethrowing, it logs the error and emits the list given at
         * construction, and the flow then completes normally.
         */
        override suspend operator fun invoke(collector: FlowCollector<List<BlueDeviceInfo>>, error: Throwable) {
            error.printStackTrace()
            // 当发生错误时，发射指定的设备列表到收集器
            collector.emit(devices)
        }
    }

    /**
     * Applies the same mapping as the catch blocks above, as a callable object that holds the
     * RequestHelper supplying the messages; invoke never returns normally and always throws.
     */
    class DeviceErrorHandler(private val requestHelper: RequestHelper) {
        @Throws(Throwable::class)
        suspend operator fun invoke(collector: FlowCollector<List<BlueDeviceInfo>>, error: Throwable) {
            error.printStackTrace()
            //使用Log工具打印异常信息
            val throwable: Throwable?
            if (error is ApiException) {
                Timber.d("API请求错误：" + error.code + "\n" + "详细信息：" + error.message)
                throwable = error
            } else { //以下是系统运行时异常
                when (error) {
                    is UnknownHostException, is ConnectException, is SocketTimeoutException, is SSLException -> {
                        // These network exceptions are IOException subtypes, so they are matched
                        // before the IOException branch below.
                        throwable = if (NetworkMonitor.isNetworkAvailable()) {
                            ServerException(requestHelper.connectServerFail)
                        } else {
                            ServerException(requestHelper.connectNetworkConnectFail)
                        }
                    }

                    is HttpException -> {
                        Timber.w(error.response().toString())
                        throwable = ServerException(error.code(), requestHelper.connectNetworkConnectFail)
                    }

                    // NoSuchFileException 是 IOException 的子类，需先判断
                    is NoSuchFileException -> {
                        throwable = ClientException(requestHelper.fileFail)
                    }

                    is IOException -> {
                        throwable = ClientException(requestHelper.ioFail)
                    }

                    is JSONException, is JsonSyntaxException -> {
                        throwable = NetworkException(requestHelper.serverDataError)
                    }

                    else -> {
                        throwable = ClientException(requestHelper.unknownError)
                    }
                }
            }
            // Unlike EmptyListErrorHandler, this ends the flow with an error instead of emitting a
            // fallback.
            throw throwable
        }
    }


    /**
     * 获取所有蓝牙设备配置
     *
     * 查询服务器上所有可用的蓝牙设备配置信息
     *
     * @param messages 请求失败时使用的错误提示
     * @return 设备配置列表的Flow
     */
    fun bluetoothDeviceCfgFlow(messages: RequestHelper): Flow<List<BlueDeviceInfo>?> {
        // T is a List, so a null data field is emitted as an empty list; the declared result type
        // stays nullable all the same.
        return apiFlow<List<BlueDeviceInfo>> { api -> api.getAllBluetoothDeviceCfg() }
            .catchApiError(messages)
    }

    /**
     * 查询设备码绑定信息
     *
     * 验证设备码和绑定码的匹配关系
     *
     * @param deviceModel the device model
     * @param macAddress the device MAC address
     * @param messages 请求失败时使用的错误提示
     * @return 绑定结果Flow，服务器未返回数据时为true
     */
    fun deviceCodeBindFlow(
        deviceModel: String,
        macAddress: String,
        messages: RequestHelper
    ): Flow<Boolean> {
        // Boolean is not a List, so a null data field passes through apiFlow as null, and
        // booleanFlow then turns it into true. Errors are mapped before booleanFlow, so they pass
        // through it unchanged.
        return apiFlow<Boolean> { api -> api.queryDeviceCodeBind(deviceModel, macAddress) }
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
        // Wraps the collector rather than using map; each upstream value is forwarded at once, so
        // the order and count of emissions do not change.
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
        // orEmpty turns a null DAO result into an empty list, so callers can test isEmpty without
        // a null check.
        bleDao.getAllBingBlueDeviceSync(GApp.getIns().user.userId).orEmpty()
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
        // T is Any, so a null data field is emitted as null; no error mapping is applied here, and
        // reportBindException adds its own catch.
        return apiFlow<Any> { api -> api.reportBindException(map) }
    }

    /**
     * 发起接口请求并发射返回数据
     *
     * 返回码既不是0也不是200时抛出ApiException；
     * 列表类型的数据为空时发射空列表
     */
    private inline fun <reified T : Any> apiFlow(
        crossinline request: suspend (AccountApi) -> ApiResponse<out T?>
    ): Flow<T?> = flow {
        // The AccountApi is fetched on each collection and handed to the request lambda. The
        // function is inline with a reified T so that the list check below can see the real type
        // argument.
        val response = request(ApiServiceProvider.obtainApiService())
        // Same success rule as elsewhere: only 0 and 200 pass.
        if (response.code != 0 && response.code != 200) {
            throw ApiException(response)
        }
        val isListType = T::class.isSubclassOf(List::class)
        if (DebugFlags.DEBUG) {
        }
        if (response.data == null && isListType) {
            // For a List T, the cast of the shared immutable empty list succeeds; as? yields null
            // rather than throwing if the cast does not fit.
            emit(Collections.EMPTY_LIST as? T)
        } else {
            emit(response.data)
        }
    }

    /**
     * 将请求过程中的异常统一转换为ApiException后重新抛出
     */
    private fun <T> Flow<T>.catchApiError(messages: RequestHelper): Flow<T> = catch { e ->
        e.printStackTrace()
        // Declared as ApiException, so every branch must build an ApiException subtype. Unlike the
        // inline mappings in bindDevice, network failures here become NetworkException and parse
        // errors become ServerException. The same cause can therefore reach callers as different
        // classes, depending on which method they called.
        val exception: ApiException = if (e is ApiException) {
            Timber.d("API请求错误：" + e.code + "\n详细信息：" + e.message)
            e
        } else {
            when (e) {
                is UnknownHostException, is ConnectException, is SocketTimeoutException, is SSLException ->
                    if (NetworkMonitor.isNetworkAvailable()) {
                        NetworkException(messages.connectServerFail)
                    } else {
                        NetworkException(messages.connectNetworkConnectFail)
                    }

                is HttpException -> {
                    Timber.w("${e.response()}")
                    // The HTTP status is kept, e.g. a 404 gives NetworkException(404,
                    // connectNetworkConnectFail).
                    NetworkException(e.code(), messages.connectNetworkConnectFail)
                }

                is NoSuchFileException -> ClientException(messages.fileFail)
                is IOException -> ClientException(messages.IOFail)
                is JSONException -> ServerException(messages.serverDataError)
                is JsonSyntaxException -> ServerException(messages.serverDataError)
                else -> ClientException(messages.unknownError)
            }
        }
        // Rethrown so the collector receives the mapped exception instead of the original one.
        throw exception
    }
}
