/*
 * Declares the data-binding holder for the popup_active_home_item_assistant_wait layout, exposing
 * its LinearLayout, RecyclerView, TextView and ScrollView as fields that the constructor fills in.
 * Unlike the plain view bindings beside it, it does no id lookups itself: every inflate and bind
 * overload hands the layout id to the ViewDataBinding base class. The overloads without a
 * component argument pass DataBindingUtil's default component. They and the deprecated overloads
 * differ only in that argument.
 */
package com.meltelor.danaai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.meltelor.danaai.R;

/**
 * Base class for Binding resources.
 */
public abstract class PopupActiveHomeItemAssistantWaitBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final RecyclerView recyclerGroup;

  @NonNull
  public final TextView tvListenerAnswer;

  @NonNull
  public final ScrollView tvScroll;

  public PopupActiveHomeItemAssistantWaitBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout llContent, RecyclerView recyclerGroup,
      TextView tvListenerAnswer, ScrollView tvScroll) {
    // The base class receives the root and the count of observable local fields before the views
    // specific to this layout are stored.
    super(_bindingComponent, _root, _localFieldCount);
    this.llContent = llContent;
    this.recyclerGroup = recyclerGroup;
    this.tvListenerAnswer = tvListenerAnswer;
    this.tvScroll = tvScroll;
  }

  @NonNull
  public static PopupActiveHomeItemAssistantWaitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PopupActiveHomeItemAssistantWaitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PopupActiveHomeItemAssistantWaitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id tells the data-binding library which layout to inflate and which binding to
    // create for it; the result is returned as this type.
    return ViewDataBinding.<PopupActiveHomeItemAssistantWaitBinding>inflateInternal(inflater, R.layout.popup_active_home_item_assistant_wait, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static PopupActiveHomeItemAssistantWaitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<PopupActiveHomeItemAssistantWaitBinding>inflateInternal(inflater, R.layout.popup_active_home_item_assistant_wait, null, false, component);
  }

  public static PopupActiveHomeItemAssistantWaitBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PopupActiveHomeItemAssistantWaitBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast expects view to come from popup_active_home_item_assistant_wait. The same layout id
    // is passed so the library can pick the binding class that matches it.
    return (PopupActiveHomeItemAssistantWaitBinding)ViewDataBinding.bind(component, view, R.layout.popup_active_home_item_assistant_wait);
  }
}
