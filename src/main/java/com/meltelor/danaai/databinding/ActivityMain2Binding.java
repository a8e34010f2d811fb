/*
 * Declares the fields shared by bindings of the activity_main2 layout, a FrameLayout, a
 * MyDrawerLayout and a plain View, together with static factories that return a binding. Each
 * overload without a component supplies DataBindingUtil's default one and forwards to the overload
 * that takes it. Those overloads inflate through ViewDataBinding.inflateInternal or attach to an
 * existing view through ViewDataBinding.bind, always with R.layout.activity_main2.
 */
package com.meltelor.danaai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meltelor.danaai.R;
import com.meltelor.danaai.view.MyDrawerLayout;

/**
 * Abstract data-binding base for activity_main2. Both inflate and bind look up the concrete class
 * by that layout id.
 */
public abstract class ActivityMain2Binding extends ViewDataBinding {
  @NonNull
  public final FrameLayout appBarMenu;

  @NonNull
  public final MyDrawerLayout drawerLayout;

  @NonNull
  public final View mainBg;

  /**
   * _localFieldCount goes to ViewDataBinding, which uses it for the number of observed fields; the
   * concrete class passes 0.
   */
  public ActivityMain2Binding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout appBarMenu, MyDrawerLayout drawerLayout, View mainBg) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBarMenu = appBarMenu;
    this.drawerLayout = drawerLayout;
    this.mainBg = mainBg;
  }

  @NonNull
  public static ActivityMain2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityMain2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMain2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityMain2Binding>inflateInternal(inflater, R.layout.activity_main2, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityMain2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same path as the overload above with a null parent and attach false, so nothing is attached.
    return ViewDataBinding.<ActivityMain2Binding>inflateInternal(inflater, R.layout.activity_main2, null, false, component);
  }

  public static ActivityMain2Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMain2Binding bind(@NonNull View view, @Nullable Object component) {
    // Unchecked downcast of the binding that ViewDataBinding.bind returns for
    // R.layout.activity_main2.
    return (ActivityMain2Binding)bind(component, view, R.layout.activity_main2);
  }
}
