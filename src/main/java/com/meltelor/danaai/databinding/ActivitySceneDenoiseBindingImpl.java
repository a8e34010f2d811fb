/*
 * Implements the scene denoise binding. The constructor maps fourteen views out of the layout and
 * passes them to the superclass, setOnClick records a listener, and executeBindings attaches it to
 * three views. mDirtyFlags, guarded by the instance lock, carries pending work from setOnClick or
 * invalidateAll to the next executeBindings.
 */
package com.meltelor.danaai.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.meltelor.danaai.R;

public class ActivitySceneDenoiseBindingImpl extends ActivitySceneDenoiseBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Slots 4–13 are found by id. Slots 0–3 (llMain, llBack, vSwitch, ivExpand) come from
        // binding tags in the layout.
        sViewsWithIds.put(R.id.tvPlaceholder, 4);
        sViewsWithIds.put(R.id.rl_bar, 5);
        sViewsWithIds.put(R.id.ivBack, 6);
        sViewsWithIds.put(R.id.tvTitle, 7);
        sViewsWithIds.put(R.id.rv_temp, 8);
        sViewsWithIds.put(R.id.cl_control, 9);
        sViewsWithIds.put(R.id.tv_control_title, 10);
        sViewsWithIds.put(R.id.tv_control_sub_title, 11);
        sViewsWithIds.put(R.id.switch_icon, 12);
        sViewsWithIds.put(R.id.rv, 13);
    }

    public ActivitySceneDenoiseBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 14 covers slots 0 through 13.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    public ActivitySceneDenoiseBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, so bindings[9] becomes clControl,
        // bindings[0] the root llMain and bindings[2] vSwitch.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.RelativeLayout) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[13]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            , (android.widget.Switch) bindings[12]
            , (com.meltelor.skin.view.SkinTextView) bindings[11]
            , (com.meltelor.skin.view.SkinTextView) bindings[10]
            , (android.widget.TextView) bindings[4]
            , (com.meltelor.skin.view.SkinTextView) bindings[7]
            , (android.view.View) bindings[2]
            );
        // The four tag-mapped views, root included, have their binding tags cleared now that each
        // sits in its slot.
        this.ivExpand.setTag(null);
        this.llBack.setTag(null);
        this.llMain.setTag(null);
        this.vSwitch.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is an assignment, not an OR: the all-ones initial value is replaced,
                // leaving only the full-rebind bit.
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
        // Variable id 3 is the only one handled; any other id returns false so the caller learns
        // it was ignored.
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
            // Bit 0 is set under the lock, then observers of property 3 are notified before the
            // rebind is scheduled.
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
            // Copying and zeroing together means a listener set during this pass raises new bits
            // for a later pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener onClick = mOnClick;

        // Runs for a new listener or a full rebind. switchIcon is not given this listener.
        // ivExpand, llBack and vSwitch share it, so its handler tells them apart by the View it
        // receives.
        if ((dirtyFlags & 0x3L) != 0) {

            this.ivExpand.setOnClickListener(onClick);
            this.llBack.setOnClickListener(onClick);
            this.vSwitch.setOnClickListener(onClick);
        }
    }
    // bit 0 (0x1L): onClick changed; bit 1 (0x2L): rebind everything
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
