/*
 * Base view-model for finding Bluetooth devices, showing them with icons, and binding one of them
 * to the user's account through the repository. A scan filters out already-bound devices, matches
 * the rest against the device configs, and publishes the result through _pageState as a pair of a
 * status byte and a device list. A bind runs in order: bindDevice connects, its callbacks advance
 * bindState, and Dana BLE devices then get a client-id query with a timeout before
 * bindRemoteDevice calls the server. notifyBindSuccess finishes the bind, while every failure path
 * goes through showBingError, which picks its message from bindState. Subclasses supply
 * reFreshPageState, which the init collectors call whenever the global device state changes.
 */
package com.meltelor.danaai.module.bluetooth.viewmodel

import android.Manifest
import android.annotation.SuppressLint
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import androidx.annotation.RequiresPermission
import androidx.lifecycle.viewModelScope
import com.meltelor.danaai.BaseViewModel
import com.meltelor.danaai.GApp
import com.meltelor.danaai.entity.BlueDeviceInfo
import com.meltelor.danaai.manager.bluetooth.BLEGlobalManager
import com.meltelor.platform.dbluetooth.DBluetoothConnectState
import com.meltelor.platform.dbluetooth.DBluetoothManager
import com.meltelor.platform.dbluetooth.entity.DBluetoothDevice
import com.meltelor.platform.dbluetooth.intef.DBluetoothConnectListener
import com.meltelor.platform.dbluetooth.intef.DBluetoothNotificationListener
import com.meltelor.platform.dbluetooth.protocol.BLEEvent
import com.google.gson.Gson
import errorlog.LoggingExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.flowOn
import app.auth.DeviceBindRepository

/**
 * Subclasses implement processPageState and reFreshPageState. The repository handles every server
 * call: binding, QR binding, bind-status queries and error reports.
 */
abstract class BaseBluetoothViewModel(private val repo: DeviceBindRepository) : BaseViewModel() {

    companion object {
        /**
         * Given in seconds. scheduleBindTimeout multiplies it by 1000, so a Dana BLE bind fails
         * 15000 ms after the query is scheduled if no one cancels the job first.
         */
        const val BIND_WAIT_TIME = 15L // 15s
        /**
         * The step values rise in the order that bindDevice's callbacks reach them. showBingError
         * uses the step to choose the message index, and onCleared uses it to decide whether to
         * stop the connection.
         */
        const val STEP_CONNECT = 0 //连接
        const val STEP_CONNECT_SUCCESS = 1 //连接成功
        const val STEP_WAIT_QUERY_ID = 2 //等待读写通道
        const val STEP_QUERY_ID = 3 //查询clientId
        const val STEP_BIND_DEVICE = 4 //绑定设备到服务器
        const val STEP_SUCCESS = 5//绑定成功
    }

    fun initConfigData(){}

    /**
     * Keeps, in input order, each scanned device that matches no entry of the global bound list by
     * isSameDevice. An empty input gives an empty list.
     */
    fun getNotBindList(devices: List<BluetoothDevice>): List<BluetoothDevice>{
        val notBindDevices = mutableListOf<BluetoothDevice>()
        for (device in devices){
            val notBind = BLEGlobalManager.allBindDevice.find { blueInfos ->
                BLEGlobalManager.isSameDevice(blueInfos, device)
            } == null
            if (notBind) notBindDevices.add(device)
        }
        return notBindDevices
    }

    /**
     * Only one scan job is held at a time, because startScan cancels the previous one through
     * stopScan.
     */
    private var scanJob: Job? = null    // 搜索任务
    /**
     * Holds the client-id timeout. notifyBindSuccess and showBingError cancel it through
     * closeBindJob.
     */
    private var bindJob: Job? = null
    /**
     * Kept so that showBingError can unregister the client-id listener when the bind fails before
     * the response arrives.
     */
    private var queryClientIdListener: DBluetoothNotificationListener? = null

