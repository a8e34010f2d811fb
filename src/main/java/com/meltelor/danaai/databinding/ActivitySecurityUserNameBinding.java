/*
 * Declares the data-binding type for the activity_security_user_name layout, which exposes a
 * register button and a phone-number TextView. The inflate overloads end in
 * ViewDataBinding.inflateInternal and the bind overloads in ViewDataBinding.bind, both with this
 * layout's ID. Overloads without a component fill in DataBindingUtil.getDefaultComponent.
 * ActivitySecurityUserNameBindingImpl passes the two views to the constructor from its mapped
 * array and keeps the root itself.
 */
package com.meltelor.danaai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meltelor.danaai.R;

public abstract class ActivitySecurityUserNameBinding extends ViewDataBinding {
  @NonNull
  public final Button btnRegister;

  @NonNull
  public final TextView phoneNumberTv;

  /**
   * Stores the button and the text view as given and forwards the component, root and
   * observed-field count to ViewDataBinding.
   */
  public ActivitySecurityUserNameBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button btnRegister, TextView phoneNumberTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnRegister = btnRegister;
    this.phoneNumberTv = phoneNumberTv;
  }

  @NonNull
  public static ActivitySecurityUserNameBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default component, with no parent and no attachment.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivitySecurityUserNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with false means the caller must attach the returned root itself.
    return ViewDataBinding.<ActivitySecurityUserNameBinding>inflateInternal(inflater, R.layout.activity_security_user_name, null, false, component);
  }

  @NonNull
  public static ActivitySecurityUserNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards the parent and the attach flag, adding only the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivitySecurityUserNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivitySecurityUserNameBinding>inflateInternal(inflater, R.layout.activity_security_user_name, root, attachToRoot, component);
  }

  public static ActivitySecurityUserNameBinding bind(@NonNull View view) {
    // Binds an existing view using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySecurityUserNameBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast to this type is valid only for a view inflated from activity_security_user_name.
    return (ActivitySecurityUserNameBinding)bind(component, view, R.layout.activity_security_user_name);
  }
}
