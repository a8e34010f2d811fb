/*
 * Maps the views of an inflated layout into the fields of ActivityLogin2Binding and keeps one
 * click listener, mOnClick, that it applies to twelve of those views. The constructor fills a
 * 26-slot view array through mapBindings, clears the view tags and calls invalidateAll, so a first
 * bind is scheduled. setOnClick, or setVariable with id 3, stores the listener, raises dirty bit
 * 0x1 and requests a rebind. executeBindings later takes and clears the dirty bits and pushes the
 * listener to the views. Every method that touches mDirtyFlags does so inside synchronized(this).
 */
package com.meltelor.danaai.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.meltelor.danaai.R;
import com.alritro.repository.view.ClearEditText;

public class ActivityLogin2BindingImpl extends ActivityLogin2Binding  {

    /**
     * No included layouts, so mapBindings receives null for the include table.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views found by resource id instead of by tag, each mapped to its slot in the bindings array
     * (13 to 25); slots 0 to 12 hold the views whose tags the constructor clears.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.iv_head_bg, 13);
        sViewsWithIds.put(R.id.tv_placeholder, 14);
        sViewsWithIds.put(R.id.iv_language, 15);
        sViewsWithIds.put(R.id.tv_language, 16);
        sViewsWithIds.put(R.id.iv_logo, 17);
        sViewsWithIds.put(R.id.tvLogoText, 18);
        sViewsWithIds.put(R.id.clAccount, 19);
        sViewsWithIds.put(R.id.etAccount, 20);
        sViewsWithIds.put(R.id.clPwd, 21);
        sViewsWithIds.put(R.id.etPwd, 22);
        sViewsWithIds.put(R.id.llUserProtocol, 23);
        sViewsWithIds.put(R.id.cbProtocol, 24);
        sViewsWithIds.put(R.id.tvAgreement, 25);
    }
    @NonNull
    public final ConstraintLayout rootLayout;

    /**
     * Starts with every bit set; invalidateAll at the end of the constructor overwrites it with
     * 0x2.
     */
    public long mDirtyFlags = -1L;
    public ActivityLogin2BindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 26 is the array size, covering slots 0 through 25 that the casts in the other
        // constructor read.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds));
    }
    public ActivityLogin2BindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observed local fields, which is why onFieldChange has nothing to handle; each cast
        // must match the view type in its slot or a ClassCastException is thrown here.
        super(bindingComponent, root, 0
            , (Button) bindings[7]
            , (Button) bindings[6]
            , (CheckBox) bindings[24]
            , (ConstraintLayout) bindings[19]
            , (ConstraintLayout) bindings[21]
            , (ClearEditText) bindings[20]
            , (ClearEditText) bindings[22]
            , (ImageView) bindings[3]
            , (ImageView) bindings[1]
            , (ImageView) bindings[4]
            , (ImageView) bindings[13]
            , (ImageView) bindings[15]
            , (ImageView) bindings[17]
            , (LinearLayout) bindings[10]
            , (LinearLayout) bindings[12]
            , (LinearLayout) bindings[2]
            , (LinearLayout) bindings[11]
            , (LinearLayout) bindings[8]
            , (LinearLayout) bindings[23]
            , (LinearLayout) bindings[9]
            , (TextView) bindings[25]
            , (TextView) bindings[16]
            , (TextView) bindings[18]
            , (TextView) bindings[14]
            , (TextView) bindings[5]
            );
        // Clears the tag on each of the thirteen views in slots 0 to 12, the views located through
        // their tags rather than through sViewsWithIds.
        this.btnEmailLogin.setTag(null);
        this.btnLogin.setTag(null);
        this.ivArrow.setTag(null);
        this.ivBack.setTag(null);
        this.ivEye.setTag(null);
        this.llAuthCode.setTag(null);
        this.llGoogle.setTag(null);
        this.llLanguage.setTag(null);
        this.llOneKey.setTag(null);
        this.llOther.setTag(null);
        this.llWechat.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tvRetrievePwd.setTag(null);
        // Associates this binding object with the root view.
        setRootTag(root);
        // Sets bit 0x2 and schedules the first executeBindings, so the listener, null until
        // setOnClick runs, is applied at least once.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Plain assignment, not OR: any pending bit is replaced by 0x2, which the 0x3 mask in
        // executeBindings still catches.
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Non-zero means setOnClick or invalidateAll has run since executeBindings last
            // cleared the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Entry point for callers that only know variable ids; any id other than 3 returns false, and
     * a value for id 3 that is not a View.OnClickListener fails the cast with ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 3 is the onClick variable id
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
        // Stored before the dirty bit is raised, so a pass that sees bit 0x1 reads this value.
        this.mOnClick = OnClick;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies property-change listeners of id 3, the same id setVariable accepts.
        notifyPropertyChanged(3);
        // Schedules executeBindings instead of running it now; several calls before it runs only
        // OR the same bit, so one pass applies the latest listener.
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed (count 0 in the constructor), so every change reports false and
        // never triggers a rebind.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copy then zero under the lock: a setOnClick that arrives while the views below are
            // updated sets a fresh bit and is handled by the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once into a local so all twelve views get the same listener even if mOnClick
        // changes during the loop of calls.
        View.OnClickListener onClick = mOnClick;

        // 0x3 covers bit 0x1 from setOnClick and bit 0x2 from invalidateAll; right after
        // construction dirtyFlags is 0x2, 0x2 & 0x3 = 0x2, so the listener, still null then, is
        // applied.
        if ((dirtyFlags & 0x3L) != 0) {

            // All twelve views share one listener, so it must tell clicks apart itself, for
            // example by view id; rootLayout is the only tag-cleared view left without it.
            this.btnEmailLogin.setOnClickListener(onClick);
            this.btnLogin.setOnClickListener(onClick);
            this.ivArrow.setOnClickListener(onClick);
            this.ivBack.setOnClickListener(onClick);
            this.ivEye.setOnClickListener(onClick);
            this.llAuthCode.setOnClickListener(onClick);
            this.llGoogle.setOnClickListener(onClick);
            this.llLanguage.setOnClickListener(onClick);
            this.llOneKey.setOnClickListener(onClick);
            this.llOther.setOnClickListener(onClick);
            this.llWechat.setOnClickListener(onClick);
            this.tvRetrievePwd.setOnClickListener(onClick);
        }
    }
    /* flag mapping
        flag 0 (0x1L): onClick
        flag 1 (0x2L): null
        flag mapping end*/
}
