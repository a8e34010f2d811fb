/*
 * Attaches one click listener to the close icon and the left and right buttons of the warn dialog.
 * The constructor maps seven views by index, passes six to the parent, keeps the root itself,
 * clears tags on the views that get listeners and calls invalidateAll so the first executeBindings
 * pass applies the listener. mDirtyFlags holds 0x1 for a changed listener and 0x2 for a full
 * rebind; setOnClick and invalidateAll set bits and request a rebind, and executeBindings copies
 * and clears them under the lock.
 */
package com.meltelor.danaai.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.meltelor.danaai.R;

/**
 * Common Warn Dialog
 */
public class DialogCommonWarnBindingImpl extends DialogCommonWarnBinding {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // Only three id-only views here, in slots 4 to 6; slots 0 to 3 are the root, tvLeft, tvRight
    // and ivClose.
    sViewsWithIds.put(R.id.iv_img, 4);
    sViewsWithIds.put(R.id.tv_title, 5);
    sViewsWithIds.put(R.id.tv_content, 6);
  }

  @NonNull
  public final ConstraintLayout clRoot;

  /**
   * All bits set until invalidateAll in the constructor replaces it with 0x2.
   */
  public long mDirtyFlags = -1L;

  public DialogCommonWarnBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 7 is the array size, indexes 0 through 6.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }

  public DialogCommonWarnBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Index order differs from parameter order: 3 is ivClose, 4 ivImg, 6 tvContent, 5 tvTitle.
    super(bindingComponent, root, 0
        , (ImageView) bindings[3]
        , (ImageView) bindings[4]
        , (TextView) bindings[6]
        , (TextView) bindings[1]
        , (TextView) bindings[2]
        , (TextView) bindings[5]
        );
    // ivClose has its tag cleared like the buttons because it also takes the listener; ivImg does
    // not.
    this.ivClose.setTag(null);
    this.clRoot = (ConstraintLayout) bindings[0];
    this.clRoot.setTag(null);
    this.tvLeft.setTag(null);
    this.tvRight.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Replaces a pending 0x1 instead of ORing; 0x2 alone still passes the 0x3 mask.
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
    // 3 is the onClick id; other ids return false and change nothing.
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
    notifyPropertyChanged(3);
    // Defers the view update to executeBindings.
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are bound, so this never asks for a rebind.
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Copy-and-clear under the lock: a setOnClick arriving later sets a fresh bit and triggers
      // another pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    android.view.View.OnClickListener onClick = mOnClick;
    // E.g. after setOnClick, 0x1 & 0x3 = 1, so all three views get the same listener, null
    // included.
    if ((dirtyFlags & 0x3L) != 0) {
      this.ivClose.setOnClickListener(onClick);
      this.tvLeft.setOnClickListener(onClick);
      this.tvRight.setOnClickListener(onClick);
    }
  }
}