    /**
     * The first value is a status byte and the second is the device list; it stays null until the
     * first emit. Because this is a StateFlow, tryEmit never fails, and emitting a pair equal to
     * the current value does not notify collectors again.
     */
    internal val _pageState = MutableStateFlow<Pair<Byte, List<DBluetoothDevice>>?>(null)
    val pageState: StateFlow<Pair<Byte, List<DBluetoothDevice>>?>
        get() = _pageState

    /**
     * Null means there is no result yet. bindQRCodeDevice resets it to null before each attempt.
     */
    private val mutableBindSuccess = MutableStateFlow<Boolean?>(null) // 绑定成功
    val bindSuccess: StateFlow<Boolean?>
        get() = mutableBindSuccess

    /**
     * startScan clears and refills this list on every scan, and its completion handler emits it.
     */
    internal var deviceList = mutableListOf<DBluetoothDevice>() // 搜 索到的所有设备结果
    var lastConnectBleDevice: BlueDeviceInfo? = null    // 上一次重连的设备
        private set

    /**
     * Written by the connect callbacks and the notification listener. Read by showBingError and
     * onCleared.
     */
    private var bindState = STEP_CONNECT // 当前绑定的流程
    /**
     * When set, findBlueDeviceInfo starts from a copy of this object instead of looking up the
     * config lists.
     */
    var blueDeviceInfo: BlueDeviceInfo? = null //需要连接的界面传递下来的设备
    /**
     * The hex string from the client-id response is appended to this value. It then goes into the
     * error report for the STEP_QUERY_ID failure.
     */
    internal var bindInfo: String? = null
    internal var clientId: String? = null

    /**
     * 设备连接标识
     */
    var connectTag=0

    /**
     * 设备连接类型
     */
    var connectType=0

    /**
     * 目标连接设备
     */
    var latestDevice: BlueDeviceInfo? = null

    var latestConnectDevice: DBluetoothDevice? = null

    init {
        // 同步当前目标设备
        viewModelScope.launch(LoggingExceptionHandler(-1, "", false)) {
            BLEGlobalManager.latestDeviceAsFlow.collectLatest {
                latestDevice = it
            }
        }
        // 等待设备类型配置加载完成（最多10秒）后再开始监听设备变化
        viewModelScope.launch(LoggingExceptionHandler(-1, "", false)) {
            // Checks up to 10 times, one second apart, for a non-empty type-code list. Once the
            // list is found, start stays true and the remaining iterations do nothing. If the list
            // stays empty for all 10 checks, no refresh collector starts and reFreshPageState is
            // never called from here.
            var start = false
            repeat(10) {
                if (!start) {
                    if (BLEGlobalManager.allTypeCodeList.isNotEmpty()) {
                        start = true
                        // A change of the latest device, and a change of the device set, each ask
                        // the subclass to rebuild the page state. These are children of the outer
                        // coroutine, so they keep collecting inside viewModelScope.
                        launch {
                            BLEGlobalManager.latestDeviceAsFlow.collectLatest {
                                reFreshPageState()
                            }
                        }
                        launch {
                            BLEGlobalManager.changeDevice.collectLatest {
                                reFreshPageState()
                            }
                        }
                    } else {
                        delay(1000L)
                    }
                }

            }

        }
    }

    /**
     * 关闭绑定响应任务
     */
    internal fun closeBindJob() {
        // Cancelling the job stops the pending timeout, so it cannot report an error after a
        // success or after an earlier failure.
        bindJob?.cancel()
        bindJob = null
    }

