/*
 * Declares typed handles for the twelve named views of the fragment_earphone_key_setting layout
 * and a holder for the onClick listener, plus factory methods that create the binding. Eight of
 * the views come in left and right pairs: two radio buttons, two LinearLayouts, two RecyclerViews
 * and two TextViews. The rest are clMain, ivSimple, the RadioGroup rg and tvTips. The inflate
 * overloads reach ViewDataBinding.inflateInternal with R.layout.fragment_earphone_key_setting, and
 * the bind overloads wrap a view tree that already exists. The subclass fills the fields from its
 * mapped array and implements setOnClick.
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
 * Data binding for fragment_earphone_key_setting: the views that its users reach by name, and the onClick variable.
 */
public abstract class FragmentEarphoneKeySettingBinding extends ViewDataBinding {
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout clMain;

  @NonNull
  public final android.widget.ImageView ivSimple;

  @NonNull
  public final android.widget.LinearLayout llLeftHolder;

  @NonNull
  public final android.widget.LinearLayout llRightHolder;

  @NonNull
  public final android.widget.RadioButton rbLeft;

  @NonNull
  public final android.widget.RadioButton rbRight;

  @NonNull
  public final android.widget.RadioGroup rg;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rvLeft;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rvRight;

  @NonNull
  public final android.widget.TextView tvLeftTypeEarphone;

  @NonNull
  public final android.widget.TextView tvRightTypeEarphone;

  @NonNull
  public final android.widget.TextView tvTips;

  /**
   * Null until setOnClick stores a listener; a null may also be stored.
   */
  @Nullable
  protected android.view.View.OnClickListener mOnClick;

  /**
   * The twelve view arguments must arrive in the order of the fields they fill, from clMain to
   * tvTips. Swapping two arguments of the same type, such as rvLeft and rvRight, would still
   * compile but bind the wrong view.
   */
  protected FragmentEarphoneKeySettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.constraintlayout.widget.ConstraintLayout clMain,
      android.widget.ImageView ivSimple,
      android.widget.LinearLayout llLeftHolder,
      android.widget.LinearLayout llRightHolder,
      android.widget.RadioButton rbLeft,
      android.widget.RadioButton rbRight,
      android.widget.RadioGroup rg,
      androidx.recyclerview.widget.RecyclerView rvLeft,
      androidx.recyclerview.widget.RecyclerView rvRight,
      android.widget.TextView tvLeftTypeEarphone,
      android.widget.TextView tvRightTypeEarphone,
      android.widget.TextView tvTips) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clMain = clMain;
    this.ivSimple = ivSimple;
    this.llLeftHolder = llLeftHolder;
    this.llRightHolder = llRightHolder;
    this.rbLeft = rbLeft;
    this.rbRight = rbRight;
    this.rg = rg;
    this.rvLeft = rvLeft;
    this.rvRight = rvRight;
    this.tvLeftTypeEarphone = tvLeftTypeEarphone;
    this.tvRightTypeEarphone = tvRightTypeEarphone;
    this.tvTips = tvTips;
  }

  /**
   * The subclass stores the listener and marks the binding dirty.
   */
  public abstract void setOnClick(@Nullable android.view.View.OnClickListener onClick);

  @Nullable
  public android.view.View.OnClickListener getOnClick() {
    // Returns the last value stored by setOnClick, or null.
    return mOnClick;
  }

  @NonNull
  public static FragmentEarphoneKeySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component. With attachToRoot true, the view is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentEarphoneKeySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The component may be null.
    return ViewDataBinding.<FragmentEarphoneKeySettingBinding>inflateInternal(inflater, R.layout.fragment_earphone_key_setting, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentEarphoneKeySettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentEarphoneKeySettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent and attachToRoot false return a detached view.
    return ViewDataBinding.<FragmentEarphoneKeySettingBinding>inflateInternal(inflater, R.layout.fragment_earphone_key_setting, null, false, component);
  }

  public static FragmentEarphoneKeySettingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentEarphoneKeySettingBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view is the root of a fragment_earphone_key_setting layout.
    return (FragmentEarphoneKeySettingBinding)bind(component, view, R.layout.fragment_earphone_key_setting);
  }
}
