/*
 * Implements the assistant binding with a single variable, a click listener shared by seven
 * controls. The constructor casts each slot of a 32-entry array from `mapBindings` into the base
 * class parameters and keeps the root separately. It then clears tags on the tagged views and
 * schedules a full bind. `setClickListener` stores the listener, raises dirty bit 0x1 under the
 * lock and requests a rebind. `executeBindings` takes the pending bits and reapplies the listener
 * when either the listener bit or the invalidate bit 0x2 is set.
 */
package com.meltelor.danaai.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.meltelor.danaai.BR;
import com.meltelor.danaai.R;

public class ActivityAssistantBindingImpl extends ActivityAssistantBinding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // IDs map to slots 8 to 31. Slots 0 to 7 are the root plus the seven views that receive
        // the listener, matching the eight `setTag(null)` calls below.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_placeholder, 8);
        sViewsWithIds.put(R.id.iv_back, 9);
        sViewsWithIds.put(R.id.iv_timbre, 10);
        sViewsWithIds.put(R.id.iv_long, 11);
        sViewsWithIds.put(R.id.recycler_group, 12);
        sViewsWithIds.put(R.id.recycler, 13);
        sViewsWithIds.put(R.id.rl_welcome, 14);
        sViewsWithIds.put(R.id.view_pager, 15);
        sViewsWithIds.put(R.id.iv_scroll_bottom, 16);
        sViewsWithIds.put(R.id.rl_bottom, 17);
        sViewsWithIds.put(R.id.wave_rect_view, 18);
        sViewsWithIds.put(R.id.status_bg, 19);
        sViewsWithIds.put(R.id.tv_status, 20);
        sViewsWithIds.put(R.id.rl_hold, 21);
        sViewsWithIds.put(R.id.btn_hold, 22);
        sViewsWithIds.put(R.id.rl_h_listener, 23);
        sViewsWithIds.put(R.id.tv_h_li, 24);
        sViewsWithIds.put(R.id.wave_h_rect_view1, 25);
        sViewsWithIds.put(R.id.wave_h_rect_view2, 26);
        sViewsWithIds.put(R.id.guide_view, 27);
        sViewsWithIds.put(R.id.iv_guide_arrow1, 28);
        sViewsWithIds.put(R.id.ll_tips1, 29);
        sViewsWithIds.put(R.id.ll_tips2, 30);
        sViewsWithIds.put(R.id.iv_guide_arrow2, 31);
    }
    // views
    @NonNull
    public final android.widget.RelativeLayout mboundView0;

    public ActivityAssistantBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 32 slots give indices 0 to 31, the largest index used in the map above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 32, sIncludes, sViewsWithIds));
    }
    public ActivityAssistantBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order follows the base constructor, not slot order; for example, the sixth view
        // argument is `ivHangup` from slot 6 and `ivRecord` comes from slot 4.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[22]
            , (com.meltelor.danaai.module.assistant.guide.GuideView) bindings[27]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[28]
            , (android.widget.ImageView) bindings[31]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[29]
            , (android.widget.LinearLayout) bindings[30]
            , (androidx.recyclerview.widget.RecyclerView) bindings[13]
            , (androidx.recyclerview.widget.RecyclerView) bindings[12]
            , (android.widget.RelativeLayout) bindings[17]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.RelativeLayout) bindings[23]
            , (android.widget.RelativeLayout) bindings[21]
            , (android.widget.RelativeLayout) bindings[14]
            , (android.view.View) bindings[19]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[20]
            , (androidx.viewpager2.widget.ViewPager2) bindings[15]
            , (com.meltelor.opus.xiaozhi.WaveRectView2) bindings[25]
            , (com.meltelor.opus.xiaozhi.WaveRectView2) bindings[26]
            , (com.meltelor.opus.xiaozhi.WaveRectView2) bindings[18]
            );
        // Clears the tags on views 0 to 7, so they no longer carry binding markers after mapping.
        this.ivHangup.setTag(null);
        this.ivRecord.setTag(null);
        this.llBack.setTag(null);
        this.llLong.setTag(null);
        this.llStatus.setTag(null);
        this.llTimbre.setTag(null);
        // The root is not passed to the base class; it is held only here.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.rlGuide.setTag(null);
        setRootTag(root);
        // Forces a first pass so that all seven views get the current listener, null if none was
        // set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment drops any pending 0x1 bit, but 0x2 alone still passes the 0x3 mask in
                // `executeBindings`.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True whenever any bit is pending, including the all-ones initial value and the 0x2
            // from construction.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only `clickListener` is accepted. Other IDs return false, and a value that is not a
        // listener fails the cast.
        if (BR.clickListener == variableId) {
            setClickListener((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setClickListener(@Nullable android.view.View.OnClickListener ClickListener) {
        // The field is written before the flag is raised, so a binding pass that sees the bit also
        // sees the new listener.
        this.mClickListener = ClickListener;
        synchronized(this) {
            // OR preserves a pending 0x2 from `invalidateAll`.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.clickListener);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no observable fields, so field changes never cause a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and zeroing the flags in one lock keeps bits raised by a concurrent setter
            // for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener clickListener = mClickListener;
        // For example, after `setClickListener` the flags are 0x1, 0x1 & 0x3 = 1, and all seven
        // views are rebound. The same listener instance receives clicks from every one of them,
        // with the clicked View as its argument.
        if ((dirtyFlags & 0x3L) != 0) {
            this.ivHangup.setOnClickListener(clickListener);
            this.ivRecord.setOnClickListener(clickListener);
            this.llBack.setOnClickListener(clickListener);
            this.llLong.setOnClickListener(clickListener);
            this.llStatus.setOnClickListener(clickListener);
            this.llTimbre.setOnClickListener(clickListener);
            this.rlGuide.setOnClickListener(clickListener);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): clickListener
        flag 1 (0x2L): null
    flag mapping end*/
}
