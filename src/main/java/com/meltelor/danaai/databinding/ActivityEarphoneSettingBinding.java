/*
 * Declares seven typed views of the earphone-setting layout plus a bindable click listener, on top
 * of ViewDataBinding. Every inflate and bind overload resolves through ViewDataBinding with
 * R.layout.activity_earphone_setting. They use DataBindingUtil's default component unless the
 * deprecated overloads are given one. The subclass's setOnClick stores the listener in mOnClick.
 * The subclass also applies it to llBack during a binding pass.
 */
package com.meltelor.danaai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.meltelor.danaai.R;

public abstract class ActivityEarphoneSettingBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clMain;

  /**
   * Container view; the implementation fills it from bindings[6], and nothing in the binding sets
   * its content.
   */
  @NonNull
  public final FrameLayout flContent;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LinearLayout llBack;

  @NonNull
  public final RelativeLayout rlBar;

  @NonNull
  public final TextView tvPlaceholder;

  @NonNull
  public final TextView tvTitle;

  /**
   * Written by the subclass's setOnClick; getOnClick returns it unchanged.
   */
  @Bindable
  public View.OnClickListener mOnClick;

  /**
   * Forwards the component, root and observed-field count to ViewDataBinding before storing the
   * views. The implementation passes 0 for the count.
   */
  public ActivityEarphoneSettingBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout clMain, FrameLayout flContent, ImageView ivBack,
      LinearLayout llBack, RelativeLayout rlBar, TextView tvPlaceholder, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clMain = clMain;
    this.flContent = flContent;
    this.ivBack = ivBack;
    this.llBack = llBack;
    this.rlBar = rlBar;
    this.tvPlaceholder = tvPlaceholder;
    this.tvTitle = tvTitle;
  }

  /**
   * The subclass stores the listener, sets its dirty bit and requests a rebind. llBack gets the
   * listener only on the next binding pass.
   */
  public abstract void setOnClick(@Nullable View.OnClickListener onClick);

  @Nullable
  public View.OnClickListener getOnClick() {
    return mOnClick;
  }

  @NonNull
  public static ActivityEarphoneSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityEarphoneSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityEarphoneSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // Takes an explicit component; the three-argument overload calls this one with the default
    // component.
    return ViewDataBinding.<ActivityEarphoneSettingBinding>inflateInternal(inflater, R.layout.activity_earphone_setting, parent, attachToParent, component);
  }

  @Deprecated
  @NonNull
  public static ActivityEarphoneSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityEarphoneSettingBinding>inflateInternal(inflater, R.layout.activity_earphone_setting, null, false, component);
  }

  public static ActivityEarphoneSettingBinding bind(@NonNull View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityEarphoneSettingBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from activity_earphone_setting, the layout id passed
    // to the base bind.
    return (ActivityEarphoneSettingBinding)bind(component, view, R.layout.activity_earphone_setting);
  }
}
