/*
 * Exposes the views of the email-registration layout as typed final fields, including two buttons,
 * four etAuthCode EditTexts, the email and password inputs and their containers, plus one bindable
 * DebouncedClickListener. The inflate and bind overloads without a component fill in
 * DataBindingUtil's default component. They then forward to deprecated overloads that pass
 * R.layout.activity_email_register to ViewDataBinding, which builds the concrete binding. Storing
 * the listener and attaching it to views is left to the abstract setClick, implemented by
 * ActivityEmailRegisterBindingImpl.
 */
package com.meltelor.danaai.databinding;

import com.meltelor.danaai.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meltelor.danaai.DebouncedClickListener;
import com.alritro.repository.view.ClearEditText;

/**
 * Callers can hold this abstract type alone; the subclass supplies the variable setter and the
 * binding pass.
 */
public abstract class ActivityEmailRegisterBinding extends ViewDataBinding {

  @NonNull
  public final Button btnComplete;

  @NonNull
  public final Button btnNext;

  @NonNull
  public final ConstraintLayout clPwd;

  @NonNull
  public final EditText etAuthCode1;

  @NonNull
  public final EditText etAuthCode2;

  @NonNull
  public final EditText etAuthCode3;

  @NonNull
  public final EditText etAuthCode4;

  @NonNull
  public final ClearEditText etEmail;

  @NonNull
  public final ClearEditText etPwd;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivEye;

  @NonNull
  public final ImageView ivHeadBg;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final LinearLayout llAuthCode;

  @NonNull
  public final LinearLayout llBack;

  @NonNull
  public final LinearLayout llInputAccount;

  @NonNull
  public final TextView tvAlreadyHaveAccount;

  @NonNull
  public final TextView tvAuthCodeAccount;

  @NonNull
  public final TextView tvAuthCodeTitle;

  @NonNull
  public final TextView tvLogoText;

  @NonNull
  public final TextView tvPlaceholder;

  @NonNull
  public final TextView tvResend;

  /**
   * Current click value, one listener shared by every clickable view. setClick writes it and
   * requests a rebind, while a direct write to this public field reaches the views only on some
   * later pass.
   */
  @Bindable
  public DebouncedClickListener mClick;

  /**
   * Views arrive already located and cast by the subclass, in the order of this parameter list.
   * _localFieldCount is the number of observable fields the base class tracks, and the subclass
   * passes zero.
   */
  public ActivityEmailRegisterBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button btnComplete, Button btnNext, ConstraintLayout clPwd,
      EditText etAuthCode1, EditText etAuthCode2, EditText etAuthCode3, EditText etAuthCode4,
      ClearEditText etEmail, ClearEditText etPwd, ImageView ivBack, ImageView ivEye,
      ImageView ivHeadBg, ImageView ivLogo, LinearLayout llAuthCode, LinearLayout llBack,
      LinearLayout llInputAccount, TextView tvAlreadyHaveAccount, TextView tvAuthCodeAccount,
      TextView tvAuthCodeTitle, TextView tvLogoText, TextView tvPlaceholder, TextView tvResend) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnComplete = btnComplete;
    this.btnNext = btnNext;
    this.clPwd = clPwd;
    this.etAuthCode1 = etAuthCode1;
    this.etAuthCode2 = etAuthCode2;
    this.etAuthCode3 = etAuthCode3;
    this.etAuthCode4 = etAuthCode4;
    this.etEmail = etEmail;
    this.etPwd = etPwd;
    this.ivBack = ivBack;
    this.ivEye = ivEye;
    this.ivHeadBg = ivHeadBg;
    this.ivLogo = ivLogo;
    this.llAuthCode = llAuthCode;
    this.llBack = llBack;
    this.llInputAccount = llInputAccount;
    this.tvAlreadyHaveAccount = tvAlreadyHaveAccount;
    this.tvAuthCodeAccount = tvAuthCodeAccount;
    this.tvAuthCodeTitle = tvAuthCodeTitle;
    this.tvLogoText = tvLogoText;
    this.tvPlaceholder = tvPlaceholder;
    this.tvResend = tvResend;
  }

  /**
   * The subclass stores the listener, marks it dirty and schedules a pass that sets it on
   * btnComplete, btnNext, ivEye, llBack and tvAlreadyHaveAccount; null removes their click
   * listeners on that pass.
   */
  public abstract void setClick(@Nullable DebouncedClickListener click);

  @Nullable
  public DebouncedClickListener getClick() {
    return mClick;
  }

  @NonNull
  public static ActivityEmailRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Delegates with the default component, so any component set through DataBindingUtil applies
    // to this binding.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityEmailRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityEmailRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching; the caller must add getRoot() to a container
    // itself.
    return ViewDataBinding.<ActivityEmailRegisterBinding>inflateInternal(inflater, R.layout.activity_email_register, null, false, component);
  }

  @Deprecated
  @NonNull
  public static ActivityEmailRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<ActivityEmailRegisterBinding>inflateInternal(inflater, R.layout.activity_email_register, parent, attachToParent, component);
  }

  public static ActivityEmailRegisterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityEmailRegisterBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id lets the library pick the binding class registered for this layout; the result
    // is cast to this type.
    return (ActivityEmailRegisterBinding) bind(component, view, R.layout.activity_email_register);
  }
}
