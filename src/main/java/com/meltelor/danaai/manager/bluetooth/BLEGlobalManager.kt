/*
 * Acts as one app-wide entry point for finding, binding, connecting and querying Bluetooth
 * devices, both BLE and classic, and hands most work to lazily created helpers: a matcher, a
 * connect manager, a bind repository, a state manager, a scanner and a dialog manager. A connect
 * request goes through connect to bluetoothHelper.checkPair, which may pass it on to startScan or
 * connectInScope. connectInScope keeps one connectJob at a time, and connectFlow wraps
 * connectManager.connect and releases its state lock and pendingDevice when it ends. Pair and
 * unpair callbacks arrive through ConnectReceiverControl once registerBluetoothListener has run,
 * and they either reconnect through passiveConnection or end the try through stopConnect. The
 * shared mutable state (connectJob, scanJob, pendingDevice, isOta) lives on this object, and
 * isOta, set through setOTAState, turns off reconnect handling.
 */
package com.meltelor.danaai.manager.bluetooth

import com.meltelor.danaai.R
import android.annotation.SuppressLint
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothManager
import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.annotation.RequiresPermission
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.meltelor.danaai.GApp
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
import timber.log.Timber
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.StateFlow

object BLEGlobalManager: ConnectReceiverControl.ConnectionCallback {
    @JvmField
    val instance: BLEGlobalManager = this

