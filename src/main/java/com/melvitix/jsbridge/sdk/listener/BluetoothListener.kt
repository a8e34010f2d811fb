package com.melvitix.jsbridge.sdk.listener

/**
 * This callback carries only an on/off flag and no other Bluetooth state.
 */
interface BluetoothListener {

    /**
     * 蓝牙状态变化
     * @param isTurnedOn true:打开,false:关闭
     */
    fun onBluetoothState(isTurnedOn: Boolean)
}
