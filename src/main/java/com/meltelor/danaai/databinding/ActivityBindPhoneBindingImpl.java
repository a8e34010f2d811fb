/*
 * Wires activity_bind_phone's five named views into ActivityBindPhoneBinding and sets the onClick
 * listener on btnBinding, ivBack and tvAuthCode. mapBindings fills a 6-slot array, with the root
 * at slot 0 found by its tag and the rest found by the ids below, and the constructor's casts use
 * the same indices. setOnClick and invalidateAll mark bits in a lock-guarded flag word, and
 * executeBindings clears that word and reapplies the listener.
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
 * The root is found by its layout tag (slot 0), every named view by its id. onClick goes to btnBinding, ivBack, tvAuthCode.
 */
public class ActivityBindPhoneBindingImpl extends ActivityBindPhoneBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Each slot number here must match the index cast in the private constructor.
        sViewsWithIds.put(R.id.btnBinding, 1);
        sViewsWithIds.put(R.id.etAuthCode, 2);
        sViewsWithIds.put(R.id.etPhone, 3);
        sViewsWithIds.put(R.id.ivBack, 4);
        sViewsWithIds.put(R.id.tvAuthCode, 5);
    }
    @NonNull
    public final android.widget.LinearLayout mboundView0;

    public ActivityBindPhoneBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ActivityBindPhoneBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There are no observable local fields, so onFieldChange always returns false.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[1]
            , (android.widget.EditText) bindings[2]
            , (android.widget.EditText) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[5]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Drops the tag that let mapBindings find the root; setRootTag then stores this binding on
        // the root instead.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the all-bindings bit so the first pass applies the listener even before setOnClick
        // is called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // Unknown ids return false. A value that is not a listener throws ClassCastException at
        // the cast.
        if (BR.onClick == variableId) {
            setOnClick((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setOnClick(@Nullable android.view.View.OnClickListener onClick) {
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener onClick = mOnClick;
        // The 0x3 mask covers both the onClick bit 0x1 and the invalidate bit 0x2. Because the
        // flags were cleared under the lock above, a change made during this pass requests another
        // pass.
        if ((dirtyFlags & 0x3L) != 0) {
            this.btnBinding.setOnClickListener(onClick);
            this.ivBack.setOnClickListener(onClick);
            this.tvAuthCode.setOnClickListener(onClick);
        }
    }

    private long mDirtyFlags = 0xffffffffffffffffL;
}
