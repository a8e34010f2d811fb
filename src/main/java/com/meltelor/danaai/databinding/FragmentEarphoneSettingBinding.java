/*
 * Holds typed references to every view of the fragment_earphone_setting layout, plus one bindable
 * click listener, and offers static inflate and bind entry points. Each inflate overload ends in
 * ViewDataBinding.inflateInternal with this layout's resource id. Each bind overload ends in the
 * library's bind with that same id, so the object returned is the binding for this layout. Views
 * are handed to the constructor once and kept in final fields. Only the listener changes later,
 * through the abstract setOnClick that a subclass implements.
 */
package com.meltelor.danaai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.meltelor.danaai.R;

public abstract class FragmentEarphoneSettingBinding extends ViewDataBinding {
  /**
   * View fields are final and set only by the constructor, so they stay tied to the views of the
   * one tree this binding was built for.
   */
  @NonNull
  public final LinearLayout clAnc;

  @NonNull
  public final ConstraintLayout clMain;

  @NonNull
  public final Group groupBox;

  @NonNull
  public final Group groupLeft;

  @NonNull
  public final Group groupRight;

  @NonNull
  public final ImageView ivAnc1;

  @NonNull
  public final ImageView ivAnc2;

  @NonNull
  public final ImageView ivAnc3;

  @NonNull
  public final ImageView ivEarphoneBox;

  @NonNull
  public final ImageView ivEarphoneBoxt;

  @NonNull
  public final ImageView ivLeftEarphone;

  @NonNull
  public final ImageView ivLeftTemp;

  @NonNull
  public final ImageView ivRightEarphone;

  @NonNull
  public final ImageView ivRightTemp;

  @NonNull
  public final LinearLayout llAnc1;

  @NonNull
  public final LinearLayout llAnc2;

  @NonNull
  public final LinearLayout llAnc3;

  @NonNull
  public final ProgressBar pbEarphoneBox;

  @NonNull
  public final ProgressBar pbLeftEarphone;

  @NonNull
  public final ProgressBar pbRightEarphone;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final TextView tvAnc1;

  @NonNull
  public final TextView tvAnc2;

  @NonNull
  public final TextView tvAnc3;

  @NonNull
  public final TextView tvEarphoneBox;

  @NonNull
  public final TextView tvLeftEarphone;

  @NonNull
  public final TextView tvLeftTypeEarphone;

  @NonNull
  public final TextView tvRightEarphone;

  @NonNull
  public final TextView tvRightTypeEarphone;

  @NonNull
  public final TextView tvTitle1;

  @NonNull
  public final TextView tvTitle2;

  /**
   * Read by executeBindings in the Impl class. Change it through setOnClick rather than by plain
   * assignment, because only that setter marks it dirty and asks for a rebind; a direct write
   * reaches the views only if some other rebind happens.
   */
  @Bindable
  public View.OnClickListener mOnClick;

  /**
   * The views arrive already located and cast by a subclass constructor. _localFieldCount goes
   * straight to the superclass, and the Impl passes 0 because it tracks no observable fields.
   */
  public FragmentEarphoneSettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout clAnc, ConstraintLayout clMain, Group groupBox, Group groupLeft, Group groupRight,
      ImageView ivAnc1, ImageView ivAnc2, ImageView ivAnc3, ImageView ivEarphoneBox,
      ImageView ivEarphoneBoxt, ImageView ivLeftEarphone, ImageView ivLeftTemp,
      ImageView ivRightEarphone, ImageView ivRightTemp, LinearLayout llAnc1, LinearLayout llAnc2,
      LinearLayout llAnc3, ProgressBar pbEarphoneBox, ProgressBar pbLeftEarphone,
      ProgressBar pbRightEarphone, RecyclerView rv, TextView tvAnc1, TextView tvAnc2,
      TextView tvAnc3, TextView tvEarphoneBox, TextView tvLeftEarphone, TextView tvLeftTypeEarphone,
      TextView tvRightEarphone, TextView tvRightTypeEarphone, TextView tvTitle1, TextView tvTitle2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clAnc = clAnc;
    this.clMain = clMain;
    this.groupBox = groupBox;
    this.groupLeft = groupLeft;
    this.groupRight = groupRight;
    this.ivAnc1 = ivAnc1;
    this.ivAnc2 = ivAnc2;
    this.ivAnc3 = ivAnc3;
    this.ivEarphoneBox = ivEarphoneBox;
    this.ivEarphoneBoxt = ivEarphoneBoxt;
    this.ivLeftEarphone = ivLeftEarphone;
    this.ivLeftTemp = ivLeftTemp;
    this.ivRightEarphone = ivRightEarphone;
    this.ivRightTemp = ivRightTemp;
    this.llAnc1 = llAnc1;
    this.llAnc2 = llAnc2;
    this.llAnc3 = llAnc3;
    this.pbEarphoneBox = pbEarphoneBox;
    this.pbLeftEarphone = pbLeftEarphone;
    this.pbRightEarphone = pbRightEarphone;
    this.rv = rv;
    this.tvAnc1 = tvAnc1;
    this.tvAnc2 = tvAnc2;
    this.tvAnc3 = tvAnc3;
    this.tvEarphoneBox = tvEarphoneBox;
    this.tvLeftEarphone = tvLeftEarphone;
    this.tvLeftTypeEarphone = tvLeftTypeEarphone;
    this.tvRightEarphone = tvRightEarphone;
    this.tvRightTypeEarphone = tvRightTypeEarphone;
    this.tvTitle1 = tvTitle1;
    this.tvTitle2 = tvTitle2;
  }

  /**
   * In the Impl, this stores the listener, sets its dirty bit and schedules a rebind.
   */
  public abstract void setOnClick(@Nullable View.OnClickListener OnClick);

  /**
   * Returns the last stored listener, which is null before any is set; the views may not carry it
   * yet if no rebind has run since.
   */
  @Nullable
  public View.OnClickListener getOnClick() {
    return mOnClick;
  }

  /**
   * Inflates with no parent and attachToRoot false, so the caller must add getRoot() to a
   * container itself; the default component is used.
   */
  @NonNull
  public static FragmentEarphoneSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With attachToRoot true the root is added to the parent; with false the parent only supplies
   * layout parameters, as in LayoutInflater.
   */
  @NonNull
  public static FragmentEarphoneSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentEarphoneSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.fragment_earphone_setting and builds the binding for that
    // tree.
    return ViewDataBinding.<FragmentEarphoneSettingBinding>inflateInternal(inflater, R.layout.fragment_earphone_setting, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentEarphoneSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentEarphoneSettingBinding>inflateInternal(inflater, R.layout.fragment_earphone_setting, null, false, component);
  }

  /**
   * Binds a view tree that was already inflated from this layout, instead of inflating a new one.
   */
  public static FragmentEarphoneSettingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentEarphoneSettingBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds because the lookup is keyed by this layout's resource id.
    return (FragmentEarphoneSettingBinding)bind(component, view, R.layout.fragment_earphone_setting);
  }
}
