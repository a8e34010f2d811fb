/*
 * Declares typed handles for the views of the fragment_earphone_eq_setting layout, along with a
 * holder for the onClick listener. The views are a ConstraintLayout, two radio buttons, a radio
 * group and a ViewPager2. The inflate overloads reach ViewDataBinding.inflateInternal with
 * R.layout.fragment_earphone_eq_setting, and the bind overloads wrap a view tree that already
 * exists. The subclass supplies the views from its mapped array and implements setOnClick;
 * getOnClick returns whatever was last set.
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
 * Data binding for fragment_earphone_eq_setting: the views that its users reach by name, and the onClick variable.
 */
public abstract class FragmentEarphoneEqSettingBinding extends ViewDataBinding {
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout clMain;

  @NonNull
  public final android.widget.RadioButton rbLeft;

  @NonNull
  public final android.widget.RadioButton rbRight;

  @NonNull
  public final android.widget.RadioGroup rg;

  @NonNull
  public final androidx.viewpager2.widget.ViewPager2 vp;

  /**
   * Null until setOnClick stores a listener; a null may also be stored.
   */
  @Nullable
  protected android.view.View.OnClickListener mOnClick;

  /**
   * The view arguments must arrive in this order, clMain, rbLeft, rbRight, rg, vp, because each
   * one goes to the field of the same name. Swapping the two RadioButton arguments would still
   * compile but bind the wrong view.
   */
  protected FragmentEarphoneEqSettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.constraintlayout.widget.ConstraintLayout clMain,
      android.widget.RadioButton rbLeft,
      android.widget.RadioButton rbRight,
      android.widget.RadioGroup rg,
      androidx.viewpager2.widget.ViewPager2 vp) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clMain = clMain;
    this.rbLeft = rbLeft;
    this.rbRight = rbRight;
    this.rg = rg;
    this.vp = vp;
  }

  /**
   * The subclass stores the listener and marks the binding dirty.
   */
  public abstract void setOnClick(@Nullable android.view.View.OnClickListener onClick);

  @Nullable
  public android.view.View.OnClickListener getOnClick() {
    return mOnClick;
  }

  @NonNull
  public static FragmentEarphoneEqSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component. With attachToRoot true, the view is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentEarphoneEqSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The component may be null.
    return ViewDataBinding.<FragmentEarphoneEqSettingBinding>inflateInternal(inflater, R.layout.fragment_earphone_eq_setting, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentEarphoneEqSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentEarphoneEqSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent and attachToRoot false return a detached view.
    return ViewDataBinding.<FragmentEarphoneEqSettingBinding>inflateInternal(inflater, R.layout.fragment_earphone_eq_setting, null, false, component);
  }

  public static FragmentEarphoneEqSettingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentEarphoneEqSettingBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view is the root of a fragment_earphone_eq_setting layout.
    return (FragmentEarphoneEqSettingBinding)bind(component, view, R.layout.fragment_earphone_eq_setting);
  }
}
