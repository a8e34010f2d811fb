/*
 * Concrete binding for the email-registration layout: it maps the inflated hierarchy into a
 * 23-slot array, hands 22 views to the superclass and keeps the LinearLayout root itself. A 64-bit
 * dirty-flag word, guarded by this object's lock, records whether the click variable changed or
 * everything was invalidated. setClick and invalidateAll set bits and ask for a rebind.
 * executeBindings takes and clears the bits together, then attaches the current listener to the
 * five clickable views.
 */
package com.meltelor.danaai.databinding;

import com.meltelor.danaai.R;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ActivityEmailRegisterBindingImpl extends ActivityEmailRegisterBinding {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Maps view ids to array slots 6 to 22; slots 0 to 5 are the root and the five clickable views,
   * which the constructor reads from bindings directly.
   */
  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.ivHeadBg, 6);
    sViewsWithIds.put(R.id.tvPlaceholder, 7);
    sViewsWithIds.put(R.id.ivBack, 8);
    sViewsWithIds.put(R.id.ivLogo, 9);
    sViewsWithIds.put(R.id.tvLogoText, 10);
    sViewsWithIds.put(R.id.llInputAccount, 11);
    sViewsWithIds.put(R.id.etEmail, 12);
    sViewsWithIds.put(R.id.clPwd, 13);
    sViewsWithIds.put(R.id.etPwd, 14);
    sViewsWithIds.put(R.id.llAuthCode, 15);
    sViewsWithIds.put(R.id.tvAuthCodeTitle, 16);
    sViewsWithIds.put(R.id.tvAuthCodeAccount, 17);
    sViewsWithIds.put(R.id.etAuthCode1, 18);
    sViewsWithIds.put(R.id.etAuthCode2, 19);
    sViewsWithIds.put(R.id.etAuthCode3, 20);
    sViewsWithIds.put(R.id.etAuthCode4, 21);
    sViewsWithIds.put(R.id.tvResend, 22);
  }

  /**
   * The layout's root LinearLayout from slot 0; the superclass has no field for it, so it is kept
   * here to clear its tag.
   */
  @NonNull
  public final LinearLayout mRootView;

  // holder to flag the dirty flags
  public long mDirtyFlags = -1;

  public ActivityEmailRegisterBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
  }

  public ActivityEmailRegisterBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.Button) bindings[4]
        , (android.widget.Button) bindings[3]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[13]
        , (android.widget.EditText) bindings[18]
        , (android.widget.EditText) bindings[19]
        , (android.widget.EditText) bindings[20]
        , (android.widget.EditText) bindings[21]
        , (com.alritro.repository.view.ClearEditText) bindings[12]
        , (com.alritro.repository.view.ClearEditText) bindings[14]
        , (android.widget.ImageView) bindings[8]
        , (android.widget.ImageView) bindings[2]
        , (android.widget.ImageView) bindings[6]
        , (android.widget.ImageView) bindings[9]
        , (android.widget.LinearLayout) bindings[15]
        , (android.widget.LinearLayout) bindings[1]
        , (android.widget.LinearLayout) bindings[11]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[17]
        , (android.widget.TextView) bindings[16]
        , (android.widget.TextView) bindings[10]
        , (android.widget.TextView) bindings[7]
        , (android.widget.TextView) bindings[22]
        );
    // Clears the tags the mapping step relied on, then tags the root with this binding and
    // schedules the first pass.
    this.btnComplete.setTag(null);
    this.btnNext.setTag(null);
    this.ivEye.setTag(null);
    this.llBack.setTag(null);
    this.mRootView = (android.widget.LinearLayout) bindings[0];
    this.mRootView.setTag(null);
    this.tvAlreadyHaveAccount.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Sets bit 1 only; mask 0x3 in executeBindings still covers it, so a full invalidation
      // reapplies the listener even when it is null.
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
    // Only the click variable id is accepted; other ids return false so callers learn the variable
    // is not part of this layout.
    if (1 == variableId) {
      setClick((com.meltelor.danaai.DebouncedClickListener) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setClick(@Nullable com.meltelor.danaai.DebouncedClickListener Click) {
    this.mClick = Click;
    synchronized (this) {
      mDirtyFlags |= 0x1L;
    }
    // Notifies property observers with the same id setVariable accepts, before the rebind request.
    notifyPropertyChanged(1);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are registered, so every field change is reported as unhandled.
    switch (localFieldId) {
      default:
        return false;
    }
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    // Taking and zeroing the flags under one lock means a setClick during the pass sets new bits
    // and schedules another pass. For example, after setClick the flags are 0x1, and since 0x1 &
    // 0x3 is nonzero all five views get the listener.
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    com.meltelor.danaai.DebouncedClickListener click = mClick;
    if ((dirtyFlags & 0x3L) != 0) {
      this.btnComplete.setOnClickListener(click);
      this.btnNext.setOnClickListener(click);
      this.ivEye.setOnClickListener(click);
      this.llBack.setOnClickListener(click);
      this.tvAlreadyHaveAccount.setOnClickListener(click);
    }
  }
  // flag mapping
  //   flag 0 (0x1L): click
  //   flag 1 (0x2L): invalidate all
}
