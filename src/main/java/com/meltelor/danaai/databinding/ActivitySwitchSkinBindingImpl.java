/*
 * Fills the skin-switch binding from a 20-slot array and applies the onClick listener to its
 * clickable views. The constructor casts slots 1–19 into the superclass fields, keeps slot 0 as
 * the root LinearLayout, and calls invalidateAll. setOnClick and invalidateAll set bits in
 * mDirtyFlags under the instance lock and request a rebind. executeBindings takes and clears those
 * bits and, when either one is set, re-applies the current listener.
 */
package com.meltelor.danaai.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.meltelor.danaai.BR;
import com.meltelor.danaai.R;

/**
 * The root is found by its layout tag (slot 0), every named view by its id. onClick goes to llBack, rlBlack, rlDark, rlLight, rlPurple, tvSave.
 */
public class ActivitySwitchSkinBindingImpl extends ActivitySwitchSkinBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.ivBack, 1);
        sViewsWithIds.put(R.id.llBack, 2);
        sViewsWithIds.put(R.id.llRoot, 3);
        sViewsWithIds.put(R.id.preview, 4);
        sViewsWithIds.put(R.id.rbBlack, 5);
        sViewsWithIds.put(R.id.rbDark, 6);
        sViewsWithIds.put(R.id.rbLight, 7);
        sViewsWithIds.put(R.id.rbPurple, 8);
        sViewsWithIds.put(R.id.rlBlack, 9);
        sViewsWithIds.put(R.id.rlDark, 10);
        sViewsWithIds.put(R.id.rlLight, 11);
        sViewsWithIds.put(R.id.rlPurple, 12);
        sViewsWithIds.put(R.id.tvBlack, 13);
        sViewsWithIds.put(R.id.tvDark, 14);
        sViewsWithIds.put(R.id.tvLight, 15);
        sViewsWithIds.put(R.id.tvPlaceholder, 16);
        sViewsWithIds.put(R.id.tvPurple, 17);
        sViewsWithIds.put(R.id.tvSave, 18);
        // Slot 19 is looked up by R.id.tv_title while the field it fills is tvTitle; the layout's
        // id must be tv_title for slot 19 to be filled.
        sViewsWithIds.put(R.id.tv_title, 19);
    }
    @NonNull
    public final android.widget.LinearLayout mboundView0;

    public ActivitySwitchSkinBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 20 is root slot 0 plus id slots 1 to 19.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private ActivitySwitchSkinBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[3]
            , (android.view.View) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.RelativeLayout) bindings[9]
            , (android.widget.RelativeLayout) bindings[10]
            , (android.widget.RelativeLayout) bindings[11]
            , (android.widget.RelativeLayout) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[19]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x2 is the full-refresh bit, and executeBindings tests it together with 0x1. So the
            // first pass after construction applies mOnClick even if setOnClick was never called,
            // giving the six views a null listener.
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
        // Only BR.onClick is accepted; other ids return false. A non-null value that is not a
        // View.OnClickListener throws ClassCastException at the cast.
        if (BR.onClick == variableId) {
            setOnClick((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setOnClick(@Nullable android.view.View.OnClickListener onClick) {
        // The field is written before the bit is set, so the pass that sees 0x1 reads the new
        // listener. Example: with 0x2 pending, the flags become 0x3.
        this.mOnClick = onClick;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.onClick);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Swapping the flags to 0 under the lock means a setOnClick that arrives after this
            // block sets 0x1 again and schedules another pass, so the views end up with the newest
            // listener.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener onClick = mOnClick;
        // 0x3 covers both bits. Example: flags of 0x1 (listener changed) or 0x2 (invalidateAll)
        // both pass, while 0x0 skips the assignments.
        if ((dirtyFlags & 0x3L) != 0) {
            this.llBack.setOnClickListener(onClick);
            this.rlBlack.setOnClickListener(onClick);
            this.rlDark.setOnClickListener(onClick);
            this.rlLight.setOnClickListener(onClick);
            this.rlPurple.setOnClickListener(onClick);
            this.tvSave.setOnClickListener(onClick);
        }
    }

    private long mDirtyFlags = 0xffffffffffffffffL;
}
