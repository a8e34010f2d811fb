/*
 * Item click callbacks, with or without position; both default to no-op.
 */
package app.ui.listener

import android.view.View

interface ItemClickListener<T> {

    fun onItemClick(view: View, data: T) {}

    fun onItemClick(view: View, position: Int, data: T) {}
}
