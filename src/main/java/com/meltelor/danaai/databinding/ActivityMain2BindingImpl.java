/*
 * Concrete binding behind ActivityMain2Binding that wires up the layout's views and two included
 * layouts but binds no variables. The constructor maps a 6-slot view array, fills the three
 * inherited view fields, wraps slots 3 and 4 with the bindings of their included layouts when
 * present, and schedules one rebind. Since no values are bound, executeBindings only resets the
 * dirty flag.
 */
package com.meltelor.danaai.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.meltelor.danaai.R;
import com.meltelor.danaai.view.MyDrawerLayout;

public class ActivityMain2BindingImpl extends ActivityMain2Binding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Only main_bg is found by id, landing in slot 5; slots 0 to 4 are the root, the drawer,
        // the frame and the two include roots handled in the constructor.
        sViewsWithIds.put(R.id.main_bg, 5);
    }
    @NonNull
    public final ConstraintLayout rootLayout;
    /**
     * Null when slot 3 of the mapped array is empty.
     */
    @Nullable
    public final IncludeMainBinding mboundView3;
    @Nullable
    public final IncludeMineBinding mboundView4;

    public long mDirtyFlags = -1L;
    public ActivityMain2BindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 slots, numbered 0 through 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    public ActivityMain2BindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (FrameLayout) bindings[2]
            , (MyDrawerLayout) bindings[1]
            , (View) bindings[5]
            );
        this.appBarMenu.setTag(null);
        this.drawerLayout.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // When slot 3 holds a view it is bound through IncludeMainBinding, giving access to that
        // include's own views; an empty slot leaves the field null instead of throwing.
        Object view = bindings[3];
        this.mboundView3 = (view != null) ? IncludeMainBinding.bind((View) view) : null;
        Object mine = bindings[4];
        this.mboundView4 = (mine != null) ? IncludeMineBinding.bind((View) mine) : null;
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag; it keeps hasPendingBindings true until executeBindings
                // runs.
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
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields, so a change never requests a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Nothing to push to the views, so the pass only clears the flag, after which
            // hasPendingBindings returns false.
            mDirtyFlags = 0;
        }
    }
    /* flag mapping
        flag 0 (0x1L): null
        flag mapping end*/
}
