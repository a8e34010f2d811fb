/*
 * Declares the data-binding type for the activity_security_edit_phone layout, holding eleven view
 * references: three LinearLayout containers, four ClearEditText inputs, two buttons, an eye icon
 * and an auth-code label. Each inflate overload ends in ViewDataBinding.inflateInternal with this
 * layout's ID, and each bind overload ends in ViewDataBinding.bind with that ID.
 * ActivitySecurityEditPhoneBindingImpl supplies the views through the constructor. The root layout
 * is not among these fields.
 */
package com.meltelor.danaai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meltelor.danaai.R;
import com.alritro.repository.view.ClearEditText;

public abstract class ActivitySecurityEditPhoneBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout changeLl;

  @NonNull
  public final LinearLayout clPwd;

  @NonNull
  public final ClearEditText etAuthCode;

  @NonNull
  public final ClearEditText etEmail;

  @NonNull
  public final ClearEditText etPhone;

  @NonNull
  public final ClearEditText etPwd;

  @NonNull
  public final ImageView ivEye;

  @NonNull
  public final Button toNext;

  @NonNull
  public final Button toSureChangeBtn;

  @NonNull
  public final TextView tvAuthCode;

  @NonNull
  public final LinearLayout validateLl;

  /**
   * The view arguments are stored in the order given. The subclass must match each parameter to
   * the correct slot, because three of them, changeLl, clPwd and validateLl, share the
   * LinearLayout type, and swapping two of them would compile without error.
   */
  public ActivitySecurityEditPhoneBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout changeLl, LinearLayout clPwd, ClearEditText etAuthCode,
      ClearEditText etEmail, ClearEditText etPhone, ClearEditText etPwd, ImageView ivEye,
      Button toNext, Button toSureChangeBtn, TextView tvAuthCode, LinearLayout validateLl) {
    super(_bindingComponent, _root, _localFieldCount);
    this.changeLl = changeLl;
    this.clPwd = clPwd;
    this.etAuthCode = etAuthCode;
    this.etEmail = etEmail;
    this.etPhone = etPhone;
    this.etPwd = etPwd;
    this.ivEye = ivEye;
    this.toNext = toNext;
    this.toSureChangeBtn = toSureChangeBtn;
    this.tvAuthCode = tvAuthCode;
    this.validateLl = validateLl;
  }

  @NonNull
  public static ActivitySecurityEditPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default component, with no parent and no attachment.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivitySecurityEditPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached, because the parent is null and attach is false.
    return ViewDataBinding.<ActivitySecurityEditPhoneBinding>inflateInternal(inflater, R.layout.activity_security_edit_phone, null, false, component);
  }

  @NonNull
  public static ActivitySecurityEditPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the parent and the attach flag through and adds only the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivitySecurityEditPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout ID is fixed to activity_security_edit_phone, and the caller's component is
    // forwarded unchanged.
    return ViewDataBinding.<ActivitySecurityEditPhoneBinding>inflateInternal(inflater, R.layout.activity_security_edit_phone, root, attachToRoot, component);
  }

  public static ActivitySecurityEditPhoneBinding bind(@NonNull View view) {
    // Binds an already inflated view using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySecurityEditPhoneBinding bind(@NonNull View view,
      @Nullable Object component) {
    // ViewDataBinding.bind resolves the binding for this view and layout ID. The cast holds only
    // when the view comes from this layout.
    return (ActivitySecurityEditPhoneBinding)bind(component, view, R.layout.activity_security_edit_phone);
  }
}
