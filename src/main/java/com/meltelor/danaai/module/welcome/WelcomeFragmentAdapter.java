/*
 * Feeds a ViewPager2 from a caller-supplied list of fragments. Each page position indexes straight
 * into the list, and the list size is the page count.
 */
package com.meltelor.danaai.module.welcome;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.List;

public class WelcomeFragmentAdapter extends FragmentStateAdapter {

    public List<Fragment> fragments;

    public WelcomeFragmentAdapter(@NonNull FragmentActivity fragmentActivity,
                                  List<Fragment> fragments) {
        super(fragmentActivity);
        this.fragments=fragments;
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        // Position ranges from 0 to size-1; with three fragments, positions 0, 1 and 2 return the
        // list entries themselves.
        return fragments.get(position);
    }

    @Override
    public int getItemCount() {
        return fragments.size();
    }
}
