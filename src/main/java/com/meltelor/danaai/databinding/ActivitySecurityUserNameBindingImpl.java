/*
 * Fills the abstract user-name binding from a three-slot view array and tracks only whether a
 * rebind is pending. mapBindings places the root in slot 0 and the two mapped views in slots 1 and
 * 2. The constructor passes those views to the parent, keeps the root as rootLayout, registers the
 * binding on the root and marks it dirty. The dirty-flag methods share mDirtyFlags under this
 * object's lock, and executeBindings has no values to apply.
 */
package com.meltelor.danaai.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.meltelor.danaai.R;

public class ActivitySecurityUserNameBindingImpl extends ActivitySecurityUserNameBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // No included layouts.
        sIncludes = null;
        // phoneNumberTv is mapped to slot 1 and btn_register to slot 2; slot 0 is left for the
        // root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.phoneNumberTv, 1);
        sViewsWithIds.put(R.id.btn_register, 2);
    }
    @NonNull
    public final LinearLayout rootLayout;

    public ActivitySecurityUserNameBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 slots: the root plus the two mapped IDs.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    public ActivitySecurityUserNameBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The parent takes the button first, so bindings[2] (btn_register) goes in before
        // bindings[1] (phoneNumberTv), matching the parameter order and not the slot order.
        super(bindingComponent, root, 0
            , (Button) bindings[2]
            , (TextView) bindings[1]
            );
        // Slot 0 is the root, which the parent type has no field for.
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the root's tag once mapping is done, before setRootTag attaches this binding to
        // root.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets the single dirty bit and then requests a rebind.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero flag, including the all-ones starting value, reports pending bindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clearing the flag is all that executing does, because the layout binds no
            // expressions.
            mDirtyFlags = 0;
        }
    }

    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
