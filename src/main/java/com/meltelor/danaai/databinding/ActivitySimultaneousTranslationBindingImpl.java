/*
 * Concrete binding for activity_simultaneous_translation. The constructor maps the tree into a
 * 3-slot array: the root is found through its tag at slot 0, and the other two views by ID.
 * invalidateAll sets a dirty bit and requests a rebind, but executeBindings only clears the bits,
 * because no view is bound to any variable.
 */
package com.meltelor.danaai.databinding;

import com.meltelor.danaai.R;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ActivitySimultaneousTranslationBindingImpl extends ActivitySimultaneousTranslationBinding {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // The root at slot 0 is not listed here because it is found through its binding tag, and the
    // constructor clears that tag.
    sViewsWithIds.put(R.id.tvPlaceholder, 1);
    sViewsWithIds.put(R.id.flContent, 2);
  }

  public ActivitySimultaneousTranslationBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  public ActivitySimultaneousTranslationBindingImpl(DataBindingComponent bindingComponent,
      View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        , (android.widget.FrameLayout) bindings[2]
        , (android.widget.TextView) bindings[1]
        );
    this.clMain.setTag(null);
    setRootTag(root);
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
    // 3 is the only variable ID accepted here; for any other ID the method returns false.
    if (3 == variableId) {
      setOnClick((android.view.View.OnClickListener) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setOnClick(@Nullable android.view.View.OnClickListener OnClick) {
    // Only stores the listener. It sets no dirty bit, requests no rebind, and executeBindings
    // never reads it.
    this.mOnClick = OnClick;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      // Clearing every bit makes hasPendingBindings return false once a pass has run; there is
      // nothing else to apply.
      mDirtyFlags = 0;
    }
  }
  /**
   * All bits start set, so bindings count as pending until the first pass.
   */
  public  long mDirtyFlags = 0xffffffffffffffffL;
}
