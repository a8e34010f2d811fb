/*
 * Concrete binding for the out-company layout, which has no binding variables. The constructor
 * maps six id'd views into the superclass fields and wraps the included header view, if it is
 * present, in a CommonHeadTitleBinding. It also clears the root's tag and schedules one binding
 * pass. That pass, executeBindings, only resets the dirty flag, so no view is ever updated from
 * here.
 */
package com.meltelor.danaai.databinding;

import com.meltelor.danaai.R;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.alritro.repository.view.ClearEditText;

public class ActivityOutCompanyBindingImpl extends ActivityOutCompanyBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    // view ids mapped to their index in the bindings array
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot 0 is the root LinearLayout and slot 1 is the included header. Neither is listed by
        // id here.
        sViewsWithIds.put(R.id.tvTips, 2);
        sViewsWithIds.put(R.id.tvCccount, 3);
        sViewsWithIds.put(R.id.tvMode, 4);
        sViewsWithIds.put(R.id.etAuthCode, 5);
        sViewsWithIds.put(R.id.tvAuthCode, 6);
        sViewsWithIds.put(R.id.btnSure, 7);
    }
    /**
     * All bits are set at first. Only bit 0x1 is ever set afterwards, by invalidateAll.
     */
    public long mDirtyFlags = 0xffffffffffffffffL;
    @Nullable
    public final CommonHeadTitleBinding mboundView01;
    @NonNull
    public final LinearLayout mboundView0;

    public ActivityOutCompanyBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 slots cover indices 0 through 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    public ActivityOutCompanyBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (Button) bindings[7]
            , (ClearEditText) bindings[5]
            , (TextView) bindings[6]
            , (TextView) bindings[3]
            , (TextView) bindings[4]
            , (TextView) bindings[2]
            );
        // When slot 1 is empty, mboundView01 stays null, so callers must check it before use.
        this.mboundView01 = bindings[1] != null ? CommonHeadTitleBinding.bind((View) bindings[1]) : null;
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Queues a pass whose only effect is to clear mDirtyFlags, which makes hasPendingBindings
        // false.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // There are no variables, so the value is dropped, yet true is returned for every id.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // Zeroing the flags is the whole pass. Nothing is read or written on any view.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
