/*
 * Declares the data-binding type for the fragment_setting_eq_two layout. It exposes a
 * NoTouchConstraintLayout content area, a reset TextView, and five cursor TextViews. It also
 * exposes ten VerticalProgressBars, vp1 to vp10, and ten TextViews, tvProgress1 to tvProgress10.
 * Every static inflate and bind targets fragment_setting_eq_two: those without a component pass
 * DataBindingUtil's default component to the deprecated overloads, which hand off to
 * ViewDataBinding. A concrete subclass locates the views and passes them to the constructor in its
 * fixed parameter order.
 */
package com.meltelor.danaai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meltelor.danaai.R;
import com.meltelor.danaai.view.NoTouchConstraintLayout;
import com.meltelor.danaai.view.VerticalProgressBar;

/**
 * eq节点其二
 */
public abstract class FragmentSettingEqTwoBinding extends ViewDataBinding {

  @NonNull
  public final NoTouchConstraintLayout clContent;

  @NonNull
  public final TextView resetBtn;

  @NonNull
  public final TextView tvCursor1;

  @NonNull
  public final TextView tvCursor2;

  @NonNull
  public final TextView tvCursor3;

  @NonNull
  public final TextView tvCursor4;

  @NonNull
  public final TextView tvCursor5;

  @NonNull
  public final TextView tvProgress1;

  @NonNull
  public final TextView tvProgress10;

  @NonNull
  public final TextView tvProgress2;

  @NonNull
  public final TextView tvProgress3;

  @NonNull
  public final TextView tvProgress4;

  @NonNull
  public final TextView tvProgress5;

  @NonNull
  public final TextView tvProgress6;

  @NonNull
  public final TextView tvProgress7;

  @NonNull
  public final TextView tvProgress8;

  @NonNull
  public final TextView tvProgress9;

  @NonNull
  public final VerticalProgressBar vp1;

  @NonNull
  public final VerticalProgressBar vp10;

  @NonNull
  public final VerticalProgressBar vp2;

  @NonNull
  public final VerticalProgressBar vp3;

  @NonNull
  public final VerticalProgressBar vp4;

  @NonNull
  public final VerticalProgressBar vp5;

  @NonNull
  public final VerticalProgressBar vp6;

  @NonNull
  public final VerticalProgressBar vp7;

  @NonNull
  public final VerticalProgressBar vp8;

  @NonNull
  public final VerticalProgressBar vp9;

  /**
   * Parameters come in alphabetical name order, so tvProgress10 follows tvProgress1 and vp10
   * follows vp1. Callers must match this order exactly: neighbouring parameters share a type, so a
   * swap still compiles but binds the wrong view.
   */
  public FragmentSettingEqTwoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      NoTouchConstraintLayout clContent, TextView resetBtn, TextView tvCursor1, TextView tvCursor2,
      TextView tvCursor3, TextView tvCursor4, TextView tvCursor5, TextView tvProgress1,
      TextView tvProgress10, TextView tvProgress2, TextView tvProgress3, TextView tvProgress4,
      TextView tvProgress5, TextView tvProgress6, TextView tvProgress7, TextView tvProgress8,
      TextView tvProgress9, VerticalProgressBar vp1, VerticalProgressBar vp10,
      VerticalProgressBar vp2, VerticalProgressBar vp3, VerticalProgressBar vp4,
      VerticalProgressBar vp5, VerticalProgressBar vp6, VerticalProgressBar vp7,
      VerticalProgressBar vp8, VerticalProgressBar vp9) {
    // _localFieldCount is how many observable fields the subclass tracks;
    // FragmentSettingEqTwoBindingImpl passes zero.
    super(_bindingComponent, _root, _localFieldCount);
    this.clContent = clContent;
    this.resetBtn = resetBtn;
    this.tvCursor1 = tvCursor1;
    this.tvCursor2 = tvCursor2;
    this.tvCursor3 = tvCursor3;
    this.tvCursor4 = tvCursor4;
    this.tvCursor5 = tvCursor5;
    this.tvProgress1 = tvProgress1;
    this.tvProgress10 = tvProgress10;
    this.tvProgress2 = tvProgress2;
    this.tvProgress3 = tvProgress3;
    this.tvProgress4 = tvProgress4;
    this.tvProgress5 = tvProgress5;
    this.tvProgress6 = tvProgress6;
    this.tvProgress7 = tvProgress7;
    this.tvProgress8 = tvProgress8;
    this.tvProgress9 = tvProgress9;
    this.vp1 = vp1;
    this.vp10 = vp10;
    this.vp2 = vp2;
    this.vp3 = vp3;
    this.vp4 = vp4;
    this.vp5 = vp5;
    this.vp6 = vp6;
    this.vp7 = vp7;
    this.vp8 = vp8;
    this.vp9 = vp9;
  }

  @NonNull
  public static FragmentSettingEqTwoBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default component, no parent and no attaching.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentSettingEqTwoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument form, with DataBindingUtil's default component filled in.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSettingEqTwoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates fragment_setting_eq_two into root and returns the binding the
    // data-binding library creates for that layout.
    return ViewDataBinding.<FragmentSettingEqTwoBinding>inflateInternal(inflater, R.layout.fragment_setting_eq_two, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentSettingEqTwoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentSettingEqTwoBinding>inflateInternal(inflater, R.layout.fragment_setting_eq_two, null, false, component);
  }

  public static FragmentSettingEqTwoBinding bind(@NonNull View view) {
    // Binds an existing view using DataBindingUtil's default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSettingEqTwoBinding bind(@NonNull View view, @Nullable Object component) {
    // The library is given the expected layout id and its result is cast to this type, so the view
    // must have been inflated from fragment_setting_eq_two.
    return (FragmentSettingEqTwoBinding)bind(component, view, R.layout.fragment_setting_eq_two);
  }
}
