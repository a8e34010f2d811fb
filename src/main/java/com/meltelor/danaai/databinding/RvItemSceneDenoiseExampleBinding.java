/*
 * Entry points for the rv_item_scene_denoise_example layout: the iv and tv views, plus an onClick
 * variable of type View.OnClickListener. The concrete class sets mOnClick through setOnClick, and
 * getOnClick reads it back. The inflate overloads and the bind overloads reach ViewDataBinding
 * with this layout's id, using DataBindingUtil's default component when none is given.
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
 * Data binding for rv_item_scene_denoise_example: the views that its users reach by name, and the onClick variable.
 */
public abstract class RvItemSceneDenoiseExampleBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView iv;

  @NonNull
  public final android.widget.TextView tv;

  /**
   * Holds the last listener passed to setOnClick; it is null until then or after null is passed.
   */
  @Nullable
  protected android.view.View.OnClickListener mOnClick;

  /**
   * The views come from the concrete class in iv, tv order and are stored once.
   */
  protected RvItemSceneDenoiseExampleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.ImageView iv,
      android.widget.TextView tv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iv = iv;
    this.tv = tv;
  }

  /**
   * Implemented by the concrete class, which also marks the binding dirty and notifies observers.
   */
  public abstract void setOnClick(@Nullable android.view.View.OnClickListener onClick);

  @Nullable
  public android.view.View.OnClickListener getOnClick() {
    // Returns the stored listener as is, so the result may be null.
    return mOnClick;
  }

  @NonNull
  public static RvItemSceneDenoiseExampleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static RvItemSceneDenoiseExampleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate path ends here or in the overload below, with this layout's resource id.
    return ViewDataBinding.<RvItemSceneDenoiseExampleBinding>inflateInternal(inflater, R.layout.rv_item_scene_denoise_example, root, attachToRoot, component);
  }

  @NonNull
  public static RvItemSceneDenoiseExampleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static RvItemSceneDenoiseExampleBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<RvItemSceneDenoiseExampleBinding>inflateInternal(inflater, R.layout.rv_item_scene_denoise_example, null, false, component);
  }

  public static RvItemSceneDenoiseExampleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RvItemSceneDenoiseExampleBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from this layout, since the result is cast to this type.
    return (RvItemSceneDenoiseExampleBinding)bind(component, view, R.layout.rv_item_scene_denoise_example);
  }
}