    /**
     * Job of the current startScan run. startScan cancels it before it launches another, and
     * cancelScan cancels it and clears it.
     */
    var scanJob: Job? = null
    /**
     * Job of the latest connectInScope try. connectInScope hands the previous job to the new try
     * to join, and stopConnect cancels it and sets it to null.
     */
    var connectJob: Job? = null
    var isConnecting: Boolean = false
    /**
     * Device being bound by connectFlow with isBind true. onDisPairConnected compares its pairMac
     * with the address of a dropped device to spot a link lost during binding.
     */
    var pendingDevice: DBluetoothDevice? = null
    /**
     * Set to true by onDisPairConnected when the device being bound drops.
     */
    var bindDisconnected: Boolean = false
    lateinit var bluetoothManager: BluetoothManager
    /**
     * While true, passiveConnection, onPairConnected and onDisPairConnected return at once, and
     * stopConnect skips its device switch. It is set through setOTAState.
     */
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
    val functionConfig: FuncConfig by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) { provideFuncConfig() }

    /**
     * 蓝牙帮助类
     */
    val bluetoothHelper: BluetoothDeviceMatcher by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) { provideBluetoothDeviceMatcher() }

    /**
     * Owns the latest device flow, connect state, BLE event sending and device switching that the
     * methods below rely on.
     */
    val connectManager: BleConnectManager by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) { provideBleConnectManager() }
    /**
     * Source of bound devices and device configurations. The list and config getters below read
     * from it on every access.
     */
    val bindDeviceRepository: DeviceBindRepository by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
        provideDeviceBindRepository()
    }
    /**
     * Each helper is built on first access under a lock. This initializer reads connectManager and
     * bindDeviceRepository, so the first use of connectReceiverControl creates those two as well.
     */
    private val connectReceiverControl: ConnectReceiverControl by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
        ConnectReceiverControl(connectManager, bindDeviceRepository)
    }
    private val deviceStateManager: DeviceStateManager by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) { provideDeviceStateManager() }
    /**
     * DefaultFactory is the lazy initializer, so one BluetoothScanner is created on the first
     * scan.
     */
    private val scanManager: BluetoothScanner by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) { DefaultFactory() }
    private val dialogManager: DeviceWindowManager by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) { provideDeviceWindowManager() }

    // --------- Public API ---------

    /**
     * 获取所有的支持的typecode
     */
    fun getAllTypeCodes(): List<String> = bindDeviceRepository.getAllTypeCodes()
    val allTypeCodes: List<String> @JvmName("allTypeCodes") get() = getAllTypeCodes()

    /**
     * 获取普通蓝牙的型号列表
     */
    fun getAllNormalTypeModel(): List<String> = bindDeviceRepository.getAllNormalTypeModel()
    val allNormalTypeModel: List<String> @JvmName("allNormalTypeModel") get() = getAllNormalTypeModel()

    /**
     * These getters have no backing field, so every read goes back to bindDeviceRepository.
     */
    val allDeviceCfg get() = bindDeviceRepository.getAllDeviceCfg()

    val allNormalBluetooth get() = bindDeviceRepository.getAllNormalBluetooth()

    val allBleInfos get() = bindDeviceRepository.getAllBleInfos()


    /**
     * 所有绑定设备具体的类型代码
     */
    val allTypeCodeList get() = bindDeviceRepository.getAllTypeCodeList()

    val allBindDeviceAsFlow get() = bindDeviceRepository.getAllBindDevice()

    /**
     * 最新一个操作的设备
     */
    fun getLatestDeviceAsFlow(): StateFlow<BlueDeviceInfo?> = connectManager.lastBlueDeviceInfo
    val latestDeviceAsFlow: StateFlow<BlueDeviceInfo?> @JvmName("latestDeviceAsFlow") get() = getLatestDeviceAsFlow()
    /**
     * Returns a snapshot of the device that the StateFlow above tracks. Use latestDeviceAsFlow to
     * watch for changes.
     */
    fun getLatestDevice(): BlueDeviceInfo? = connectManager.getLastBlueDeviceInfo()
    val latestDevice: BlueDeviceInfo? @JvmName("latestDevice") get() = getLatestDevice()

    /**
     * Map of state keys such as headsetState and the ear values that getDeviceLeftState and
     * getDeviceRightState read.
     */
    fun getDeviceStateAsFlow(): StateFlow<Map<String, Any>> = deviceStateManager.getDeviceStateInfo()
    val deviceStateAsFlow: StateFlow<Map<String, Any>> @JvmName("deviceStateAsFlow") get() = getDeviceStateAsFlow()
    /**
     * Each bound entry passes through copyInfo(it.connected), and only that result gets selected
     * set, true for the entry that matches the latest device. Example: bound A and B with B latest
     * gives A unselected and B selected.
     */
    fun getAllBindDevice(): List<BlueDeviceInfo> = bindDeviceRepository.getAllBindDeviceList().map {
        val selected = isSameDevice(it, getLatestDevice())
        it.copyInfo(it.connected).also { device -> device.selected = selected }
    }
    val allBindDevice: List<BlueDeviceInfo> @JvmName("allBindDevice") get() = getAllBindDevice()
    fun isBluetoothEnable() = bluetoothHelper.isBluetoothEnable()
    /**
     * Checks the latest device from connectManager. With no latest device, the answer is whatever
     * isDanaBLE returns for null.
     */
    fun isBLEDevice():Boolean {
        return isDanaBLE(connectManager.getLastBlueDeviceInfo())
    }

    fun hasAllBluetoothPermission() = bluetoothHelper.hasAllBluetoothPermission()

    fun isDanaBLE(info: BlueDeviceInfo?) = bluetoothHelper.isDanaBLE(info)

    fun isGlasses(info: BlueDeviceInfo?) = bluetoothHelper.isGlasses(info)

    fun isSameDevice(blueDeviceInfo: BlueDeviceInfo?, device: BluetoothDevice?) = bluetoothHelper.isSameDevice(blueDeviceInfo, device)

    fun isSameDevice(blueDeviceInfo: BlueDeviceInfo?, device: DBluetoothDevice?) = bluetoothHelper.isSameDevice(blueDeviceInfo, device)

    fun isSameDevice(info1: BlueDeviceInfo?, info2: BlueDeviceInfo?) = bluetoothHelper.isSameDevice(info1, info2)

    /**
     * Reads the current snapshot of deviceStateManager.stateInfo, and gives null when the key is
     * absent.
     */
    fun getDeviceStateInfo(key: String): Any? = deviceStateManager.stateInfo[key]

    /**
     * 左/右耳是否在线：与耳机状态弹窗同一规则，左耳在头戴状态 1 或 3、右耳在 1 或 2 时，且电量在 0..100
     */
    fun getDeviceLeftState(): Boolean = getDeviceStateInfo("headsetState").let { it == 1 || it == 3 } &&
            ((getDeviceStateInfo("leftEerValue") as? Byte)?.toInt() ?: -1) in 0..100

    /**
     * For the battery value, a missing or non-Byte entry becomes -1 and fails the 0..100 check,
     * and a byte above 127 turns negative through toInt. Example: headsetState 2 with
     * rightEerValue 80 gives true, while headsetState 3 gives false even with a full battery.
     */
    fun getDeviceRightState(): Boolean = getDeviceStateInfo("headsetState").let { it == 1 || it == 2 } &&
            ((getDeviceStateInfo("rightEerValue") as? Byte)?.toInt() ?: -1) in 0..100

    fun getDefaultDeviceState() = deviceStateManager.getDefaultDeviceState()

    /**
     * clone returns a fresh array, so a caller that edits it leaves the stored defaults in
     * deviceStateManager untouched.
     */
    fun getDefaultEQArr(): ByteArray = deviceStateManager.defaultEQArr.clone()

    val currDeviceNotifyData: Map<String, Any?> @JvmName("currDeviceNotifyData") get() = getCurrDeviceNotifyData()

    /**
     * Builds the notify payload in three layers: the latest device (or an empty BlueDeviceInfo) as
     * a map, then the state map, then the feature flags. A later putAll overwrites any key set by
     * an earlier one.
     */
    fun getCurrDeviceNotifyData():Map<String, Any?> {
        // 设备信息
        val notifyDataMap = mutableMapOf<String, Any?>()
        // Gson turns numbers into Double here, so callers should not expect Int values for device
        // fields.
        notifyDataMap.putAll(toMap(getLatestDevice() ?: BlueDeviceInfo()))
        notifyDataMap.putAll(deviceStateManager.getCurrNotifyStateInfo())
        val eqList = mutableListOf<Int>()
        // EQ slots are numbered from 1. An eqArr of [1, 0, 1, 0] yields eqModelList [1, 3], and
        // any byte other than 1 is left out.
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
        // The cast holds because Gson parses a JSON object into a Map with String keys. A new Gson
        // is built on each call unless one is passed in.
        @Suppress("UNCHECKED_CAST")
        return gson.fromJson(gson.toJson(obj), Map::class.java) as Map<String, Any?>
    }

    /**
     * 支持按键配置
     */
    fun isSupportKey() = functionConfig.isSupportKey()
    fun getKeyConfig() = deviceStateManager.getKeyConfig()

    /**
     * 设备降噪模式信息
     */
    fun getCurrentModeAndLevel(data: Byte): Pair<ANC_MODE, ANC_MODE> = functionConfig.getCurrentModeAndLevel(data)

    /**
     * 是否支持降噪配置
     */
    fun isSupportANC() = functionConfig.isSupportANC()
    val isSupportANC: Boolean @JvmName("supportANC") get() = isSupportANC()

    /**
     * 获取自定义EQ的配置
     */
    val customEQArr get() = deviceStateManager.getCustomEQArr()
    /**
     * 是否支持自定义EQ配置
     */
    val isSupportEQCustom get() = functionConfig.isSupportEQCustom()
    fun getEQArr(): ByteArray = functionConfig.eqArr

    /**
     * 是否支持EQ配置
     */
    fun isSupportEQ() = functionConfig.isSupportEQ()
    /**
     * 最新模式配置组合
     */
    fun getLastFunctionAsFlow() = functionConfig.lastFunction

    /**
     * 是否支持寻找
     */
    fun isSupportFind() = functionConfig.isSupportFind()

    /**
     * 是否支持游戏模式
     */
    fun isSupportGameMode() = functionConfig.isSupportGameMode()

    /**
     * 是否支持清灰
     */
    fun isSupportClear() = functionConfig.isSupportClear()
    /**
     * 是否支持OTA
     */
    fun isSupportOTA() = functionConfig.isSupportOTA()

    /**
     * Forwards the changeDevice that connectReceiverControl holds.
     */
    val changeDevice get() = connectReceiverControl.changeDevice

    /**
     * Matches only against the classic links that DBluetoothManager.getNormalConnectedDevice
     * reports. It returns true when a connected device's non-empty address equals deviceInfo's
     * pairAddress or physicalAddress. A null deviceInfo, or no connected device, gives false.
     */
    @SuppressLint("MissingPermission")
    fun isConnectedDevice(deviceInfo: BlueDeviceInfo?) : Boolean {
        // 当前connect device ,和连接的一致
        val tempList = mutableListOf<BluetoothDevice>().apply {
            addAll(DBluetoothManager.getNormalConnectedDevice())
        }
        if (tempList.isNotEmpty()){
            for (index in tempList.indices) {
                // Logs each candidate before comparing, even when deviceInfo is null.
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
        // The dialog methods only forward to dialogManager, which is created on the first of these
        // calls.
        dialogManager.showSwitchAllDevice(activity)
    }

    fun showSwitchDeviceWindow(activity: BaseActivity, blueDeviceInfo: BlueDeviceInfo?, onClick: () -> Unit) {
        dialogManager.showSwitchDevice(activity, blueDeviceInfo, onClick)
    }

    fun showConnectedWindow(activity: BaseActivity, blueDeviceInfo: BlueDeviceInfo?) {
        dialogManager.showConnectedWindow(activity, blueDeviceInfo)
    }

    fun showLowBattery(activity: BaseActivity, data: Map<String, Any?>) {
        dialogManager.showLowBattery(activity, data)
    }

    fun closeAllWindows() {
        dialogManager.closeAllWindows()
    }

    /**
     * 一直重连当前链接的设备
     */
    @RequiresPermission(
        allOf = ["android.permission.BLUETOOTH_SCAN", "android.permission.BLUETOOTH_CONNECT"]
    )
    /**
     * Schedules nothing during OTA or when bluetoothHelper.isBluetoothEnableConnection rejects
     * lastDevice. Otherwise the retries run in scope on the main dispatcher.
     */
    fun passiveConnection(context: Context, lastDevice: BlueDeviceInfo, retry: Int = 3){
        if (isOta) {
            return
        }
        Timber.d("passiveConnection  retry:${retry}")
        if (bluetoothHelper.isBluetoothEnableConnection(lastDevice)) {
            scope.launch {
                // Default retry of 3 gives 4 attempts, one second apart (about 1s, 2s, 3s and 4s
                // after launch). Each attempt checks the device as the app holds it now, so one
                // that finds it linked by an attempt before it leaves that link; the others go
                // through connectInScope. The loop itself runs in scope, not in connectJob, so
                // stopConnect does not end it.
                val plusRetry = retry + 1
                for (i in 1..plusRetry) {
                    delay(1000)
                    // Uses the latest device object when it is the same device, so each attempt
                    // sees its current connected flag. Otherwise it falls back to the lastDevice
                    // passed in.
                    connect(getLatestDevice()?.takeIf { isSameDevice(it, lastDevice) } ?: lastDevice, onlyOne = true)
                }
            }
        }
    }

    /**
     * 弹框绑定
     */
    @SuppressLint("MissingPermission")
    fun connectWithDialog(activity: BaseActivity, info: BlueDeviceInfo, showError: Boolean = true) {
        // Cancels any running try, clears the soft version, and makes the copy the latest device
        // before connect runs. connectFlow compares against that latest device before it sends BLE
        // events.
        stopConnect()
        val copyInfo = info.copyInfo(false)
        deviceStateManager.resetDeviceSoftVersion()
        connectManager.switchConnectDevice(copyInfo)
        if (!connect(
                copyInfo,
                listener = createConnectListener(showError, activity, copyInfo),
                onlyOne = true
            )) {
            // The dialog appears only when connect returns false. A later async failure reaches
            // the listener from createConnectListener instead. It runs in the activity's lifecycleScope, so it is
            // dropped once the activity is destroyed.
            if (showError) {
                activity.lifecycleScope.launch(LoggingExceptionHandler(-1, "", false)) {
                    showConnectFailDialog(activity, copyInfo)
                }
            }
        }
    }

    /**
     * Only onError acts: when showErrorDialog is set, it shows the fail dialog in the activity's
     * lifecycleScope. onReadWriteReady does nothing.
     */
    fun createConnectListener(
        showErrorDialog: Boolean,
        activity: BaseActivity,
        info: BlueDeviceInfo
    ): DBluetoothConnectListener = object : DBluetoothConnectListener {
        override fun onError(code: Int, message: String) {
            if (showErrorDialog) {
                activity.lifecycleScope.launch(LoggingExceptionHandler(-1, "", false)) {
                    showConnectFailDialog(activity, info)
                }
            }
        }

        override fun onReadWriteReady() {}
    }

    /**
     * 连接失败提示框
     */
    private fun showConnectFailDialog(activity: BaseActivity, info: BlueDeviceInfo) {
        // The right (retry) button goes back through showOperationConnect, so it checks
        // permissions again and starts a new connectWithDialog. The left button adds no action.
        val title = activity.getString(R.string.connection_failed)
        val content = activity.getString(R.string.connection_failed_tips)
        val confirmText = activity.getString(R.string.retry)
        WarnDialog(
            activity,
            title,
            content,
            R.drawable.ic_connect_fail,
            rightText = confirmText,
            onRightClick = { showOperationConnect(activity, info) },
            onLeftClick = {}
        ).show()
    }

    /**
     * Returns checkPair's result. A scan or connectInScope runs only when PairCheckHandler takes
     * the connect over.
     */
    @RequiresPermission(allOf = ["android.permission.BLUETOOTH_SCAN", "android.permission.BLUETOOTH_CONNECT"])
    fun connect(connectDeviceInfo: BlueDeviceInfo, listener: DBluetoothConnectListener? = null, onlyOne: Boolean = false, delayTime: Long = 5000L): Boolean =
        bluetoothHelper.checkPair(connectDeviceInfo, PairCheckHandler(connectDeviceInfo, listener, onlyOne, delayTime))

    /**
     * Connects at once when all Bluetooth permissions are held. Otherwise the pre-request dialog
     * gets a PermissionResultHandler that carries the device, with showError passed as withDialog.
     */
    fun showOperationConnect(activity: BaseActivity, lastDevice: BlueDeviceInfo, showError: Boolean = true) {

        if (BluetoothPermissionHelper.hasAllBluetoothPermission(activity)) {
            connectWithDialog(activity, lastDevice, showError)
        } else {
            BluetoothPermissionHelper.showPreRequestDialog(
                activity,
                PermissionResultHandler(
                    activity = activity,
                    info = lastDevice,
                    withDialog = showError
                )
            )
        }
    }

    @RequiresPermission(allOf = ["android.permission.BLUETOOTH_SCAN", "android.permission.BLUETOOTH_CONNECT"])
    @Synchronized
    internal fun connectInScope(scope: CoroutineScope, info: BlueDeviceInfo, device: DBluetoothDevice, connectStateListener: DBluetoothConnectListener? = null, delayTime: Long = 5000L, onlyOne: Boolean = false) {
        // Cancelling the previous job runs its completion handler, so an earlier onlyOne connect
        // that saw its device drop reports to its own listener before the new one starts. The new
        // one waits for it to close, or its disconnect would drop the new link to the same device. A try
        // cancelled before it ran still waits, so each try closes after the one before it. Tries started
        // together on two threads take turns here, so the later one finds the earlier one's job.
        val previous = connectJob
        stopConnect()
        // ATOMIC makes the coroutine start even if it is cancelled at once, so the join on the
        // previous try always runs. ensureActive then throws if this try was cancelled in the
        // meantime, and connectFlowCoroutine is skipped.
        connectJob = scope.launch(start = CoroutineStart.ATOMIC) {
            withContext(NonCancellable) { previous?.join() }
            ensureActive()
            connectFlowCoroutine(info, device, delayTime, onlyOne, connectStateListener)
        }.apply {
            // The completion handler runs on success, failure or cancellation alike, and gets this
            // try's onlyOne flag and listener.
            invokeOnCompletion(ConnectJobCompletionHandler(onlyOne, connectStateListener))
        }
    }

    /**
     * 连接设备的状态流，绑定时记录待绑定设备
     */
    @RequiresPermission(allOf = ["android.permission.BLUETOOTH_SCAN", "android.permission.BLUETOOTH_CONNECT"])
    internal fun connectFlow(context: Context, info: BlueDeviceInfo, device: DBluetoothDevice, delayTime: Long, isBind: Boolean): Flow<ConnectState> {
        // Only bind connects record pendingDevice. A plain connect clears any earlier one.
        pendingDevice = if (isBind) device else null
        // Locks state changes in connectReceiverControl until the link reports ReadWriteReady or
        // the flow ends.
        connectReceiverControl.lockStateChange()
        deviceStateManager.resetDeviceSoftVersion()
        val flow = connectManager.connect(context, info, device, delayTime, isBind)
        return flow.onEach {
            Timber.d(" connectFlow StateChanged:$it")
            when (it) {
                is ConnectState.SendBleEvent -> {
                    // Events are sent only while info is still the latest device, so switching
                    // devices during a connect drops the queued events. Each delay suspends
                    // collection, which holds back later states as well.
                    if (isSameDevice(info, getLatestDevice())) {
                        delay(it.delay)
                        connectManager.sendEventToBle(it.event)
                        // the EQ mode query is sent a second time with a payload after the same delay
                        if (it.event == BLEEvent.QUERY_EQ_MODE) {
                            delay(it.delay)
                            connectManager.sendEventToBle(it.event, byteArrayOf(0x20))
                        }
                    }
                }
                is ConnectState.ReadWriteReady -> connectReceiverControl.unLockStateChange()
                else -> {}
            }
        }.onCompletion {
            // Cleared only if it still holds this device, so a newer bind started meanwhile keeps
            // its own pendingDevice. This runs when the flow finishes, fails or is cancelled, so
            // the state lock is always released.
            if (pendingDevice == device) {
                pendingDevice = null
            }
            // Resets the function config and device state whenever the flow ends, including after
            // a normal finish.
            resetState()
            connectReceiverControl.unLockStateChange()
            // Devices that are not Dana BLE also clear connectManager's connect state. Dana BLE
            // devices keep it.
            if (!device.isDanaBle) {
                connectManager.resetConnectState()
            }
        }
    }

    @RequiresPermission(
        allOf = ["android.permission.BLUETOOTH_SCAN", "android.permission.BLUETOOTH_CONNECT"]
    )
    /**
     * Runs in the object's scope on Dispatchers.Default, outside connectJob. stopConnect does not
     * cancel it, and it does not wait for a running try.
     */
    fun bindConnect(device: DBluetoothDevice, connectDeviceInfo: BlueDeviceInfo, listener: DBluetoothConnectListener, delayTime: Long = 5000L) {
        scope.launch(Dispatchers.Default) {
            connectCoroutine(connectDeviceInfo, device, listener, delayTime)
        }
    }

    @RequiresPermission(
        allOf = ["android.permission.BLUETOOTH_SCAN", "android.permission.BLUETOOTH_CONNECT"]
    )
    /**
     * The scope parameter shadows the object's scope. scanJob and any connectJob started from this
     * scan are both launched in it, as siblings.
     */
    internal fun startScan(scope: CoroutineScope, info: BlueDeviceInfo, preConvertDevices: List<BluetoothDevice>, linkedDeviceModel: List<String>,
                  listener: DBluetoothConnectListener?, onlyOne: Boolean, delayTime: Long) {
        // At most one scan job runs. ScanResultCollector connects the first device of the
        // finished scan.
        cancelScan()
        scanJob = scope.launch {
            ScanAndConnectTask(preConvertDevices, linkedDeviceModel, onlyOne, delayTime, scope, info, listener).invoke(this)
        }.apply {
            // Logs only when the job ends with a throwable, which includes cancellation by
            // cancelScan.
            invokeOnCompletion {
                it?.let {
                    Timber.d("$it")
                }
            }
        }
    }

    /**
     * Does nothing more than clear the field when no scan is recorded.
     */
    private fun cancelScan() {
        scanJob?.cancel()
        scanJob = null
    }

    /** 绑定设备成功 */
    @RequiresPermission("android.permission.BLUETOOTH_CONNECT")
    suspend fun bingNewDeviceSuccess(bindDevice: BlueDeviceInfo) {
        // The new device becomes the latest one before the bound list is refreshed. Device state
        // is refreshed only for a device already marked connected.
        deviceStateManager.resetDeviceSoftVersion()
        connectManager.switchConnectDevice(bindDevice)
        bindDeviceRepository.refreshAllBindDevice()
        if (bindDevice.connected) {
            connectManager.refreshDeviceStateInfo()
        }
    }

    fun refreshAllBindDevice() {
        // These two run in the object's scope on Dispatchers.Default. refreshBindDevices and
        // refreshDeviceCfg run in the caller's scope instead and end with it.
        scope.launch(Dispatchers.Default) {
            bindDeviceRepository.refreshAllBindDevice()
        }
    }

    fun refreshAllDeviceCfg() {
        scope.launch(Dispatchers.Default) {
            bindDeviceRepository.refreshAllDeviceCfg()
        }
    }

    fun refreshBindDevices(scope: CoroutineScope) {
        scope.launch {
            bindDeviceRepository.refreshAllBindDevice()
        }
    }

    fun refreshDeviceCfg(scope: CoroutineScope) {
        scope.launch {
            bindDeviceRepository.refreshAllDeviceCfg()
        }
    }

    fun reconnectRetry(activity: BaseActivity, info: BlueDeviceInfo) {
        // Does not connect by itself. It shows the fail dialog, whose retry button starts
        // showOperationConnect.
        activity.lifecycleScope.launch {
            showConnectFailDialog(activity, info)
        }
    }

    @SuppressLint("MissingPermission")
    fun reConnectWithScope(scope: CoroutineScope, count: Int, info: BlueDeviceInfo) {
        scope.launch {
            var retry = 0
            while (retry < count) {
                // This returns true as soon as checkPair hands the connect over, so retries only
                // cover a device that is not found yet. For example, count 3 gives up to three
                // lookups with 500 ms between them. A count of 0 or less makes no attempt.
                if (connect(info, onlyOne = true)) {
                    return@launch
                }
                delay(500)
                retry++
            }
        }
    }

    suspend fun unbindDevice(blueDeviceInfo: BlueDeviceInfo?): Flow<Any?> = bindDeviceRepository.unbindDevice(blueDeviceInfo)

    /**
     * Both overloads forward to connectManager, with an empty payload as the default.
     */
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
        Timber.d("stopConnect")
        isConnecting = false
        // With a running try, cancelling it leaves the cleanup to its completion handlers. With
        // none, and outside OTA, it resets the soft version and switches the latest device to its
        // copyInfo(false) result. connectJob is null afterwards in both cases.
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
        // Stops the try, resets the config and device state, and then clears connectManager's
        // connect state, in that order.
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
        // Sets the lateinit bluetoothManager; reading it before this call throws
        // UninitializedPropertyAccessException. Passing this makes the object the receiver's
        // ConnectionCallback.
        bluetoothManager = context.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager
        connectReceiverControl.registerReceiver(context, this)
        deviceStateManager.registerBluetoothListener()
    }

    /**
     * 耳机连接管理
     * */
    fun unregisterBluetoothListener(context: Context) {
        // Undoes both registrations from registerBluetoothListener. bluetoothManager stays set.
        connectReceiverControl.unregisterReceiver(context)
        deviceStateManager.unregisterBluetoothListener()
    }

    fun setOTAState(isOta: Boolean) {
        // Read by the OTA guards in passiveConnection, onPairConnected, onDisPairConnected and
        // stopConnect.
        this.isOta = isOta
    }

    /**
     * 待绑定设备匹配：BLE 设备按类型码扫描广播并按 deviceCode 找配置，普通设备按型号（名称）找配置，
     * 返回带扫描地址的设备信息
     */
    @SuppressLint("MissingPermission")
    @RequiresPermission(
        allOf = ["android.permission.BLUETOOTH_SCAN", "android.permission.BLUETOOTH_CONNECT"]
    )
    /**
     * Returns a list, which this code never makes null, and which is empty when nothing matches.
     */
    suspend fun matchScanDevices(typeCodes: List<String>, bleDevices: List<BluetoothDevice>,
                                 normalDevices: List<BluetoothDevice>, onlyOne: Boolean): List<BlueDeviceInfo>? {
        val infos = mutableListOf<BlueDeviceInfo>()
        if (bleDevices.isNotEmpty()) {
            // Collects the scan flow to its end. Each device of a Finished event takes the first
            // BLE config with the same deviceCode, and devices with no match are dropped.
            scanResult(GApp.getIns(), bleDevices, typeCodes, onlyOne).collect { event ->
                if (event is ScanEvent.Finished) {
                    event.devices.forEach { device ->
                        allBleInfos.firstOrNull { it.deviceCode == device.deviceCode }?.copyInfo(false)?.let { info ->
                            connectManager.deviceToBlueDeviceInfo(info, device)
                            infos.add(info)
                        }
                    }
                }
            }
        }
        // Classic devices need no scan. A device matches when its name equals a deviceModel, and
        // then both addresses take its address. Example: devices named X and Y, with only X
        // configured, give one entry, for X.
        normalDevices.forEach { device ->
            allNormalBluetooth.firstOrNull { it.deviceModel == device.name }?.copyInfo(false)?.let { info ->
                info.name = device.name ?: info.name
                info.physicalAddress = device.address
                info.pairAddress = device.address
                infos.add(info)
            }
        }
        return infos
    }

    /**
     * 已绑定的 Dana BLE 设备
     */
    fun isDanaDevice(device: BluetoothDevice): Boolean = getAllBindDevice().any { isDanaBLE(it) && isSameDevice(it, device) }

    /** 扫描 */
    @RequiresPermission(
        allOf = ["android.permission.BLUETOOTH_SCAN", "android.permission.BLUETOOTH_CONNECT"]
    )
    /**
     * Passes onlyOne and delayTime straight to scanAsFlow on the lazily made scanner.
     */
    fun scanResult(context: Context, preConvertDevices: List<BluetoothDevice>, typeCodes: List<String>,
                   onlyOne: Boolean = false, delayTime: Long = 3000L): Flow<ScanEvent> =
        scanManager.scanAsFlow(context, preConvertDevices, typeCodes, onlyOne, delayTime)

    // --------- OnPairDevice ---------

    /**
     * 取消连接
     */
    override fun unableBluetooth() {
        // This callback only calls stopConnect. Device state is reset by whichever flow or handler
        // ends the try.
        stopConnect()
    }

    /**
     * 之前配对过的设备重连
     */
    @SuppressLint("MissingPermission")
    override fun onPairConnected(context: Context, changeDevice: BluetoothDevice, isPaired: Boolean, retry: Boolean) {
        // Acts only when a latest device exists. If the same device is not connected, it
        // reconnects through passiveConnection; if it is a connected Dana BLE device, nothing
        // happens; any other connected device goes to stopConnect. A different device, while the
        // latest one is not connected, posts EventMessage 1013 with the matching bound device
        // under bluetooth_info. Unbound devices are ignored.
        if (isOta) {
            return
        }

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
            if (isDanaBLE(lastDevice)) {
                // For Dana BLE, a classic link to the same device that is still up leads to a
                // reconnect and a return. Otherwise it stops only if the dropped device is that
                // device.
                val normalConnectedDevice = DBluetoothManager.getNormalConnectedDevice()
                if (normalConnectedDevice.find { isSameDevice(lastDevice, it) } != null) {
                    Timber.d("onDisPairConnected BLE断开,BT还在可能是异常断开，尝试重连")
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
                Timber.d("绑定设备中，设备断开 1")
                stopConnect()
            }
        } else if (pendingDevice?.pairMac == changeDevice.address) { // 绑定设备中，设备断开
            bindDisconnected = true
            Timber.d("绑定设备中，设备断开 2")
            stopConnect()
        }
    }


    // --------- OnPairDevice ---------

    /**
     * Scans for matching devices and hands every scan result to the auto-connect collector.
     */
    class ScanAndConnectTask(
        private val whitDevices: List<BluetoothDevice>,
        private val whitListName: List<String>,
        private val withNotify: Boolean,
        private val connectTimeout: Long,
        private val scope: CoroutineScope,
        private val connectedDevice: BlueDeviceInfo,
        private val dBluetoothConnectListener: DBluetoothConnectListener?,
    ) : suspend (CoroutineScope) -> Unit {

        /**
         * Scan results are collected in the calling coroutine, and connects are launched in the
         * scope the task was built with.
         */
        override suspend fun invoke(coroutineScope: CoroutineScope) {
            scanResult(GApp.getIns(), whitDevices, whitListName, withNotify, connectTimeout)
                .collect(ScanResultCollector(scope, connectedDevice, dBluetoothConnectListener, connectTimeout))
        }
    }

    /**
     * Connects the first device of a finished scan; an error only ends the scan.
     */
    class ScanResultCollector(
        private val scope: CoroutineScope,
        private val info: BlueDeviceInfo,
        private val listener: DBluetoothConnectListener?,
        private val timeout: Long,
    ) : FlowCollector<ScanEvent> {
        /**
         * When started by startScan, Error cancels scanJob, which is the job running this
         * collector, so the scan ends. Finished first launches connectInScope for only the first
         * device, in the held scope as a sibling of scanJob, so the cancel that follows does not
         * stop the connect. Other events are ignored.
         */
        @SuppressLint("MissingPermission")
        override suspend fun emit(value: ScanEvent) {
            when (value) {
                is ScanEvent.Error -> {
                    cancelScan()
                }
                is ScanEvent.Finished -> {
                    connectInScope(scope, info, value.devices[0], listener, timeout)
                    cancelScan()
                }
                else -> {}
            }
        }
    }

    /**
     * Serves as the lazy initializer for scanManager.
     */
    private object DefaultFactory : () -> BluetoothScanner {

        override fun invoke(): BluetoothScanner = BluetoothScanner()
    }

    /**
     * Ignores every throwable it receives.
     */
    object NoOpErrorHandler : (Throwable) -> Unit {

        override fun invoke(e: Throwable) = Unit
    }

    /**
     * Click handler that reconnects data through showOperationConnect, with error dialogs on.
     */
    class ConnectClickHandler(
        private val activity: BaseActivity,
        private val data: BlueDeviceInfo,
    ) : (View) -> Unit {

        @SuppressLint("MissingPermission")
        override fun invoke(view: View) {
            BLEGlobalManager.showOperationConnect(
                activity,
                data
            )
        }
    }

    /**
     * Adapts a Flow<Any?> to a Flow<ScanEvent> by casting each value. A value that is not a
     * ScanEvent throws ClassCastException during collection.
     */
    private class MappingFlow(
        private val source: Flow<Any?>,
    ) : Flow<ScanEvent> {

        override suspend fun collect(collector: FlowCollector<ScanEvent>) {
            source.collect(MappingFlowCollector(collector))
        }

        class MappingFlowCollector(
            private val collector: FlowCollector<ScanEvent>,
        ) : FlowCollector<Any?> {

            override suspend fun emit(value: Any?) =
                collector.emit(value as ScanEvent)
        }
    }

    /**
     * Both callbacks only call the DefaultLifecycleObserver defaults.
     */
    class MyLifecycleObserver: DefaultLifecycleObserver {

        override fun onCreate(owner: LifecycleOwner) {
            super.onCreate(owner)
        }

        override fun onDestroy(owner: LifecycleOwner) {
            super.onDestroy(owner)
        }
    }
}
