/*
 * Concrete binding for the language-selection dialog layout. It has no binding expressions, so its
 * job is to find the views and keep the rebind bookkeeping consistent. The constructor maps the
 * layout into a nine-slot array, passes slots 1 to 8 to the parent in its parameter order, keeps
 * the root LinearLayout as mboundView0, and calls invalidateAll. The single dirty bit is set by
 * invalidateAll and cleared by executeBindings, which updates no view, so hasPendingBindings
 * reports true only between those two calls.
 */
package com.meltelor.danaai.databinding;

import com.meltelor.danaai.R;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class DialogChangeLanguageSelectionBindingImpl extends DialogChangeLanguageSelectionBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Lists every child view with its slot from 1 to 8; slot 0 is the root, which does not
        // appear in this table.
        sViewsWithIds.put(R.id.clMain, 1);
        sViewsWithIds.put(R.id.tvCancel, 2);
        sViewsWithIds.put(R.id.tvTitle, 3);
        sViewsWithIds.put(R.id.tvSure, 4);
        sViewsWithIds.put(R.id.llSearch, 5);
        sViewsWithIds.put(R.id.etLanguage, 6);
        sViewsWithIds.put(R.id.v, 7);
        sViewsWithIds.put(R.id.rv, 8);
    }
    // views
    @NonNull
    public final android.widget.LinearLayout mboundView0;

    public DialogChangeLanguageSelectionBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots cover the root at 0 plus the eight ids above, and sIncludes is null, so
        // nothing included is resolved.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    public DialogChangeLanguageSelectionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are reordered to match the parent's parameters; for example, slot 6 (etLanguage)
        // goes second and slot 8 (rv) goes fourth.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.EditText) bindings[6]
            , (android.widget.LinearLayout) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.view.View) bindings[7]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's tag after the root has been placed in the array.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets the only flag. This replaces the all-ones start value that the field
                // initializer writes right after super().
                mDirtyFlags = 0x1L;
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
        // Ignores both arguments and returns true for every id.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable field is registered, with a local field count of 0, and no field change is
        // ever reported.
        return false;
    }

    @Override
    public void executeBindings() {
        // Only clears the flag under the lock. No view is updated, so a pass simply ends the
        // pending state.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