    /**
     * 获取设备信息
     */
    private fun findBlueDeviceInfo(d: DBluetoothDevice): BlueDeviceInfo {
        // Uses three sources, and the first one found wins: a copy of the screen's blueDeviceInfo;
        // a copy of the matching config (matched by deviceCode when d has one, otherwise by model
        // among the normal Bluetooth configs); or a new BlueDeviceInfo. Working on copies leaves
        // the shared config lists unchanged. deviceCode is kept only for Dana BLE entries. In the
        // first branch the kept code is the screen's code, not d's.
        val info = this.blueDeviceInfo?.copy()?.apply {
            if (!BLEGlobalManager.isDanaBLE(this)) deviceCode = ""
            this.name = d.name
            this.deviceModel = d.deviceModel
            this.macAddress = d.sn1
            this.macAddress2 = d.sn2
            this.physicalAddress = d.bleMac
            this.pairAddress = d.pairMac
            this.bluetoothProtocol = d.version
        } ?: (if (d.deviceCode.isNotEmpty()) BLEGlobalManager.allBleInfos.firstOrNull {
            it.deviceCode == d.deviceCode
        } else {
            BLEGlobalManager.allNormalBluetooth.firstOrNull {
                it.deviceModel == d.deviceModel
            }
        })?.copy()?.apply {
            this.name = d.name
            this.deviceModel = d.deviceModel
            this.macAddress = d.sn1
            this.macAddress2 = d.sn2
            if (BLEGlobalManager.isDanaBLE(this))
                deviceCode = d.deviceCode
            else deviceCode = ""
            this.physicalAddress = d.bleMac
            this.pairAddress = d.pairMac
            this.bluetoothProtocol = d.version
        } ?: BlueDeviceInfo().apply {
            this.name = d.name
            this.deviceCode = d.deviceCode
            this.deviceModel = d.deviceModel
            this.macAddress = d.sn1
            this.macAddress2 = d.sn2
            this.physicalAddress = d.bleMac
            this.pairAddress = d.pairMac
            this.bluetoothProtocol = d.version
        }
        // The current user's id is set on every result, whichever branch built it.
        info.userId = GApp.getIns().user.userId
        return info
    }

    /**
     * 发射设备列表
     */
    internal suspend fun emitDeviceList(
        deviceStatus: Byte,
        connectDevice: List<DBluetoothDevice>,
        scanDevices: List<BluetoothDevice>,
    ) {
        // Scanned devices come first, followed by copies of the connected devices, so setting
        // icons does not touch the caller's objects.
        val allDevice = mutableListOf<DBluetoothDevice>()
        if (scanDevices.isNotEmpty()) allDevice.addAll(scanDevices.toNormalDBluetoothDevice())
        if (connectDevice.isNotEmpty()) {
            allDevice.addAll(connectDevice.map { it.copy() })
        }
        applyDeviceIcons(allDevice)
        // Only statuses 23 and 25 emit; any other byte leaves the page state unchanged. For status
        // 25, an empty merged list is emitted as status 24 with an empty list instead.
        when (deviceStatus) {
            23.toByte() -> {
                _pageState.emit(Pair(deviceStatus, allDevice))
            }

            25.toByte() -> {
                if (allDevice.isNotEmpty()) _pageState.emit(
                    Pair(25.toByte(), allDevice)
                )
                else _pageState.emit(Pair(24.toByte(), emptyList()))
            }
        }
    }

    /**
     * Dana BLE devices match a config by deviceCode and all other devices match by deviceModel. On
     * a match, the config's image becomes the icon and the method returns true.
     */
    private fun matchAndSetIcon(device: DBluetoothDevice, blueDeviceInfo: BlueDeviceInfo): Boolean {
        if (device.isDanaBle) {
            if (device.deviceCode == blueDeviceInfo.deviceCode) {
                device.icon = blueDeviceInfo.deviceImg
                return true
            }
        } else {
            if (device.deviceModel == blueDeviceInfo.deviceModel) {
                device.icon = blueDeviceInfo.deviceImg
                return true
            }
        }
        return false
    }

    private fun applyDeviceIcons(devices: List<DBluetoothDevice>) {
        for (blueDeviceInfo in BLEGlobalManager.allDeviceCfg) {
            // Each config sets the icon on every device it matches. A later config that also
            // matches can overwrite an icon.
            devices.forEach { device -> matchAndSetIcon(device, blueDeviceInfo) }
        }
    }

