/*
 * Answers bridge calls about Bluetooth state by reading the shared BLEGlobalManager object. The
 * three query methods build a value from it, wrap that value in CmdResult.success, turn it into
 * JSON with Gson and pass the string to the optional callback. reconnectDevice sends no reply. It
 * hands the latest device to showOperationConnect on the given activity.
 */
package app.bluetooth.bridge

import android.annotation.SuppressLint
import android.os.Build
import timber.log.Timber
import app.util.getAppVersion
import com.melvitix.jsbridge.sdk.CallBackFunction
import com.melvitix.jsbridge.sdk.command.CmdResult
import com.meltelor.danaai.manager.bluetooth.BLEGlobalManager
import com.google.gson.Gson
import com.alritro.repository.mvp.base.BaseActivity

class BleBridge {


    /**
     * Reports the last device's bluetoothProtocol, the phone model, the app version and a fixed
     * appArea of "inland". If no latest device is known, or its protocol is null, the protocol
     * falls back to an empty string.
     */
    @SuppressLint("MissingPermission")
    fun getAppInfoWithBleConfig(activity: BaseActivity, callBackFunction: CallBackFunction?) {

        val lastDevice = BLEGlobalManager.latestDevice

        var bluetoothProtocol: String = "";


        if (lastDevice != null)
            bluetoothProtocol = lastDevice.bluetoothProtocol ?: ""

        val columns = mutableMapOf(
            "bluetoothProtocol" to bluetoothProtocol,
            "phoneModel" to Build.MODEL,
            "appVersion" to getAppVersion(),
            "appArea" to "inland"
        )

        // A null callback means the map is built but nothing is sent.
        callBackFunction?.onCallBack(Gson().toJson(CmdResult.success(columns)))

    }

    fun getLastConnectDevice(activity: BaseActivity, data: String?, callBack: CallBackFunction?) {

        val mDeviceInfo = BLEGlobalManager.currDeviceNotifyData

        // Serializes the notify data once for the debug log, then again for the reply.
        Timber.d("getLastConnectDevice ：" + Gson().toJson((mDeviceInfo)))

        if (callBack != null) {
            callBack.onCallBack(Gson().toJson(CmdResult.success(mDeviceInfo)))
        }
    }

    fun reconnectDevice(activity: BaseActivity, data: String, callBack: CallBackFunction?) {
        val bleGlobalManager = BLEGlobalManager


        var lastDevice = bleGlobalManager.latestDevice

        // Only acts when a latest device is known. The data argument is not read.
        if (lastDevice != null) {
            bleGlobalManager.showOperationConnect(activity, lastDevice)
        }

    }


    fun getAllBindDevice(activity: BaseActivity, data: String?, callBack: CallBackFunction?) {
        val bleGlobalManager = BLEGlobalManager

        val gson = Gson()
        // The bound-device collection is serialized as whatever Gson makes of it.
        callBack?.onCallBack(gson.toJson(CmdResult.success(bleGlobalManager.allBindDevice)))
    }


    fun queryOrSetDeviceFeature(activity: BaseActivity, data: String, callBackFunction: CallBackFunction?) {
    }


}
