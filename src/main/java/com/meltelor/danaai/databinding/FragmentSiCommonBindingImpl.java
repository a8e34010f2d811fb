/*
 * Concrete binding for fragment_si_common. It finds its views in one pass over the tree and has no
 * variables or expressions to apply. The constructor maps the views into an array, tags the root
 * with this binding and marks everything dirty. After that, executeBindings does nothing except
 * clear mDirtyFlags. hasPendingBindings reports whether that clearing has happened yet.
 */
package com.meltelor.danaai.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.meltelor.danaai.R;

public class FragmentSiCommonBindingImpl extends FragmentSiCommonBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Maps each view id to its slot in the bindings array that mapBindings fills. Slot 0 is
        // the root, so id slots start at 1, and no included layouts are used.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cl_main, 1);
        sViewsWithIds.put(R.id.tv_title, 2);
        sViewsWithIds.put(R.id.iv_cancel, 3);
        sViewsWithIds.put(R.id.rv, 4);
    }
    @NonNull
    public final LinearLayout mboundView0;

    public FragmentSiCommonBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Walks the inflated tree once with an array of size 5, which holds the root plus four
        // id-mapped views, and passes the array to the second constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    public FragmentSiCommonBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ConstraintLayout) bindings[1]
            , (ImageView) bindings[3]
            , (RecyclerView) bindings[4]
            , (TextView) bindings[2]
            );
        // Slot 0 holds the root LinearLayout, and its tag is cleared once it has been located.
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root view so the library can return the same binding for that
        // view later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment, not OR, replaces the initial all-ones value with the single
                // full-rebind bit.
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
            // Nothing is stored for any id, and true is returned whatever id or value is passed.
            return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so no observable field can trigger a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // With no expressions to apply, execution only clears the pending state, so
            // hasPendingBindings then returns false.
            mDirtyFlags = 0;
        }
    }
    // non-zero while a rebind is pending; 0x1L requests a full rebind
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
