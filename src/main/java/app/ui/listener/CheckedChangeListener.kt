/*
 * Checked-state callback that also carries a typed data item.
 */
package app.ui.listener

import android.widget.CompoundButton

interface CheckedChangeListener<T> {

    fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean, data: T)
}
