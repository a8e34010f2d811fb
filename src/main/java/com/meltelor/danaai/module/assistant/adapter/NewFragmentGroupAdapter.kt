/*
 * Serves a ViewPager2 from fragment instances held in a list, returning the stored object for each
 * position instead of building new ones. getItemId and containsItem share the hashCode mapping, so
 * ids stay consistent after setData.
 */
package com.meltelor.danaai.module.assistant.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter

class NewFragmentGroupAdapter(
    fragmentManager: FragmentManager,
    lifecycle: Lifecycle,
    private val fragments: MutableList<Fragment>
) : FragmentStateAdapter(fragmentManager, lifecycle) {

    override fun createFragment(position: Int): Fragment {
        return fragments[position]
    }

    override fun getItemCount(): Int {
        return fragments.size
    }

    override fun getItemId(position: Int): Long {
        return fragments[position].hashCode().toLong()
    }

    override fun containsItem(itemId: Long): Boolean {
        return fragments.any { it.hashCode().toLong() == itemId }
    }

    /**
     * 适配器更新数据的方法
     */
    fun setData(newFragments: List<Fragment>) {
        // Empties and refills the constructor's list in place, so any other holder of that list
        // sees the change.
        this.fragments.clear()
        this.fragments.addAll(newFragments)
        notifyDataSetChanged()
    }
}
