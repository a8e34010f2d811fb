/*
 * Implements the second equalizer binding. It locates all 28 views of the inflated tree through
 * mapBindings and hands 27 of them to the superclass in its parameter order. The ConstraintLayout
 * root is kept in its own field, since the superclass exposes only the child views. A dirty-flag
 * word drives the lifecycle: invalidateAll marks the root and requests a rebind, executeBindings
 * clears the flag, and hasPendingBindings reports any nonzero value.
 */
package com.meltelor.danaai.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.meltelor.danaai.R;

/**
 * eq节点其二
 */
public class FragmentSettingEqTwoBindingImpl extends FragmentSettingEqTwoBinding  {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  public static final android.util.SparseIntArray sViewsWithIds;
  static {
    // Maps each view id to its slot in the bindings array. Slots 1 to 27 are listed here and slot
    // 0 is the root, hence 28 slots in mapBindings. Cursor labels fill slots 2 to 6 in reverse, so
    // tv_cursor1 is slot 6. Each bar is followed by its label, for example vp_3 at 11 and
    // tv_progress_3 at 12.
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.cl_content, 1);
    sViewsWithIds.put(R.id.tv_cursor5, 2);
    sViewsWithIds.put(R.id.tv_cursor4, 3);
    sViewsWithIds.put(R.id.tv_cursor3, 4);
    sViewsWithIds.put(R.id.tv_cursor2, 5);
    sViewsWithIds.put(R.id.tv_cursor1, 6);
    sViewsWithIds.put(R.id.vp_1, 7);
    sViewsWithIds.put(R.id.tv_progress_1, 8);
    sViewsWithIds.put(R.id.vp_2, 9);
    sViewsWithIds.put(R.id.tv_progress_2, 10);
    sViewsWithIds.put(R.id.vp_3, 11);
    sViewsWithIds.put(R.id.tv_progress_3, 12);
    sViewsWithIds.put(R.id.vp_4, 13);
    sViewsWithIds.put(R.id.tv_progress_4, 14);
    sViewsWithIds.put(R.id.vp_5, 15);
    sViewsWithIds.put(R.id.tv_progress_5, 16);
    sViewsWithIds.put(R.id.vp_6, 17);
    sViewsWithIds.put(R.id.tv_progress_6, 18);
    sViewsWithIds.put(R.id.vp_7, 19);
    sViewsWithIds.put(R.id.tv_progress_7, 20);
    sViewsWithIds.put(R.id.vp_8, 21);
    sViewsWithIds.put(R.id.tv_progress_8, 22);
    sViewsWithIds.put(R.id.vp_9, 23);
    sViewsWithIds.put(R.id.tv_progress_9, 24);
    sViewsWithIds.put(R.id.vp_10, 25);
    sViewsWithIds.put(R.id.tv_progress_10, 26);
    sViewsWithIds.put(R.id.reset_btn, 27);
  }
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

  public FragmentSettingEqTwoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 28, sIncludes, sViewsWithIds));
  }
  public FragmentSettingEqTwoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Indices follow the superclass's alphabetical parameter order, not slot order. The ninth view
    // argument, tvProgress10, reads slot 26, and the nineteenth, vp10, reads slot 25. Any change
    // to sViewsWithIds needs matching changes here.
    super(bindingComponent, root, 0
        , (com.meltelor.danaai.view.NoTouchConstraintLayout) bindings[1]
        , (android.widget.TextView) bindings[27]
        , (android.widget.TextView) bindings[6]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[8]
        , (android.widget.TextView) bindings[26]
        , (android.widget.TextView) bindings[10]
        , (android.widget.TextView) bindings[12]
        , (android.widget.TextView) bindings[14]
        , (android.widget.TextView) bindings[16]
        , (android.widget.TextView) bindings[18]
        , (android.widget.TextView) bindings[20]
        , (android.widget.TextView) bindings[22]
        , (android.widget.TextView) bindings[24]
        , (com.meltelor.danaai.view.VerticalProgressBar) bindings[7]
        , (com.meltelor.danaai.view.VerticalProgressBar) bindings[25]
        , (com.meltelor.danaai.view.VerticalProgressBar) bindings[9]
        , (com.meltelor.danaai.view.VerticalProgressBar) bindings[11]
        , (com.meltelor.danaai.view.VerticalProgressBar) bindings[13]
        , (com.meltelor.danaai.view.VerticalProgressBar) bindings[15]
        , (com.meltelor.danaai.view.VerticalProgressBar) bindings[17]
        , (com.meltelor.danaai.view.VerticalProgressBar) bindings[19]
        , (com.meltelor.danaai.view.VerticalProgressBar) bindings[21]
        , (com.meltelor.danaai.view.VerticalProgressBar) bindings[23]
        );
    // Slot 0 holds the layout root, which has no entry in sViewsWithIds. Its tag is cleared, and
    // setRootTag then stores this binding on root.
    this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Setting bit 0 alone marks the root dirty, and requestRebind schedules executeBindings to
        // run.
        mDirtyFlags = 0x1L;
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
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag; flag 0 (0x1L): root
    public long mDirtyFlags = 0xffffffffffffffffL;
}