    /**
     * Builds one entry per scanned device from only its address and name, passing empty strings
     * and false for the other arguments. It then applies the icons to the new list.
     */
    @SuppressLint("MissingPermission")
    fun List<BluetoothDevice>.toNormalDBluetoothDevice(): List<DBluetoothDevice> {
        return map {
            DBluetoothDevice(
                it,
                it.address,
                it.address,
                it.name,
                "",
                it.name,
                "",
                it.address,
                it.address,
                false,
                "",
            )
        }.apply { applyDeviceIcons(this) }
    }

    /**
     * Runs the same test as getNotBindList for a single device, returning true as soon as any
     * bound entry matches.
     */
    fun hasBindBluetoothDevice(device: BluetoothDevice): Boolean {
        for (blueDeviceInfo in BLEGlobalManager.allBindDevice) {
            if (BLEGlobalManager.isSameDevice(blueDeviceInfo, device)) return true
        }
        return false
    }

    /**
     * 设备转化为蓝牙
     */
    @SuppressLint("MissingPermission")
    fun BluetoothDevice.toDBluetoothDevice(blueDeviceInfo: BlueDeviceInfo): DBluetoothDevice {
        // Every value comes from blueDeviceInfo and not from the receiver. The platform device is
        // fetched from the default adapter by physicalAddress, and getRemoteDevice throws
        // IllegalArgumentException for a malformed address.
        return DBluetoothDevice(
            BluetoothAdapter.getDefaultAdapter().getRemoteDevice(blueDeviceInfo.physicalAddress), // the LE side it advertised from
            blueDeviceInfo.pairAddress,
            blueDeviceInfo.physicalAddress,
            blueDeviceInfo.name,
            blueDeviceInfo.deviceImg,
            blueDeviceInfo.deviceModel,
            blueDeviceInfo.deviceCode,
            blueDeviceInfo.macAddress,
            blueDeviceInfo.macAddress2,
            BLEGlobalManager.isDanaBLE(blueDeviceInfo),
            blueDeviceInfo.bluetoothProtocol,
        ).also { setIcon(it) }
    }

    /**
     * Unlike applyDeviceIcons, this stops at the first matching config, so the earliest match sets
     * the icon. A null device is ignored.
     */
    internal fun setIcon(device: DBluetoothDevice?) {
        if (device != null) {
            for (blueDeviceInfo in BLEGlobalManager.allDeviceCfg) {
                if (matchAndSetIcon(device, blueDeviceInfo)) break
            }
        }
    }


    /**
     * 开始搜索设备
     */
    @RequiresPermission(
        allOf = [Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT]
    )
    fun startScan(
        preBindBleDevices: List<BluetoothDevice>,
        typeCodes: List<String>,
        preBingNormalDevices: List<BluetoothDevice> = emptyList(),
        onlyOne: Boolean = false,
    ) {
        // Cancelling the previous scan first ensures that only one scan job writes deviceList at a
        // time.
        stopScan()
        scanJob = viewModelScope.launch(LoggingExceptionHandler(-1, "", false)) {
            //        去掉已绑过的蓝牙设备
            val list = BLEGlobalManager.matchScanDevices(
                typeCodes,
                preBindBleDevices.filter { !hasBindBluetoothDevice(it) }.filter {
                    // Already-bound devices are always dropped. With onlyOne set, Dana devices are
                    // also dropped from the BLE list before matching.
                    if (!onlyOne) {
                        return@filter true
                    } else {
                        return@filter !BLEGlobalManager.isDanaDevice(it)
                    }
                },
                preBingNormalDevices,
                onlyOne,
            )?.toMutableList() ?: mutableListOf<BlueDeviceInfo>()

            // An empty match leaves deviceList empty.
            deviceList.clear()
            // Returning here still completes the job normally. The completion handler then finds
            // deviceList empty and emits nothing, so the page keeps its previous state.
            if (list.isEmpty()) return@launch
            // Each matched config looks up its device in both input lists. A config whose device
            // appears in both lists adds two entries.
            list.forEach {
                preBindBleDevices.firstOrNull { oldDevice ->
                    BLEGlobalManager.isSameDevice(it, oldDevice)
                }?.let { oldDevice ->
                    deviceList.add(oldDevice.toDBluetoothDevice(it))
                }
                preBingNormalDevices.firstOrNull { oldDevice ->
                    BLEGlobalManager.isSameDevice(it, oldDevice)
                }?.let { oldDevice ->
                    deviceList.add(oldDevice.toDBluetoothDevice(it))
                }
            }

        }.also {
            // This also runs when the scan is cancelled or fails, and then nothing is emitted.
            it.invokeOnCompletion { e ->
                if (e == null && deviceList.isNotEmpty()) {
                    // A new coroutine is needed here because emitDeviceList suspends and the
                    // completion handler cannot.
                    viewModelScope.launch(LoggingExceptionHandler(-1, "", false)) {
                        // The emitted list is the matched devices of this scan.
                        emitDeviceList(
                            25.toByte(),
                            deviceList,
                            emptyList()
                        )
                    }
                }
            }
        }

    }


