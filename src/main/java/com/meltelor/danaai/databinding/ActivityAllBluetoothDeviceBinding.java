/*
 * Typed holder for the seven views of the activity_all_bluetooth_device layout plus one bindable
 * click listener. The inflate and bind overloads use the default binding component where none is
 * given and route to ViewDataBinding with R.layout.activity_all_bluetooth_device. The found views
 * reach the final fields through the constructor. setOnClick is abstract, so a subclass decides
 * how the listener reaches the views, while getOnClick returns mOnClick.
 */
package com.meltelor.danaai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.meltelor.danaai.R;

public abstract class ActivityAllBluetoothDeviceBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clMain;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LinearLayout llBack;

  @NonNull
  public final RelativeLayout rlBar;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final TextView tvPlaceholder;

  @NonNull
  public final TextView tvTitle;

  /**
   * Null until a subclass's setOnClick writes it.
   */
  @Bindable
  public View.OnClickListener mOnClick;

  /**
   * Each view is passed by position, so the subclass's casts must follow this exact order.
   */
  public ActivityAllBluetoothDeviceBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout clMain, ImageView ivBack, LinearLayout llBack,
      RelativeLayout rlBar, RecyclerView rv, TextView tvPlaceholder, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clMain = clMain;
    this.ivBack = ivBack;
    this.llBack = llBack;
    this.rlBar = rlBar;
    this.rv = rv;
    this.tvPlaceholder = tvPlaceholder;
    this.tvTitle = tvTitle;
  }

  /**
   * Declared without a body; mOnClick changes only if the subclass's implementation writes it.
   */
  public abstract void setOnClick(@Nullable View.OnClickListener onClick);

  @Nullable
  public View.OnClickListener getOnClick() {
    return mOnClick;
  }

  @NonNull
  public static ActivityAllBluetoothDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with DataBindingUtil's default component, which is null unless one was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityAllBluetoothDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityAllBluetoothDeviceBinding>inflateInternal(inflater, R.layout.activity_all_bluetooth_device, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAllBluetoothDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityAllBluetoothDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and false, the tree comes back detached, with no layout parameters from a
    // parent.
    return ViewDataBinding.<ActivityAllBluetoothDeviceBinding>inflateInternal(inflater, R.layout.activity_all_bluetooth_device, null, false, component);
  }

  public static ActivityAllBluetoothDeviceBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAllBluetoothDeviceBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Casts the object that ViewDataBinding.bind returns for this layout id to this type.
    return (ActivityAllBluetoothDeviceBinding)bind(component, view, R.layout.activity_all_bluetooth_device);
  }
}
