package com.meltelor.danaai

import android.view.View
import java.util.Calendar

interface DebouncedClickListener : View.OnClickListener {

    companion object

    var lastClickTime: Long

    // Clicks arriving within 500 ms of the last accepted one are ignored
    override fun onClick(v: View) {
        Calendar.getInstance().timeInMillis.let {
            // Strict comparison drops a click exactly 500 ms later. lastClickTime starts at 0, so
            // the first click passes.
            if (it - lastClickTime > 500L) {
                // Only accepted clicks reset the timer: taps at 0, 400 and 800 ms fire at 0 and
                // 800.
                lastClickTime = it
                onNoDoubleClick(v)
            }
        }
    }

    fun onNoDoubleClick(v: View)
}