    /**
     * 连接设备
     */
    internal open suspend fun connectDevice(device: DBluetoothDevice) {

    }

    /**
     * 连接设备前的预处理过程
     * return true 跳过设备激活流程
     */
    protected fun onPreConnectDevice(device: BluetoothDevice?,devMac:String): Boolean {
        return false
    }

    protected fun isConnectedDeviceContains(target: DBluetoothDevice?):Boolean{
       return false
    }

    /**
     * 结束搜索设备
     */
    fun stopScan() {
        // Cancelling a job that has already finished has no effect. Setting the field to null
        // drops the reference to the old job.
        scanJob?.cancel()
        scanJob = null
    }

    /**
     * 获取设备状态
     */
    abstract suspend fun processPageState(): Pair<Byte, List<DBluetoothDevice>>


    abstract fun reFreshPageState()

    public override fun onCleared() {
        super.onCleared()
        // The connection is stopped only in these mid-bind steps. STEP_CONNECT and STEP_SUCCESS
        // leave it as it is.
        if (bindState == STEP_CONNECT_SUCCESS || bindState == STEP_WAIT_QUERY_ID || bindState == STEP_QUERY_ID || bindState == STEP_BIND_DEVICE) {
            BLEGlobalManager.stopConnect()
        }
    }

    @RequiresPermission(
        allOf = [Manifest.permission.BLUETOOTH_SCAN,
            Manifest.permission.BLUETOOTH_CONNECT]
    )
    /**
     * Runs in this order: mark the step as success, cancel the timeout, show status 33 with the
     * device, update the global bound list, then emit true. The connected flag is set only if the
     * device is also among the normally connected devices.
     */
    private suspend fun notifyBindSuccess(bindDevice:DBluetoothDevice) {
        bindState = STEP_SUCCESS
        closeBindJob()
        _pageState.emit(Pair(33.toByte(), listOf(bindDevice)))
        val info=findBlueDeviceInfo(bindDevice)
        //连接成功 同步更新状态
        DBluetoothManager.getNormalConnectedDevice().firstOrNull {
            BLEGlobalManager.isSameDevice(info,it)
        }?.run {
            info.connected=true
        }
        BLEGlobalManager.bingNewDeviceSuccess(info)

        mutableBindSuccess.emit(true)

    }

