/*
 * Holds final typed references to the twenty-five named views of activity_login2 and the click
 * listener value that a subclass applies to some of them. Every factory ends in ViewDataBinding
 * helpers given R.layout.activity_login2; these build the concrete subclass and pass it the views
 * found in the inflated tree. The constructor copies those views into fields in parameter order.
 * The listener is written only through the abstract setOnClick, whose implementation also
 * schedules the view update, and is read back through getOnClick.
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
 * Data binding for activity_login2: the views that its users reach by name, and the onClick variable.
 */
public abstract class ActivityLogin2Binding extends ViewDataBinding {
  @NonNull
  public final android.widget.Button btnEmailLogin;

  @NonNull
  public final android.widget.Button btnLogin;

  @NonNull
  public final android.widget.CheckBox cbProtocol;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout clAccount;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout clPwd;

  /**
   * Typed as ClearEditText rather than a plain EditText, so callers reach that class's own members
   * without a cast.
   */
  @NonNull
  public final com.alritro.repository.view.ClearEditText etAccount;

  @NonNull
  public final com.alritro.repository.view.ClearEditText etPwd;

  @NonNull
  public final android.widget.ImageView ivArrow;

  @NonNull
  public final android.widget.ImageView ivBack;

  @NonNull
  public final android.widget.ImageView ivEye;

  @NonNull
  public final android.widget.ImageView ivHeadBg;

  @NonNull
  public final android.widget.ImageView ivLanguage;

  @NonNull
  public final android.widget.ImageView ivLogo;

  @NonNull
  public final android.widget.LinearLayout llAuthCode;

  @NonNull
  public final android.widget.LinearLayout llGoogle;

  @NonNull
  public final android.widget.LinearLayout llLanguage;

  @NonNull
  public final android.widget.LinearLayout llOneKey;

  @NonNull
  public final android.widget.LinearLayout llOther;

  @NonNull
  public final android.widget.LinearLayout llUserProtocol;

  @NonNull
  public final android.widget.LinearLayout llWechat;

  @NonNull
  public final android.widget.TextView tvAgreement;

  @NonNull
  public final android.widget.TextView tvLanguage;

  @NonNull
  public final android.widget.TextView tvLogoText;

  @NonNull
  public final android.widget.TextView tvPlaceholder;

  @NonNull
  public final android.widget.TextView tvRetrievePwd;

  /**
   * Null until setOnClick is first called; the subclass writes it directly.
   */
  @Nullable
  protected android.view.View.OnClickListener mOnClick;

  /**
   * super must run first. The twenty-five view parameters follow the order of the fields, and
   * _localFieldCount gives the number of observable fields the base class tracks.
   */
  protected ActivityLogin2Binding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.Button btnEmailLogin,
      android.widget.Button btnLogin,
      android.widget.CheckBox cbProtocol,
      androidx.constraintlayout.widget.ConstraintLayout clAccount,
      androidx.constraintlayout.widget.ConstraintLayout clPwd,
      com.alritro.repository.view.ClearEditText etAccount,
      com.alritro.repository.view.ClearEditText etPwd,
      android.widget.ImageView ivArrow,
      android.widget.ImageView ivBack,
      android.widget.ImageView ivEye,
      android.widget.ImageView ivHeadBg,
      android.widget.ImageView ivLanguage,
      android.widget.ImageView ivLogo,
      android.widget.LinearLayout llAuthCode,
      android.widget.LinearLayout llGoogle,
      android.widget.LinearLayout llLanguage,
      android.widget.LinearLayout llOneKey,
      android.widget.LinearLayout llOther,
      android.widget.LinearLayout llUserProtocol,
      android.widget.LinearLayout llWechat,
      android.widget.TextView tvAgreement,
      android.widget.TextView tvLanguage,
      android.widget.TextView tvLogoText,
      android.widget.TextView tvPlaceholder,
      android.widget.TextView tvRetrievePwd) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnEmailLogin = btnEmailLogin;
    this.btnLogin = btnLogin;
    this.cbProtocol = cbProtocol;
    this.clAccount = clAccount;
    this.clPwd = clPwd;
    this.etAccount = etAccount;
    this.etPwd = etPwd;
    this.ivArrow = ivArrow;
    this.ivBack = ivBack;
    this.ivEye = ivEye;
    this.ivHeadBg = ivHeadBg;
    this.ivLanguage = ivLanguage;
    this.ivLogo = ivLogo;
    this.llAuthCode = llAuthCode;
    this.llGoogle = llGoogle;
    this.llLanguage = llLanguage;
    this.llOneKey = llOneKey;
    this.llOther = llOther;
    this.llUserProtocol = llUserProtocol;
    this.llWechat = llWechat;
    this.tvAgreement = tvAgreement;
    this.tvLanguage = tvLanguage;
    this.tvLogoText = tvLogoText;
    this.tvPlaceholder = tvPlaceholder;
    this.tvRetrievePwd = tvRetrievePwd;
  }

  /**
   * Implementations store the listener, mark it dirty and request a rebind, so the views receive
   * it on the next binding pass, not when this call returns.
   */
  public abstract void setOnClick(@Nullable android.view.View.OnClickListener onClick);

  /**
   * Returns the stored value; it is not read from any view.
   */
  @Nullable
  public android.view.View.OnClickListener getOnClick() {
    return mOnClick;
  }

  /**
   * Delegates with DataBindingUtil's default component. When attachToRoot is false, root only
   * supplies layout parameters.
   */
  @NonNull
  public static ActivityLogin2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Both inflating paths end in inflateInternal, which inflates R.layout.activity_login2 and
   * creates the matching binding.
   */
  @Deprecated
  @NonNull
  public static ActivityLogin2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityLogin2Binding>inflateInternal(inflater, R.layout.activity_login2, root, attachToRoot, component);
  }

  /**
   * Inflates detached, so the caller must place getRoot() itself, for example with setContentView.
   */
  @NonNull
  public static ActivityLogin2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * A null root and false attach give the same detached tree as the one-argument overload, but
   * with a caller-chosen component.
   */
  @Deprecated
  @NonNull
  public static ActivityLogin2Binding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ActivityLogin2Binding>inflateInternal(inflater, R.layout.activity_login2, null, false, component);
  }

  /**
   * Binds a tree that already exists for this layout rather than inflating a new one.
   */
  public static ActivityLogin2Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast narrows the general ViewDataBinding returned by bind; the concrete class is chosen
   * from the layout id.
   */
  @Deprecated
  public static ActivityLogin2Binding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityLogin2Binding)bind(component, view, R.layout.activity_login2);
  }
}
