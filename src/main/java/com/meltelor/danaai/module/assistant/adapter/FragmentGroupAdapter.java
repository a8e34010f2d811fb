/*
 * Feeds a ViewPager2 from a caller-supplied list of SampleFragment instances. It returns the
 * fragment already in the list at each position, and the list size is the page count.
 */
package com.meltelor.danaai.module.assistant.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.meltelor.danaai.module.assistant.fragment.SampleFragment;

import java.util.List;

public class FragmentGroupAdapter extends FragmentStateAdapter {
    public List<SampleFragment> sampleFragments;

    public FragmentGroupAdapter(@NonNull FragmentActivity fragmentActivity, List<SampleFragment> sampleFragments) {
        super(fragmentActivity);
        this.sampleFragments = sampleFragments;
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        // Hands back the list's own instance rather than building a new one, so position must fall
        // inside the list.
        return sampleFragments.get(position);
    }

    @Override
    public int getItemCount() {
        return sampleFragments.size();
    }
}
