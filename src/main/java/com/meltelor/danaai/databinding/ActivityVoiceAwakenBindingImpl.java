/*
 * Concrete binding for activity_voice_awaken that keeps a dirty bitmask and applies the click
 * listener lazily. The constructor collects the tree's views into an 11-slot array via
 * mapBindings, hands them to the superclass and marks a full rebind. setOnClick and invalidateAll
 * set bits and request a rebind. executeBindings later takes and clears the bits under the
 * object's lock and, when either bit is set, installs the listener on llBack, the only view it
 * changes.
 */
package com.meltelor.danaai.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.meltelor.danaai.R;
import com.meltelor.skin.view.SkinTextView;

public class ActivityVoiceAwakenBindingImpl extends ActivityVoiceAwakenBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to slots of the bindings array. Slots 0 and 1 (llRoot and llBack) are not
        // listed because mapBindings finds them by tag, which is why their tags are cleared in the
        // constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tvPlaceholder, 2);
        sViewsWithIds.put(R.id.rlBar, 3);
        sViewsWithIds.put(R.id.ivBack, 4);
        sViewsWithIds.put(R.id.tvTitle, 5);
        sViewsWithIds.put(R.id.iv_awaken, 6);
        sViewsWithIds.put(R.id.rl_awaken, 7);
        sViewsWithIds.put(R.id.tv_awaken, 8);
        sViewsWithIds.put(R.id.btn_switch, 9);
        sViewsWithIds.put(R.id.tv_awaken_tips, 10);
    }

    public ActivityVoiceAwakenBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 is the slot count, indexes 0 through 10, matching the highest index used below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    public ActivityVoiceAwakenBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 local fields because no observable objects are bound, which is also why
        // onFieldChange always returns false.
        super(bindingComponent, root, 0
            , (Switch) bindings[9]
            , (ImageView) bindings[6]
            , (ImageView) bindings[4]
            , (LinearLayout) bindings[1]
            , (LinearLayout) bindings[0]
            , (RelativeLayout) bindings[7]
            , (RelativeLayout) bindings[3]
            , (TextView) bindings[8]
            , (TextView) bindings[10]
            , (TextView) bindings[2]
            , (SkinTextView) bindings[5]
            );
        this.llBack.setTag(null);
        this.llRoot.setTag(null);
        setRootTag(root);
        // Sets the full-rebind bit so the first executeBindings assigns llBack's listener even
        // while it is still null.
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
        // 3 is the binding id of the onClick variable
        if (3 == variableId) {
            // A variable that is not a View.OnClickListener throws ClassCastException at this
            // cast.
            setOnClick((View.OnClickListener) variable);
        }
        else {
            // Unknown ids return false so the caller can tell the variable was not applied.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setOnClick(@Nullable View.OnClickListener OnClick) {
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
            // Copying and zeroing the flags in one locked step keeps a setOnClick that arrives
            // after this read pending for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        View.OnClickListener onClick = mOnClick;

        // Mask 0x3 tests both bits. After setOnClick alone the flags are 0x1, and 0x1 & 0x3 is
        // nonzero, so the listener is set; with flags 0, llBack is left alone.
        if ((dirtyFlags & 0x3L) != 0) {
                this.llBack.setOnClickListener(onClick);
        }
    }
    // Bit 0x1: onClick changed; bit 0x2: full rebind requested
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
