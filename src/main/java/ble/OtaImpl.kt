package ble

import android.bluetooth.BluetoothDevice
import android.content.Context
import otamanager.BluetoothOtaManager

/**
 * The firmware upgrade over [BleConnectHelper]'s link: the SDK's manager writes its frames there
 * and hears the earphone's answers and the link's changes from it.
 */
class OtaImpl(context: Context) : BluetoothOtaManager(context) {

    private val link = BleConnectHelper.getInstance()

    private val linkListener = object : BleConnectHelper.LinkListener {
        override fun onConnection(device: BluetoothDevice?, status: Int) = onBtDeviceConnection(device, status)

        override fun onMtuChanged(mtu: Int) = this@OtaImpl.onMtuChanged(mtu)

        override fun onData(device: BluetoothDevice?, data: ByteArray?) = onReceiveDeviceData(device, data)
    }

    init {
        link.addListener(linkListener)
    }

    override fun release() {
        super.release()
        link.removeListener(linkListener)
    }

    override fun getConnectedDevice(): BluetoothDevice? = link.connectedDevice

    override fun sendDataToDevice(device: BluetoothDevice, data: ByteArray): Boolean = link.writeData(data)
}
