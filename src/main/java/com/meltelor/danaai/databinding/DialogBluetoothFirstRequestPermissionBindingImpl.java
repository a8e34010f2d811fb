/*
 * Concrete binding for the Bluetooth permission dialog layout that pushes one click listener onto
 * the tvLeft and tvRight text views. Construction maps the layout's views into a seven-slot array,
 * hands the plain views to the parent constructor, and calls invalidateAll so a first binding pass
 * runs. setOnClick and invalidateAll each set a bit in mDirtyFlags under the object lock and
 * request a rebind. executeBindings later takes and clears those bits under the same lock and, if
 * either bit was set, installs the current listener on both views.
 */
package com.meltelor.danaai.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.media.R;

public class DialogBluetoothFirstRequestPermissionBindingImpl extends DialogBluetoothFirstRequestPermissionBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps the ids of views without binding expressions to slots 3 to 6. Slots 0 to 2 (root,
        // tvLeft, tvRight) are not listed and are filled by mapBindings from the views' tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tvTitle, 3);
        sViewsWithIds.put(R.id.rvContent, 4);
        sViewsWithIds.put(R.id.line1, 5);
        sViewsWithIds.put(R.id.line2, 6);
    }
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public DialogBluetoothFirstRequestPermissionBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots cover the root plus the six indexed views, and sIncludes is null, so no
        // included layout is resolved.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    public DialogBluetoothFirstRequestPermissionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are reordered to match the parent's parameter list: 5, 6, 4, 1, 2, 3 for line1,
        // line2, rvContent, tvLeft, tvRight, tvTitle.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the tags of the tag-located views once they are in the array.
        this.mboundView0.setTag(null);
        this.tvLeft.setTag(null);
        this.tvRight.setTag(null);
        setRootTag(root);
        // Runs after the field initializer for mDirtyFlags, which executes right after super(), so
        // the all-ones start value is replaced by 0x2 and the first pass is scheduled.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, which can drop a pending 0x1 bit; that is harmless
                // because 0x2 alone passes the 0x3 mask in executeBindings.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 3 is accepted, the same id setOnClick passes to notifyPropertyChanged. Any other
        // id returns false and changes nothing, and a non-listener value with id 3 throws
        // ClassCastException.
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
        this.mOnClick = OnClick;
        synchronized(this) {
            // ORs in bit 0x1 so that a pending invalidate bit is kept.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing the flags in one locked step means a setOnClick that arrives
            // during the pass sets a fresh bit and causes another rebind instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener onClick = mOnClick;
        // For example, right after construction dirtyFlags is 0x2, and 0x2 & 0x3 is nonzero, so
        // both views receive mOnClick even while it is still null. After setOnClick(l) the flags
        // are 0x1 and l is installed.
        if ((dirtyFlags & 0x3L) != 0) {
            this.tvLeft.setOnClickListener(onClick);
            this.tvRight.setOnClickListener(onClick);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): onClick
        flag 1 (0x2L): null
    flag mapping end*/
}
