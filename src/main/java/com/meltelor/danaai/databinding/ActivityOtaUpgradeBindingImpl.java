/*
 * Binds the OTA-upgrade layout's views into the fields of its parent binding class and applies a
 * single click-listener variable to two of them. The static table gives each id'd view a slot in
 * the bindings array, and the constructor casts those slots into the superclass fields. setOnClick
 * or invalidateAll sets a bit in mDirtyFlags and requests a rebind. executeBindings later takes
 * and clears those bits under the same lock and copies the listener onto btnDUp and llBack.
 */
package com.meltelor.danaai.databinding;

import com.meltelor.danaai.R;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.meltelor.skin.view.SkinTextView;

public class ActivityOtaUpgradeBindingImpl extends ActivityOtaUpgradeBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    // view ids mapped to their index in the bindings array
    static {
        sIncludes = null;
        // Slots 0 to 2 are not listed here. The constructor reads btnDUp, llBack and llRoot from
        // those slots and clears their tags, so they are found by tag rather than by id.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tvPlaceholder, 3);
        sViewsWithIds.put(R.id.rlBar, 4);
        sViewsWithIds.put(R.id.ivBack, 5);
        sViewsWithIds.put(R.id.tvTitle, 6);
        sViewsWithIds.put(R.id.ivOta, 7);
        sViewsWithIds.put(R.id.tvCurVersion, 8);
        sViewsWithIds.put(R.id.tvLastText, 9);
        sViewsWithIds.put(R.id.llOta, 10);
        sViewsWithIds.put(R.id.tvLastVersion, 11);
        sViewsWithIds.put(R.id.tvFileSize, 12);
        sViewsWithIds.put(R.id.tvOtaDesc, 13);
        sViewsWithIds.put(R.id.tvDesc, 14);
        sViewsWithIds.put(R.id.tvOtaItem, 15);
        sViewsWithIds.put(R.id.tvItem, 16);
        sViewsWithIds.put(R.id.flProgress, 17);
        sViewsWithIds.put(R.id.progressBar, 18);
        sViewsWithIds.put(R.id.tvProgress, 19);
    }
    /**
     * Starts with every bit set, so hasPendingBindings reports true even before the constructor's
     * invalidateAll narrows the flags. Bit 0x1 means the listener changed and bit 0x2 means a full
     * invalidation.
     */
    public long mDirtyFlags = -1L;

    public ActivityOtaUpgradeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 20 is the slot count, covering indices 0 through 19, the highest index in the id table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    public ActivityOtaUpgradeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The zero local field count means no observable objects are tracked, which is why
        // onFieldChange always returns false.
        super(bindingComponent, root, 0
            , (TextView) bindings[2]
            , (FrameLayout) bindings[17]
            , (ImageView) bindings[5]
            , (ImageView) bindings[7]
            , (LinearLayout) bindings[1]
            , (LinearLayout) bindings[10]
            , (LinearLayout) bindings[0]
            , (ProgressBar) bindings[18]
            , (RelativeLayout) bindings[4]
            , (TextView) bindings[8]
            , (TextView) bindings[14]
            , (TextView) bindings[12]
            , (TextView) bindings[16]
            , (TextView) bindings[9]
            , (TextView) bindings[11]
            , (SkinTextView) bindings[13]
            , (SkinTextView) bindings[15]
            , (TextView) bindings[3]
            , (TextView) bindings[19]
            , (SkinTextView) bindings[6]
            );
        this.btnDUp.setTag(null);
        this.llBack.setTag(null);
        this.llRoot.setTag(null);
        setRootTag(root);
        // Schedules the first binding pass, so the listener is pushed to the views even if
        // setOnClick is never called, in which case it is null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites rather than ORs, but 0x2 is still inside executeBindings' 0x3 mask,
                // so a full invalidation reapplies the listener.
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
        // Id 3 is the same id that setOnClick passes to notifyPropertyChanged. Any other id is
        // ignored and reported with false.
        if (3 == variableId) {
            setOnClick((View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setOnClick(@Nullable View.OnClickListener OnClick) {
        this.mOnClick = OnClick;
        synchronized(this) {
            // Only the flag update is locked. The field write above happens before it, so the
            // rebind this triggers sees the new listener.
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
            // Copying and zeroing the flags in one locked step means a setOnClick that arrives
            // during the pass sets a fresh bit for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        View.OnClickListener onClick = mOnClick;

        // Example: after setOnClick alone, the flags are 0x1, and 0x1 & 0x3 = 1, so both views get
        // the listener. A null listener removes any click handler from them.
        if ((dirtyFlags & 0x3L) != 0) {
            this.btnDUp.setOnClickListener(onClick);
            this.llBack.setOnClickListener(onClick);
        }
    }
}
