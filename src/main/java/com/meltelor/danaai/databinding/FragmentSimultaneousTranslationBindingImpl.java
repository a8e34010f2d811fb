/*
 * Fills the abstract binding's view fields from an indexed array of views and pushes one click
 * listener onto six views whenever bindings execute. sViewsWithIds maps view ids to slots in the
 * 27-element array that mapBindings fills. Slots 0–6 are absent from that map, and they are
 * exactly the views whose tags the constructor clears. Changes are recorded as bits in mDirtyFlags
 * followed by requestRebind. executeBindings later snapshots and clears those bits under the
 * object lock and sets the listener if bit 0 or bit 1 was set.
 */
package com.meltelor.danaai.databinding;

import com.meltelor.danaai.R;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class FragmentSimultaneousTranslationBindingImpl extends FragmentSimultaneousTranslationBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array. For example, R.id.rv maps to 23, so
        // bindings[23] is cast to RecyclerView and becomes the rv field.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rlBar, 7);
        sViewsWithIds.put(R.id.ivBack, 8);
        sViewsWithIds.put(R.id.tvTitle, 9);
        sViewsWithIds.put(R.id.vbg, 10);
        sViewsWithIds.put(R.id.flLeftProgressBar, 11);
        sViewsWithIds.put(R.id.leftProgressBar, 12);
        sViewsWithIds.put(R.id.llLeftHeadset, 13);
        sViewsWithIds.put(R.id.ivLeftEarphone, 14);
        sViewsWithIds.put(R.id.tvLeftLanguage, 15);
        sViewsWithIds.put(R.id.iv1, 16);
        sViewsWithIds.put(R.id.flRightHeadset, 17);
        sViewsWithIds.put(R.id.rightProgressBar, 18);
        sViewsWithIds.put(R.id.llRightHeadset, 19);
        sViewsWithIds.put(R.id.ivRightEarphone, 20);
        sViewsWithIds.put(R.id.tvRightLanguage, 21);
        sViewsWithIds.put(R.id.iv2, 22);
        sViewsWithIds.put(R.id.rv, 23);
        sViewsWithIds.put(R.id.clDisconnected, 24);
        sViewsWithIds.put(R.id.tvTipTitle, 25);
        sViewsWithIds.put(R.id.tvTipContent, 26);
    }

    public FragmentSimultaneousTranslationBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 27 is the array length. The highest slot used is 26, which holds tvTipContent.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 27, sIncludes, sViewsWithIds));
    }
    public FragmentSimultaneousTranslationBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order follows the base constructor: bindings[24] becomes clDisconnected,
        // bindings[0] becomes clMain, and so on. The 0 passed for local fields matches
        // onFieldChange always returning false.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[24]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.cardview.widget.CardView) bindings[11]
            , (androidx.cardview.widget.CardView) bindings[17]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.ImageView) bindings[22]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[5]
            , (com.meltelor.danaai.view.RoundedRectProgressView) bindings[12]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[13]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[19]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (com.meltelor.danaai.view.RoundedRectProgressView) bindings[18]
            , (android.widget.RelativeLayout) bindings[7]
            , (androidx.recyclerview.widget.RecyclerView) bindings[23]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[9]
            , (View) bindings[10]
            );
        // Clears the tags on the seven slot-0-to-6 views, root included, and then setRootTag
        // records this binding on the root.
        this.clMain.setTag(null);
        this.ivSetting.setTag(null);
        this.ivTipClose.setTag(null);
        this.llBack.setTag(null);
        this.llLeftLanguage.setTag(null);
        this.llRightLanguage.setTag(null);
        this.tvTipSure.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first executeBindings applies mOnClick, which is still
        // null until setOnClick runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so any pending bits are replaced. The value 0x2 alone
                // still passes executeBindings' 0x3 mask.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // There are no child bindings or observable fields, so pending work means only that
            // some dirty bit is set.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 3 is the id this class uses for onClick, the same value passed to notifyPropertyChanged.
        // Any other id returns false. A value that is not a View.OnClickListener throws
        // ClassCastException at the cast.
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
        // The field is written before the dirty bit is set, and executeBindings reads the field
        // only after taking the bits.
        this.mOnClick = OnClick;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies property observers first, then schedules executeBindings through requestRebind.
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so a field change never triggers a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Snapshots and clears the flags in one locked step. A setter that runs after this point
        // sets fresh bits and is applied on the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once, so all six views receive the same listener instance in this pass.
        android.view.View.OnClickListener onClick = mOnClick;
        // Bit 0 (setOnClick) or bit 1 (invalidateAll) triggers the update. For example, after
        // construction the flags are 0x2, and 0x2 & 0x3 = 2 is nonzero, so the listener is
        // applied.
        if ((dirtyFlags & 0x3L) != 0) {

            this.ivSetting.setOnClickListener(onClick);
            this.ivTipClose.setOnClickListener(onClick);
            this.llBack.setOnClickListener(onClick);
            this.llLeftLanguage.setOnClickListener(onClick);
            this.llRightLanguage.setOnClickListener(onClick);
            this.tvTipSure.setOnClickListener(onClick);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): onClick
        flag 1 (0x2L): null
    flag mapping end*/
}
