/*
 * Declares the abstract data-binding base for the authentication-code layout. It holds final
 * references to about two dozen views, including two `ClearEditText` inputs, and one bindable
 * click listener, `mOnClick`. A concrete subclass casts the mapped views and passes them to the
 * constructor in its fixed parameter order. It also implements `setOnClick`, which writes
 * `mOnClick` for `getOnClick` to return. The static `inflate` and `bind` overloads resolve
 * `R.layout.activity_auth_code`. The overloads without a component supply `DataBindingUtil`'s
 * default and forward to the deprecated ones.
 */
package com.meltelor.danaai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meltelor.danaai.R;
import com.alritro.repository.view.ClearEditText;

public abstract class ActivityAuthCodeBinding extends ViewDataBinding {
  /**
   * Holds the bindable `onClick` variable. `getOnClick` returns whatever the subclass's setter
   * last stored here.
   */
  @Bindable
  public View.OnClickListener mOnClick;

  @NonNull
  public final Button btnLogin;

  @NonNull
  public final CheckBox cbProtocol;

  @NonNull
  public final RelativeLayout clAuthCode;

  @NonNull
  public final RelativeLayout clPhone;

  @NonNull
  public final ClearEditText etAuthCode;

  @NonNull
  public final ClearEditText etPhone;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivHeadBg;

  @NonNull
  public final ImageView ivLanguage;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final LinearLayout llLanguage;

  @NonNull
  public final LinearLayout llOneKey;

  @NonNull
  public final LinearLayout llOther;

  @NonNull
  public final LinearLayout llPwdLogin;

  @NonNull
  public final LinearLayout llUserProtocol;

  @NonNull
  public final LinearLayout llWechat;

  @NonNull
  public final RelativeLayout rlInputAuthCode;

  @NonNull
  public final TextView tvAgreement;

  @NonNull
  public final TextView tvAuthCode;

  @NonNull
  public final TextView tvCutLine;

  @NonNull
  public final TextView tvInputAuthCodeTip;

  @NonNull
  public final TextView tvLanguage;

  @NonNull
  public final TextView tvLogoText;

  @NonNull
  public final TextView tvNoAuthCodeReceived;

  @NonNull
  public final TextView tvPhoneArea;

  @NonNull
  public final TextView tvPlaceholder;

  /**
   * Parameter order is the contract with the subclass. Several neighbours share a type, such as
   * the two `RelativeLayout` parameters `clAuthCode` and `clPhone` and the two `ClearEditText`
   * parameters `etAuthCode` and `etPhone`, so a swap would compile and silently misbind.
   */
  public ActivityAuthCodeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnLogin, CheckBox cbProtocol, RelativeLayout clAuthCode, RelativeLayout clPhone,
      ClearEditText etAuthCode, ClearEditText etPhone, ImageView ivBack, ImageView ivHeadBg,
      ImageView ivLanguage, ImageView ivLogo, LinearLayout llLanguage, LinearLayout llOneKey,
      LinearLayout llOther, LinearLayout llPwdLogin, LinearLayout llUserProtocol,
      LinearLayout llWechat, RelativeLayout rlInputAuthCode, TextView tvAgreement,
      TextView tvAuthCode, TextView tvCutLine, TextView tvInputAuthCodeTip, TextView tvLanguage,
      TextView tvLogoText, TextView tvNoAuthCodeReceived, TextView tvPhoneArea,
      TextView tvPlaceholder) {
    // Passes on how many observable fields the subclass tracks; the views are stored only after
    // this call.
    super(_bindingComponent, _root, _localFieldCount);
    // Each field is final and assigned exactly once here from the constructor arguments.
    this.btnLogin = btnLogin;
    this.cbProtocol = cbProtocol;
    this.clAuthCode = clAuthCode;
    this.clPhone = clPhone;
    this.etAuthCode = etAuthCode;
    this.etPhone = etPhone;
    this.ivBack = ivBack;
    this.ivHeadBg = ivHeadBg;
    this.ivLanguage = ivLanguage;
    this.ivLogo = ivLogo;
    this.llLanguage = llLanguage;
    this.llOneKey = llOneKey;
    this.llOther = llOther;
    this.llPwdLogin = llPwdLogin;
    this.llUserProtocol = llUserProtocol;
    this.llWechat = llWechat;
    this.rlInputAuthCode = rlInputAuthCode;
    this.tvAgreement = tvAgreement;
    this.tvAuthCode = tvAuthCode;
    this.tvCutLine = tvCutLine;
    this.tvInputAuthCodeTip = tvInputAuthCodeTip;
    this.tvLanguage = tvLanguage;
    this.tvLogoText = tvLogoText;
    this.tvNoAuthCodeReceived = tvNoAuthCodeReceived;
    this.tvPhoneArea = tvPhoneArea;
    this.tvPlaceholder = tvPlaceholder;
  }

  /**
   * Abstract, so only a subclass decides how a new listener reaches the views.
   */
  public abstract void setOnClick(@Nullable View.OnClickListener onClick);

  @Nullable
  public View.OnClickListener getOnClick() {
    // Null until a listener has been stored.
    return mOnClick;
  }

  @NonNull
  public static ActivityAuthCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component, which may be null when none has been set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityAuthCodeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @SuppressWarnings("unchecked")
  @NonNull
  @Deprecated
  public static ActivityAuthCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // `inflateInternal` inflates the auth-code layout and creates its binding, optionally adding
    // the root to `root` when `attachToRoot` is true.
    return ViewDataBinding.<ActivityAuthCodeBinding>inflateInternal(inflater, R.layout.activity_auth_code, root, attachToRoot, component);
  }

  @SuppressWarnings("unchecked")
  @NonNull
  @Deprecated
  public static ActivityAuthCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Equivalent to the four-argument form with a null parent and no attach.
    return ViewDataBinding.<ActivityAuthCodeBinding>inflateInternal(inflater, R.layout.activity_auth_code, null, false, component);
  }

  @NonNull
  public static ActivityAuthCodeBinding bind(@NonNull View view) {
    // Attaches to a view already inflated from the auth-code layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @SuppressWarnings("unchecked")
  @Deprecated
  public static ActivityAuthCodeBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the library maps `R.layout.activity_auth_code` to a subclass of this type.
    return (ActivityAuthCodeBinding)bind(component, view, R.layout.activity_auth_code);
  }
}
