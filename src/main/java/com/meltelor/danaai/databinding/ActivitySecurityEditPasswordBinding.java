/*
 * Declares the data-binding type for the activity_security_edit_password layout, holding thirteen
 * view references: input fields, eye icons, row containers, labels and a confirm button. Every
 * inflate overload ends in ViewDataBinding.inflateInternal with this layout's ID, and every bind
 * overload ends in ViewDataBinding.bind with that ID. Overloads without a component argument
 * supply DataBindingUtil.getDefaultComponent, so both kinds of caller reach the same code.
 * ActivitySecurityEditPasswordBindingImpl fills the fields through this constructor from its
 * mapped view array.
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

public abstract class ActivitySecurityEditPasswordBinding extends ViewDataBinding {
  @NonNull
  public final ClearEditText etAuthCode;

  @NonNull
  public final ClearEditText etFirstPwd;

  @NonNull
  public final ClearEditText etSecondPwd;

  @NonNull
  public final ImageView ivFirstEye;

  @NonNull
  public final ImageView ivSecondEye;

  @NonNull
  public final LinearLayout llAuthCode;

  @NonNull
  public final LinearLayout llFirstPwd;

  @NonNull
  public final LinearLayout llMain;

  @NonNull
  public final LinearLayout llSecondPwd;

  @NonNull
  public final Button toSureChangeBtn;

  @NonNull
  public final TextView tvAuthCode;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvCurrentAccount;

  /**
   * _localFieldCount is forwarded to ViewDataBinding as the number of observed local fields. Each
   * view argument is stored exactly as given, so the caller must supply every one.
   */
  public ActivitySecurityEditPasswordBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ClearEditText etAuthCode, ClearEditText etFirstPwd,
      ClearEditText etSecondPwd, ImageView ivFirstEye, ImageView ivSecondEye,
      LinearLayout llAuthCode, LinearLayout llFirstPwd, LinearLayout llMain,
      LinearLayout llSecondPwd, Button toSureChangeBtn, TextView tvAuthCode, TextView tvContent,
      TextView tvCurrentAccount) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etAuthCode = etAuthCode;
    this.etFirstPwd = etFirstPwd;
    this.etSecondPwd = etSecondPwd;
    this.ivFirstEye = ivFirstEye;
    this.ivSecondEye = ivSecondEye;
    this.llAuthCode = llAuthCode;
    this.llFirstPwd = llFirstPwd;
    this.llMain = llMain;
    this.llSecondPwd = llSecondPwd;
    this.toSureChangeBtn = toSureChangeBtn;
    this.tvAuthCode = tvAuthCode;
    this.tvContent = tvContent;
    this.tvCurrentAccount = tvCurrentAccount;
  }

  @NonNull
  public static ActivitySecurityEditPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivitySecurityEditPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false mean the returned root is detached, and the caller must add it to a
    // view hierarchy.
    return ViewDataBinding.<ActivitySecurityEditPasswordBinding>inflateInternal(inflater, R.layout.activity_security_edit_password, null, false, component);
  }

  @NonNull
  public static ActivitySecurityEditPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards the parent and the attach flag unchanged and adds only the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivitySecurityEditPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The component argument is passed straight to inflateInternal, and the layout ID is fixed to
    // activity_security_edit_password.
    return ViewDataBinding.<ActivitySecurityEditPasswordBinding>inflateInternal(inflater, R.layout.activity_security_edit_password, root, attachToRoot, component);
  }

  public static ActivitySecurityEditPasswordBinding bind(@NonNull View view) {
    // Binds an existing view using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySecurityEditPasswordBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The static ViewDataBinding.bind resolves a binding for the view against this layout ID. The
    // cast to this type holds only for a view of this layout.
    return (ActivitySecurityEditPasswordBinding)bind(component, view, R.layout.activity_security_edit_password);
  }
}
