/*
 * Exposes the three views of the item_bluetooth_pre_request_permission layout, a LinearLayout root
 * with two TextViews, as public final fields. Static factories either inflate that layout or
 * attach to a view already inflated from it. All factories reach the ViewDataBinding helpers bind
 * or inflateInternal with R.layout.item_bluetooth_pre_request_permission and cast the result,
 * while ItemBluetoothPreRequestPermissionBindingImpl supplies the views to the constructor.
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

public abstract class ItemBluetoothPreRequestPermissionBinding extends ViewDataBinding {
  /**
   * rlItem is the layout's root view, not a child found by id.
   */
  @NonNull
  public final LinearLayout rlItem;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvValue;

  /**
   * _localFieldCount is the number of observable objects the base class tracks. The subclass
   * passes 0.
   */
  public ItemBluetoothPreRequestPermissionBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout rlItem, TextView tvName, TextView tvValue) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rlItem = rlItem;
    this.tvName = tvName;
    this.tvValue = tvValue;
  }

  public static ItemBluetoothPreRequestPermissionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * root may be null. With attachToRoot true, the inflated row is added to root at once.
   */
  @NonNull
  public static ItemBluetoothPreRequestPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemBluetoothPreRequestPermissionBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id passed in decides which binding the helper builds, and the cast expects it to
    // be this type.
    return (ItemBluetoothPreRequestPermissionBinding)bind(component, view, R.layout.item_bluetooth_pre_request_permission);
  }

  @Deprecated
  @NonNull
  public static ItemBluetoothPreRequestPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ItemBluetoothPreRequestPermissionBinding)inflateInternal(inflater, R.layout.item_bluetooth_pre_request_permission, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent: it delegates to the overload that passes null and false.
   */
  @NonNull
  public static ItemBluetoothPreRequestPermissionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemBluetoothPreRequestPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ItemBluetoothPreRequestPermissionBinding)inflateInternal(inflater, R.layout.item_bluetooth_pre_request_permission, null, false, component);
  }
}
