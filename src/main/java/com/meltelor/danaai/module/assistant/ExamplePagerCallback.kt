/*
 * Forwards each ViewPager2 page selection to the activity's selectExampleGroup, passing the
 * selected position unchanged.
 */
package com.meltelor.danaai.module.assistant

import androidx.viewpager2.widget.ViewPager2

class ExamplePagerCallback(private val activity: NewAssistantActivity) :
    ViewPager2.OnPageChangeCallback() {
    override fun onPageSelected(position: Int) {
        activity.selectExampleGroup(position)
    }
}
