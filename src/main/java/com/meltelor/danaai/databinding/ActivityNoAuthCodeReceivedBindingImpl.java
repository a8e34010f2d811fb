/*
 * Concrete binding for activity_no_auth_code_received that has no variables or expressions, so it
 * only locates views and tracks a dirty flag. The short constructor has the base class walk the
 * view tree once, filling a nine-slot array: slot 0 holds the root and slots 1 to 8 hold the ids
 * listed in sViewsWithIds. The array constructor then casts those slots into the parent's fields.
 * Rebinding only clears the flag, because nothing is ever written to the views.
 */
package com.meltelor.danaai.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.meltelor.danaai.R;

public class ActivityNoAuthCodeReceivedBindingImpl extends ActivityNoAuthCodeReceivedBinding  {

    /**
     * No included layouts, so mapBindings has nothing to inflate into extra slots.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array; the root is not listed because it
        // takes slot 0, as the cast of bindings[0] to llMain shows.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_placeholder, 1);
        sViewsWithIds.put(R.id.rl_bar, 2);
        sViewsWithIds.put(R.id.ll_back, 3);
        sViewsWithIds.put(R.id.iv_back, 4);
        sViewsWithIds.put(R.id.tv_title, 5);
        sViewsWithIds.put(R.id.tv_verification_failure_reason, 6);
        sViewsWithIds.put(R.id.rcv_reason, 7);
        sViewsWithIds.put(R.id.ll_feedback_issues, 8);
    }

    public ActivityNoAuthCodeReceivedBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 is the array size: the root plus the eight mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // No expressions to evaluate, so running the bindings only marks the state clean.
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The flag starts with every bit set, so this reports pending work until
            // executeBindings first runs.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets one bit so hasPendingBindings stays true until the scheduled
                // executeBindings clears it.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Tracks no observable fields, so no field change triggers a rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Reports success for any variableId while storing nothing.
        boolean variableSet = true;
            return variableSet;
    }

    public ActivityNoAuthCodeReceivedBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot indexes follow sViewsWithIds: slot 4 is iv_back, slot 3 ll_back, slot 8
        // ll_feedback_issues, slot 7 rcv_reason, and slot 0 the root llMain.
        super(bindingComponent, root, 0
            , (ImageView) bindings[4]
            , (LinearLayout) bindings[3]
            , (LinearLayout) bindings[8]
            , (LinearLayout) bindings[0]
            , (RecyclerView) bindings[7]
            , (RelativeLayout) bindings[2]
            , (TextView) bindings[1]
            , (TextView) bindings[5]
            , (TextView) bindings[6]
            );
        // Removes the tag the inflated root carried; setRootTag then ties the root view to this
        // binding instance.
        this.llMain.setTag(null);
        setRootTag(root);
        // Schedules the first executeBindings, which clears the flags set here.
        invalidateAll();
    }
}
