/*
 * Abstract data-binding base for the item_about layout, exposing seven typed child views to
 * callers. Every inflate and bind overload ends in a ViewDataBinding static method keyed by
 * R.layout.item_about, which returns the concrete binding; the subclass in this package fills the
 * fields through the constructor. The overloads without a component pass the library's default
 * one.
 */
package com.meltelor.danaai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meltelor.danaai.R;

public abstract class ItemAboutBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final LinearLayout rlItem;

  @NonNull
  public final Switch switchBleDebug;

  @NonNull
  public final TextView tvCutLine;

  @NonNull
  public final TextView tvDot;

  @NonNull
  public final TextView tvName;

  /**
   * _localFieldCount tells ViewDataBinding how many observable fields to track; the subclass here
   * passes 0.
   */
  public ItemAboutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivArrow, ImageView ivIcon, LinearLayout rlItem, Switch switchBleDebug,
      TextView tvCutLine, TextView tvDot, TextView tvName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivArrow = ivArrow;
    this.ivIcon = ivIcon;
    this.rlItem = rlItem;
    this.switchBleDebug = switchBleDebug;
    this.tvCutLine = tvCutLine;
    this.tvDot = tvDot;
    this.tvName = tvName;
  }

  @NonNull
  public static ItemAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the process-wide default binding component, which may be null when none has been
    // set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The explicit type argument makes inflateInternal return ItemAboutBinding with no cast at the
    // call site.
    return ViewDataBinding.<ItemAboutBinding>inflateInternal(inflater, R.layout.item_about, root, attachToRoot, component);
  }

  @NonNull
  public static ItemAboutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attach, matching the parent-less overload above.
    return ViewDataBinding.<ItemAboutBinding>inflateInternal(inflater, R.layout.item_about, null, false, component);
  }

  public static ItemAboutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemAboutBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding.bind returns the general type, so the result is cast; the view must come
    // from the item_about layout.
    return (ItemAboutBinding)ViewDataBinding.bind(component, view, R.layout.item_about);
  }
}
