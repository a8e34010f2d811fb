/*
 * Entry points for the rv_item_scene_denoise layout, exposing its llMain, switchIcon and tv views
 * as final fields. The protected constructor takes those views from the concrete class and stores
 * them once. The inflate overloads and the bind overloads all reach ViewDataBinding with
 * R.layout.rv_item_scene_denoise, using DataBindingUtil's default component when the caller passes
 * none.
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
 * Data binding for rv_item_scene_denoise: the views that its users reach by name.
 */
public abstract class RvItemSceneDenoiseBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.LinearLayout llMain;

  @NonNull
  public final android.widget.Switch switchIcon;

  @NonNull
  public final android.widget.TextView tv;

  /**
   * Called by the concrete class with views it found by id; each field is assigned here and never
   * changes afterwards.
   */
  protected RvItemSceneDenoiseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.LinearLayout llMain,
      android.widget.Switch switchIcon,
      android.widget.TextView tv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llMain = llMain;
    this.switchIcon = switchIcon;
    this.tv = tv;
  }

  @NonNull
  public static RvItemSceneDenoiseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component stands in for the caller's, which keeps this overload free of the
    // deprecated parameter.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static RvItemSceneDenoiseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal returns the binding for the inflated tree; root and attachToRoot act as in
    // LayoutInflater.
    return ViewDataBinding.<RvItemSceneDenoiseBinding>inflateInternal(inflater, R.layout.rv_item_scene_denoise, root, attachToRoot, component);
  }

  @NonNull
  public static RvItemSceneDenoiseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static RvItemSceneDenoiseBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent, so the new row has no layout params from a container until it is
    // added to one.
    return ViewDataBinding.<RvItemSceneDenoiseBinding>inflateInternal(inflater, R.layout.rv_item_scene_denoise, null, false, component);
  }

  public static RvItemSceneDenoiseBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RvItemSceneDenoiseBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of this layout; the result is cast to this type.
    return (RvItemSceneDenoiseBinding)bind(component, view, R.layout.rv_item_scene_denoise);
  }
}
