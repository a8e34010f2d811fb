/*
 * Binds the QR scan layout to a click listener. The constructor maps the layout's views into a
 * slot array and passes them to the superclass. setOnClick stores the listener and sets a dirty
 * bit. executeBindings then gives that listener to the two clickable views, with mDirtyFlags
 * carrying pending work between these calls under the instance lock.
 */
package com.meltelor.danaai.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.meltelor.danaai.R;

public class ActivityQrcodeScanBindingImpl extends ActivityQrcodeScanBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Views found by id go into fixed slots 3–5 of the bindings array. Slots 0–2 are filled
        // from the views the layout tags for binding.
        sViewsWithIds.put(R.id.surface_view, 3);
        sViewsWithIds.put(R.id.viewfinderView, 4);
        sViewsWithIds.put(R.id.ivBack, 5);
    }

    public ActivityQrcodeScanBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 6 must cover every slot read in the next constructor, indices 0 through 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    public ActivityQrcodeScanBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.LinearLayout) bindings[1]
            , (android.view.SurfaceView) bindings[3]
            , (com.meltelor.danaai.view.CustomViewfinderView) bindings[4]
            );
        this.clMain.setTag(null);
        this.ivAlbum.setTag(null);
        this.llBack.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns the flags rather than OR-ing them, so only bit 1 remains and the
                // next executeBindings rewrites every binding.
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
        // Id 3 is the only variable this layout accepts; any other id returns false so the caller
        // learns it was not applied.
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
            // Reading and zeroing the flags in one locked step means a listener set while bindings
            // run raises fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener onClick = mOnClick;

        // Mask 0x3 matches either a new listener or a full rebind. Both views get the same
        // listener, so its handler tells them apart by the View it receives, and a null listener
        // clears both.
        if ((dirtyFlags & 0x3L) != 0) {

            this.ivAlbum.setOnClickListener(onClick);
            this.llBack.setOnClickListener(onClick);
        }
    }
    // bit 0 (0x1L): onClick changed; bit 1 (0x2L): rebind everything
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
