/*
 * Base for the Bluetooth screens. On view setup it asks the global BLE manager to refresh the
 * bound devices, then fetches the system Bluetooth adapter and closes the screen with a toast when
 * the phone has none. Subclasses supply their own binding setup. They can read bind tip strings
 * from the current resources and a not-connected image picked by language and skin.
 */
package com.meltelor.danaai.module.bluetooth

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothManager
import android.content.Context
import androidx.annotation.DrawableRes
import androidx.databinding.ViewDataBinding
import com.meltelor.danaai.BaseActivity
import com.meltelor.danaai.R
import com.meltelor.danaai.manager.bluetooth.BLEGlobalManager
import com.alritro.repository.util.AppLanguageManager
import app.theme.SkinManager
import app.theme.SkinType

abstract class BaseBluetoothActivity<VB : ViewDataBinding> : BaseActivity<VB>() {
    var bluetoothAdapter: BluetoothAdapter? = null
    /**
     * Built anew from string resources on every read, so it follows the current locale. Callers
     * get three tips in a fixed order.
     */
    val bindErrorTips get() = arrayOf(resources.getString(R.string.error_connect_failed_tips), resources.getString(R.string.error_echo_ble_tips), resources.getString(R.string.error_add_device_relation_tips))
    val bindingTips get() = resources.getText(R.string.bind_device_relation_no_cancel).toString()

    /**
     * There are four outcomes. A Chinese config gives the Chinese image and any other gives the
     * English one. Under the LIGHT skin, the light variant for that language is returned instead.
     */
    @DrawableRes
    fun getNotConnectDeviceImgRes(): Int {
        val notConnectRes = if (AppLanguageManager.isChineseConfig) {
            R.drawable.iv_ble_not_connect
        } else {
            R.drawable.iv_ble_not_connect_en
        }
        // The light skin uses its own set of images
        return if (SkinManager.currentSkin == SkinType.LIGHT) {
            if (AppLanguageManager.isChineseConfig) {
                R.drawable.iv_ble_not_connect_light
            } else {
                R.drawable.iv_ble_not_connect_en_light
            }
        } else {
            notConnectRes
        }
    }

    override fun initViews() {
        // The refresh runs before the adapter check, so it happens even when the screen then
        // closes for lack of Bluetooth.
        BLEGlobalManager.instance.refreshAllBindDevice()
        val bluetoothManager = getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager
        bluetoothAdapter = bluetoothManager.adapter
        // A null adapter from BluetoothManager means the hardware has no Bluetooth.
        if (bluetoothAdapter == null) {
            showCommonToast(getString(R.string.device_not_support_bluetooth))
            finish()
        }
    }

    abstract override fun VB.initBinding()

}
