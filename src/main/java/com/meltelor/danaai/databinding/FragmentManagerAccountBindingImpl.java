/*
 * Concrete binding for the account management layout. It fills an 8-slot view array, passes the
 * views to the superclass and applies one click listener to both edit texts. setClick sets dirty
 * bit 0x1 and invalidateAll sets bit 0x2. executeBindings takes and clears the flags under the
 * lock, then installs mClick on emailEdit and phoneEdit when either bit is set.
 */
package com.meltelor.danaai.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.meltelor.danaai.R;

/**
 * Manager Account
 */
public class FragmentManagerAccountBindingImpl extends FragmentManagerAccountBinding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Only slots 3 to 7 are found by ID. Slots 0 to 2 (llMain, phoneEdit and emailEdit) come
        // from their binding tags, which is why the constructor clears exactly those three tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tvContent, 3);
        sViewsWithIds.put(R.id.llPhone, 4);
        sViewsWithIds.put(R.id.phoneTv, 5);
        sViewsWithIds.put(R.id.llEmail, 6);
        sViewsWithIds.put(R.id.emailTv, 7);
    }

    public FragmentManagerAccountBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 array slots cover indices 0 through 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    public FragmentManagerAccountBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[7]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[3]
            );
        this.emailEdit.setTag(null);
        this.llMain.setTag(null);
        this.phoneEdit.setTag(null);
        setRootTag(root);
        // Leaves the flags at 0x2 and queues the first rebind, replacing the all-ones start value.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // Only ID 1 is accepted. The cast throws ClassCastException for a value of another type,
        // and other IDs return false.
        if (1 == variableId) {
            setClick((com.meltelor.danaai.DebouncedClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClick(@Nullable com.meltelor.danaai.DebouncedClickListener Click) {
        this.mClick = Click;
        synchronized(this) {
            // For example, flags of 0 after a pass become 0x1, and a pending 0x2 becomes 0x3.
            // Either way, the next pass applies the listener once.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        com.meltelor.danaai.DebouncedClickListener click = mClick;

        // Both views get the same listener instance, so any handling that depends on which one was
        // tapped must use the View argument. A null click leaves both with no listener.
        if ((dirtyFlags & 0x3L) != 0) {
            this.emailEdit.setOnClickListener(click);
            this.phoneEdit.setOnClickListener(click);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
