package com.meltelor.platform.dbluetooth.intef

import com.meltelor.platform.dbluetooth.entity.DBluetoothDevice

/**
 * Bluetooth scan listener.
 */
interface DBluetoothScanListener {
    /**
     * Only onScanResult lacks a default body; these other callbacks do nothing unless overridden.
     */
    fun onStart() {}

    /**
     * Callback scan result, return result array on every onScanResult callback.
     * 在onScanResult回调时，返回结果数组
     */
    fun onScanResult(data:List<DBluetoothDevice>)

    fun onFinish(data:List<DBluetoothDevice>) {}

    fun onError(code: Int, message: String) {}

}
