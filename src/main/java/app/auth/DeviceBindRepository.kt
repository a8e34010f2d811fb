package app.auth

import com.meltelor.danaai.GApp
import com.meltelor.danaai.entity.BlueDeviceInfo
import com.meltelor.danaai.manager.bluetooth.BLEGlobalManager
import com.meltelor.danaai.request.local.db.AppDatabase
import com.google.gson.JsonSyntaxException as t_2
import retrofit2.HttpException
import java.io.IOException
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import javax.net.ssl.SSLException
import kotlin.io.NoSuchFileException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import logging.Logger
import org.json.JSONException
import app.net.response.ApiException
import app.net.response.ClientException
import app.net.response.NetworkException
import app.net.response.RequestHelper
import app.net.response.ServerException
import app.util4.NetworkMonitor

class DeviceBindRepository {
    // 定义一个流操作符，用于合并名称和创建时间相同的设备
    class DedupDeviceFlow(private val upstream: Flow<List<BlueDeviceInfo>?>) : Flow<List<BlueDeviceInfo>> {
        override suspend fun collect(collector: FlowCollector<List<BlueDeviceInfo>>) {
            upstream.collect(DedupDeviceCollector(collector))
        }

        class DedupDeviceCollector(private val downstream: FlowCollector<List<BlueDeviceInfo>>) : FlowCollector<List<BlueDeviceInfo>?> {
            override suspend fun emit(value: List<BlueDeviceInfo>?) {
                // 过滤逻辑
                val filteredResult = value?.let { list ->
                    val tempList: MutableList<BlueDeviceInfo> = ArrayList()
                    list.forEachIndexed { index: Int, blueDeviceInfo: BlueDeviceInfo ->
                        blueDeviceInfo.userId = GApp.ins.user.userId
                        // The first entry has nothing to compare against, so it is always kept.
                        if (index > 0) {
                            var currentIsAdd = false;
                            // Only the first earlier entry with the same name and createTime but a
                            // different macAddress absorbs this one, and the absorbed entry is
                            // then dropped. For example, A(name "X", time 1, mac "m1") followed by
                            // B("X", 1, "m2") leaves only A, with id2 = B.id and macAddress2 =
                            // "m2".
                            tempList.forEach { blueDev: BlueDeviceInfo ->
                                if (blueDev.name == blueDeviceInfo.name
                                    && blueDev.createTime == blueDeviceInfo.createTime
                                    && blueDev.macAddress != blueDeviceInfo.macAddress
                                    && !currentIsAdd
                                ) {
                                    currentIsAdd = true
                                    blueDev.id2 = blueDeviceInfo.id
                                    // Fills whichever address slot the kept entry has free,
                                    // preferring this entry's macAddress over its macAddress2. If
                                    // neither pair of slots is non-empty, only id2 changes.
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
                            if (!currentIsAdd) {
                                tempList.add(blueDeviceInfo)
                            }
                        } else {
                            tempList.add(blueDeviceInfo)
                        }
                    }
                    // A null upstream value becomes an empty list, so downstream never sees null.
                    tempList
                } ?: emptyList()

                // 发射过滤后的值到下游收集器
                downstream.emit(filteredResult)
            }
        }
    }

    // 定义一个流操作符，用于同步创建设备列表
    class DeviceSyncFlow(private val upstream: Flow<List<BlueDeviceInfo>>, private val localDevices: List<BlueDeviceInfo>) : Flow<List<BlueDeviceInfo>> {

        override suspend fun collect(collector: FlowCollector<List<BlueDeviceInfo>>) {
            upstream.collect(DeviceSyncCollector(collector, localDevices))
        }

