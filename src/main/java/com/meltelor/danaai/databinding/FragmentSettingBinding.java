/*
 * Declares the data-binding type for the fragment_setting layout. It exposes a root LinearLayout,
 * two title or placeholder TextViews, and three RecyclerViews, each with its own TextView title.
 * Every static inflate and bind resolves to fragment_setting: the forms without a component fill
 * in DataBindingUtil's default component and delegate to the deprecated forms, which hand off to
 * ViewDataBinding. A concrete subclass supplies the views to the constructor and implements the
 * binding lifecycle.
 */
package com.meltelor.danaai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.meltelor.danaai.R;

/// 设置
public abstract class FragmentSettingBinding extends ViewDataBinding {

  @NonNull
  public final RecyclerView deviceRv;

  @NonNull
  public final TextView deviceTvTitle;

  @NonNull
  public final RecyclerView headsetRv;

  @NonNull
  public final TextView headsetTitle;

  @NonNull
  public final LinearLayout llMain;

  @NonNull
  public final RecyclerView systemRv;

  @NonNull
  public final TextView systemTvTitle;

  @NonNull
  public final TextView tvPlaceholder;

  @NonNull
  public final TextView tvTitle;

  public FragmentSettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView deviceRv, TextView deviceTvTitle, RecyclerView headsetRv, TextView headsetTitle,
      LinearLayout llMain, RecyclerView systemRv, TextView systemTvTitle, TextView tvPlaceholder,
      TextView tvTitle) {
    // _localFieldCount is how many observable fields the subclass tracks;
    // FragmentSettingBindingImpl passes zero.
    super(_bindingComponent, _root, _localFieldCount);
    this.deviceRv = deviceRv;
    this.deviceTvTitle = deviceTvTitle;
    this.headsetRv = headsetRv;
    this.headsetTitle = headsetTitle;
    this.llMain = llMain;
    this.systemRv = systemRv;
    this.systemTvTitle = systemTvTitle;
    this.tvPlaceholder = tvPlaceholder;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static FragmentSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates fragment_setting into root and returns the binding the data-binding
    // library creates for that layout, typed by the generic argument.
    return ViewDataBinding.<FragmentSettingBinding>inflateInternal(inflater, R.layout.fragment_setting, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentSettingBinding>inflateInternal(inflater, R.layout.fragment_setting, null, false, component);
  }

  public static FragmentSettingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSettingBinding bind(@NonNull View view, @Nullable Object component) {
    // The library is told the expected layout id and its result is cast to this type, so the view
    // must come from fragment_setting.
    return (FragmentSettingBinding)bind(component, view, R.layout.fragment_setting);
  }
}
