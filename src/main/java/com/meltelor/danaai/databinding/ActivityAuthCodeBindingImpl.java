/*
 * Wires the auth-code layout's views into ActivityAuthCodeBinding and keeps one variable, a click
 * listener, set on eight of them. The public constructor walks the inflated tree once with
 * mapBindings into a 27-slot array, and the private one casts each slot to the superclass field at
 * the same index. A dirty-flag word guarded by the instance lock records changes: setOnClick adds
 * 0x1, invalidateAll sets 0x2, and executeBindings takes and clears the word, then reapplies the
 * listener if either bit was set.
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
 * The root is found by its layout tag (slot 0), every named view by its id. onClick goes to btnLogin, ivBack, llLanguage, llOneKey, llPwdLogin, llWechat, tvAuthCode, tvNoAuthCodeReceived.
 */
public class ActivityAuthCodeBindingImpl extends ActivityAuthCodeBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the bindings array. Slot 0, the root, is left out because
     * mapBindings finds it by its tag. A slot number here must equal the index cast for that field
     * in the private constructor, or the field gets the wrong view or a ClassCastException.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.btnLogin, 1);
        sViewsWithIds.put(R.id.cbProtocol, 2);
        sViewsWithIds.put(R.id.clAuthCode, 3);
        sViewsWithIds.put(R.id.clPhone, 4);
        sViewsWithIds.put(R.id.etAuthCode, 5);
        sViewsWithIds.put(R.id.etPhone, 6);
        sViewsWithIds.put(R.id.ivBack, 7);
        sViewsWithIds.put(R.id.ivHeadBg, 8);
        sViewsWithIds.put(R.id.ivLanguage, 9);
        sViewsWithIds.put(R.id.ivLogo, 10);
        sViewsWithIds.put(R.id.llLanguage, 11);
        sViewsWithIds.put(R.id.llOneKey, 12);
        sViewsWithIds.put(R.id.llOther, 13);
        sViewsWithIds.put(R.id.llPwdLogin, 14);
        sViewsWithIds.put(R.id.llUserProtocol, 15);
        sViewsWithIds.put(R.id.llWechat, 16);
        sViewsWithIds.put(R.id.rlInputAuthCode, 17);
        sViewsWithIds.put(R.id.tvAgreement, 18);
        sViewsWithIds.put(R.id.tvAuthCode, 19);
        sViewsWithIds.put(R.id.tv_cut_line, 20);
        sViewsWithIds.put(R.id.tvInputAuthCodeTip, 21);
        sViewsWithIds.put(R.id.tvLanguage, 22);
        sViewsWithIds.put(R.id.tvLogoText, 23);
        sViewsWithIds.put(R.id.tvNoAuthCodeReceived, 24);
        sViewsWithIds.put(R.id.tvPhoneArea, 25);
        sViewsWithIds.put(R.id.tvPlaceholder, 26);
    }
    @NonNull
    public final android.widget.LinearLayout mboundView0;

    /**
     * The 27 is the array size: the root plus the 26 ids above.
     */
    public ActivityAuthCodeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 27, sIncludes, sViewsWithIds));
    }
    private ActivityAuthCodeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the count of observable local fields, so onFieldChange never has anything to
        // react to.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[1]
            , (android.widget.CheckBox) bindings[2]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.RelativeLayout) bindings[4]
            , (com.alritro.repository.view.ClearEditText) bindings[5]
            , (com.alritro.repository.view.ClearEditText) bindings[6]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.RelativeLayout) bindings[17]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[26]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the layout tag that mapBindings used to find the root, now that the root is held
        // in a field.
        this.mboundView0.setTag(null);
        // Stores this binding on the root view so it can later be looked up from that view.
        setRootTag(root);
        // Marks everything dirty so the first rebind sets the listeners even if setOnClick is
        // never called.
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
        // Any other id returns false, so the caller learns that this layout has no such variable.
        // A value that is not an OnClickListener fails the cast.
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
            // Taking and clearing the flags in one locked step means a setOnClick that lands
            // during the pass sets a fresh bit and requests another pass, so the change is not
            // lost.
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener onClick = mOnClick;
        // Example: right after construction the word is 0x2, and 0x2 & 0x3 is 2, so the listener
        // is applied even while it is still null.
        if ((dirtyFlags & 0x3L) != 0) {
            // All eight views share one listener, so it must tell them apart by the View passed to
            // onClick.
            this.btnLogin.setOnClickListener(onClick);
            this.ivBack.setOnClickListener(onClick);
            this.llLanguage.setOnClickListener(onClick);
            this.llOneKey.setOnClickListener(onClick);
            this.llPwdLogin.setOnClickListener(onClick);
            this.llWechat.setOnClickListener(onClick);
            this.tvAuthCode.setOnClickListener(onClick);
            this.tvNoAuthCodeReceived.setOnClickListener(onClick);
        }
    }

    /**
     * This all-ones start is replaced by 0x2 when the constructor calls invalidateAll.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
