/*
 * Keeps one lazily created instance of each popup overlay and of the switch-all dialog, and shows
 * them over a given activity. The overlays are created on first use and reused afterwards.
 * closeAllWindows removes the three overlay views but keeps the instances, and it never touches
 * the dialog. The dialog field is cleared only by the lambda passed to it, which controls when it
 * can be shown again.
 */
package app.bluetooth.connect

import app.bluetooth.popup.DeviceConnectOverlay
import app.bluetooth.popup.DeviceConnectionNotifier
import app.bluetooth.popup.HeadsetBatteryOverlay
import com.meltelor.danaai.entity.BlueDeviceInfo
import com.meltelor.danaai.manager.bluetooth.dialog.SwitchDeviceDialog
import com.alritro.repository.mvp.base.BaseActivity

class DeviceWindowManager() {
    private var connectedWindow: DeviceConnectionNotifier? = null
    private var switchDeviceWindow: DeviceConnectOverlay? = null
    private var lowBatteryWindow: HeadsetBatteryOverlay? = null
    private var switchAllDialog: SwitchDeviceDialog? = null

    /**
     * Overlays never shown are still null and are skipped.
     */
    fun closeAllWindows() {
        connectedWindow?.removeView()
        switchDeviceWindow?.removeView()
        lowBatteryWindow?.removeView()
    }


    /**
     * The notifier is created even when bleDeviceInfo is null, but nothing is shown in that case.
     */
    fun showConnectedWindow(activity: BaseActivity,bleDeviceInfo: BlueDeviceInfo?) {
        if (connectedWindow == null) {
            connectedWindow = DeviceConnectionNotifier()
        }
        bleDeviceInfo?.let {
            // Inside run the notifier is the implicit receiver, so the showWindow call on activity
            // can resolve against it.
            connectedWindow?.run { activity.showWindow(it, true) }
        }
    }

    fun showLowBattery(activity: BaseActivity, data: Map<String, Any?>) {
        if (lowBatteryWindow == null) {
            lowBatteryWindow = HeadsetBatteryOverlay()
        }
        lowBatteryWindow?.showWindow(activity, data)
    }

    fun showSwitchAllDevice(activity: BaseActivity) {
        // While the field is set, further calls do nothing. The lambda passed to the constructor
        // resets the field, which allows a new dialog to be built.
        if (switchAllDialog == null) {
            switchAllDialog = SwitchDeviceDialog({
                switchAllDialog = null
            })
            switchAllDialog?.show(activity.supportFragmentManager, "showSwitchAllDevice")
        }
    }

    fun showSwitchDevice(activity: BaseActivity,bleDeviceInfo: BlueDeviceInfo?, onClick: () -> Unit) {
        if (switchDeviceWindow == null) {
            switchDeviceWindow = DeviceConnectOverlay()
        }
        // A null device info leaves the overlay created but not shown, and onClick is not passed
        // on.
        bleDeviceInfo?.let {
            switchDeviceWindow?.showWindow(activity, it, onClick)
        }
    }
}
