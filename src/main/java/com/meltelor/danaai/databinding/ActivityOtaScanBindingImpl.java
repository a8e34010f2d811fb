/*
 * Concrete, expression-free binding for activity_ota_scan. Construction has mapBindings fill a
 * nine-slot array from the view tree, with the root in slot 0 and the ids from sViewsWithIds in
 * slots 1 to 8. It then casts each slot to the parent's field types. The dirty flag is the only
 * state: invalidateAll sets it and schedules a rebind, and executeBindings clears it without
 * touching any view.
 */
package com.meltelor.danaai.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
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

public class ActivityOtaScanBindingImpl extends ActivityOtaScanBinding  {

    /**
     * Null because the layout includes no other layouts.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Id-to-slot table read by mapBindings; for example, btn_scan goes to slot 6 and recycler
        // to slot 8.
        sViewsWithIds.put(R.id.tv_placeholder, 1);
        sViewsWithIds.put(R.id.rl_bar, 2);
        sViewsWithIds.put(R.id.ll_back, 3);
        sViewsWithIds.put(R.id.iv_back, 4);
        sViewsWithIds.put(R.id.tv_title, 5);
        sViewsWithIds.put(R.id.btn_scan, 6);
        sViewsWithIds.put(R.id.btn_update, 7);
        sViewsWithIds.put(R.id.recycler, 8);
    }

    public ActivityOtaScanBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array holds nine entries: root plus the eight ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Nothing to apply, so executing only resets the flags.
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction until the first executeBindings, because the flag starts with
            // all bits set.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One bit is enough to mark the binding dirty; requestRebind then schedules
                // executeBindings.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are watched, so this never asks for a rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts any variableId without storing anything.
        boolean variableSet = true;
            return variableSet;
    }

    public ActivityOtaScanBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order matches the parent constructor: slots 6 and 7 become btnScan and
        // btnUpdate, and slot 0, the root, becomes llRoot.
        super(bindingComponent, root, 0
            , (Button) bindings[6]
            , (Button) bindings[7]
            , (ImageView) bindings[4]
            , (LinearLayout) bindings[3]
            , (LinearLayout) bindings[0]
            , (RecyclerView) bindings[8]
            , (RelativeLayout) bindings[2]
            , (TextView) bindings[1]
            , (TextView) bindings[5]
            );
        // Clears the root's layout tag, then setRootTag links the root view to this binding.
        this.llRoot.setTag(null);
        setRootTag(root);
        // Triggers the initial binding pass.
        invalidateAll();
    }
}
