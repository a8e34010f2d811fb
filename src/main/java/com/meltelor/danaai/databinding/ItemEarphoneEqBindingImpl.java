/*
 * Concrete binding for the earphone EQ item. The constructor collects the views by ID into an
 * array, passes them to the parent in the parent's parameter order and queues an initial binding.
 * The layout has no variables, so each binding pass only resets mDirtyFlags. That field is read
 * and written under the instance lock.
 */
package com.meltelor.danaai.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.meltelor.danaai.R;
import com.meltelor.danaai.view.roundimg.ImageViewRoundOval;

public class ItemEarphoneEqBindingImpl extends ItemEarphoneEqBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Slot numbers in the array: rlRoot is 0 as the root, clItem is 1, iv is 2, tvTitle is 3 and
     * ivSelected is 4.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * -1 right after construction, 1 once invalidated, 0 after a binding pass. Any nonzero value
     * counts as pending.
     */
    public long mDirtyFlags;

    static {
        sViewsWithIds.put(R.id.clItem, 1);
        sViewsWithIds.put(R.id.iv, 2);
        sViewsWithIds.put(R.id.tvTitle, 3);
        sViewsWithIds.put(R.id.ivSelected, 4);
    }

    @Override // androidx.databinding.ViewDataBinding
    public void executeBindings() {
        synchronized (this) {
            // No expressions are bound, so the pass just marks the binding clean.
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
        // Reports success for every variable id without keeping the object.
        return true;
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean onFieldChange(int i, Object obj, int i2) {
        // Nothing is observed, so no field change requests a rebind.
        return false;
    }

    public ItemEarphoneEqBindingImpl(@Nullable DataBindingComponent dataBindingComponent, @NonNull View view) {
        // Five slots: the root plus the four IDs in the table above.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 5, sIncludes, sViewsWithIds));
    }

    public ItemEarphoneEqBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] objArr) {
        // Worked mapping: objArr[4] becomes ivSelected and objArr[0] becomes rlRoot. The indices
        // must match the static table, or the wrong view lands in a field or the cast throws.
        super(dataBindingComponent, view, 0, (ConstraintLayout) objArr[1], (ImageViewRoundOval) objArr[2], (ImageView) objArr[4], (RelativeLayout) objArr[0], (TextView) objArr[3]);
        this.mDirtyFlags = -1L;
        // Drops the layout tag from the root. setRootTag then associates the root with this
        // binding.
        this.rlRoot.setTag(null);
        setRootTag(view);
        // Runs last, so that requestRebind sees fully assigned fields.
        invalidateAll();
    }
}
