/*
 * Concrete binding for the connect layout. It collects the layout's 32 views into a slot array,
 * hands them to the parent constructor, and keeps one click listener set on four of them. All
 * change tracking lives in mDirtyFlags, a bit set read and written under synchronized(this): 0x1
 * marks a changed onClick, 0x2 a full invalidation. setOnClick and invalidateAll set bits and call
 * requestRebind. executeBindings later takes and clears the bits under the lock. If either bit was
 * set, it applies the current listener to btnAction, llBack, rlBtnNotFindNewDevice and
 * rlToSetting.
 */
package com.meltelor.danaai.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.meltelor.danaai.R;

public class ActivityConnectBindingImpl extends ActivityConnectBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to their slots in the bindings array. Slots 0 to 4 are not listed here;
        // they hold the five views whose tags the constructor clears.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_placeholder, 5);
        sViewsWithIds.put(R.id.rl_bar, 6);
        sViewsWithIds.put(R.id.iv_back, 7);
        sViewsWithIds.put(R.id.tv_title, 8);
        sViewsWithIds.put(R.id.ll_error, 9);
        sViewsWithIds.put(R.id.iv_bind_error, 10);
        sViewsWithIds.put(R.id.tv_error_title, 11);
        sViewsWithIds.put(R.id.tv_error_tips, 12);
        sViewsWithIds.put(R.id.iv_to_setting, 13);
        sViewsWithIds.put(R.id.btn_to_setting, 14);
        sViewsWithIds.put(R.id.cl_content, 15);
        sViewsWithIds.put(R.id.rl_gif, 16);
        sViewsWithIds.put(R.id.iv_result, 17);
        sViewsWithIds.put(R.id.tv_search_tips, 18);
        sViewsWithIds.put(R.id.tv_device_model, 19);
        sViewsWithIds.put(R.id.ll_to_bind, 20);
        sViewsWithIds.put(R.id.tv_result, 21);
        sViewsWithIds.put(R.id.recycler, 22);
        sViewsWithIds.put(R.id.ll_not_found_tips, 23);
        sViewsWithIds.put(R.id.tv_not_found_tips, 24);
        sViewsWithIds.put(R.id.cl_not_find_new_device, 25);
        sViewsWithIds.put(R.id.rl_not_find_new_device, 26);
        sViewsWithIds.put(R.id.v_not_find_new_device, 27);
        sViewsWithIds.put(R.id.tv_not_find_new_device, 28);
        sViewsWithIds.put(R.id.tv_not_find_new_device_tips, 29);
        sViewsWithIds.put(R.id.iv_not_find_new_device_to_setting, 30);
        sViewsWithIds.put(R.id.tv_not_find_new_device_to_setting, 31);
    }

    public ActivityConnectBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Asks mapBindings for a 32-slot array, which covers the highest slot used, 31.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 32, sIncludes, sViewsWithIds));
    }
    /**
     * Each index must match the slot given in sViewsWithIds and the position of the parent
     * constructor's parameter. For example, R.id.iv_back is put at 7 and bindings[7] is passed as
     * ivBack. The 0 tells the base class that no observable local fields are tracked.
     */
    public ActivityConnectBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[3]
            , (android.widget.TextView) bindings[14]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[15]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[25]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[30]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[23]
            , (android.widget.LinearLayout) bindings[20]
            , (androidx.recyclerview.widget.RecyclerView) bindings[22]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.RelativeLayout) bindings[16]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[26]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[8]
            , (android.view.View) bindings[27]
            );
        // Clears the tags of the five views in slots 0 to 4, the ones not covered by the id table.
        this.btnAction.setTag(null);
        this.clMain.setTag(null);
        this.llBack.setTag(null);
        this.rlBtnNotFindNewDevice.setTag(null);
        this.rlToSetting.setTag(null);
        // Associates the root view with this binding so the binding can be found again from that
        // view.
        setRootTag(root);
        // Field initialization has already set every dirty bit. This narrows the flags to 0x2 and
        // schedules the first pass, so the listener (null until set) is applied once.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Assigning rather than OR-ing drops a pending 0x1. The pass still updates the listener,
        // because 0x2 alone passes the 0x3 test in executeBindings.
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True from construction until the first pass, and again after each setOnClick or
        // invalidateAll until the next pass clears the bits.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only variable id 3 is accepted. setVariable(3, listener) stores the listener and returns
        // true, while setVariable(5, x) changes nothing and returns false. A value for id 3 that
        // is not an OnClickListener fails in the cast.
        boolean variableSet = true;
        // 3 is the id of the onClick variable
        if (3 == variableId) {
            setOnClick((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setOnClick(@Nullable android.view.View.OnClickListener OnClick) {
        // Stored before the dirty bit is set under the lock, so the pass that clears this bit
        // reads this listener.
        this.mOnClick = OnClick;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Reports the onClick property change under id 3, then asks the base class to schedule a
        // pass.
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable local fields are registered, so a field change never marks anything dirty.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under one lock means a setOnClick that runs during this pass
            // sets a fresh bit and gets its own later pass, instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener onClick = mOnClick;

        // The mask 0x3 covers both bits. After invalidateAll only 0x2 is set, and 0x2 & 0x3 = 0x2,
        // so the listener is still applied. A null listener is passed on unchanged.
        if ((dirtyFlags & 0x3L) != 0) {
            this.btnAction.setOnClickListener(onClick);
            this.llBack.setOnClickListener(onClick);
            this.rlBtnNotFindNewDevice.setOnClickListener(onClick);
            this.rlToSetting.setOnClickListener(onClick);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): onClick
        flag 1 (0x2L): null
    flag mapping end*/
}
