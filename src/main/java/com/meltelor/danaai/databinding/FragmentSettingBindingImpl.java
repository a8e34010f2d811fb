/*
 * Implements the settings binding. It gathers the layout's views into a fixed-size array through
 * mapBindings and passes them to the superclass constructor. It keeps a dirty-flag word for the
 * binding lifecycle, and executeBindings does nothing beyond clearing that flag.
 */
package com.meltelor.danaai.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.meltelor.danaai.R;

/// 设置
public class FragmentSettingBindingImpl extends FragmentSettingBinding  {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  public static final android.util.SparseIntArray sViewsWithIds;
  static {
    // Keys are view ids and values are slots in the bindings array. Slot 0 is kept for the root,
    // so mapBindings asks for nine slots. For example, device_rv lands in slot 4 and becomes
    // deviceRv.
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.tv_placeholder, 1);
    sViewsWithIds.put(R.id.tv_title, 2);
    sViewsWithIds.put(R.id.device_tvTitle, 3);
    sViewsWithIds.put(R.id.device_rv, 4);
    sViewsWithIds.put(R.id.headset_title, 5);
    sViewsWithIds.put(R.id.headset_rv, 6);
    sViewsWithIds.put(R.id.system_tvTitle, 7);
    sViewsWithIds.put(R.id.system_rv, 8);
  }

  public FragmentSettingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }
  public FragmentSettingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (androidx.recyclerview.widget.RecyclerView) bindings[4]
        , (android.widget.TextView) bindings[3]
        , (androidx.recyclerview.widget.RecyclerView) bindings[6]
        , (android.widget.TextView) bindings[5]
        , (android.widget.LinearLayout) bindings[0]
        , (androidx.recyclerview.widget.RecyclerView) bindings[8]
        , (android.widget.TextView) bindings[7]
        , (android.widget.TextView) bindings[1]
        , (android.widget.TextView) bindings[2]
        );
    // Clears the root layout's tag; setRootTag then stores this binding on root so it can be found
    // from the view later.
    this.llMain.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Bit 0 alone marks the root as needing a bind, and requestRebind schedules
        // executeBindings.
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
