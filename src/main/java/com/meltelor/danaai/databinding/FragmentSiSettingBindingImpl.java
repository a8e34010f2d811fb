/*
 * Concrete binding for fragment_si_setting. It locates 36 views in one pass and keeps their click
 * listeners in step with the onClick variable. mapBindings fills a bindings array: slots 0 to 6
 * are placed without the id table, and slots 7 to 35 are found by id through sViewsWithIds.
 * Changes arrive through setOnClick or setVariable, which set a dirty bit and request a rebind.
 * executeBindings then copies mOnClick onto llBack and the five v*Font views. mDirtyFlags is read
 * and written only under the instance lock.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public class FragmentSiSettingBindingImpl extends FragmentSiSettingBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Ids map to slots 7 through 35. Slots 0 to 6 hold the root ConstraintLayout, llBack and
        // the five v*Font views, which mapBindings places without this table.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rlBar, 7);
        sViewsWithIds.put(R.id.ivBack, 8);
        sViewsWithIds.put(R.id.tvTitle, 9);
        sViewsWithIds.put(R.id.rv1, 10);
        sViewsWithIds.put(R.id.llFont, 11);
        sViewsWithIds.put(R.id.tvFontTitle, 12);
        sViewsWithIds.put(R.id.vpbBackground, 13);
        sViewsWithIds.put(R.id.pbSmall, 14);
        sViewsWithIds.put(R.id.pbNormal, 15);
        sViewsWithIds.put(R.id.pbBig, 16);
        sViewsWithIds.put(R.id.pbOutsize, 17);
        sViewsWithIds.put(R.id.pbJumbo, 18);
        sViewsWithIds.put(R.id.flSmallFont, 19);
        sViewsWithIds.put(R.id.flNormalFont, 20);
        sViewsWithIds.put(R.id.flBigFont, 21);
        sViewsWithIds.put(R.id.flOutsizeFont, 22);
        sViewsWithIds.put(R.id.flJumboFont, 23);
        sViewsWithIds.put(R.id.clFont, 24);
        sViewsWithIds.put(R.id.tvSmallFont, 25);
        sViewsWithIds.put(R.id.tvSmallFontTips, 26);
        sViewsWithIds.put(R.id.tvNormalFont, 27);
        sViewsWithIds.put(R.id.tvNormalFontTips, 28);
        sViewsWithIds.put(R.id.tvBigFont, 29);
        sViewsWithIds.put(R.id.tvBigFontTips, 30);
        sViewsWithIds.put(R.id.tvOutsizeFont, 31);
        sViewsWithIds.put(R.id.tvOutsizeFontTips, 32);
        sViewsWithIds.put(R.id.tvJumboFont, 33);
        sViewsWithIds.put(R.id.tvJumboFontTips, 34);
        sViewsWithIds.put(R.id.rv2, 35);
    }

    public FragmentSiSettingBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Array size 36 covers slots 0 through 35, which is one more than the highest slot used.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 36, sIncludes, sViewsWithIds));
    }
    public FragmentSiSettingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the view type at its slot. For example, bindings[24] becomes
        // clFont, and bindings[0], the root, becomes clMain.
        super(bindingComponent, root, 0
            , (ConstraintLayout) bindings[24]
            , (ConstraintLayout) bindings[0]
            , (FrameLayout) bindings[21]
            , (FrameLayout) bindings[23]
            , (FrameLayout) bindings[20]
            , (FrameLayout) bindings[22]
            , (FrameLayout) bindings[19]
            , (ImageView) bindings[8]
            , (LinearLayout) bindings[1]
            , (LinearLayout) bindings[11]
            , (ProgressBar) bindings[16]
            , (ProgressBar) bindings[18]
            , (ProgressBar) bindings[15]
            , (ProgressBar) bindings[17]
            , (ProgressBar) bindings[14]
            , (RelativeLayout) bindings[7]
            , (RecyclerView) bindings[10]
            , (RecyclerView) bindings[35]
            , (TextView) bindings[29]
            , (TextView) bindings[30]
            , (TextView) bindings[12]
            , (TextView) bindings[33]
            , (TextView) bindings[34]
            , (TextView) bindings[27]
            , (TextView) bindings[28]
            , (TextView) bindings[31]
            , (TextView) bindings[32]
            , (TextView) bindings[25]
            , (TextView) bindings[26]
            , (TextView) bindings[9]
            , (View) bindings[4]
            , (View) bindings[6]
            , (View) bindings[3]
            , (View) bindings[5]
            , (View) bindings[2]
            , (View) bindings[13]
            );
        // Clears the tags of the seven views placed without an id: the root and the six views that
        // later receive the listener.
        this.clMain.setTag(null);
        this.llBack.setTag(null);
        this.vBigFont.setTag(null);
        this.vJumboFont.setTag(null);
        this.vNormalFont.setTag(null);
        this.vOutsizeFont.setTag(null);
        this.vSmallFont.setTag(null);
        // Stores this binding on the root view so the library can return it for that view later.
        setRootTag(root);
        // Marks a full rebind so the first execution pushes the current listener onto the views,
        // even if it is still null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment, not OR: after construction the flags are exactly 0x2, replacing the
                // initial all-ones value.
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
        // Only variable id 3 is routed to setOnClick, and the cast throws ClassCastException for a
        // value that is not a View.OnClickListener. Any other id changes nothing and returns
        // false.
        if (3 == variableId) {
            setOnClick((View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setOnClick(@Nullable View.OnClickListener onClick) {
        this.mOnClick = onClick;
        // ORing keeps any pending full rebind. For example, a call right after the constructor
        // turns 0x2 into 0x3.
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies property-change callbacks registered for id 3 before the views themselves are
        // updated.
        notifyPropertyChanged(3);
        // Schedules executeBindings instead of updating the listeners right away, so several calls
        // before the next pass apply only the latest value.
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so field changes never cause a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        // Taking the snapshot and clearing together under the lock means a bit set during
        // execution survives for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read after the snapshot. A listener stored later sets its bit again and requests another
        // pass, so the views end up with the newest one.
        View.OnClickListener onClick = mOnClick;
        // Mask 0x3 covers both the onClick bit and the full-rebind bit, so flags of 0x1, 0x2 or
        // 0x3 all pass. The same listener, possibly null, goes to all six targets.
        if ((dirtyFlags & 0x3L) != 0) {
            this.llBack.setOnClickListener(onClick);
            this.vBigFont.setOnClickListener(onClick);
            this.vJumboFont.setOnClickListener(onClick);
            this.vNormalFont.setOnClickListener(onClick);
            this.vOutsizeFont.setOnClickListener(onClick);
            this.vSmallFont.setOnClickListener(onClick);
        }
    }
    // dirty flags: 0x1L = onClick changed, 0x2L = full rebind
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
