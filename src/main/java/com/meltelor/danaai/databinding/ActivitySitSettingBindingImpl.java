/*
 * Connects the sit-setting screen's inflated views to typed fields and tracks when a rebind is
 * due. The constructor gets a 38-slot array from mapBindings and hands slots 1–37 to the
 * superclass. It keeps slot 0 as the root LinearLayout, then calls invalidateAll. setOnClick and
 * invalidateAll set bits in mDirtyFlags under the instance lock and request a rebind, and
 * executeBindings later takes and clears those bits. The onClick listener is stored, but no view
 * here is given it.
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
public class ActivitySitSettingBindingImpl extends ActivitySitSettingBinding {

    /**
     * No included layouts, so mapBindings has none to resolve.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Each slot number must match the bindings index the constructor casts from: clFont in
        // slot 1 becomes the superclass's first view, and vpbBackground in slot 37 becomes its
        // last.
        sViewsWithIds.put(R.id.clFont, 1);
        sViewsWithIds.put(R.id.clMain, 2);
        sViewsWithIds.put(R.id.flBigFont, 3);
        sViewsWithIds.put(R.id.flJumboFont, 4);
        sViewsWithIds.put(R.id.flNormalFont, 5);
        sViewsWithIds.put(R.id.flOutsizeFont, 6);
        sViewsWithIds.put(R.id.flSmallFont, 7);
        sViewsWithIds.put(R.id.ivBack, 8);
        sViewsWithIds.put(R.id.llBack, 9);
        sViewsWithIds.put(R.id.llFont, 10);
        sViewsWithIds.put(R.id.pbBig, 11);
        sViewsWithIds.put(R.id.pbJumbo, 12);
        sViewsWithIds.put(R.id.pbNormal, 13);
        sViewsWithIds.put(R.id.pbOutsize, 14);
        sViewsWithIds.put(R.id.pbSmall, 15);
        sViewsWithIds.put(R.id.rlBar, 16);
        sViewsWithIds.put(R.id.rv1, 17);
        sViewsWithIds.put(R.id.rv2, 18);
        sViewsWithIds.put(R.id.tvBigFont, 19);
        sViewsWithIds.put(R.id.tvBigFontTips, 20);
        sViewsWithIds.put(R.id.tvFontTitle, 21);
        sViewsWithIds.put(R.id.tvJumboFont, 22);
        sViewsWithIds.put(R.id.tvJumboFontTips, 23);
        sViewsWithIds.put(R.id.tvNormalFont, 24);
        sViewsWithIds.put(R.id.tvNormalFontTips, 25);
        sViewsWithIds.put(R.id.tvOutsizeFont, 26);
        sViewsWithIds.put(R.id.tvOutsizeFontTips, 27);
        sViewsWithIds.put(R.id.tvPlaceholder, 28);
        sViewsWithIds.put(R.id.tvSmallFont, 29);
        sViewsWithIds.put(R.id.tvSmallFontTips, 30);
        sViewsWithIds.put(R.id.tvTitle, 31);
        sViewsWithIds.put(R.id.vBigFont, 32);
        sViewsWithIds.put(R.id.vJumboFont, 33);
        sViewsWithIds.put(R.id.vNormalFont, 34);
        sViewsWithIds.put(R.id.vOutsizeFont, 35);
        sViewsWithIds.put(R.id.vSmallFont, 36);
        sViewsWithIds.put(R.id.vpbBackground, 37);
    }
    @NonNull
    public final android.widget.LinearLayout mboundView0;

    public ActivitySitSettingBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 38 is slot 0 for the root plus id slots 1 to 37; it must stay larger than the highest
        // slot number in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 38, sIncludes, sViewsWithIds));
    }
    private ActivitySitSettingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable objects are tracked. A cast that disagrees
        // with the view's class in the layout throws ClassCastException here.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (android.widget.FrameLayout) bindings[3]
            , (android.widget.FrameLayout) bindings[4]
            , (android.widget.FrameLayout) bindings[5]
            , (android.widget.FrameLayout) bindings[6]
            , (android.widget.FrameLayout) bindings[7]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.ProgressBar) bindings[11]
            , (android.widget.ProgressBar) bindings[12]
            , (android.widget.ProgressBar) bindings[13]
            , (android.widget.ProgressBar) bindings[14]
            , (android.widget.ProgressBar) bindings[15]
            , (android.widget.RelativeLayout) bindings[16]
            , (androidx.recyclerview.widget.RecyclerView) bindings[17]
            , (androidx.recyclerview.widget.RecyclerView) bindings[18]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[31]
            , (android.view.View) bindings[32]
            , (android.view.View) bindings[33]
            , (android.view.View) bindings[34]
            , (android.view.View) bindings[35]
            , (android.view.View) bindings[36]
            , (android.view.View) bindings[37]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's layout tag; setRootTag then records this binding on the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Replaces any pending bits with the full-refresh bit 0x2 rather than adding to them.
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
        // Only BR.onClick is accepted; other ids return false and change nothing. A non-null value
        // that is not a View.OnClickListener throws ClassCastException at the cast, while null
        // passes through.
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
            // Example: with 0x2 pending from invalidateAll the flags become 0x3; with nothing
            // pending they become 0x1.
            mDirtyFlags |= 0x1L;
        }
        // Tells registered property-change callbacks that onClick changed, then requestRebind
        // schedules executeBindings.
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
        // Copying and zeroing the flags in one locked step keeps any bit that setOnClick sets
        // afterwards for the next pass. The copied value is not examined further, so no view is
        // updated.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    /**
     * All bits are set at first; the constructor's invalidateAll overwrites this with 0x2.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
