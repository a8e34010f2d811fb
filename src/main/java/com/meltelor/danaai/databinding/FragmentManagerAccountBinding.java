/*
 * Abstract data-binding type for the account management layout. It holds eight view references
 * supplied by a subclass and a bindable click listener, mClick, that the subclass's setClick
 * stores and applies. Static bind and inflate helpers fill in the default DataBindingUtil
 * component and pass the layout ID to ViewDataBinding. They cast the binding it produces to this
 * type.
 */
package com.meltelor.danaai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meltelor.danaai.DebouncedClickListener;
import com.meltelor.danaai.R;

/**
 * Manager Account
 */
public abstract class FragmentManagerAccountBinding extends ViewDataBinding {
  @Bindable
  public DebouncedClickListener mClick;

  @NonNull
  public final TextView emailEdit;

  @NonNull
  public final TextView emailTv;

  @NonNull
  public final LinearLayout llEmail;

  @NonNull
  public final LinearLayout llMain;

  @NonNull
  public final LinearLayout llPhone;

  @NonNull
  public final TextView phoneEdit;

  @NonNull
  public final TextView phoneTv;

  @NonNull
  public final TextView tvContent;

  public FragmentManagerAccountBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView emailEdit, TextView emailTv, LinearLayout llEmail, LinearLayout llMain,
      LinearLayout llPhone, TextView phoneEdit, TextView phoneTv, TextView tvContent) {
    // _localFieldCount sizes ViewDataBinding's table of observed local fields. The views are
    // stored as passed, in parameter order.
    super(_bindingComponent, _root, _localFieldCount);
    this.emailEdit = emailEdit;
    this.emailTv = emailTv;
    this.llEmail = llEmail;
    this.llMain = llMain;
    this.llPhone = llPhone;
    this.phoneEdit = phoneEdit;
    this.phoneTv = phoneTv;
    this.tvContent = tvContent;
  }

  public static FragmentManagerAccountBinding bind(@NonNull View view) {
    // Binds an already inflated view of this layout, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentManagerAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentManagerAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Implementations store the listener, mark it dirty and schedule a rebind, so the views change
   * on the next pass, not during this call.
   */
  public abstract void setClick(@Nullable DebouncedClickListener click);

  @Nullable
  public DebouncedClickListener getClick() {
    // Returns the last stored listener. It may be null, and it may not yet be applied to the
    // views.
    return mClick;
  }

  @Deprecated
  public static FragmentManagerAccountBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes that the binding created for this layout extends this class.
    return (FragmentManagerAccountBinding)bind(component, view, R.layout.fragment_manager_account);
  }

  @Deprecated
  @NonNull
  public static FragmentManagerAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (FragmentManagerAccountBinding)inflateInternal(inflater, R.layout.fragment_manager_account, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentManagerAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attach set to false returns the inflated view unattached.
    return (FragmentManagerAccountBinding)inflateInternal(inflater, R.layout.fragment_manager_account, null, false, component);
  }
}
