/*
 * Builds the popup shown for one Bluetooth device: init inflates the layout, fills in the device
 * name and image, and wires the close and connect buttons to the callbacks it receives. The view
 * property is lateinit, so it can be read only after init has run and assigned it.
 */
package assistant2

import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.meltelor.danaai.R
import com.meltelor.danaai.entity.BlueDeviceInfo
import com.meltelor.danaai.manager.bluetooth.BLEGlobalManager
import com.alritro.repository.mvp.base.BaseActivity
import listener.OnNoDoubleClickListener

class DevicePopup(val info: BlueDeviceInfo) : PopupView {
    override lateinit var view: View

    override fun init(
        activity: BaseActivity,
        action: () -> Unit,
        close: () -> Unit
    ): DevicePopup {
        val view = LayoutInflater.from(activity).inflate(R.layout.popup_device, null)
        // 信息
        val deviceNameText = view.findViewById<TextView>(R.id.deviceNameText)
        deviceNameText.text = info.name
        val deviceImage = view.findViewById<ImageView>(R.id.iconImage)
        // Glide loads the image into the icon, and if loading fails it shows the fixed fallback
        // drawable instead.
        Glide.with(activity)
            .load(info.deviceImg)
            .error(R.drawable.biefen_icon)
            .into(deviceImage)

        // 关闭按钮
        view.findViewById<ImageView>(R.id.closeImage).setOnClickListener(DeviceCloseListener() {
            close()
        })
        // 连接按钮
        view.findViewById<Button>(R.id.connectButton).setOnClickListener(
            ConnectClickListener(
                action,
                activity,
                this
            )
        )
        this.view = view
        return this
    }

    override fun onDismiss() {

    }

    class ConnectClickListener(
        private val action: () -> Unit,
        private val activity: BaseActivity,
        private val popup: DevicePopup
    ) : OnNoDoubleClickListener() {
        override fun onNoDoubleClick(view: View) {
            // The caller's action runs first, and only then does the connect flow start, using the
            // device info held by the popup passed in.
            action.invoke()
            BLEGlobalManager.instance
                .showOperationConnect(activity, popup.info, false)
        }
    }

    /**
     * Close only forwards to the callback given to init and does nothing to the view itself.
     */
    class DeviceCloseListener(private val close: () -> Unit) : OnNoDoubleClickListener() {
        override fun onNoDoubleClick(view: View) {
            close.invoke()
        }
    }

}
