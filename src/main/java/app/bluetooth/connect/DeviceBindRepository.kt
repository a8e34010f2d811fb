package app.bluetooth.connect

import com.meltelor.danaai.entity.BlueDeviceInfo
import com.meltelor.danaai.manager.bluetooth.BLEGlobalManager
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import app.auth.DeviceBindRepository as RemoteDataSource
import app.util4.MmkvUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.*

class DeviceBindRepository(
    private val checkControl: BluetoothDeviceMatcher,
    private val connectControl: BleConnectManager
) {
    // Rebuilt by saveDeviceCfg as typeCodes followed by normalTypeModel. Like the other config
    // lists, its getter returns this same list, so callers see it being cleared and refilled.
    private val typeCodeList: MutableList<String> = mutableListOf()
    private val typeCodes: MutableList<String> = mutableListOf()
    private val bleInfos: MutableList<BlueDeviceInfo> = mutableListOf()
    private val normalBluetooth: MutableList<BlueDeviceInfo> = mutableListOf()
    private val normalTypeModel: MutableList<String> = mutableListOf()
    private val deviceCfgs: MutableList<BlueDeviceInfo> = mutableListOf()
    // Holds null until refreshAllBindDevice emits. It becomes null again if the remote flow ends
    // without a value.
    private val bindDeviceFlow = MutableStateFlow<List<BlueDeviceInfo>?>(null)
    private var bindDeviceList: List<BlueDeviceInfo> = mutableListOf()

    // The remote source is created on first use, and only once, even with concurrent callers.
    private val remoteSource: RemoteDataSource by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        RemoteDataSource()
    }

    fun getAllBindDevice(): StateFlow<List<BlueDeviceInfo>?> = bindDeviceFlow

    fun getAllBindDeviceList() = bindDeviceList
    fun getAllBleInfos() = bleInfos
    // Unlike the other getters, this one returns a new list made through copyInfo(false) rather
    // than the backing list.
    fun getAllDeviceCfg() = deviceCfgs.map { it.copyInfo(false) }

    fun getAllNormalBluetooth() = normalBluetooth
    fun getAllNormalTypeModel() = normalTypeModel
    fun getAllTypeCodeList() = typeCodeList
    fun getAllTypeCodes() = typeCodes

    // Reads the JSON that saveDeviceCfg writes under the same key and group. An empty string or a
    // parse failure gives an empty list. A non-empty result goes through saveDeviceCfg, which
    // rebuilds the derived lists and writes the same JSON back.
    private fun loadCachedDeviceCfg(): List<BlueDeviceInfo> {
        val deviceInfo =
            MmkvUtil.get("bluetooth_device_all_cfg", "", "bluetooth_device_info")
        val currentDeviceCfgs: List<BlueDeviceInfo>?
        if (deviceInfo.isNotEmpty()) {
            val collectionType = DeviceInfoListType().getType()
            currentDeviceCfgs = try {
                Gson().fromJson<List<BlueDeviceInfo>>(deviceInfo, collectionType)
            } catch (e: Exception) {
                null
            }
        } else {
            currentDeviceCfgs = null
        }

        val result = currentDeviceCfgs ?: listOf()
        if (result.isNotEmpty()) {
            saveDeviceCfg(result)
        }
        return result
    }

    // A non-null remote list is saved and mapped to Unit; null passes through as null. Errors are
    // printed and end the flow without being rethrown.
    private fun observeDeviceCfgFlow(): Flow<Unit?> = remoteSource.getAllBluetoothDeviceCfg()
        .flowOn(Dispatchers.IO)
        .map {
            if (it != null) {
                saveDeviceCfg(it)
                return@map Unit
            }
            null
        }
        .catch { it.printStackTrace() }

    // Order matters: bleInfos must be filled before typeCodes, normalBluetooth before
    // normalTypeModel, and both before typeCodeList. For example, configs A (isDanaBLE true,
    // deviceCode "X"), B (isDanaBLE false, model "M") and C (isDanaBLE false, empty model) give
    // typeCodes [X], normalTypeModel [M] and typeCodeList [X, M]. C remains only in deviceCfgs.
    private fun saveDeviceCfg(currentDeviceCfgs: List<BlueDeviceInfo>) {
        deviceCfgs.clear()
        deviceCfgs.addAll(currentDeviceCfgs)
        MmkvUtil.put(
            "bluetooth_device_all_cfg",
            Gson().toJson(currentDeviceCfgs),
            "bluetooth_device_info"
        )
        bleInfos.clear()
        val danaDevices = currentDeviceCfgs.filter { BLEGlobalManager.isDanaBLE(it) }
        bleInfos.addAll(danaDevices)
        typeCodes.apply {
            clear()
            addAll(bleInfos.map { it.deviceCode })
        }
        normalBluetooth.clear()
        val filteredDevices = currentDeviceCfgs.filter { deviceInfo ->
            !BLEGlobalManager.isDanaBLE(deviceInfo) && deviceInfo.deviceModel.isNotEmpty()
        }
        normalBluetooth.addAll(filteredDevices)
        normalTypeModel.apply {
            clear()
            addAll(normalBluetooth.map { it.deviceModel })
        }

        typeCodeList.apply {
            clear()
            addAll(typeCodes)
            addAll(normalTypeModel)
        }
    }

    // Only the first remote list is used, because firstOrNull cancels the flow after it. The list
    // is stored, a device is chosen and passed to connectControl, and then the list, or null, is
    // emitted.
    suspend fun refreshAllBindDevice() = remoteSource.getAllBindBluetoothDevice()
        .onEach { bindDeviceList = it.toList() }
        .onEach { bleDeviceInfos ->
            // Keep the last connected device selected if it is still bound, otherwise select the first one
            var selectDevice: BlueDeviceInfo? = null
            var needChangeSelect = false
            if (bleDeviceInfos.isNotEmpty()) {
                val lastDevice = connectControl.getLastBlueDeviceInfo()
                if (lastDevice != null) {
                    selectDevice = bleDeviceInfos.firstOrNull { deviceInfo ->
                        checkControl.isSameDevice(deviceInfo, lastDevice)
                    }
                        ?.apply {
                            connected = lastDevice.connected
                            selected = true
                            // A change is requested only when the matched device's manageId or
                            // companyId differs from the last device's.
                            needChangeSelect =
                                lastDevice.manageId != manageId || lastDevice.companyId != companyId
                        }
                }
                if (selectDevice == null) {
                    // This marks the element itself, which bindDeviceList shares since toList
                    // copies only the list.
                    bleDeviceInfos[0].selected = true
                    selectDevice = bleDeviceInfos[0]
                    needChangeSelect = true
                }
            } else {
                // With no bound devices, selectDevice stays null. A change is requested only if a
                // last device exists.
                needChangeSelect = connectControl.getLastBlueDeviceInfo() != null
            }
            connectControl.switchConnectDevice(selectDevice, needChangeSelect)
        }
        .firstOrNull()
        .let { bindDeviceFlow.emit(it) }

    suspend fun refreshAllDeviceCfg() {
        // The cache is tried only when memory is empty. If configs are still missing, the call
        // waits just for the first remote value; otherwise it collects the whole remote flow until
        // it completes.
        if (deviceCfgs.isEmpty()) {
            loadCachedDeviceCfg()
        }

        if (deviceCfgs.isEmpty()) {
            observeDeviceCfgFlow().firstOrNull()
        } else {
            observeDeviceCfgFlow().collect()
        }
    }

    // Returns a cold flow, so nothing happens until it is collected. flowOn affects only the
    // upstream call, so the refresh for each emitted value runs in the collector's context.
    suspend fun unbindDevice(blueDeviceInfo: BlueDeviceInfo?) = remoteSource.unbindDevice(blueDeviceInfo)
        .flowOn(Dispatchers.IO)
        .onEach { refreshAllBindDevice() }

    // The TypeToken subclass keeps the generic List<BlueDeviceInfo> type available to Gson at
    // runtime.
    private class DeviceInfoListType : TypeToken<List<BlueDeviceInfo>>()
}
