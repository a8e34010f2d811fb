/*
 * Exposes the views of the activity_earphone_setting_common layout as typed final fields and
 * carries one bindable click listener. Static factories either inflate that layout or wrap a view
 * already inflated from it. The short inflate and bind overloads fill in DataBindingUtil's default
 * component and forward to the deprecated overloads, which pass the layout id to ViewDataBinding
 * so the library creates the concrete binding. Storing the listener and pushing it onto views is
 * left to the abstract setOnClick, implemented by ActivityEarphoneSettingCommonBindingImpl.
 */
package com.meltelor.danaai.databinding;

import com.meltelor.danaai.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meltelor.danaai.view.RoundedProgressView;

public abstract class ActivityEarphoneSettingCommonBinding extends ViewDataBinding {

  @NonNull
  public final ConstraintLayout clMain;

  @NonNull
  public final ImageView iv;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivReset;

  @NonNull
  public final LinearLayout llBack;

  @NonNull
  public final LinearLayout llReset;

  @NonNull
  public final RoundedProgressView pb;

  @NonNull
  public final RelativeLayout rlBar;

  @NonNull
  public final TextView tvBtn;

  @NonNull
  public final TextView tvDownTime;

  @NonNull
  public final TextView tvPlaceholder;

  @NonNull
  public final TextView tvReset;

  @NonNull
  public final TextView tvTips1;

  @NonNull
  public final TextView tvTips2;

  @NonNull
  public final TextView tvTips3;

  @NonNull
  public final TextView tvTitle;

  /**
   * Current onClick value. setOnClick writes it and then requests a rebind, while a direct write
   * to this public field reaches no view until some later binding pass.
   */
  @Bindable
  public View.OnClickListener mOnClick;

  /**
   * Takes views the subclass has already located and cast. _localFieldCount is how many observable
   * fields the base class must track, and the subclass passes zero.
   */
  public ActivityEarphoneSettingCommonBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout clMain, ImageView iv, ImageView ivBack,
      ImageView ivReset, LinearLayout llBack, LinearLayout llReset, RoundedProgressView pb,
      RelativeLayout rlBar, TextView tvBtn, TextView tvDownTime, TextView tvPlaceholder,
      TextView tvReset, TextView tvTips1, TextView tvTips2, TextView tvTips3, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clMain = clMain;
    this.iv = iv;
    this.ivBack = ivBack;
    this.ivReset = ivReset;
    this.llBack = llBack;
    this.llReset = llReset;
    this.pb = pb;
    this.rlBar = rlBar;
    this.tvBtn = tvBtn;
    this.tvDownTime = tvDownTime;
    this.tvPlaceholder = tvPlaceholder;
    this.tvReset = tvReset;
    this.tvTips1 = tvTips1;
    this.tvTips2 = tvTips2;
    this.tvTips3 = tvTips3;
    this.tvTitle = tvTitle;
  }

  /**
   * The subclass stores the listener, marks it dirty and schedules a rebind that sets it on
   * llBack, llReset and tvBtn; passing null removes their click listeners on that pass.
   */
  public abstract void setOnClick(@Nullable View.OnClickListener onClick);

  @Nullable
  public View.OnClickListener getOnClick() {
    return mOnClick;
  }

  @NonNull
  public static ActivityEarphoneSettingCommonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityEarphoneSettingCommonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityEarphoneSettingCommonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the returned root to a
    // container itself.
    return ViewDataBinding.<ActivityEarphoneSettingCommonBinding>inflateInternal(inflater, R.layout.activity_earphone_setting_common, null, false, component);
  }

  @Deprecated
  @NonNull
  public static ActivityEarphoneSettingCommonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<ActivityEarphoneSettingCommonBinding>inflateInternal(inflater, R.layout.activity_earphone_setting_common, parent, attachToParent, component);
  }

  public static ActivityEarphoneSettingCommonBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityEarphoneSettingCommonBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Passes the layout id so the library can match the view to this layout's binding class; the
    // result is cast to this type.
    return (ActivityEarphoneSettingCommonBinding) bind(component, view, R.layout.activity_earphone_setting_common);
  }
}
