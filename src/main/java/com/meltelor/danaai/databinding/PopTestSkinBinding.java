/*
 * Entry points for the pop_test_skin layout, which exposes no named view. Each inflate overload
 * and each bind overload ends in ViewDataBinding's inflateInternal or bind with
 * R.layout.pop_test_skin. When the caller gives no component, DataBindingUtil's default component
 * is filled in, and the object comes back typed as this class.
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
 * Data binding for pop_test_skin: the views that its users reach by name.
 */
public abstract class PopTestSkinBinding extends ViewDataBinding {
  protected PopTestSkinBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static PopTestSkinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout params for the new view, and the view is
    // returned without a parent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PopTestSkinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PopTestSkinBinding>inflateInternal(inflater, R.layout.pop_test_skin, root, attachToRoot, component);
  }

  @NonNull
  public static PopTestSkinBinding inflate(@NonNull LayoutInflater inflater) {
    // No container is given, so the layout's root gets no layout params from a parent and is not
    // attached anywhere.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PopTestSkinBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<PopTestSkinBinding>inflateInternal(inflater, R.layout.pop_test_skin, null, false, component);
  }

  public static PopTestSkinBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PopTestSkinBinding bind(@NonNull View view, @Nullable Object component) {
    // For a view already inflated from pop_test_skin; the cast assumes the binding found or made
    // for it belongs to this layout.
    return (PopTestSkinBinding)bind(component, view, R.layout.pop_test_skin);
  }
}
