/*
 * Turns the activity_security_edit_phone view hierarchy into the abstract phone binding and tracks
 * a single dirty flag. mapBindings fills a 12-slot array using the sViewsWithIds table, and the
 * second constructor casts each slot into the parent's fields. It keeps the root LinearLayout in
 * its own rootLayout field. The invalidate, pending-check and execute methods share mDirtyFlags
 * under a lock on this object, and executeBindings applies no values.
 */
package com.meltelor.danaai.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.meltelor.danaai.R;
import com.alritro.repository.view.ClearEditText;

public class ActivitySecurityEditPhoneBindingImpl extends ActivitySecurityEditPhoneBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // No included layouts are mapped.
        sIncludes = null;
        // IDs take slots 1 to 11 in the bindings array, and slot 0 holds the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.validate_ll, 1);
        sViewsWithIds.put(R.id.cl_pwd, 2);
        sViewsWithIds.put(R.id.et_pwd, 3);
        sViewsWithIds.put(R.id.iv_eye, 4);
        sViewsWithIds.put(R.id.to_next, 5);
        sViewsWithIds.put(R.id.change_ll, 6);
        sViewsWithIds.put(R.id.et_phone, 7);
        sViewsWithIds.put(R.id.et_email, 8);
        sViewsWithIds.put(R.id.et_auth_code, 9);
        sViewsWithIds.put(R.id.tv_auth_code, 10);
        sViewsWithIds.put(R.id.to_sureChange_btn, 11);
    }
    @NonNull
    public final LinearLayout rootLayout;

    public ActivitySecurityEditPhoneBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 slots: the root plus the eleven IDs in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    public ActivitySecurityEditPhoneBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each argument reads the slot assigned in the static table: et_email was put at 8, so
        // bindings[8] becomes etEmail, and validate_ll at 1 becomes validateLl.
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[6]
            , (LinearLayout) bindings[2]
            , (ClearEditText) bindings[9]
            , (ClearEditText) bindings[8]
            , (ClearEditText) bindings[7]
            , (ClearEditText) bindings[3]
            , (ImageView) bindings[4]
            , (Button) bindings[5]
            , (Button) bindings[11]
            , (TextView) bindings[10]
            , (LinearLayout) bindings[1]
            );
        // Slot 0 is the root, which the parent type has no field for, so it is kept here.
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the root's tag once mapping is done, before setRootTag attaches this binding to
        // the root view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Marks the binding dirty so that a first rebind is requested.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets the single dirty bit, overwriting any earlier value, then asks for a
                // rebind.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value counts as pending, including the all-ones value the field starts
            // with.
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
            // Only resets the flag, because no variables or expressions are bound to this layout.
            mDirtyFlags = 0;
        }
    }

    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
