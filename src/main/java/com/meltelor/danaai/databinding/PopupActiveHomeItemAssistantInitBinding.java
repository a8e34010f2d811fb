/*
 * Static factory for the popup_active_home_item_assistant_init layout; the layout exposes no named
 * child view. The three-argument and one-argument inflate overloads, and bind(View), add
 * DataBindingUtil's default component and pass the call to the deprecated overloads. Those
 * overloads reach ViewDataBinding with this layout's resource id, so every path yields the
 * concrete binding cast to this type.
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
 * Data binding for popup_active_home_item_assistant_init: the views that its users reach by name.
 */
public abstract class PopupActiveHomeItemAssistantInitBinding extends ViewDataBinding {
  protected PopupActiveHomeItemAssistantInitBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static PopupActiveHomeItemAssistantInitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot decides whether the new view is added to root; when it is false, root still
    // shapes the view's layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PopupActiveHomeItemAssistantInitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PopupActiveHomeItemAssistantInitBinding>inflateInternal(inflater, R.layout.popup_active_home_item_assistant_init, root, attachToRoot, component);
  }

  @NonNull
  public static PopupActiveHomeItemAssistantInitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PopupActiveHomeItemAssistantInitBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // null parent and false: the view is inflated detached, and its root's layout params are not
    // resolved against a container.
    return ViewDataBinding.<PopupActiveHomeItemAssistantInitBinding>inflateInternal(inflater, R.layout.popup_active_home_item_assistant_init, null, false, component);
  }

  public static PopupActiveHomeItemAssistantInitBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PopupActiveHomeItemAssistantInitBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects a view whose tree came from this layout; the cast to this type relies on that.
    return (PopupActiveHomeItemAssistantInitBinding)bind(component, view, R.layout.popup_active_home_item_assistant_init);
  }
}