    /**
     * 开始绑定响应回调
     */
    @RequiresPermission(
        allOf = [Manifest.permission.BLUETOOTH_SCAN,
            Manifest.permission.BLUETOOTH_CONNECT]
    )
    /**
     * Connects through the global manager, and the callbacks advance bindState. onStart moves it
     * to STEP_CONNECT_SUCCESS, and connecting moves it to STEP_WAIT_QUERY_ID. When read/write is
     * ready, a Dana BLE device moves to STEP_QUERY_ID with a timeout, while any other device goes
     * straight to the server bind with an empty client id and empty data. A disconnect or an error
     * emits status 34 and runs showBingError.
     */
    fun bindDevice(bindDevice: DBluetoothDevice, loadMsg: String, errMessages: Array<String>) {
        showLoading(loadMsg)
        bindState = STEP_CONNECT
        val info = findBlueDeviceInfo(bindDevice)
        BLEGlobalManager.bindConnect(bindDevice, info, object : DBluetoothConnectListener {
            @SuppressLint("MissingPermission")
            override fun onBluetoothStateChange(state: DBluetoothConnectState) {
                if (state == DBluetoothConnectState.STATE_CONNECTED) {
                    bindState = STEP_WAIT_QUERY_ID
                }else if (state==DBluetoothConnectState.STATE_DISCONNECTED) {
                    _pageState.tryEmit(
                        Pair(
                            34.toByte(),
                            listOf(bindDevice)
                        )
                    )  // 连接断开
                    showBingError(bindDevice, errMessages)
                }
            }

            override fun onError(code: Int, message: String) {
                _pageState.tryEmit(
                    Pair(
                        34.toByte(),
                        listOf(bindDevice)
                    )
                )
                showBingError(bindDevice, errMessages)
            }

            @SuppressLint("MissingPermission")
            override fun onReadWriteReady() {
                if (bindDevice.isDanaBle) {
                    bindState = STEP_QUERY_ID
                    scheduleBindTimeout(bindDevice, errMessages)
                } else {
                    bindRemoteDevice(bindDevice, "", "")
                }
            }

            override fun onStart() {
                bindState = STEP_CONNECT_SUCCESS
            }
        })
    }

    /**
     * 设置蓝牙连接和读写成功后绑定(延时)任务
     */
    @RequiresPermission(
        allOf = [Manifest.permission.BLUETOOTH_SCAN,
            Manifest.permission.BLUETOOTH_CONNECT]
    )
    private fun scheduleBindTimeout(d: DBluetoothDevice, strings: Array<String>) {
        // Waits 100 ms, registers the listener and sends the query, then waits 15000 ms. Reaching
        // the end means nothing cancelled this job, so the error path runs. If the server call is
        // still pending at that point, bindState is STEP_BIND_DEVICE and showBingError shows no
        // message.
        bindJob = viewModelScope.launch(LoggingExceptionHandler(-1, "", false)) {
            delay(100L)
            registerQueryClientId(d, strings)
            delay(BIND_WAIT_TIME * 1000L)
            showBingError(d, strings)
            _pageState.emit(
                Pair(
                    34.toByte(),
                    listOf(d)
                )
            )
        }
    }

    @RequiresPermission(Manifest.permission.BLUETOOTH_CONNECT)
    private fun registerQueryClientId(d: DBluetoothDevice, strings: Array<String>) {
        val listener = object :
            DBluetoothNotificationListener {
            @SuppressLint("MissingPermission")
            override fun onResponse(event: BLEEvent, data: ByteArray) {
                if (event == BLEEvent.QUERY_CLIENT_ID) {
                    // Only the first response acts. Any repeated response finds bindState at
                    // STEP_BIND_DEVICE and is ignored.
                    if (bindState != STEP_BIND_DEVICE) {
                        bindState = STEP_BIND_DEVICE
                        DBluetoothManager.unregisterNotificationListener(this)
                        queryClientIdListener = null
                        // Anything thrown while parsing or starting the bind ends up in
                        // showBingError, with bindState set back to STEP_QUERY_ID.
                        try {
                            // Reads data as ASCII text and takes the part before the first comma
                            // as clientId. The bytes after that comma become lowercase hex; for
                            // example, "AB," followed by bytes 0x01 0xFF gives clientId "AB" and
                            // "01ff". Without a comma, the start index is one past the array end,
                            // so copyOfRange throws and the catch block runs.
                            val arr = String(data, Charsets.US_ASCII).split(",")
                            clientId = arr[0]
                            val encryptionStr = data.copyOfRange(clientId?.length!! + 1, data.size)
                                .joinToString("") { "%02x".format(it) }
                            bindInfo = bindInfo + ",$encryptionStr"
                            bindRemoteDevice(d, clientId!!, encryptionStr)
                        } catch (e: Exception) {
                            // Setting the step back to STEP_QUERY_ID makes showBingError use the
                            // third message and include clientId and bindInfo in its report.
                            bindState = STEP_QUERY_ID
                            viewModelScope.launch(Dispatchers.IO + LoggingExceptionHandler(-1, "", false)) {
                                showBingError(d, strings)
                            }
                        }
                    }
                }
            }
        }
        queryClientIdListener = listener
        DBluetoothManager.registerNotificationListener(listener)
        BLEGlobalManager.sendEventToBle(BLEEvent.QUERY_CLIENT_ID)
    }

