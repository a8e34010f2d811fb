/*
 * Holds typed references to the views of the fragment_email_register layout plus one bindable
 * DebouncedClickListener. It offers inflate and bind entry points keyed to
 * R.layout.fragment_email_register. Views are fixed at construction, and only the listener changes
 * later, through setClick, which a subclass implements.
 */
package com.meltelor.danaai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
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

public abstract class FragmentEmailRegisterBinding extends ViewDataBinding {
  @NonNull
  public final Button btnLogin;

  @NonNull
  public final RelativeLayout clAuthCode;

  @NonNull
  public final ConstraintLayout clName;

  @NonNull
  public final ConstraintLayout clPhone;

  @NonNull
  public final ClearEditText etAuthCode;

  @NonNull
  public final ClearEditText etEmail;

  @NonNull
  public final ClearEditText etName;

  @NonNull
  public final ImageView ivAuthCode;

  @NonNull
  public final ImageView ivEmail;

  @NonNull
  public final ImageView ivName;

  @NonNull
  public final TextView tvAuthCode;

  /**
   * Read by executeBindings in the Impl class. Set it through setClick so the change is flagged
   * and a rebind is requested.
   */
  @Bindable
  public DebouncedClickListener mClick;

  /**
   * Receives views already mapped by the subclass constructor. The root layout is not among them;
   * the Impl keeps it in its own field.
   */
  public FragmentEmailRegisterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnLogin, RelativeLayout clAuthCode, ConstraintLayout clName, ConstraintLayout clPhone,
      ClearEditText etAuthCode, ClearEditText etEmail, ClearEditText etName, ImageView ivAuthCode,
      ImageView ivEmail, ImageView ivName, TextView tvAuthCode) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnLogin = btnLogin;
    this.clAuthCode = clAuthCode;
    this.clName = clName;
    this.clPhone = clPhone;
    this.etAuthCode = etAuthCode;
    this.etEmail = etEmail;
    this.etName = etName;
    this.ivAuthCode = ivAuthCode;
    this.ivEmail = ivEmail;
    this.ivName = ivName;
    this.tvAuthCode = tvAuthCode;
  }

  /**
   * In the Impl, this stores the listener, sets its dirty bit and schedules a rebind.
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
   * Uses no parent and attachToRoot false, so the caller attaches the returned root.
   */
  @NonNull
  public static FragmentEmailRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentEmailRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentEmailRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates this layout and returns its binding.
    return ViewDataBinding.<FragmentEmailRegisterBinding>inflateInternal(inflater, R.layout.fragment_email_register, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentEmailRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentEmailRegisterBinding>inflateInternal(inflater, R.layout.fragment_email_register, null, false, component);
  }

  /**
   * Binds a tree that was already inflated from this layout.
   */
  public static FragmentEmailRegisterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentEmailRegisterBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds because the lookup is keyed by this layout's id.
    return (FragmentEmailRegisterBinding)bind(component, view, R.layout.fragment_email_register);
  }
}
