/*
 * Fills the active home-assistant dialog binding from a 10-slot array. Slots 1–9 go to the
 * superclass fields, two of them WaveformView, and slot 0 is kept as the root LinearLayout; the
 * constructor ends with invalidateAll. setOnClick stores the listener in the superclass field
 * onClick, sets dirty bit 0x1 under the instance lock and requests a rebind. executeBindings takes
 * and clears the bits without touching any view, so the listener is only stored here.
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
public class DialogActiveHomeAssistantBindingImpl extends DialogActiveHomeAssistantBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.assistantSpeakAnim, 1);
        sViewsWithIds.put(R.id.ivRobot, 2);
        sViewsWithIds.put(R.id.ivTopBg, 3);
        sViewsWithIds.put(R.id.ivWindowClose, 4);
        sViewsWithIds.put(R.id.llContent, 5);
        sViewsWithIds.put(R.id.llInterrupt, 6);
        sViewsWithIds.put(R.id.llItemContainer, 7);
        sViewsWithIds.put(R.id.tvRobotTips, 8);
        sViewsWithIds.put(R.id.userSpeakAnim, 9);
    }
    @NonNull
    public final android.widget.LinearLayout mboundView0;

    public DialogActiveHomeAssistantBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 10 is root slot 0 plus the nine id slots.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private DialogActiveHomeAssistantBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 5, llContent, is cast to ConstraintLayout rather than LinearLayout. Each cast must
        // match the view's class in the layout, or construction throws ClassCastException.
        super(bindingComponent, root, 0
            , (com.meltelor.danaai.view.WaveformView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (com.meltelor.danaai.view.WaveformView) bindings[9]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Replaces any pending bits with 0x2, the full-refresh bit.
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
        // Only BR.onClick is accepted; other ids return false and change nothing.
        if (BR.onClick == variableId) {
            setOnClick((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setOnClick(@Nullable android.view.View.OnClickListener onClick) {
        // Writes the field named onClick, not mOnClick. Example: with 0x2 pending after
        // construction, the flags become 0x3.
        this.onClick = onClick;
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
            // The flags are swapped to 0 in one locked step, so hasPendingBindings turns false and
            // a later setOnClick starts a new pending set.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    private long mDirtyFlags = 0xffffffffffffffffL;
}
