/*
 * Abstract binding for list_item_chat_left, exposing the bottomMargin view, the message container
 * and the message text. The non-deprecated helpers supply DataBindingUtil's default component and
 * delegate to the deprecated forms. Those inflate or bind through the base class with this
 * layout's id and cast the result.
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

import com.meltelor.danaai.R;

public abstract class ListItemChatLeftBinding extends ViewDataBinding {
  @NonNull
  public final View bottomMargin;

  @NonNull
  public final LinearLayout llItem;

  @NonNull
  public final TextView tvMsg;

  /**
   * The subclass passes the views it mapped from the layout positionally, in this order:
   * bottomMargin, container, text.
   */
  public ListItemChatLeftBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View bottomMargin, LinearLayout llItem, TextView tvMsg) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomMargin = bottomMargin;
    this.llItem = llItem;
    this.tvMsg = tvMsg;
  }

  public static ListItemChatLeftBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ListItemChatLeftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ListItemChatLeftBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ListItemChatLeftBinding bind(@NonNull View view, @Nullable Object component) {
    return (ListItemChatLeftBinding)bind(component, view, R.layout.list_item_chat_left);
  }

  @Deprecated
  @NonNull
  public static ListItemChatLeftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and returns its binding; the cast holds as long as this
    // layout id maps to a ListItemChatLeftBinding subclass.
    return (ListItemChatLeftBinding)inflateInternal(inflater, R.layout.list_item_chat_left, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ListItemChatLeftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ListItemChatLeftBinding)inflateInternal(inflater, R.layout.list_item_chat_left, null, false, component);
  }
}
