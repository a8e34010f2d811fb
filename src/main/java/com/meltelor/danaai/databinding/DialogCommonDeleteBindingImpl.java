/*
 * Wires one click listener onto the left and right buttons of the delete dialog. The constructor
 * maps the layout's views into an array by index, hands the views to the parent, clears their tags
 * and calls invalidateAll, so the first executeBindings pass applies the listener. Dirty state
 * lives in mDirtyFlags: bit 0x1 means the listener changed and bit 0x2 means a full rebind.
 * setOnClick and invalidateAll set bits and request a rebind; executeBindings takes and clears
 * them under the same lock before touching the views.
 */
package com.meltelor.danaai.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.meltelor.danaai.R;

/**
 * Common Delete Dialog
 */
public class DialogCommonDeleteBindingImpl extends DialogCommonDeleteBinding {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // Views that have ids but no expressions take slots 3 to 6; slots 0, 1 and 2 hold clRoot,
    // tvLeft and tvRight, as the constructor reads them.
    sViewsWithIds.put(R.id.tv_title, 3);
    sViewsWithIds.put(R.id.tv_content, 4);
    sViewsWithIds.put(R.id.line1, 5);
    sViewsWithIds.put(R.id.line_2, 6);
  }

  @NonNull
  public final ConstraintLayout clRoot;

  /**
   * Starts with every bit set; the constructor's invalidateAll narrows it to 0x2.
   */
  public long mDirtyFlags = -1L;

  public DialogCommonDeleteBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 7 is the array size, one slot for each index from 0 to 6.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }

  public DialogCommonDeleteBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Array order differs from parameter order: index 5 is line1, 1 is tvLeft, 2 is tvRight, 3 is
    // tvTitle.
    super(bindingComponent, root, 0
        , (View) bindings[5]
        , (TextView) bindings[6]
        , (TextView) bindings[4]
        , (TextView) bindings[1]
        , (TextView) bindings[2]
        , (TextView) bindings[3]
        );
    this.clRoot = (ConstraintLayout) bindings[0];
    this.clRoot.setTag(null);
    this.tvLeft.setTag(null);
    this.tvRight.setTag(null);
    setRootTag(root);
    // Marks the listener dirty so the first pass sets it, even while it is still null.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigns rather than ORs, so a pending 0x1 is dropped; 0x2 still passes the 0x3 mask in
        // executeBindings.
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
    // 3 is the id this binding uses for onClick; any other id returns false so the caller knows
    // nothing was set.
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
      mDirtyFlags |= 0x1L;
    }
    // Uses the same id 3 that setVariable checks.
    notifyPropertyChanged(3);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are watched (count 0), so no change is reported.
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Copying and clearing under the lock means a setOnClick that lands after this point sets a
      // new bit and causes another pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    android.view.View.OnClickListener onClick = mOnClick;
    // 0x3 covers both bits: after setOnClick alone, 0x1 & 0x3 = 1, so both buttons receive the
    // listener, including a null one.
    if ((dirtyFlags & 0x3L) != 0) {
      this.tvLeft.setOnClickListener(onClick);
      this.tvRight.setOnClickListener(onClick);
    }
  }
}
