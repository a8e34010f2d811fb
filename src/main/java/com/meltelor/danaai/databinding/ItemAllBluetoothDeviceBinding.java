/*
 * Exposes the eight views of the item_all_bluetooth_device layout as public final fields and
 * offers static factories that either inflate that layout or attach to a view already inflated
 * from it. Every factory ends in the ViewDataBinding helpers bind or inflateInternal with
 * R.layout.item_all_bluetooth_device and casts the result. A concrete subclass such as
 * ItemAllBluetoothDeviceBindingImpl finds the views and passes them to the constructor.
 */
package com.meltelor.danaai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meltelor.danaai.R;

public abstract class ItemAllBluetoothDeviceBinding extends ViewDataBinding {
  /**
   * Each view field is set once in the constructor and never reassigned, so a view holder can keep
   * the reference for as long as it keeps the binding.
   */
  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final ConstraintLayout clItem;

  @NonNull
  public final ImageView iv;

  @NonNull
  public final ImageView ivAdd;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final ImageView ivSelected;

  @NonNull
  public final LinearLayout llState;

  @NonNull
  public final TextView tvName;

  /**
   * The view arguments arrive in field order. _localFieldCount tells the base class how many
   * observable objects to watch, and the shown subclass passes 0.
   */
  public ItemAllBluetoothDeviceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clContent, ConstraintLayout clItem, ImageView iv, ImageView ivAdd,
      ImageView ivDelete, ImageView ivSelected, LinearLayout llState, TextView tvName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clContent = clContent;
    this.clItem = clItem;
    this.iv = iv;
    this.ivAdd = ivAdd;
    this.ivDelete = ivDelete;
    this.ivSelected = ivSelected;
    this.llState = llState;
    this.tvName = tvName;
  }

  /**
   * Expects the root view of this layout and uses the default binding component.
   */
  public static ItemAllBluetoothDeviceBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * When attachToRoot is false, root only supplies layout parameters and the caller adds the view
   * later, which list adapters usually require.
   */
  @NonNull
  public static ItemAllBluetoothDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemAllBluetoothDeviceBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id passed to bind decides which binding the helper builds, and the cast expects
    // it to be this type.
    return (ItemAllBluetoothDeviceBinding)bind(component, view, R.layout.item_all_bluetooth_device);
  }

  @Deprecated
  @NonNull
  public static ItemAllBluetoothDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ItemAllBluetoothDeviceBinding)inflateInternal(inflater, R.layout.item_all_bluetooth_device, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, through the overload below that passes null and false, so the new
   * root gets no layout parameters from a container.
   */
  @NonNull
  public static ItemAllBluetoothDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemAllBluetoothDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ItemAllBluetoothDeviceBinding)inflateInternal(inflater, R.layout.item_all_bluetooth_device, null, false, component);
  }
}
