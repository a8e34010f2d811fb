/*
 * Binds the email password-setting layout to its one variable, a click listener. The constructor
 * maps 17 views into an array, hands them to the superclass and queues a first rebind. setClick
 * and setVariable store the listener, set a dirty bit under this object's lock and request a
 * rebind. executeBindings later takes the bits and attaches the listener to btnComplete, so the
 * view change happens there rather than in the setter.
 */
package com.meltelor.danaai.databinding;

import com.meltelor.danaai.R;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Email set pwd
 */
public class FragmentEmailSetpwdBindingImpl extends FragmentEmailSetpwdBinding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slots 2 to 16 are found by layout ID. Slots 0 and 1, the root and the button, come from
        // their binding tags, which is why only those two have their tags cleared in the
        // constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.clPhone, 2);
        sViewsWithIds.put(R.id.ivPhone, 3);
        sViewsWithIds.put(R.id.etPhone, 4);
        sViewsWithIds.put(R.id.clAuthCode, 5);
        sViewsWithIds.put(R.id.ivAuthCode, 6);
        sViewsWithIds.put(R.id.etAuthCode, 7);
        sViewsWithIds.put(R.id.tvAuthCode, 8);
        sViewsWithIds.put(R.id.clPwd1, 9);
        sViewsWithIds.put(R.id.ivPwd1, 10);
        sViewsWithIds.put(R.id.etPwd1, 11);
        sViewsWithIds.put(R.id.ivEye, 12);
        sViewsWithIds.put(R.id.clPwd2, 13);
        sViewsWithIds.put(R.id.ivPwd2, 14);
        sViewsWithIds.put(R.id.etPwd2, 15);
        sViewsWithIds.put(R.id.ivEye2, 16);
    }
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public FragmentEmailSetpwdBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 17 array slots cover indices 0 through 16, matching the table above and the casts below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    public FragmentEmailSetpwdBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[13]
            , (com.alritro.repository.view.ClearEditText) bindings[7]
            , (com.alritro.repository.view.ClearEditText) bindings[4]
            , (com.alritro.repository.view.ClearEditText) bindings[11]
            , (com.alritro.repository.view.ClearEditText) bindings[15]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.TextView) bindings[8]
            );
        this.btnComplete.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Called last so that the first pass sees every field set. It replaces the all-ones
        // initial flags with 0x2, meaning rebind everything.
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
        // Only ID 1 is accepted. The value is cast, so a value of another type throws
        // ClassCastException; other IDs return false and change nothing.
        if (1 == variableId) {
            setClick((com.meltelor.danaai.DebouncedClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClick(@Nullable com.meltelor.danaai.DebouncedClickListener click) {
        this.mClick = click;
        synchronized(this) {
            // ORing keeps a pending 0x2. For example, flags of 0x2 after construction become 0x3,
            // and flags of 0 after a pass become 0x1.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // The flags are read and reset in one locked step. A setClick that arrives during this
        // pass sets a fresh bit and queues another rebind instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        com.meltelor.danaai.DebouncedClickListener click = this.mClick;

        // The mask 0x3 covers both bits, so either a new listener or a full invalidate reinstalls
        // it. A null click leaves the button with no listener.
        if ((dirtyFlags & 0x3L) != 0) {
            this.btnComplete.setOnClickListener(click);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
