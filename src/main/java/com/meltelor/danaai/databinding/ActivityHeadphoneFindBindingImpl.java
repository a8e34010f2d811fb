/*
 * Concrete binding for activity_headphone_find. Construction maps the tree into a 19-slot array,
 * fills the base fields from it and schedules a first pass. setOnClick and invalidateAll each set
 * a bit in mDirtyFlags and request a rebind. executeBindings takes and clears those bits under the
 * lock and, when either bit is present, applies the stored listener to the three LinearLayouts
 * named in the class comment.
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
 * The root is found by its layout tag (slot 0), every named view by its id. onClick goes to llBack, llLeftPlay, llRightPlay.
 */
public class ActivityHeadphoneFindBindingImpl extends ActivityHeadphoneFindBinding {

    /**
     * Null tells mapBindings that there are no included layouts to bind.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Assigns slots 1 to 18 by view id. The tvTitle field is filled from R.id.tv_title, whose name
     * does not match the field's.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.clMain, 1);
        sViewsWithIds.put(R.id.ivBack, 2);
        sViewsWithIds.put(R.id.ivLeftEarphone, 3);
        sViewsWithIds.put(R.id.ivLeftPlay, 4);
        sViewsWithIds.put(R.id.ivRightEarphone, 5);
        sViewsWithIds.put(R.id.ivRightPlay, 6);
        sViewsWithIds.put(R.id.llBack, 7);
        sViewsWithIds.put(R.id.llLeftEarphone, 8);
        sViewsWithIds.put(R.id.llLeftHolder, 9);
        sViewsWithIds.put(R.id.llLeftPlay, 10);
        sViewsWithIds.put(R.id.llRightEarphone, 11);
        sViewsWithIds.put(R.id.llRightHolder, 12);
        sViewsWithIds.put(R.id.llRightPlay, 13);
        sViewsWithIds.put(R.id.tvLeftNotConnect, 14);
        sViewsWithIds.put(R.id.tvLeftPlay, 15);
        sViewsWithIds.put(R.id.tvRightNotConnect, 16);
        sViewsWithIds.put(R.id.tvRightPlay, 17);
        sViewsWithIds.put(R.id.tv_title, 18);
    }
    @NonNull
    public final android.widget.LinearLayout mboundView0;

    public ActivityHeadphoneFindBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 19 slots: the 18 ids above, plus slot 0 for the root, which is found by its tag.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    /**
     * Each cast must match the layout's view type, or construction throws ClassCastException. The
     * zero passed to super means no observable fields, so onFieldChange always returns false.
     */
    private ActivityHeadphoneFindBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[18]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's layout tag after mapping, then records this binding on the root so
        // later lookups return it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the flags to 0x2 and schedules the first pass, which applies the listener; that
        // listener is null if setOnClick has not been called first.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // This overwrites rather than ORs. 0x2 alone passes the 0x3 mask in executeBindings,
            // so a pending 0x1 bit is not needed.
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
        if (BR.onClick == variableId) {
            setOnClick((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * The field is set first, then bit 0x1. notifyPropertyChanged informs observers of this
     * binding, and requestRebind schedules the view update.
     */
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
        if ((dirtyFlags & 0x3L) != 0) {
            // One listener serves all three views, so it must tell them apart, for example by
            // getId(). The images and labels in the layout get no listener here.
            this.llBack.setOnClickListener(onClick);
            this.llLeftPlay.setOnClickListener(onClick);
            this.llRightPlay.setOnClickListener(onClick);
        }
    }

    /**
     * All ones at first; the constructor's invalidateAll sets it to 0x2.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
