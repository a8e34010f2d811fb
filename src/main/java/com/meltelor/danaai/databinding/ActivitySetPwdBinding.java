/*
 * Declares the typed holder for the activity_set_pwd layout: one final field for each view with an
 * ID, plus a bindable click listener. The static inflate and bind methods all end in
 * ViewDataBinding's inflateInternal or bind with R.layout.activity_set_pwd and a binding
 * component. When no component is given they use DataBindingUtil's default one. The concrete
 * subclass fills every view field through the constructor and implements setClick, which is the
 * path that gets the listener onto the clickable views during the next binding pass.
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

public abstract class ActivitySetPwdBinding extends ViewDataBinding {
  @NonNull
  public final Button btnAuthNext;

  @NonNull
  public final Button btnComplete;

  @NonNull
  public final Button btnNext;

  @NonNull
  public final ConstraintLayout clPwd1;

  @NonNull
  public final EditText etAuthCode1;

  @NonNull
  public final EditText etAuthCode2;

  @NonNull
  public final EditText etAuthCode3;

  @NonNull
  public final EditText etAuthCode4;

  @NonNull
  public final ClearEditText etPhone;

  @NonNull
  public final ClearEditText etPwd1;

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
  public final LinearLayout resetCl;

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
   * Holds the listener last passed to setClick, and getClick returns it. Writing this field
   * directly does not set a dirty bit or request a rebind, so the views keep whatever listener
   * they had until some other pass runs.
   */
  @Bindable
  public DebouncedClickListener mClick;

  /**
   * The 23 view parameters are positional and follow the fields' alphabetical name order. The
   * subclass must pass them in exactly this order, because a mismatch of views with the same type
   * would not be caught by the compiler. _localFieldCount goes straight to ViewDataBinding.
   */
  public ActivitySetPwdBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnAuthNext, Button btnComplete, Button btnNext, ConstraintLayout clPwd1,
      EditText etAuthCode1, EditText etAuthCode2, EditText etAuthCode3, EditText etAuthCode4,
      ClearEditText etPhone, ClearEditText etPwd1, ImageView ivBack, ImageView ivEye,
      ImageView ivHeadBg, ImageView ivLogo, LinearLayout llAuthCode, LinearLayout llBack,
      LinearLayout llInputAccount, LinearLayout resetCl, TextView tvAuthCodeAccount,
      TextView tvAuthCodeTitle, TextView tvLogoText, TextView tvPlaceholder, TextView tvResend) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnAuthNext = btnAuthNext;
    this.btnComplete = btnComplete;
    this.btnNext = btnNext;
    this.clPwd1 = clPwd1;
    this.etAuthCode1 = etAuthCode1;
    this.etAuthCode2 = etAuthCode2;
    this.etAuthCode3 = etAuthCode3;
    this.etAuthCode4 = etAuthCode4;
    this.etPhone = etPhone;
    this.etPwd1 = etPwd1;
    this.ivBack = ivBack;
    this.ivEye = ivEye;
    this.ivHeadBg = ivHeadBg;
    this.ivLogo = ivLogo;
    this.llAuthCode = llAuthCode;
    this.llBack = llBack;
    this.llInputAccount = llInputAccount;
    this.resetCl = resetCl;
    this.tvAuthCodeAccount = tvAuthCodeAccount;
    this.tvAuthCodeTitle = tvAuthCodeTitle;
    this.tvLogoText = tvLogoText;
    this.tvPlaceholder = tvPlaceholder;
    this.tvResend = tvResend;
  }

  /**
   * The subclass implementation stores the listener, marks it dirty and schedules a rebind.
   */
  public abstract void setClick(@Nullable DebouncedClickListener click);

  @Nullable
  public DebouncedClickListener getClick() {
    return mClick;
  }

  @NonNull
  public static ActivitySetPwdBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivitySetPwdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument overload but with the default component filled in.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySetPwdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout ID tells inflateInternal which layout to inflate and which binding class to
    // create for it; the cast to ActivitySetPwdBinding depends on that pairing.
    return ViewDataBinding.<ActivitySetPwdBinding>inflateInternal(inflater, R.layout.activity_set_pwd, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivitySetPwdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null root and false, so the inflated view is returned detached.
    return ViewDataBinding.<ActivitySetPwdBinding>inflateInternal(inflater, R.layout.activity_set_pwd, null, false, component);
  }

  public static ActivitySetPwdBinding bind(@NonNull View view) {
    // Binds a view that already exists instead of inflating one, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySetPwdBinding bind(@NonNull View view, @Nullable Object component) {
    // Works only on a view inflated from activity_set_pwd; the layout ID picks the binding class,
    // and the cast relies on it.
    return (ActivitySetPwdBinding)bind(component, view, R.layout.activity_set_pwd);
  }
}
