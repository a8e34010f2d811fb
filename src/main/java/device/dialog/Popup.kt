/*
 * Contract for popups: init builds the view and wires callbacks, and getView returns it.
 */
package device.dialog

import android.view.View
import com.alritro.repository.mvp.base.BaseActivity

interface Popup {

    fun init(activity: BaseActivity, action: () -> Unit, close: () -> Unit): Popup

    fun getView(): View?

    fun onDismiss()
}
