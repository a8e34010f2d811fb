/*
 * Holds the bind-phone screen's named views as final public fields, along with its onClick
 * variable, and offers factories that inflate activity_bind_phone or attach to a view already
 * inflated from it. The constructor sets each field once from views that the subclass passes in
 * this parameter order. setOnClick is left to the subclass, which also schedules the rebind.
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
 * Data binding for activity_bind_phone: the views that its users reach by name, and the onClick variable.
 */
public abstract class ActivityBindPhoneBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.Button btnBinding;

  @NonNull
  public final android.widget.EditText etAuthCode;

  @NonNull
  public final android.widget.EditText etPhone;

  @NonNull
  public final android.widget.ImageView ivBack;

  @NonNull
  public final android.widget.TextView tvAuthCode;

  /**
   * Written by the subclass's setOnClick and returned by getOnClick; it is null until a listener
   * is set.
   */
  @Nullable
  protected android.view.View.OnClickListener mOnClick;

  protected ActivityBindPhoneBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.Button btnBinding,
      android.widget.EditText etAuthCode,
      android.widget.EditText etPhone,
      android.widget.ImageView ivBack,
      android.widget.TextView tvAuthCode) {
    // _localFieldCount is the number of observable objects the subclass tracks.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnBinding = btnBinding;
    this.etAuthCode = etAuthCode;
    this.etPhone = etPhone;
    this.ivBack = ivBack;
    this.tvAuthCode = tvAuthCode;
  }

  public abstract void setOnClick(@Nullable android.view.View.OnClickListener onClick);

  @Nullable
  public android.view.View.OnClickListener getOnClick() {
    return mOnClick;
  }

  @NonNull
  public static ActivityBindPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default DataBindingComponent held by DataBindingUtil, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityBindPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityBindPhoneBinding>inflateInternal(inflater, R.layout.activity_bind_phone, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityBindPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityBindPhoneBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passes no parent and attachToRoot false, so the caller must add the returned root to a
    // hierarchy itself.
    return ViewDataBinding.<ActivityBindPhoneBinding>inflateInternal(inflater, R.layout.activity_bind_phone, null, false, component);
  }

  public static ActivityBindPhoneBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityBindPhoneBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view is the root of an activity_bind_phone layout, because the lookup is
    // keyed by that layout id.
    return (ActivityBindPhoneBinding)bind(component, view, R.layout.activity_bind_phone);
  }
}
