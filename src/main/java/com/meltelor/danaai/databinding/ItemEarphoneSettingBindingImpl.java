/*
 * Concrete binding for the earphone settings row. The constructor maps views by ID into an array,
 * gives them to the parent and requests an initial binding. Because the layout has no variables, a
 * binding pass just resets mDirtyFlags. The flag is read and written only under the instance lock.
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

public class ItemEarphoneSettingBindingImpl extends ItemEarphoneSettingBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Slot numbers: the root clItem is 0, tvTitle is 1, tvChild is 2 and ivArrow is 3.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * -1 after construction, 1 after invalidateAll and 0 after executeBindings. A nonzero value
     * means a pass is pending.
     */
    public long mDirtyFlags;

    static {
        sViewsWithIds.put(R.id.tvTitle, 1);
        sViewsWithIds.put(R.id.tvChild, 2);
        sViewsWithIds.put(R.id.ivArrow, 3);
    }

    @Override // androidx.databinding.ViewDataBinding
    public void executeBindings() {
        synchronized (this) {
            // There is nothing to evaluate, so the pass just clears the flag.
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
        // Accepts every variable id and keeps no reference.
        return true;
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean onFieldChange(int i, Object obj, int i2) {
        // No fields are observed, so a notification never triggers a rebind.
        return false;
    }

    public ItemEarphoneSettingBindingImpl(@Nullable DataBindingComponent dataBindingComponent, @NonNull View view) {
        // A size of 4 covers the root plus the three mapped IDs.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 4, sIncludes, sViewsWithIds));
    }

    public ItemEarphoneSettingBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] objArr) {
        // Worked mapping: ivArrow comes from objArr[3], tvChild from objArr[2] and tvTitle from
        // objArr[1], matching the static table.
        super(dataBindingComponent, view, 0, (ConstraintLayout) objArr[0], (ImageView) objArr[3], (TextView) objArr[2], (TextView) objArr[1]);
        this.mDirtyFlags = -1L;
        // Drops the root's layout tag. setRootTag then records this binding on the root view.
        this.clItem.setTag(null);
        setRootTag(view);
        // Comes last, so the requested rebind finds every field assigned.
        invalidateAll();
    }
}
