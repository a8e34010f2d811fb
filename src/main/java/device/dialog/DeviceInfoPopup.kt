/*
 * Builds a popup view that shows a Bluetooth device's name and image, with a connect button and a
 * close button. init inflates the layout, fills it from info, attaches the listeners and stores
 * the view, so it must run before getView, since view is lateinit. Connect runs the caller's
 * action first, then hands this popup's info to BLEGlobalManager.showOperationConnect. Close only
 * runs the close callback.
 */
package device.dialog

import android.annotation.SuppressLint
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

@SuppressLint("InflateParams")
class DeviceInfoPopup(
    private val info: BlueDeviceInfo,
) : Popup {

    private lateinit var view: View

    override fun init(
        activity: BaseActivity,
        action: () -> Unit,
        close: () -> Unit,
    ): DeviceInfoPopup {
        // Inflates without a parent, so the root's layout params are not applied; the lint check
        // is suppressed for this.
        val inflate = LayoutInflater.from(activity).inflate(R.layout.popu_device_info, null)

        inflate.findViewById<TextView>(R.id.tv_device_info).text = this.info.name
        val imageView = inflate.findViewById<ImageView>(R.id.iv_device_image)

        // If the image fails to load, the default product image is shown.
        Glide.with(activity)
            .load(this.info.deviceImg)
            .error(R.mipmap.ic_product_default_img_app)
            .into(imageView)

        inflate.findViewById<ImageView>(R.id.iv_close).setOnClickListener(CloseClickListener(close))
        inflate.findViewById<Button>(R.id.bt_connect)
            .setOnClickListener(ConnectClickListener(action, activity, this))

        view = inflate

        return this
    }

    override fun getView(): View? {
        return view
    }

    override fun onDismiss() {

    }

    /**
     * It is a nested class rather than inner, so it keeps the popup reference in order to reach
     * its private info.
     */
    class ConnectClickListener(
        private val action: () -> Unit,
        private val activity: BaseActivity,
        private val popup: DeviceInfoPopup,
    ) : OnNoDoubleClickListener() {
        override fun onNoDoubleClick(v: View?) {
            action()
            BLEGlobalManager.instance.showOperationConnect(
                activity,
                this@ConnectClickListener.popup.info,
                false
            )
        }

    }

    class CloseClickListener(
        private val close: () -> Unit,
    ) :
        OnNoDoubleClickListener() {
        override fun onNoDoubleClick(v: View?) {
            close()
        }
    }
}