    /**
     * Finds the config the same way as the second source in findBlueDeviceInfo. With a match, the
     * report takes the type, model and code from the config; without one, those fields are empty.
     * The JSON detail always carries the device's name, addresses and protocol, plus the given
     * company id and encryption string.
     */
    fun preReportBindException(
        device: DBluetoothDevice,
        errMessage: String,
        companyId: String? = "",
        encryptionStr: String? = "",
    ) {
        val info = if (device.isDanaBle) BLEGlobalManager.allBleInfos.firstOrNull {
            it.deviceCode == device.deviceCode
        } else {
            BLEGlobalManager.allNormalBluetooth.firstOrNull {
                it.deviceModel == device.deviceModel
            }
        }
        info?.let {
            val map = mapOf(
                "name" to device.name,
                "deviceModel" to it.deviceModel,
                "deviceCode" to it.deviceCode,
                "macAddress" to device.sn1,
                "macAddress2" to device.sn2,
                "physicalAddress" to device.bleMac,
                "bluetoothProtocol" to device.version,
                "companyId" to companyId,
                "encryptionStr" to encryptionStr,

                )
            reportBindError(
                device.name,
                it.deviceType,
                "${device.sn1},${device.sn2}",
                it.deviceCode,
                errMessage,
                "设备绑定",
                companyId ?: "",
                Gson().toJson(map)
            )


        } ?: let {
            val map = mapOf(
                "name" to device.name,
                "deviceModel" to "",
                "deviceCode" to "",
                "macAddress" to device.sn1,
                "macAddress2" to device.sn2,
                "physicalAddress" to device.bleMac,
                "bluetoothProtocol" to device.version,
                "companyId" to companyId,
                "encryptionStr" to encryptionStr,

                )
            reportBindError(
                device.name,
                "",
                "${device.sn1},${device.sn2}",
                "",
                errMessage,
                "设备绑定",
                companyId ?: "",
                Gson().toJson(map)
            )


        }

    }

    /**
     * 异常上报
     */
    private fun reportBindError(
        name: String,
        deviceType: String,
        macAddresses: String,
        deviceCode: String,
        errMessage: String,
        bindAction: String,
        companyId: String,
        encryptionJson: String
    ) {
        // Runs on the IO dispatcher. The empty catch drops any repository failure, and the
        // collected values are ignored, so reporting never changes the bind flow or the UI.
        viewModelScope.launch(Dispatchers.IO + LoggingExceptionHandler(-1, "", false)) {
         repo.reportBindException(name,deviceType,macAddresses,deviceCode,errMessage,bindAction,companyId,encryptionJson).catch {
             }.collectLatest {  }
        }
    }

