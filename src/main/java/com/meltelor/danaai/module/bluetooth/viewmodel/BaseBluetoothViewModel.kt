package com.meltelor.danaai.module.bluetooth.viewmodel

import android.bluetooth.BluetoothDevice
import com.meltelor.danaai.BaseViewModel
import com.meltelor.danaai.entity.BlueDeviceInfo
import com.meltelor.danaai.manager.bluetooth.BLEGlobalManager
import com.meltelor.platform.dbluetooth.entity.DBluetoothDevice
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import app.net.response.ApiException

open class BaseBluetoothViewModel : BaseViewModel() {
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
    var latestDevice = BlueDeviceInfo()


    var latestConnectDevice = DBluetoothDevice()



    val bindSuccessState = MutableSharedFlow<Boolean>()

    /**
     * Holds (0, null) until the first device change is processed.
     */
    internal val _pageState = MutableStateFlow<Pair<Byte, Any?>>(Pair(0, null))

    init {
        launchedBlock {
            // 同步当前目标设备
            launch {
                BLEGlobalManager.instance.getLatestDeviceAsFlow().collectLatest {
                    latestDevice = it
                }
            }
            // 切换设备时刷新页面状态
            launch {
                BLEGlobalManager.instance.changeDevice.collectLatest {
                    // collectLatest drops an unfinished recomputation when another device change
                    // arrives.
                    _pageState.emit(processPageState())
                }
            }
        }
    }

    /**
     * 连接设备
     */
    protected open suspend fun bindDevice(device: DBluetoothDevice) {

    }

    /**
     * 连接设备前的预处理过程
     * return true 跳过设备激活流程
     */
    protected fun onPreConnectDevice(device: BluetoothDevice?,devMac:String): Boolean {
        var ifSkipActivate = false

        return ifSkipActivate
    }

    /**
     * 处理激活状态
     */
    suspend fun processPageState():Pair<Byte, Any?>{
        // Check order matters: more than one device returns the add-device list state before any
        // seed or bind check, and an empty list returns the empty state.
        val listSize=BLEGlobalManager.instance.getAllBleStatus().size
        if (listSize>1){
            return Pair(BLE_LIST_ADD_DEVICE, null)
        }
        if(listSize<=0){
            return  BLE_BIND_DATA_EMPTY
        }
        if(!BLEGlobalManager.instance.getAllBleStatus()
                .any { it.runningState == BLEConnectStateCode.STATE_SEED_FINISH }){
            return  BLE_UNBOUND
        }

        // Reached only when at least one device has finished seeding; any such device without
        // bindAt gives the charge-bind unbound state.
        val resultUnBound = BLEGlobalManager.instance.getAllBleStatus().any {
            !it.bindAt && it.runningState == BLEConnectStateCode.STATE_SEED_FINISH
        }
        if (resultUnBound) {
            return BLE_CHARGE_BIND_UN_BOUND
        }
        return Pair(BLE_BINE_DATA, null)
    }

    protected fun isConnectedDeviceContains(target: DBluetoothDevice?):Boolean{
       return false
    }

     fun bindDevice(dBluetoothDevice: DBluetoothDevice,deviceData:DeviceData){
        launchedBlock {
            // If appScopeFlow returns null, neither the catch nor the collect runs.
            appScopeFlow {
            }?.catch {
                // 连接失败时更新页面状态并上报异常
                _pageState.emit(Pair(34.toByte(), listOf(dBluetoothDevice)))
                // Only ApiException is shown and reported; every failure still emits false and
                // hides loading.
                if (it is ApiException) {
                    showError(it.message)
                    preReportBindException(dBluetoothDevice, it.message ?: "", connectType, connectTag)
                }
                // MutableSharedFlow has no replay, so a collector that subscribes later misses
                // this false.
                bindSuccessState.emit(false)
                hideLoading()
            }?.collectLatest{
                whenever(dBluetoothDevice)
            }
        }
     }

    private suspend fun whenever(dBluetoothDevice: DBluetoothDevice) {
    }
}
