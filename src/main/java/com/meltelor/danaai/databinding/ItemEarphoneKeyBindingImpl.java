/*
 * Concrete binding for the earphone key row. The constructor maps views by ID into an array,
 * passes them to the parent in field order and schedules the first binding. The layout declares no
 * variables, so a binding pass has only the dirty flag to clear. That flag, mDirtyFlags, is the
 * single piece of state and is guarded by the instance lock.
 */
package com.meltelor.danaai.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.meltelor.danaai.R;

public class ItemEarphoneKeyBindingImpl extends ItemEarphoneKeyBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Slot numbers: the root clItem is 0, iv is 1, tvTitle is 2, tvChild is 3 and line is 4.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * All bits are set at construction. invalidateAll sets it to 1 and executeBindings sets it to
     * 0.
     */
    public long mDirtyFlags;

    static {
        sViewsWithIds.put(R.id.iv, 1);
        sViewsWithIds.put(R.id.tvTitle, 2);
        sViewsWithIds.put(R.id.tvChild, 3);
        sViewsWithIds.put(R.id.line, 4);
    }

    @Override // androidx.databinding.ViewDataBinding
    public void executeBindings() {
        synchronized (this) {
            // No binding expressions exist, so the pass only marks the state clean.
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
        // Returns true for any id without storing the value.
        return true;
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean onFieldChange(int i, Object obj, int i2) {
        // No observable fields are registered, so this never asks for a rebind.
        return false;
    }

    public ItemEarphoneKeyBindingImpl(@Nullable DataBindingComponent dataBindingComponent, @NonNull View view) {
        // An array of 5: the root plus the four IDs listed in the table.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 5, sIncludes, sViewsWithIds));
    }

    public ItemEarphoneKeyBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] objArr) {
        // Worked mapping: line takes objArr[4], tvChild takes objArr[3] and tvTitle takes
        // objArr[2], following the static table and not the parameter order.
        super(dataBindingComponent, view, 0, (ConstraintLayout) objArr[0], (ImageView) objArr[1], (View) objArr[4], (TextView) objArr[3], (TextView) objArr[2]);
        this.mDirtyFlags = -1L;
        // Removes the root's layout tag before setRootTag ties the root to this binding.
        this.clItem.setTag(null);
        setRootTag(view);
        // Placed after every field is set, because the rebind it requests works on this object.
        invalidateAll();
    }
}