        class DeviceSyncCollector(private val downstream: FlowCollector<List<BlueDeviceInfo>>, private val localDevices: List<BlueDeviceInfo>) : FlowCollector<List<BlueDeviceInfo>> {
            override suspend fun emit(value: List<BlueDeviceInfo>) {
                // An empty server list is taken to mean nothing is bound, so all of this user's
                // local rows are removed.
                if (value.isEmpty()) {
                    if (localDevices.isNotEmpty()) {
                        val blueDeviceDao = AppDatabase.database.blueDeviceDao()
                        blueDeviceDao.deleteAll(GApp.ins.user.userId)
                    }
                    downstream.emit(emptyList())
                    return
                }
                if (localDevices.isEmpty()) {
                    val localDevice = BLEGlobalManager.latestDevice
                    if (null != localDevice) {
                        // Keeps the pairAddress of the latest device whose physicalAddress
                        // matches, because the server list does not carry it.
                        value.find { it.physicalAddress == localDevice.physicalAddress }?.let { newBlue ->
                            newBlue.pairAddress = localDevice.pairAddress
                            if (localDevice.bluetoothProtocol == newBlue.bluetoothProtocol) {
                            } else {
                            }
                        }
                    }
                    // With no local rows there is nothing to reconcile, so every server entry is
                    // stored.
                    AppDatabase.database.blueDeviceDao().insert(*value.toTypedArray())
                    downstream.emit(value)
                    return
                }
                val syncList: MutableList<BlueDeviceInfo> = ArrayList()
                val deleteList: MutableList<BlueDeviceInfo> = ArrayList()
                // Local rows are matched to server entries by id only. Matches keep their local
                // pairAddress and bluetoothProtocol and are updated. Local rows with no match are
                // deleted.
                localDevices.forEach { localDevice ->
                    var hasSelected = false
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
                if (deleteList.isNotEmpty()) {
                    val blueDeviceDao = AppDatabase.database.blueDeviceDao()
                    blueDeviceDao.delete(*deleteList.toTypedArray())
                }
                if (syncList.isNotEmpty()) {
                    val blueDeviceDao = AppDatabase.database.blueDeviceDao()
                    blueDeviceDao.update(*syncList.toTypedArray())
                }
                val syncIds: MutableList<String?> = ArrayList()
                syncList.forEach { localDevice ->
                    syncIds.add(localDevice.id)
                }
                // Server entries whose id was not matched are new and get inserted.
                val insertList: MutableList<BlueDeviceInfo> = ArrayList()
                value.forEach { deviceInfo ->
                    if (!syncIds.contains(deviceInfo.id)) {
                        insertList.add(deviceInfo)
                    }
                }
                if (insertList.isNotEmpty()) {
                    val blueDeviceDao = AppDatabase.database.blueDeviceDao()
                    blueDeviceDao.insert(*insertList.toTypedArray())
                }
                // Emits the server list, now carrying the copied local fields, rather than reading
                // the database back.
                downstream.emit(value)
            }
        }
    }

    // 定义一个流操作符，用于同步查询用户绑定的设备列表
    class BoundDeviceFlow(private val upstream: Flow<List<BlueDeviceInfo>>) : Flow<List<BlueDeviceInfo>> {
        override suspend fun collect(collector: FlowCollector<List<BlueDeviceInfo>>) {
            upstream.collect(BoundDeviceCollector(collector))
        }

        class BoundDeviceCollector(private val downstream: FlowCollector<List<BlueDeviceInfo>>) : FlowCollector<List<BlueDeviceInfo>> {
            /**
             * The upstream value is ignored. The bound devices are always reloaded from the
             * database for the current user.
             */
            override suspend fun emit(value: List<BlueDeviceInfo>) {
                val blueDeviceDao = AppDatabase.database.blueDeviceDao()
                val blueDeviceInfos = blueDeviceDao.getAllBingBlueDeviceSync(GApp.ins.user.userId)
                // 去除选中态
                val deviceList = blueDeviceInfos.map { bleInfo ->
                    bleInfo.isSelected = false
                    bleInfo
                }
                // 发射处理后的值到下游收集器
                downstream.emit(deviceList)
            }
        }
    }

    // 定义一个流操作符，用于处理网络错误并替换结果
    class EmptyListErrorHandler(private val devices: List<BlueDeviceInfo>) {

        /**
         * Swallows the error and emits the fallback list, so the flow completes normally.
         */
        suspend operator fun invoke(collector: FlowCollector<List<BlueDeviceInfo>>, error: Throwable) {
            error.printStackTrace()
            // 当发生错误时，发射指定的设备列表到收集器
            collector.emit(devices)
        }
    }

    class DeviceErrorHandler(private val requestHelper: RequestHelper) {
        @Throws(Throwable::class)
        suspend operator fun invoke(collector: FlowCollector<List<BlueDeviceInfo>>, error: Throwable) {
            error.printStackTrace()
            //使用Log工具打印异常信息
            val throwable: Throwable?
            if (error is ApiException) {
                Logger.d("API请求错误：" + error.code + "\n" + "详细信息：" + error.message)
                throwable = error
            } else { //以下是系统运行时异常
                when (error) {
                    is UnknownHostException, is ConnectException, is SocketTimeoutException, is SSLException -> {
                        // The same connection failures get a different message depending on
                        // whether any network is available.
                        throwable = if (NetworkMonitor.isNetworkAvailable()) {
                            ServerException(requestHelper.getConnectServerFail())
                        } else {
                            ServerException(requestHelper.getConnectNetworkConnectFail())
                        }
                    }

                    is HttpException -> {
                        Logger.w(error.response().toString())
                        // Keeps the HTTP status code so callers can tell it apart from other
                        // server failures.
                        throwable = ServerException(error.code(), requestHelper.getConnectNetworkConnectFail())
                    }

                    // NoSuchFileException 是 IOException 的子类，需先判断
                    is NoSuchFileException -> {
                        throwable = ClientException(requestHelper.getFileFail())
                    }

                    is IOException -> {
                        throwable = ClientException(requestHelper.getIOFail())
                    }

                    is JSONException, is t_2 -> {
                        throwable = NetworkException(requestHelper.getServerDataError())
                    }

                    else -> {
                        throwable = ClientException(requestHelper.getUnknownError())
                    }
                }
            }
            // This handler always throws and never emits, so the collector receives the mapped
            // exception instead of a list.
            throw throwable
        }
    }
}
