/*
 * init builds the popup and returns it; view holds the built content.
 */
package assistant2

import android.view.View
import com.alritro.repository.mvp.base.BaseActivity

interface PopupView {
    val view: View
    fun init(activity: BaseActivity, action: () -> Unit, close: () -> Unit) : PopupView

    fun onDismiss()
}
