/*
 * Concrete binding for ActivityManagerAccountBinding: it maps a 7-slot view array into the
 * inherited fields and attaches the bound click variable to llBack only. setClick, or setVariable
 * with id 1, stores the listener, sets dirty bit 0x1 and requests a rebind; executeBindings takes
 * and clears the bits under the lock and then assigns the listener. The invalidateAll call in the
 * constructor sets bit 0x2, so one pass runs even if setClick is never called.
 */
package com.meltelor.danaai.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.meltelor.danaai.DebouncedClickListener;
import com.meltelor.danaai.R;

public class ActivityManagerAccountBindingImpl extends ActivityManagerAccountBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Views located by id in slots 2 to 6; slots 0 and 1, llMain and llBack, are the views
        // whose tags the constructor clears.
        sViewsWithIds.put(R.id.tv_placeholder, 2);
        sViewsWithIds.put(R.id.rl_bar, 3);
        sViewsWithIds.put(R.id.iv_back, 4);
        sViewsWithIds.put(R.id.tv_title, 5);
        sViewsWithIds.put(R.id.fl_content, 6);
    }

    public long mDirtyFlags = -1L;
    public ActivityManagerAccountBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    public ActivityManagerAccountBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observed fields; each cast must match the view type in its slot, otherwise a
        // ClassCastException is thrown.
        super(bindingComponent, root, 0
            , (FrameLayout) bindings[6]
            , (ImageView) bindings[4]
            , (LinearLayout) bindings[1]
            , (LinearLayout) bindings[0]
            , (RelativeLayout) bindings[3]
            , (TextView) bindings[2]
            , (TextView) bindings[5]
            );
        this.llBack.setTag(null);
        this.llMain.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces any pending bits with 0x2, which still falls inside the 0x3 mask in
                // executeBindings.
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
        // 1 is the click variable id
        if (1 == variableId) {
            setClick((DebouncedClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClick(@Nullable DebouncedClickListener Click) {
        // Stored before the bit is raised, so a pass that sees bit 0x1 reads the new listener.
        this.mClick = Click;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copy and zero under the lock, so a setClick arriving during the update sets a new
            // bit and is kept for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        DebouncedClickListener click = mClick;

        // After construction only 0x2 is set; 0x2 & 0x3 is non-zero, so llBack receives mClick,
        // which is null unless setClick has already run.
        if ((dirtyFlags & 0x3L) != 0) {

            // llBack is the only view given a listener here; ivBack and the other views get none
            // from this binding.
            this.llBack.setOnClickListener(click);
        }
    }
    /* flag mapping
        flag 0 (0x1L): click
        flag 1 (0x2L): null
        flag mapping end*/
}
