/*
 * Holds typed references to the views of the fragment_email_setpwd layout and one bindable
 * DebouncedClickListener, with static inflate and bind entry points keyed to
 * R.layout.fragment_email_setpwd. Views are fixed at construction, and only the listener changes,
 * through the abstract setClick. The shorter inflate and bind forms fill in the default binding
 * component.
 */
package com.meltelor.danaai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meltelor.danaai.DebouncedClickListener;
import com.meltelor.danaai.R;
import com.alritro.repository.view.ClearEditText;

public abstract class FragmentEmailSetpwdBinding extends ViewDataBinding {
  /**
   * Every view field is final and set once by the constructor, so it refers to a view of the
   * single tree this binding was built for.
   */
  @NonNull
  public final Button btnComplete;

  @NonNull
  public final ConstraintLayout clAuthCode;

  @NonNull
  public final ConstraintLayout clPhone;

  @NonNull
  public final ConstraintLayout clPwd1;

  @NonNull
  public final ConstraintLayout clPwd2;

  @NonNull
  public final ClearEditText etAuthCode;

  @NonNull
  public final ClearEditText etPhone;

  @NonNull
  public final ClearEditText etPwd1;

  @NonNull
  public final ClearEditText etPwd2;

  @NonNull
  public final ImageView ivAuthCode;

  @NonNull
  public final ImageView ivEye;

  @NonNull
  public final ImageView ivEye2;

  @NonNull
  public final ImageView ivPhone;

  @NonNull
  public final ImageView ivPwd1;

  @NonNull
  public final ImageView ivPwd2;

  @NonNull
  public final TextView tvAuthCode;

  /**
   * Read when bindings run. Set it through setClick, because a plain write does not flag a rebind.
   */
  @Bindable
  public DebouncedClickListener mClick;

  /**
   * Takes views already located and cast by a subclass constructor; _localFieldCount passes
   * unchanged to the superclass.
   */
  public FragmentEmailSetpwdBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnComplete, ConstraintLayout clAuthCode, ConstraintLayout clPhone,
      ConstraintLayout clPwd1, ConstraintLayout clPwd2, ClearEditText etAuthCode,
      ClearEditText etPhone, ClearEditText etPwd1, ClearEditText etPwd2, ImageView ivAuthCode,
      ImageView ivEye, ImageView ivEye2, ImageView ivPhone, ImageView ivPwd1, ImageView ivPwd2,
      TextView tvAuthCode) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnComplete = btnComplete;
    this.clAuthCode = clAuthCode;
    this.clPhone = clPhone;
    this.clPwd1 = clPwd1;
    this.clPwd2 = clPwd2;
    this.etAuthCode = etAuthCode;
    this.etPhone = etPhone;
    this.etPwd1 = etPwd1;
    this.etPwd2 = etPwd2;
    this.ivAuthCode = ivAuthCode;
    this.ivEye = ivEye;
    this.ivEye2 = ivEye2;
    this.ivPhone = ivPhone;
    this.ivPwd1 = ivPwd1;
    this.ivPwd2 = ivPwd2;
    this.tvAuthCode = tvAuthCode;
  }

  /**
   * Subclasses supply the storing and rebinding; this class only declares the method.
   */
  public abstract void setClick(@Nullable DebouncedClickListener Click);

  /**
   * Returns the stored listener, which is null until one is set.
   */
  @Nullable
  public DebouncedClickListener getClick() {
    return mClick;
  }

  /**
   * No parent and attachToRoot false, so the returned root is not attached to any container.
   */
  @NonNull
  public static FragmentEmailSetpwdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The parent is passed through; with attachToRoot false it only shapes layout parameters.
   */
  @NonNull
  public static FragmentEmailSetpwdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentEmailSetpwdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates this layout and returns the binding for that tree.
    return ViewDataBinding.<FragmentEmailSetpwdBinding>inflateInternal(inflater, R.layout.fragment_email_setpwd, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentEmailSetpwdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument form with a null parent and attachToRoot false.
    return ViewDataBinding.<FragmentEmailSetpwdBinding>inflateInternal(inflater, R.layout.fragment_email_setpwd, null, false, component);
  }

  /**
   * Binds a tree already inflated from this layout instead of inflating a new one.
   */
  public static FragmentEmailSetpwdBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentEmailSetpwdBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds because the lookup is keyed by this layout's resource id.
    return (FragmentEmailSetpwdBinding)bind(component, view, R.layout.fragment_email_setpwd);
  }
}
