/*
 * Linear layout manager that reports no scrolling in either direction, so its RecyclerView lays
 * out items but does not scroll by touch.
 */
package com.meltelor.danaai.view

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager

class NoScrollLinearLayoutManager(
    context: Context,
    orientation: Int = LinearLayoutManager.VERTICAL,
    reverseLayout: Boolean = false
) : LinearLayoutManager(context, orientation, reverseLayout) {
    override fun canScrollVertically() = false
    override fun canScrollHorizontally() = false
}
