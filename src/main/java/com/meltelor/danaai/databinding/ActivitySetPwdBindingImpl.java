/*
 * Concrete binding for activity_set_pwd. The constructor maps the inflated tree into a 24-slot
 * array, hands the typed views to the parent class, clears the binding tags and marks everything
 * dirty. setClick and invalidateAll set bits in mDirtyFlags and request a rebind. executeBindings
 * later takes and clears those bits under the object lock, and if either bit was set it installs
 * the current listener on the five clickable views.
 */
package com.meltelor.danaai.databinding;

import com.meltelor.danaai.R;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.meltelor.danaai.DebouncedClickListener;

public class ActivitySetPwdBindingImpl extends ActivitySetPwdBinding {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;

  /**
   * Maps view resource IDs to slots 6–23 of the bindings array. Slots 0–5 are not listed because
   * mapBindings finds those views through their binding tags, which is why the constructor clears
   * exactly those tags.
   */
  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.ivHeadBg, 6);
    sViewsWithIds.put(R.id.tvPlaceholder, 7);
    sViewsWithIds.put(R.id.ivBack, 8);
    sViewsWithIds.put(R.id.ivLogo, 9);
    sViewsWithIds.put(R.id.tvLogoText, 10);
    sViewsWithIds.put(R.id.llInputAccount, 11);
    sViewsWithIds.put(R.id.etPhone, 12);
    sViewsWithIds.put(R.id.llAuthCode, 13);
    sViewsWithIds.put(R.id.tvAuthCodeTitle, 14);
    sViewsWithIds.put(R.id.tvAuthCodeAccount, 15);
    sViewsWithIds.put(R.id.etAuthCode1, 16);
    sViewsWithIds.put(R.id.etAuthCode2, 17);
    sViewsWithIds.put(R.id.etAuthCode3, 18);
    sViewsWithIds.put(R.id.etAuthCode4, 19);
    sViewsWithIds.put(R.id.tvResend, 20);
    sViewsWithIds.put(R.id.resetCl, 21);
    sViewsWithIds.put(R.id.clPwd1, 22);
    sViewsWithIds.put(R.id.etPwd1, 23);
  }
  @NonNull
  public final android.widget.LinearLayout mboundView0;

  public ActivitySetPwdBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 24 is the array size, one slot for each index 0 through 23 read in the next constructor.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
  }
  public ActivitySetPwdBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Passes 0 because no observable fields are tracked, which matches onFieldChange always
    // returning false.
    super(bindingComponent, root, 0
        , (android.widget.Button) bindings[3]
        , (android.widget.Button) bindings[5]
        , (android.widget.Button) bindings[2]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[22]
        , (android.widget.EditText) bindings[16]
        , (android.widget.EditText) bindings[17]
        , (android.widget.EditText) bindings[18]
        , (android.widget.EditText) bindings[19]
        , (com.alritro.repository.view.ClearEditText) bindings[12]
        , (com.alritro.repository.view.ClearEditText) bindings[23]
        , (android.widget.ImageView) bindings[8]
        , (android.widget.ImageView) bindings[4]
        , (android.widget.ImageView) bindings[6]
        , (android.widget.ImageView) bindings[9]
        , (android.widget.LinearLayout) bindings[13]
        , (android.widget.LinearLayout) bindings[1]
        , (android.widget.LinearLayout) bindings[11]
        , (android.widget.LinearLayout) bindings[21]
        , (android.widget.TextView) bindings[15]
        , (android.widget.TextView) bindings[14]
        , (android.widget.TextView) bindings[10]
        , (android.widget.TextView) bindings[7]
        , (android.widget.TextView) bindings[20]
        );
    // These five views and the root carried binding tags that mapBindings used to find them;
    // setting the tags to null leaves them free for other use.
    this.btnAuthNext.setTag(null);
    this.btnComplete.setTag(null);
    this.btnNext.setTag(null);
    this.ivEye.setTag(null);
    this.llBack.setTag(null);
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    // Stores this binding on the root view so it can later be looked up from that view.
    setRootTag(root);
    // Forces a first binding pass, so the listener, even a null one, is applied once after
    // construction.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Replaces any pending bits with 0x2 instead of OR-ing. This is harmless because
        // executeBindings tests the mask 0x3; for example, pending 0x1 becomes 0x2, which still
        // triggers the listener update.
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
    // Variable ID 1 is the only one this binding accepts; any other ID leaves everything unchanged
    // and returns false.
    if (1 == variableId) {
      setClick((DebouncedClickListener) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setClick(@Nullable DebouncedClickListener Click) {
    this.mClick = Click;
    synchronized(this) {
      // Bit 0x1 makes the next executeBindings pass reinstall the listener.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(1);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Copying and clearing the flags in one locked step means that a setClick racing with this
      // pass sets a fresh bit and causes another pass, so its change is not lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    DebouncedClickListener click = mClick;

    // Either bit (0x1 for a changed listener or 0x2 for a full invalidation) reapplies the same
    // listener to all five views; a null listener removes their click handlers.
    if ((dirtyFlags & 0x3L) != 0) {
      this.btnAuthNext.setOnClickListener(click);
      this.btnComplete.setOnClickListener(click);
      this.btnNext.setOnClickListener(click);
      this.ivEye.setOnClickListener(click);
      this.llBack.setOnClickListener(click);
    }
  }
  /**
   * Starts with every bit set, so hasPendingBindings reports true until the first pass. The
   * constructor's invalidateAll narrows it to 0x2 before that pass.
   */
  public  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): click
      flag 1 (0x2L): null
    flag mapping end*/
}
