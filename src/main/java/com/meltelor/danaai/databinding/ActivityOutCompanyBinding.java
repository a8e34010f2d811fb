/*
 * Abstract data-binding base for the out-company layout. It holds final references to six views
 * and provides static factories that inflate or bind R.layout.activity_out_company. Each overload
 * without a component argument passes DataBindingUtil's default component to its deprecated
 * counterpart. Those counterparts call ViewDataBinding's inflateInternal or bind with this layout
 * id. Binding variables are not declared here, and the concrete class supplies the binding logic.
 */
package com.meltelor.danaai.databinding;

import com.meltelor.danaai.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.alritro.repository.view.ClearEditText;

public abstract class ActivityOutCompanyBinding extends ViewDataBinding {
  @NonNull
  public final Button btnSure;

  @NonNull
  public final ClearEditText etAuthCode;

  @NonNull
  public final TextView tvAuthCode;

  @NonNull
  public final TextView tvCccount;

  @NonNull
  public final TextView tvMode;

  @NonNull
  public final TextView tvTips;

  /**
   * Takes the views in a fixed parameter order that the concrete subclass must match when casting
   * its bindings array. _localFieldCount is handed straight to ViewDataBinding.
   */
  public ActivityOutCompanyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnSure, ClearEditText etAuthCode, TextView tvAuthCode, TextView tvCccount,
      TextView tvMode, TextView tvTips) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSure = btnSure;
    this.etAuthCode = etAuthCode;
    this.tvAuthCode = tvAuthCode;
    this.tvCccount = tvCccount;
    this.tvMode = tvMode;
    this.tvTips = tvTips;
  }

  @NonNull
  public static ActivityOutCompanyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityOutCompanyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attaching, so the returned binding's root has no parent until
    // the caller adds it.
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_out_company, null, false, component);
  }

  @NonNull
  public static ActivityOutCompanyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityOutCompanyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root may be null, but attachToRoot only has an effect when a root is given.
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_out_company, root, attachToRoot, component);
  }

  public static ActivityOutCompanyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityOutCompanyBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts whatever ViewDataBinding's bind returns for this layout id to this type.
    return (ActivityOutCompanyBinding)bind(component, view, R.layout.activity_out_company);
  }
}
