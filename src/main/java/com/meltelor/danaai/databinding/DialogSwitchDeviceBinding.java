/*
 * Declares the typed view handles for the dialog_switch_device layout, ivCancel and the
 * RecyclerView rv, plus factory methods that create the binding. The inflate overloads reach
 * ViewDataBinding.inflateInternal with R.layout.dialog_switch_device, and the bind overloads wrap
 * a view tree that already exists. The class declares no binding variables, so callers use only
 * the two view fields and the library's root accessor.
 */
package com.meltelor.danaai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meltelor.danaai.R;

/**
 * Data binding for dialog_switch_device: the views that its users reach by name.
 */
public abstract class DialogSwitchDeviceBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView ivCancel;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rv;

  /**
   * A subclass must pass the views in this order: ivCancel, then rv.
   */
  protected DialogSwitchDeviceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.ImageView ivCancel,
      androidx.recyclerview.widget.RecyclerView rv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivCancel = ivCancel;
    this.rv = rv;
  }

  @NonNull
  public static DialogSwitchDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component. With attachToRoot true, the view is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogSwitchDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The component may be null.
    return ViewDataBinding.<DialogSwitchDeviceBinding>inflateInternal(inflater, R.layout.dialog_switch_device, root, attachToRoot, component);
  }

  @NonNull
  public static DialogSwitchDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogSwitchDeviceBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent and attachToRoot false return a detached view.
    return ViewDataBinding.<DialogSwitchDeviceBinding>inflateInternal(inflater, R.layout.dialog_switch_device, null, false, component);
  }

  public static DialogSwitchDeviceBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogSwitchDeviceBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view is the root of a dialog_switch_device layout.
    return (DialogSwitchDeviceBinding)bind(component, view, R.layout.dialog_switch_device);
  }
}
