/*
 * Concrete binding for the email-register layout. It places the inflated views in a 12-slot array,
 * passes them to the superclass and keeps the one click listener on the login button and the
 * auth-code text. Dirty bits, guarded by a lock on this, record a listener change or a full
 * refresh. setClick and invalidateAll set them and request a rebind; executeBindings clears them
 * and applies the listener.
 */
package com.meltelor.danaai.databinding;

import com.meltelor.danaai.R;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.meltelor.danaai.DebouncedClickListener;
import com.alritro.repository.view.ClearEditText;

public class FragmentEmailRegisterBindingImpl extends FragmentEmailRegisterBinding {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.clName, 3);
    sViewsWithIds.put(R.id.ivName, 4);
    sViewsWithIds.put(R.id.etName, 5);
    sViewsWithIds.put(R.id.clPhone, 6);
    sViewsWithIds.put(R.id.ivEmail, 7);
    sViewsWithIds.put(R.id.etEmail, 8);
    sViewsWithIds.put(R.id.clAuthCode, 9);
    sViewsWithIds.put(R.id.ivAuthCode, 10);
    sViewsWithIds.put(R.id.etAuthCode, 11);
  }

  /**
   * The root view, held only here; it sits in slot 0 and has no entry in sViewsWithIds.
   */
  @NonNull
  public final ConstraintLayout clRoot;

  // bit 0: click changed, bit 1: full rebind requested
  public long mDirtyFlags = -1L;

  public FragmentEmailRegisterBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 12 slots: 0 to 11, with 11 being etAuthCode.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
  }

  public FragmentEmailRegisterBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Slots 0 (root), 1 (tvAuthCode) and 2 (btnLogin) are not in sViewsWithIds, so mapBindings
    // places them from their layout tags. The other slots come from the id table.
    super(bindingComponent, root, 0
        , (Button) bindings[2]
        , (RelativeLayout) bindings[9]
        , (ConstraintLayout) bindings[3]
        , (ConstraintLayout) bindings[6]
        , (ClearEditText) bindings[11]
        , (ClearEditText) bindings[8]
        , (ClearEditText) bindings[5]
        , (ImageView) bindings[10]
        , (ImageView) bindings[7]
        , (ImageView) bindings[4]
        , (TextView) bindings[1]
        );
    // Clears those placement tags now that the views are held in fields.
    this.btnLogin.setTag(null);
    this.clRoot = (ConstraintLayout) bindings[0];
    this.clRoot.setTag(null);
    this.tvAuthCode.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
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
    // Only variable id 1 is accepted, matching the id setClick reports. Other ids return false and
    // store nothing.
    if (1 == variableId) {
      setClick((DebouncedClickListener) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setClick(@Nullable DebouncedClickListener Click) {
    this.mClick = Click;
    synchronized (this) {
      // The bit is set under the same lock that executeBindings reads and clears under, so the
      // change cannot slip between read and reset.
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
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    DebouncedClickListener click = mClick;
    // After construction the flags are 0x2, so the first pass sets both listeners, to null if
    // setClick was never called.
    if ((dirtyFlags & 0x3L) != 0) {
      this.btnLogin.setOnClickListener(click);
      this.tvAuthCode.setOnClickListener(click);
    }
  }
}
