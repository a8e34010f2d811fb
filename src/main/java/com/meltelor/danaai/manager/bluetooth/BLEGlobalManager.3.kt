package com.meltelor.danaai.manager.bluetooth

import android.annotation.SuppressLint
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothManager
import android.content.Context
import android.os.Bundle
import androidx.annotation.RequiresPermission
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.meltelor.danaai.entity.ANC_MODE
import com.meltelor.danaai.entity.BlueDeviceInfo
import com.meltelor.danaai.manager.bluetooth.control.ConnectReceiverControl
import com.meltelor.platform.dbluetooth.DBluetoothManager
import com.meltelor.platform.dbluetooth.entity.DBluetoothDevice
import com.meltelor.platform.dbluetooth.intef.DBluetoothConnectListener
import com.meltelor.platform.dbluetooth.protocol.BLEEvent
import com.google.gson.Gson
import com.alritro.repository.mvp.base.BaseActivity
import com.alritro.repository.util.LogUtils2
import app.bluetooth.connect.BluetoothDeviceMatcher
import app.bluetooth.connect.BleConnectManager
import app.bluetooth.connect.DeviceBindRepository
import app.bluetooth.connect.DeviceWindowManager
import app.bluetooth.connect.DeviceStateManager
import app.bluetooth.connect.BluetoothScanner
import app.bluetooth.connect.FuncConfig
import app.dialog.WarnDialog
import errorlog.LoggingExceptionHandler
import permission.BluetoothPermissionHelper
import app.bluetooth.state.ConnectState
import app.bluetooth.scan.ScanEvent
import event.EventMessage
import org.greenrobot.eventbus.EventBus
import logging.Logger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.onCompletion

object BLEGlobalManager: ConnectReceiverControl.ConnectionCallback {
    var scanJob: Job? = null
    var connectJob: Job? = null
    var isConnecting: Boolean = false
    var pendingDevice: DBluetoothDevice? = null
    var bindDisconnected: Boolean = false
    var bluetoothManager: BluetoothManager? = null
    var isOta: Boolean = false

    /**
     * 独立scope，随应用生死
     */
    var scope: CoroutineScope = CoroutineScope(
        SupervisorJob()
                + Dispatchers.Main // coroutine context：输出线程
                + LoggingExceptionHandler(10020)//父协程或作用域 负责创建异常处理
    )

