/*
 * Maps the inflated fragment_earphone_key_setting views into the binding and tracks the onClick
 * variable. mapBindings fills a thirteen-slot array: the root goes in slot 0, found by its layout
 * tag, and the twelve named views go in slots 1 to 12, found by the ids in sViewsWithIds. The
 * constructor passes these to the superclass in field order. setOnClick stores the listener, sets
 * dirty bit 0x1 and requests a rebind, but executeBindings writes nothing to the views and only
 * takes and clears the flags.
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
 * The root is found by its layout tag (slot 0), every named view by its id.
 */
public class FragmentEarphoneKeySettingBindingImpl extends FragmentEarphoneKeySettingBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Slot numbers follow the superclass argument order, so a new view needs a new slot here,
        // a new cast and a larger mapBindings count together.
        sViewsWithIds.put(R.id.clMain, 1);
        sViewsWithIds.put(R.id.ivSimple, 2);
        sViewsWithIds.put(R.id.llLeftHolder, 3);
        sViewsWithIds.put(R.id.llRightHolder, 4);
        sViewsWithIds.put(R.id.rbLeft, 5);
        sViewsWithIds.put(R.id.rbRight, 6);
        sViewsWithIds.put(R.id.rg, 7);
        sViewsWithIds.put(R.id.rvLeft, 8);
        sViewsWithIds.put(R.id.rvRight, 9);
        sViewsWithIds.put(R.id.tvLeftTypeEarphone, 10);
        sViewsWithIds.put(R.id.tvRightTypeEarphone, 11);
        sViewsWithIds.put(R.id.tvTips, 12);
    }
    @NonNull
    public final android.widget.LinearLayout mboundView0;

    public FragmentEarphoneKeySettingBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 13 must stay above the highest slot index, 12.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private FragmentEarphoneKeySettingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match its slot. For example, slot 8 is rvLeft and slot 9 is rvRight;
        // swapping them would bind the wrong list without any error.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.RadioButton) bindings[5]
            , (android.widget.RadioButton) bindings[6]
            , (android.widget.RadioGroup) bindings[7]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            , (androidx.recyclerview.widget.RecyclerView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            );
        // The cast assumes the layout's root is a LinearLayout. Its layout tag is cleared once it
        // is mapped.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 0x2 marks a full refresh and bit 0x1 an onClick change.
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
        // Any other id returns false and changes nothing.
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
            // ORing keeps a pending full-refresh bit 0x2 in place.
            mDirtyFlags |= 0x1L;
        }
        // Observers of BR.onClick on this binding are told the value changed.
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
            // No view property depends on the flags, so the pass only resets them and
            // hasPendingBindings turns false.
            mDirtyFlags = 0;
        }
    }

    /**
     * All bits are set at first; the constructor's invalidateAll replaces this with 0x2.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