    /**
     * 获取操作错误提示
     */
    fun showBingError(
        device: DBluetoothDevice,
        errMessages: Array<String>
    ) {
        // Stops the connection, the timeout and the client-id listener first, so that no later
        // timeout or late response can start a second error.
        BLEGlobalManager.stopConnect()
        closeBindJob()
        queryClientIdListener?.let { DBluetoothManager.unregisterNotificationListener(it) }
        queryClientIdListener = null
        viewModelScope.launch {
            hideLoading()
            // STEP_CONNECT and STEP_CONNECT_SUCCESS use message 0, STEP_WAIT_QUERY_ID uses message
            // 1 and STEP_QUERY_ID uses message 2, so errMessages needs at least three entries.
            // STEP_BIND_DEVICE and STEP_SUCCESS only hide the loading indicator.
            when (bindState) {
                STEP_CONNECT, STEP_CONNECT_SUCCESS -> {
                    showError(errMessages[0])
                    preReportBindException(device, errMessages[0])
                }

                STEP_WAIT_QUERY_ID -> {
                    showError(errMessages[1])
                    preReportBindException(device, errMessages[1])
                }

                STEP_QUERY_ID -> {
                    showError(errMessages[2])
                    preReportBindException(device, errMessages[2], clientId, bindInfo)
                }

            }
        }

    }

    @RequiresPermission(
        allOf = [Manifest.permission.BLUETOOTH_SCAN,
            Manifest.permission.BLUETOOTH_CONNECT]
    )
    fun bindQRCodeDevice(device: DBluetoothDevice) {
        viewModelScope.launch(LoggingExceptionHandler(-1, "", false)) {
            // Resetting to null first means a later true or false is a new StateFlow value, even
            // when the previous attempt had the same result. Each value the repository emits runs
            // notifyBindSuccess, and a failure emits status 34 and then false.
            mutableBindSuccess.emit(null)
            repo.bindQRCodeDevice(
                device.name,
                device.deviceModel,
                device.pairMac ,
                device.sn1,
            ).flowOn(Dispatchers.IO).catch {
                    _pageState.tryEmit(
                        Pair(
                            34.toByte(),
                            listOf(device)
                        )
                    )
                    mutableBindSuccess.emit(false)
                } .collectLatest {
                notifyBindSuccess(device)
            }
        }
    }

    @RequiresPermission(Manifest.permission.BLUETOOTH_CONNECT)
    private fun bindRemoteDevice(
        d: DBluetoothDevice,
        clientId: String,
        bindData: String
    ) {
        bindState = STEP_BIND_DEVICE
        // For non-Dana devices, or when the protocol version is empty, sn1 and sn2 are swapped
        // before sending. For example, sn1 "A", sn2 "B" and an empty version send sn1 "B" and sn2
        // "A". A Dana BLE device with a version sends them unchanged.
        val sn1 = if (d.version.isEmpty() || !d.isDanaBle) {
            d.sn2
        } else {
            d.sn1
        }
        val sn2 = if (d.version.isEmpty() || !d.isDanaBle) {
            d.sn1
        } else {
            d.sn2
        }
        viewModelScope.launch(LoggingExceptionHandler(-1, "", false)) {
            repo.bindDevice(
                d.name,
                d.deviceModel,
                d.deviceCode,
                d.pairMac,
                d.bleMac,
                sn1,
                sn2,
                d.version,
                clientId,
                bindData,
            ).flowOn(Dispatchers.IO).catch {
                // Reports the server's error message together with the client id and the bind
                // data, then shows status 34. This path does not call showBingError.
                viewModelScope.launch(Dispatchers.IO + LoggingExceptionHandler(-1, "", false)) {
                    reportBindError(
                        name = d.name,
                        deviceType = "",
                        macAddresses = "${d.sn1} ${d.sn2}",
                        deviceCode = d.deviceCode,
                        errMessage = it.message ?: "",
                        bindAction = "设备绑定失败",
                        companyId = clientId,
                        encryptionJson = bindData,
                    )
                }

                _pageState.tryEmit(
                    Pair(
                        34.toByte(),
                        listOf(d)
                    )
                )
            }.collectLatest {
                notifyBindSuccess(d)
            }
        }
    }

    /**
     * Returns the repository's flow as it is.
     */
    fun queryDeviceCodeBind(deviceModel: String, macAddress: String): Flow<Boolean> {
        return repo.queryDeviceCodeBind(deviceModel, macAddress)
    }

}
