/*
 * Fills ActivityBluetoothScanBindBinding's fields from an inflated activity_bluetooth_scan_bind
 * tree and applies the onClick listener to btnToBing, ivCodeErrorClose, ivToScan, llBack and
 * rlToSetting. The public constructor runs mapBindings once into a 23-slot array, and the private
 * one casts each slot to its field's type. A lock-guarded flag word links the setters to
 * executeBindings: setOnClick adds 0x1, invalidateAll sets 0x2, and each pass consumes the word.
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
 * The root is found by its layout tag (slot 0), every named view by its id. onClick goes to btnToBing, ivCodeErrorClose, ivToScan, llBack, rlToSetting.
 */
public class ActivityBluetoothScanBindBindingImpl extends ActivityBluetoothScanBindBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // These are slot numbers 1 to 22. Slot 0 is the root, found by its tag, so it is not
        // listed.
        sViewsWithIds.put(R.id.btnToBing, 1);
        sViewsWithIds.put(R.id.btnToSetting, 2);
        sViewsWithIds.put(R.id.clCode, 3);
        sViewsWithIds.put(R.id.clMain, 4);
        sViewsWithIds.put(R.id.etCode, 5);
        sViewsWithIds.put(R.id.ivBack, 6);
        sViewsWithIds.put(R.id.ivBindError, 7);
        sViewsWithIds.put(R.id.ivCodeErrorClose, 8);
        sViewsWithIds.put(R.id.ivDeviceIcon, 9);
        sViewsWithIds.put(R.id.ivToScan, 10);
        sViewsWithIds.put(R.id.ivToSetting, 11);
        sViewsWithIds.put(R.id.llBack, 12);
        sViewsWithIds.put(R.id.llCodeErrorContent, 13);
        sViewsWithIds.put(R.id.llContent, 14);
        sViewsWithIds.put(R.id.llError, 15);
        sViewsWithIds.put(R.id.rlToSetting, 16);
        sViewsWithIds.put(R.id.tvDeviceMac, 17);
        sViewsWithIds.put(R.id.tvDeviceName, 18);
        sViewsWithIds.put(R.id.tvDevicePermissionTips, 19);
        sViewsWithIds.put(R.id.tvErrorTips, 20);
        sViewsWithIds.put(R.id.tvErrorTitle, 21);
        sViewsWithIds.put(R.id.tvTitle, 22);
    }
    @NonNull
    public final android.widget.LinearLayout mboundView0;

    public ActivityBluetoothScanBindBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 23 is the slot count: the root plus the 22 ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    private ActivityBluetoothScanBindBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There are 0 observable fields, so onFieldChange has nothing to report and returns false.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[1]
            , (android.widget.Button) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (android.widget.EditText) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.RelativeLayout) bindings[16]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[22]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The tag served only to find the root; setRootTag then ties this binding to the root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Guarantees a first pass that applies the listener, whether or not it is null.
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
                // Pending means some bit is still set since the last executeBindings.
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Returns false for any other id, which tells a caller that the variable does not belong
        // to this layout.
        if (BR.onClick == variableId) {
            setOnClick((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setOnClick(@Nullable android.view.View.OnClickListener onClick) {
        // Set before the dirty bit so that the scheduled pass sees it.
        this.mOnClick = onClick;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Lets property observers of this binding learn that onClick changed.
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
            // Snapshots and clears the flags under the lock, so a change made during the pass
            // re-marks the word and asks for another pass.
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener onClick = mOnClick;
        // Example: the flags 0x2 from the constructor give 0x2 & 0x3 = 2, so the five views get
        // the listener even while it is still null.
        if ((dirtyFlags & 0x3L) != 0) {
            this.btnToBing.setOnClickListener(onClick);
            // ivCodeErrorClose and ivToScan are wired, but ivBack, ivDeviceIcon and the other
            // image views are not.
            this.ivCodeErrorClose.setOnClickListener(onClick);
            this.ivToScan.setOnClickListener(onClick);
            this.llBack.setOnClickListener(onClick);
            this.rlToSetting.setOnClickListener(onClick);
        }
    }

    /**
     * Replaced by 0x2 when the constructor calls invalidateAll.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
