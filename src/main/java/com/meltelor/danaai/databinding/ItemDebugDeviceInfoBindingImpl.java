/*
 * Concrete binding for the debug device-info row. The constructor maps the inflated hierarchy into
 * an array, hands the views to the parent class and then schedules a first binding pass. The
 * layout declares no variables or expressions, so a binding pass only clears the dirty state.
 * mDirtyFlags, guarded by the instance lock, is the only mutable state.
 */
package com.meltelor.danaai.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.meltelor.danaai.R;

public class ItemDebugDeviceInfoBindingImpl extends ItemDebugDeviceInfoBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Maps each view ID to its slot in the array that mapBindings fills. Slot 0 is the root
     * LinearLayout, tvName is 1 and tvValue is 2.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Set to -1 (all bits) in the constructor, to 1 by invalidateAll, and back to 0 by
     * executeBindings.
     */
    public long mDirtyFlags;

    static {
        sViewsWithIds.put(R.id.tvName, 1);
        sViewsWithIds.put(R.id.tvValue, 2);
    }

    @Override // androidx.databinding.ViewDataBinding
    public void executeBindings() {
        synchronized (this) {
            // With nothing to evaluate, resetting the flag is the whole binding pass.
            this.mDirtyFlags = 0L;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int i, @Nullable Object obj) {
        // Accepts any variable id and stores nothing, since the layout has no variables to set.
        return true;
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean onFieldChange(int i, Object obj, int i2) {
        // No observable fields are registered, so a change notification never triggers a rebind.
        return false;
    }

    public ItemDebugDeviceInfoBindingImpl(@Nullable DataBindingComponent dataBindingComponent, @NonNull View view) {
        // The 3 sizes the array: the root plus the two mapped TextViews.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 3, sIncludes, sViewsWithIds));
    }

    public ItemDebugDeviceInfoBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] objArr) {
        super(dataBindingComponent, view, 0, (LinearLayout) objArr[0], (TextView) objArr[1], (TextView) objArr[2]);
        this.mDirtyFlags = -1L;
        // Clears the tag the layout left on the root. setRootTag then links the root view to this
        // binding instance.
        this.llItem.setTag(null);
        setRootTag(view);
        // Comes after the fields are assigned, because requestRebind can lead to executeBindings
        // running on this object.
        invalidateAll();
    }
}