    /**
     * 功能配置
     */
    val functionConfig: FuncConfig by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) { FuncConfig() }

    /**
     * 蓝牙帮助类
     */
    private val bluetoothHelper: BluetoothDeviceMatcher by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) { BluetoothDeviceMatcher }

    private val connectManager: BleConnectManager by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) { BleConnectManager }
    private val bindDeviceRepository: DeviceBindRepository by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
        DeviceBindRepository
    }
    private val connectReceiverControl: ConnectReceiverControl by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
        ConnectReceiverControl()
    }
    private val deviceStateManager: DeviceStateManager by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) { DeviceStateManager }
    private val scanManager: BluetoothScanner by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) { BluetoothScanner }
    private val dialogManager: DeviceWindowManager by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) { DeviceWindowManager }

    // --------- Public API ---------

    /**
     * 获取所有的支持的typecode
     */
    fun getAllTypeCodes() = bindDeviceRepository.allTypeCodes

    /**
     * 获取普通蓝牙的型号列表
     */
    fun getAllNormalTypeModel() = bindDeviceRepository.allNormalTypeModel

    fun getAllDeviceCfg() = bindDeviceRepository.allDeviceCfg

    fun getAllNormalBluetooth() = bindDeviceRepository.allNormalBluetooth

    fun getAllBleInfos() = bindDeviceRepository.allBleInfos


    /**
     * 所有绑定设备具体的类型代码
     */
    fun getAllTypeCodeList() = bindDeviceRepository.allTypeCodeList

    fun getAllBindDeviceAsFlow() = bindDeviceRepository.allBindDevice

    /**
     * 最新一个操作的设备
     */
    fun getLatestDeviceAsFlow() = connectManager.lastBlueDeviceInfo
    fun getLatestDevice() = connectManager.lastBlueDeviceInfoValue

    fun getDeviceStateAsFlow() = deviceStateManager.deviceStateInfo
    /**
     * selected is computed against the latest device and set on the copyInfo result, which keeps
     * each entry's connected flag.
     */
    fun getAllBindDevice(): List<BlueDeviceInfo> = bindDeviceRepository.allBindDeviceList.map {
        val selected = isSameDevice(it, getLatestDevice())
        it.copyInfo(it.connected).also { device -> device.selected = selected }
    }
    fun isBluetoothEnable() = bluetoothHelper.isBluetoothEnable()
    fun isBLEDevice():Boolean {
        return isDanaBLE(connectManager.lastBlueDeviceInfoValue)
    }

    fun hasAllBluetoothPermission() = bluetoothHelper.hasAllBluetoothPermission()

    fun isDanaBLE(info: BlueDeviceInfo?) = bluetoothHelper.isDanaBLE(info)

    fun isGlasses(info: BlueDeviceInfo?) = bluetoothHelper.isGlasses(info)

    fun isSameDevice(blueDeviceInfo: BlueDeviceInfo?, device: BluetoothDevice?) = bluetoothHelper.isSameDevice(blueDeviceInfo, device)

    fun isSameDevice(blueDeviceInfo: BlueDeviceInfo?, device: DBluetoothDevice?) = bluetoothHelper.isSameDevice(blueDeviceInfo, device)

    fun isSameDevice(info1: BlueDeviceInfo?, info2: BlueDeviceInfo?) = bluetoothHelper.isSameDevice(info1, info2)

    fun getDeviceStateInfo(key: String): Any? = deviceStateManager.stateInfo[key]

    fun getDefaultDeviceState() = deviceStateManager.defaultDeviceState

    /**
     * Returns a clone, so callers cannot change the shared default array.
     */
    fun getDefaultEQArr(): ByteArray = deviceStateManager.defaultEQArr.clone()

    fun getCurrDeviceNotifyData():Map<String, Any?> {
        // 设备信息
        val notifyDataMap = mutableMapOf<String, Any?>()
        // After a Gson round trip, numeric fields come back as Double and null fields are left
        // out. State keys put next override device keys with the same name.
        notifyDataMap.putAll(toMap(getLatestDevice() ?: BlueDeviceInfo()))
        notifyDataMap.putAll(deviceStateManager.currNotifyStateInfo)
        val eqList = mutableListOf<Int>()
        // Only bytes equal to 1 count, and indices are stored 1-based: [1,0,1] gives eqList [1,3].
        getEQArr().forEachIndexed { i, b ->
            if (b == 1.toByte()) {
                eqList.add(i + 1)
            }
        }
        // 功能配置
        notifyDataMap.putAll(
            mapOf(
                "supportKeyControl" to isSupportKey(),
                "supportNoiseControl" to isSupportANC(),         //是否支持降噪
                "supportSootCleaning" to true,         //是否支持清灰
                "supportDrainage" to true,             //是否支持排水
                "supportFindHeadphones" to true,       //是否支持寻找耳机

                "supportEQControl" to isSupportEQ(),         //是否支持EQ配置
                "supportOTA" to false,                //是否支持OTA
                "eqModelList" to eqList//eq 曲线  有 1 表示 有
            )
        )
        return notifyDataMap
    }

    /**
     * 对象经 Gson 序列化后再解析成 Map
     */
    private fun toMap(obj: Any, gson: Gson = Gson()): Map<String, Any?> {
        @Suppress("UNCHECKED_CAST")
        return gson.fromJson(gson.toJson(obj), Map::class.java) as Map<String, Any?>
    }

    /**
     * 支持按键配置
     */
    fun isSupportKey() = functionConfig.isSupportKey
    fun getKeyConfig() = deviceStateManager.keyConfig

    /**
     * 设备降噪模式信息
     */
    fun getCurrentModeAndLevel(data: Byte): Pair<ANC_MODE, ANC_MODE> = functionConfig.getCurrentModeAndLevel(data)

    /**
     * 是否支持降噪配置
     */
    fun isSupportANC() = functionConfig.isSupportANC

    /**
     * 获取自定义EQ的配置
     */
    fun getCustomEQArr() = deviceStateManager.customEQArr
    /**
     * 是否支持自定义EQ配置
     */
    fun isSupportEQCustom() = functionConfig.isSupportEQCustom
    fun getEQArr(): ByteArray = functionConfig.getEQArr()

    /**
     * 是否支持EQ配置
     */
    fun isSupportEQ() = functionConfig.isSupportEQ
    /**
     * 最新模式配置组合
     */
    fun getLastFunctionAsFlow() = functionConfig.lastFunction

    /**
     * 是否支持寻找
     */
    fun isSupportFind() = functionConfig.isSupportFind

    /**
     * 是否支持游戏模式
     */
    fun isSupportGameMode() = functionConfig.isSupportGameMode

    /**
     * 是否支持清灰
     */
    fun isSupportClear() = functionConfig.isSupportClear
    /**
     * 是否支持OTA
     */
    fun isSupportOTA() = functionConfig.isSupportOTA

    fun getChangeDevice() = connectReceiverControl.changeDevice

    @SuppressLint("MissingPermission")
    fun isConnectedDevice(deviceInfo: BlueDeviceInfo?) : Boolean {
        // 当前connect device ,和连接的一致
        val tempList = mutableListOf<BluetoothDevice>().apply {
            addAll(DBluetoothManager.getNormalConnectedDevice())
        }
        // Returns true when any connected classic device's non-empty address equals the
        // pairAddress or physicalAddress. A null deviceInfo always gives false.
        if (tempList.isNotEmpty()){
            for (index in tempList.indices) {
                LogUtils2.d("----->isConnectedDevice inputName: ${deviceInfo?.name}, inputAddress: ${deviceInfo?.macAddress}, " +
                        "physicalAddress: ${deviceInfo?.physicalAddress}, pairAddress: ${deviceInfo?.pairAddress}\n----->" +
                        "name: ${tempList[index].name}, address: ${tempList[index].address}")
                if (deviceInfo != null) {
                    val address = tempList[index].address!!
                    if (address.isNotEmpty()
                        && (address == deviceInfo.pairAddress ||
                                address == deviceInfo.physicalAddress ||
                                address == deviceInfo.pairAddress)) {
                        return true
                    }
                }
            }
        }
        return false
    }
    // --------- Public API ---------

    fun showSwitchAllDevice(activity: BaseActivity) {
        dialogManager.showSwitchAllDevice(activity)
    }

    fun showSwitchDeviceWindow(activity: BaseActivity, blueDeviceInfo: BlueDeviceInfo?, onClick: () -> Unit) {
        dialogManager.showSwitchDevice(activity, blueDeviceInfo, onClick)
    }

    fun showConnectedWindow(activity: BaseActivity, blueDeviceInfo: BlueDeviceInfo?) {
        dialogManager.showConnectedWindow(activity, blueDeviceInfo)
    }

    fun showLowBattery(activity: BaseActivity, data: Map<String, Any>) {
        dialogManager.showLowBattery(activity, data)
    }

    fun closeAllDialog() {
        dialogManager.closeAllDialog()
    }

    /**
     * 一直重连当前链接的设备
     */
    @RequiresPermission(
        allOf = ["android.permission.BLUETOOTH_SCAN", "android.permission.BLUETOOTH_CONNECT"]
    )
    fun passiveConnection(context: Context, lastDevice: BlueDeviceInfo, retry: Int = 3){
        // No reconnects are made while OTA is running.
        if (isOta) {
            return
        }
        Logger.d("passiveConnection  retry:${retry}")
        if (bluetoothHelper.isBluetoothEnableConnection(lastDevice)) {
            scope.launch {
                // Default retry of 3 gives 4 attempts, one second apart (about 1s, 2s, 3s and 4s
                // after launch). Each attempt goes through connectInScope, which cancels the
                // previous connectJob, so only the latest attempt stays alive. The loop itself
                // runs in scope, not in connectJob, so stopConnect does not end it.
                val plusRetry = retry + 1
                for (i in 1..plusRetry) {
                    delay(1000)
                    connect(lastDevice, onlyOne = true)
                }
            }
        }
    }

    /**
     * 弹框绑定
     */
    @SuppressLint("MissingPermission")
    fun connectWithDialog(activity: BaseActivity, info: BlueDeviceInfo, showError: Boolean = true) {
        // Any running connect is cancelled first. The device is copied with connected=false and
        // made the latest device, so it shows as not connected until the new connect reports
        // otherwise.
        stopConnect()
        val copyInfo = info.copyInfo(false)
        deviceStateManager.resetDeviceSoftVersion()
        connectManager.switchConnectDevice(copyInfo)
        if (!connect(
                copyInfo,
                listener = ConnectStateListener(showError, activity, copyInfo),
                onlyOne = true
            )) {
            // The dialog appears only when connect returns false. A later async failure reaches
            // ConnectStateListener instead. It runs in the activity's lifecycleScope, so it is
            // dropped once the activity is destroyed.
            if (showError) {
                activity.lifecycleScope.launch(LoggingExceptionHandler(-1, "", false)) {
                    showConnectFailDialog(activity, copyInfo)
                }
            }
        }
    }

    /**
     * 连接失败提示框
     */
    private fun showConnectFailDialog(activity: BaseActivity, info: BlueDeviceInfo) {
        val title = activity.getString(2131951819)
        val content = activity.getString(2131951820)
        val confirmText = activity.getString(2131952401)
        WarnDialog(
            activity,
            title,
            content,
            2131231091,
            confirmText = confirmText,
            onConfirm = { showOperationConnect(activity, info) },
            onCancel = {}
        ).show()
    }

    /**
     * Returns checkPair's result. connectInScope runs only when checkPair invokes the callback.
     */
    @RequiresPermission(allOf = ["android.permission.BLUETOOTH_SCAN", "android.permission.BLUETOOTH_CONNECT"])
    fun connect(connectDeviceInfo: BlueDeviceInfo, listener: DBluetoothConnectListener? = null, onlyOne: Boolean = false, delayTime: Long = 5000L): Boolean =
        bluetoothHelper.checkPair(connectDeviceInfo) { device ->
            connectInScope(scope, connectDeviceInfo, device, listener, delayTime, onlyOne)
        }

    fun showOperationConnect(activity: BaseActivity, lastDevice: BlueDeviceInfo, showError: Boolean = true) {

        if (BluetoothPermissionHelper.hasAllBluetoothPermission(activity)) {
            connectWithDialog(activity, lastDevice, showError)
        } else {
            BluetoothPermissionHelper.showPreRequestDialog(
                activity,
                PermissionResultHandler(
                    activity = activity,
                    lastDevice = lastDevice,
                    showError = showError
                )
            )
        }
    }

    @RequiresPermission(allOf = ["android.permission.BLUETOOTH_SCAN", "android.permission.BLUETOOTH_CONNECT"])
    private fun connectInScope(scope: CoroutineScope, info: BlueDeviceInfo, device: DBluetoothDevice?, connectStateListener: DBluetoothConnectListener? = null, delayTime: Long = 5000L, onlyOne: Boolean = false) {
        // Cancelling the previous job runs its completion handler with a CancellationException, so
        // an earlier onlyOne connect reports onFail to its own listener before the new one starts.
        stopConnect()
        connectJob = scope.launch {
            connectManager.connect(info, device, delayTime, onlyOne).collect { event ->
                if (event is ConnectState.Connected) {
                    // Cleared once connected. stopConnect clears it too.
                    isConnecting = false
                }
            }
        }.apply {
            invokeOnCompletion {
                // The cause is null on normal completion, so only failure or cancellation reaches
                // the listener, and only for onlyOne connects.
                it?.let {
                    if (onlyOne) {
                        connectStateListener?.onFail(it)
                    }
                }
            }
        }
    }

    /**
     * 连接设备的状态流，绑定时记录待绑定设备
     */
    @RequiresPermission(allOf = ["android.permission.BLUETOOTH_SCAN", "android.permission.BLUETOOTH_CONNECT"])
    private fun connectFlow(context: Context, info: BlueDeviceInfo, device: DBluetoothDevice, delayTime: Long, isBind: Boolean): Flow<ConnectState> {
        // pendingDevice is set only while binding. onDisPairConnected compares its pairMac with a
        // dropped address to raise bindDisconnected.
        pendingDevice = if (isBind) device else null
        connectReceiverControl.lockStateChange()
        deviceStateManager.resetDeviceSoftVersion()
        val flow = connectManager.connect(context, info, device, delayTime, isBind)
        return flow.onCompletion {
            // Cleared only if it still holds this device, so a newer bind started meanwhile keeps
            // its own pendingDevice.
            if (pendingDevice == device) {
                pendingDevice = null
            }
        }
    }

    @RequiresPermission(
        allOf = ["android.permission.BLUETOOTH_SCAN", "android.permission.BLUETOOTH_CONNECT"]
    )
    fun bindConnect(device: DBluetoothDevice, connectDeviceInfo: BlueDeviceInfo, listener: DBluetoothConnectListener, delayTime: Long = 5000L) {
        // Moved off Main for repository work.
        scope.launch(Dispatchers.Default) {
            bindDeviceRepository.bindConnect(device, connectDeviceInfo, listener, delayTime)
        }
    }

    @RequiresPermission(
        allOf = ["android.permission.BLUETOOTH_SCAN", "android.permission.BLUETOOTH_CONNECT"]
    )
    private fun startScan(scope: CoroutineScope, info: BlueDeviceInfo, preConvertDevices: List<BluetoothDevice>, linkedDeviceModel: List<String>,
                  listener: DBluetoothConnectListener?, onlyOne: Boolean, delayTime: Long) {
        // At most one scan job runs. Each device it emits starts connectInScope, which cancels the
        // previous connect, so the last emitted device wins.
        cancelScan()
        scanJob = scope.launch {
            bluetoothHelper.scanPairedDeviceEvents(preConvertDevices, linkedDeviceModel, onlyOne, delayTime).collect { device ->
                connectInScope(scope, info, device, listener, delayTime, onlyOne)
            }
        }.apply {
            invokeOnCompletion {
                // Scan failure or cancellation is only logged. The listener is not told.
                it?.let {
                    Logger.d("$it")
                }
            }
        }
    }

    private fun cancelScan() {
        scanJob?.cancel()
        scanJob = null
    }

    /** 绑定设备成功 */
    @RequiresPermission("android.permission.BLUETOOTH_CONNECT")
    private suspend fun bingNewDeviceSuccess(bindDevice: BlueDeviceInfo) {
        // The version is reset and the device switched before the list refresh. Device state is
        // refreshed only if the bound device is connected.
        deviceStateManager.resetDeviceSoftVersion()
        connectManager.switchConnectDevice(bindDevice)
        bindDeviceRepository.refreshAllBindDevice()
        if (bindDevice.connected) {
            connectManager.refreshDeviceStateInfo()
        }
    }

    fun refreshAllBindDevice() {
        // Runs on Default instead of the scope's Main dispatcher.
        scope.launch(Dispatchers.Default) {
            bindDeviceRepository.refreshAllBindDevice()
        }
    }

    fun refreshAllDeviceCfg() {
        scope.launch(Dispatchers.Default) {
            bindDeviceRepository.refreshAllDeviceCfg()
        }
    }

    suspend fun unbindDevice(blueDeviceInfo: BlueDeviceInfo?): Flow<Any> = bindDeviceRepository.unbindDevice(blueDeviceInfo)

    @RequiresPermission("android.permission.BLUETOOTH_CONNECT")
    fun sendEventToBle(action: BLEEvent, byteArray: ByteArray = ByteArray(0)) {
        connectManager.sendEventToBle(action, byteArray)
    }

    @RequiresPermission("android.permission.BLUETOOTH_CONNECT")
    fun sendEventToBle(byteArray: ByteArray = ByteArray(0)) {
        connectManager.sendEventToBle(byteArray)
    }

    /**
     * 主动去取消蓝牙连接
     */
    fun stopConnect(){
        // With a job running, only the cancel happens. With no job and no OTA, the latest device
        // is republished as disconnected through copyInfo(false). During OTA the latest device is
        // left as it is. connectJob ends null either way.
        Logger.d("stopConnect")
        isConnecting = false
        if (connectJob != null) {
            connectJob?.cancel()
        } else {
            if (!isOta) {
                deviceStateManager.resetDeviceSoftVersion()
                connectManager.switchConnectDevice(getLatestDevice()?.copyInfo(false))
            }
        }
        connectJob = null
    }

    /**
     * 主动释放最新连接的设备资源
     * 把这些设备的状态置空
     */
    fun resetConnectState() {
        // Stop first, so a running connect cannot write state back after the reset below.
        stopConnect()
        resetState()
        connectManager.resetConnectState()
    }

    /**
     * 所有的功能配置和设备状态重置
     */
    fun resetState(){
        functionConfig.resetFuncConfig()
        deviceStateManager.resetLastBlueDeviceState()
    }

    /**
     * 耳机连接管理
     * */
    fun registerBluetoothListener(context: Context) {
        // BluetoothManager is cached before the receiver registers, so callbacks can use it.
        bluetoothManager = context.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager
        connectReceiverControl.registerReceiver(context, this)
        deviceStateManager.registerBluetoothListener()
    }

    /**
     * 耳机连接管理
     * */
    fun unregisterBluetoothListener(context: Context) {
        connectReceiverControl.unregisterReceiver(context)
        deviceStateManager.unregisterBluetoothListener()
    }

    fun setOTAState(isOta: Boolean) {
        // When set, the reconnect paths in passiveConnection, onPairConnected and
        // onDisPairConnected return early, and stopConnect keeps the latest device as is.
        this.isOta = isOta
    }

    /** 扫描 */
    @RequiresPermission(
        allOf = ["android.permission.BLUETOOTH_SCAN", "android.permission.BLUETOOTH_CONNECT"]
    )
    fun scanResult(context: Context, preConvertDevices: List<BluetoothDevice>, typeCodes: List<String>,
                   onlyOne: Boolean = false, delayTime: Long = 3000L): Flow<ScanEvent> =
        scanManager.scanAsFlow(context, preConvertDevices, typeCodes, onlyOne, delayTime)

    // --------- OnPairDevice ---------

    /**
     * 取消连接
     */
    override fun unableBluetooth() {
        stopConnect()
    }

    /**
     * 之前配对过的设备重连
     */
    @SuppressLint("MissingPermission")
    override fun onPairConnected(context: Context, changeDevice: BluetoothDevice, isPaired: Boolean, retry: Boolean) {
        if (isOta) {
            return
        }

        // Same device and not connected: reconnect. Same device, connected, BLE: ignore. Same
        // device, connected, classic: stop. Another device while ours is down: post event 1013
        // with the matching bound device.
        val lastDevice = getLatestDevice()

        //那么比较是不是当前的设备
        if (lastDevice != null) {
            val isSameDevice = isSameDevice(lastDevice, changeDevice)
            if (isSameDevice) {
                if (!lastDevice.connected) {//回连
                    passiveConnection(context, lastDevice)
                } else if (isDanaBLE(lastDevice)){
                    return
                } else {
                    stopConnect()
                }
            } else {//是不是其他设备
                if (!lastDevice.connected) {//我的设备没上，通知其他已绑定设备连上了
                    // The latest device is excluded, so the event only names another bound device.
                    val devices = getAllBindDevice().filter { !isSameDevice(it, lastDevice) }
                    val find = devices.find { isSameDevice(it, changeDevice) }
                    if (find != null) {
                        EventBus.getDefault().post(EventMessage(1013).apply {
                            bundle = Bundle().apply { putParcelable("bluetooth_info", find) }
                        })
                    }
                }
            }
        }
    }

    @SuppressLint("MissingPermission")
    override fun onDisPairConnected(changeDevice: BluetoothDevice){
        if (isOta) {
            return
        }

        //那么比较是不是当前的设备
        val lastDevice = connectManager.lastConnectDevice.value
        if (lastDevice != null) {
            // For a BLE device still listed as a connected classic device, the BLE drop is retried
            // instead of treated as a disconnect. The return skips the pendingDevice check below.
            if (isDanaBLE(lastDevice)) {
                val normalConnectedDevice = DBluetoothManager.getNormalConnectedDevice()
                if (normalConnectedDevice.find { isSameDevice(lastDevice, it) } != null) {
                    Logger.d("onDisPairConnected BLE断开,BT还在可能是异常断开，尝试重连")
                    connect(lastDevice, onlyOne = true)
                    return
                }
                if (isSameDevice(lastDevice, changeDevice)) {
                    stopConnect()
                }
                return
            } else if (isSameDevice(lastDevice, changeDevice)) { // 断开设备是原来设备
                stopConnect()
            } else if (pendingDevice?.pairMac == changeDevice.address) { // 绑定设备中，设备断开
                bindDisconnected = true
                Logger.d("绑定设备中，设备断开 1")
                stopConnect()
            }
        } else if (pendingDevice?.pairMac == changeDevice.address) { // 绑定设备中，设备断开
            bindDisconnected = true
            Logger.d("绑定设备中，设备断开 2")
            stopConnect()
        }
    }


    // --------- OnPairDevice ---------

    class MyLifecycleObserver: DefaultLifecycleObserver {

        override fun onCreate(owner: LifecycleOwner) {
            super.onCreate(owner)
        }

        override fun onDestroy(owner: LifecycleOwner) {
            super.onDestroy(owner)
        }
    }
}
