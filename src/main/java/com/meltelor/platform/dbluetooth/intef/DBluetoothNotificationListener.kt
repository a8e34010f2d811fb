/*
 * onResponse is the only member without a default body; onStart and onError do nothing unless
 * overridden.
 */
package com.meltelor.platform.dbluetooth.intef

import com.meltelor.platform.dbluetooth.protocol.BLEEvent

/**
 * 消息监听接口，由需要开启消息监听的模块自行实现，目的是监听消息
 */
interface DBluetoothNotificationListener {

    fun onStart() {}

    fun onResponse(event: BLEEvent, data: ByteArray)

    fun onError(code: Int, message: String) {}
}
