/*
 * Declares the abstract data-binding holder for the dialog_bluetooth_first_request_permission
 * layout. It exposes six views of that layout as final fields, plus one bindable click listener.
 * Every inflate overload ends in ViewDataBinding.inflateInternal with this layout, and bind checks
 * an existing view against the same layout. The overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent(). The concrete subclass supplies setOnClick, which stores
 * the listener in mOnClick so getOnClick can read it back.
 */
package com.meltelor.danaai.databinding;

import com.meltelor.danaai.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class DialogBluetoothFirstRequestPermissionBinding extends ViewDataBinding {
  @NonNull
  public final View line1;

  @NonNull
  public final TextView line2;

  @NonNull
  public final RecyclerView rvContent;

  @NonNull
  public final TextView tvLeft;

  @NonNull
  public final TextView tvRight;

  @NonNull
  public final TextView tvTitle;

  /**
   * Holds the listener last passed to setOnClick, and getOnClick only reads it; assigning this
   * field directly skips the dirty bit and the rebind that the subclass setter requests.
   */
  @Bindable
  public View.OnClickListener mOnClick;

  /**
   * Receives views the subclass has already resolved from the inflated tree; _localFieldCount goes
   * to ViewDataBinding unchanged.
   */
  public DialogBluetoothFirstRequestPermissionBinding(Object _bindingComponent, View _root,
      int _localFieldCount, View line1, TextView line2, RecyclerView rvContent, TextView tvLeft,
      TextView tvRight, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.line1 = line1;
    this.line2 = line2;
    this.rvContent = rvContent;
    this.tvLeft = tvLeft;
    this.tvRight = tvRight;
    this.tvTitle = tvTitle;
  }

  /**
   * Implementations must store the listener in mOnClick and schedule a rebind so tvLeft and
   * tvRight pick it up.
   */
  public abstract void setOnClick(@Nullable View.OnClickListener onClick);

  @Nullable
  public View.OnClickListener getOnClick() {
    return mOnClick;
  }

  @NonNull
  public static DialogBluetoothFirstRequestPermissionBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogBluetoothFirstRequestPermissionBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogBluetoothFirstRequestPermissionBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<DialogBluetoothFirstRequestPermissionBinding>inflateInternal(inflater, R.layout.dialog_bluetooth_first_request_permission, null, false, component);
  }

  @NonNull
  @Deprecated
  public static DialogBluetoothFirstRequestPermissionBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // This is the only overload that can attach the result, since root and attachToRoot reach
    // inflateInternal unchanged.
    return ViewDataBinding.<DialogBluetoothFirstRequestPermissionBinding>inflateInternal(inflater, R.layout.dialog_bluetooth_first_request_permission, root, attachToRoot, component);
  }

  public static DialogBluetoothFirstRequestPermissionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogBluetoothFirstRequestPermissionBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The result of ViewDataBinding.bind is cast to this type, so view must be the root of a
    // dialog_bluetooth_first_request_permission tree.
    return (DialogBluetoothFirstRequestPermissionBinding)bind(component, view, R.layout.dialog_bluetooth_first_request_permission);
  }
}
