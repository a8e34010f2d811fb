/*
 * Concrete binding for the earphone-setting layout: it maps the inflated hierarchy into one array,
 * hands the views to the superclass, and keeps a 64-bit set of dirty flags that decides when the
 * click listener is reapplied. setOnClick and invalidateAll set flags under this object's lock and
 * ask for a rebind. executeBindings later takes and clears the flags in one step, and if either
 * known bit is set it attaches the current listener to llBack, llReset and tvBtn.
 */
package com.meltelor.danaai.databinding;

import com.meltelor.danaai.R;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.meltelor.danaai.view.RoundedProgressView;

public class ActivityEarphoneSettingCommonBindingImpl extends ActivityEarphoneSettingCommonBinding {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Maps each view id to its slot in the bindings array, starting at 4; slots 0 to 3 are not
   * listed here, and the constructor reads them as clMain, llBack, llReset and tvBtn.
   */
  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.tvPlaceholder, 4);
    sViewsWithIds.put(R.id.rlBar, 5);
    sViewsWithIds.put(R.id.ivBack, 6);
    sViewsWithIds.put(R.id.tvTitle, 7);
    sViewsWithIds.put(R.id.pb, 8);
    sViewsWithIds.put(R.id.iv, 9);
    sViewsWithIds.put(R.id.tvDownTime, 10);
    sViewsWithIds.put(R.id.ivReset, 11);
    sViewsWithIds.put(R.id.tvReset, 12);
    sViewsWithIds.put(R.id.tvTips1, 13);
    sViewsWithIds.put(R.id.tvTips2, 14);
    sViewsWithIds.put(R.id.tvTips3, 15);
  }

  // holder to flag the dirty flags
  public long mDirtyFlags = -1;

  public ActivityEarphoneSettingCommonBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
  }

  public ActivityEarphoneSettingCommonBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (ConstraintLayout) bindings[0]
        , (ImageView) bindings[9]
        , (ImageView) bindings[6]
        , (ImageView) bindings[11]
        , (LinearLayout) bindings[1]
        , (LinearLayout) bindings[2]
        , (RoundedProgressView) bindings[8]
        , (RelativeLayout) bindings[5]
        , (TextView) bindings[3]
        , (TextView) bindings[10]
        , (TextView) bindings[4]
        , (TextView) bindings[12]
        , (TextView) bindings[13]
        , (TextView) bindings[14]
        , (TextView) bindings[15]
        , (TextView) bindings[7]
        );
    // Clears the tags the mapping step relied on so they are not left on the views; the root then
    // gets its binding tag, and invalidateAll schedules the first pass.
    this.clMain.setTag(null);
    this.llBack.setTag(null);
    this.llReset.setTag(null);
    this.tvBtn.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Sets bit 1 only. Because executeBindings tests mask 0x3, this alone reapplies the listener
      // on the next pass, even a null one.
      mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    // Only the onClick variable id is accepted; any other id returns false so the caller knows
    // this layout lacks that variable.
    if (3 == variableId) {
      setOnClick((android.view.View.OnClickListener) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setOnClick(@Nullable android.view.View.OnClickListener OnClick) {
    this.mOnClick = OnClick;
    synchronized (this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(3);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are registered here, so no field change ever triggers a rebind.
    switch (localFieldId) {
      default:
        return false;
    }
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    // Reading and zeroing the flags under the same lock means a setOnClick during the pass sets
    // fresh bits and schedules another pass instead of being lost. For example, flags 0x1 become 0
    // here, and since 0x1 & 0x3 is nonzero the listener is set.
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    android.view.View.OnClickListener onClick = mOnClick;
    if ((dirtyFlags & 0x3L) != 0) {
      this.llBack.setOnClickListener(onClick);
      this.llReset.setOnClickListener(onClick);
      this.tvBtn.setOnClickListener(onClick);
    }
  }
  // flag mapping
  //   flag 0 (0x1L): onClick
  //   flag 1 (0x2L): invalidate all
}
