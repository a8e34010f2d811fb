/*
 * Provides the binding type for the fragment_earphone_find_setting layout, which exposes no named
 * views and no variables, only its root. The inflate overloads reach
 * ViewDataBinding.inflateInternal with R.layout.fragment_earphone_find_setting, and the bind
 * overloads wrap a view tree that already exists. Callers reach the root through the library's
 * getRoot.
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
 * Data binding for fragment_earphone_find_setting: the views that its users reach by name.
 */
public abstract class FragmentEarphoneFindSettingBinding extends ViewDataBinding {
  /**
   * Takes no view arguments, since the layout maps only its root.
   */
  protected FragmentEarphoneFindSettingBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static FragmentEarphoneFindSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component. With attachToRoot true, the view is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentEarphoneFindSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The component may be null.
    return ViewDataBinding.<FragmentEarphoneFindSettingBinding>inflateInternal(inflater, R.layout.fragment_earphone_find_setting, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentEarphoneFindSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentEarphoneFindSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent and attachToRoot false return a detached view.
    return ViewDataBinding.<FragmentEarphoneFindSettingBinding>inflateInternal(inflater, R.layout.fragment_earphone_find_setting, null, false, component);
  }

  public static FragmentEarphoneFindSettingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentEarphoneFindSettingBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view is the root of a fragment_earphone_find_setting layout.
    return (FragmentEarphoneFindSettingBinding)bind(component, view, R.layout.fragment_earphone_find_setting);
  }
}
