/*
 * Fills the abstract password binding from a mapped view array and otherwise only tracks whether a
 * rebind is pending. The two-argument constructor runs mapBindings with the static ID table, and
 * the three-argument constructor casts each array slot to its field type. invalidateAll,
 * hasPendingBindings and executeBindings share mDirtyFlags under this object's lock. No layout
 * variables are bound, so executeBindings only clears the flag.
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

public class ActivitySecurityEditPasswordBindingImpl extends ActivitySecurityEditPasswordBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Null because no included layouts are mapped.
        sIncludes = null;
        // Maps each view ID to its slot in the bindings array. Slot 0 is kept for the root, so the
        // twelve IDs take slots 1 through 12.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_content, 1);
        sViewsWithIds.put(R.id.tv_current_account, 2);
        sViewsWithIds.put(R.id.ll_auth_code, 3);
        sViewsWithIds.put(R.id.et_auth_code, 4);
        sViewsWithIds.put(R.id.tv_auth_code, 5);
        sViewsWithIds.put(R.id.ll_first_pwd, 6);
        sViewsWithIds.put(R.id.et_first_pwd, 7);
        sViewsWithIds.put(R.id.iv_first_eye, 8);
        sViewsWithIds.put(R.id.ll_second_pwd, 9);
        sViewsWithIds.put(R.id.et_second_pwd, 10);
        sViewsWithIds.put(R.id.iv_second_eye, 11);
        sViewsWithIds.put(R.id.to_sureChange_btn, 12);
    }

    public ActivitySecurityEditPasswordBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 is the array size: the root in slot 0 plus the twelve mapped IDs.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    public ActivitySecurityEditPasswordBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No observed local fields. Each cast uses the slot set in sViewsWithIds:
        // R.id.et_auth_code was put at 4, so bindings[4] becomes etAuthCode, and the root at
        // bindings[0] becomes llMain.
        super(bindingComponent, root, 0
            , (ClearEditText) bindings[4]
            , (ClearEditText) bindings[7]
            , (ClearEditText) bindings[10]
            , (ImageView) bindings[8]
            , (ImageView) bindings[11]
            , (LinearLayout) bindings[3]
            , (LinearLayout) bindings[6]
            , (LinearLayout) bindings[0]
            , (LinearLayout) bindings[9]
            , (Button) bindings[12]
            , (TextView) bindings[5]
            , (TextView) bindings[1]
            , (TextView) bindings[2]
            );
        // Clears the root's tag once mapping has read it, before setRootTag attaches this binding
        // to root.
        this.llMain.setTag(null);
        setRootTag(root);
        // Marks the binding dirty so that a first rebind is requested.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the only flag used. Setting it replaces whatever the field held,
                // including the all-ones starting value.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value, including the all-ones starting value, counts as a pending
            // binding.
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
            // There are no variables or expressions to apply, so running the bindings only marks
            // them as up to date.
            mDirtyFlags = 0;
        }
    }

    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
