/*
 * Exposes the three views of the item_common_bottom_dialog layout as public final fields: a
 * LinearLayout root, a content TextView and a plain View called vLine. Static factories inflate
 * the layout or bind an existing view of it. Every factory ends in ViewDataBinding's bind or
 * inflateInternal for R.layout.item_common_bottom_dialog and casts the result, and
 * ItemCommonBottomDialogBindingImpl supplies the views.
 */
package com.meltelor.danaai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meltelor.danaai.R;

public abstract class ItemCommonBottomDialogBinding extends ViewDataBinding {
  /**
   * llItem is the layout's root.
   */
  @NonNull
  public final LinearLayout llItem;

  @NonNull
  public final TextView tvContent;

  /**
   * Typed as View, so only base View methods are available without a cast.
   */
  @NonNull
  public final View vLine;

  /**
   * _localFieldCount goes to the base class. The subclass passes 0.
   */
  public ItemCommonBottomDialogBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout llItem, TextView tvContent, View vLine) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llItem = llItem;
    this.tvContent = tvContent;
    this.vLine = vLine;
  }

  public static ItemCommonBottomDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With attachToRoot true, the row is added to root. Otherwise root only provides layout
   * parameters.
   */
  @NonNull
  public static ItemCommonBottomDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemCommonBottomDialogBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemCommonBottomDialogBinding)bind(component, view, R.layout.item_common_bottom_dialog);
  }

  @Deprecated
  @NonNull
  public static ItemCommonBottomDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ItemCommonBottomDialogBinding)inflateInternal(inflater, R.layout.item_common_bottom_dialog, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, through the overload that passes null and false.
   */
  @NonNull
  public static ItemCommonBottomDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemCommonBottomDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ItemCommonBottomDialogBinding)inflateInternal(inflater, R.layout.item_common_bottom_dialog, null, false, component);
  }
}
