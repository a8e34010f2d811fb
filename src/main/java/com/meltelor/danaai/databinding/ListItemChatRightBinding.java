/*
 * Holds two named views of the list_item_chat_right layout, a message TextView and a bottomMargin
 * typed only as View, and offers static ways to get a binding by inflating that layout or by
 * wrapping a view already inflated from it. Each overload ends in ViewDataBinding with the fixed
 * id R.layout.list_item_chat_right, and uses DataBindingUtil's default component when none is
 * passed.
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
 * Data binding for list_item_chat_right: the views that its users reach by name.
 */
public abstract class ListItemChatRightBinding extends ViewDataBinding {
  /**
   * Typed as plain View, so callers get only View methods unless they cast; it is filled from the
   * id bottom_margin.
   */
  @NonNull
  public final View bottomMargin;

  @NonNull
  public final android.widget.TextView tvMsg;

  /**
   * The order is bottomMargin, then tvMsg; the subclass passes its slots to match this order, not
   * its id numbering.
   */
  protected ListItemChatRightBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View bottomMargin, android.widget.TextView tvMsg) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomMargin = bottomMargin;
    this.tvMsg = tvMsg;
  }

  @NonNull
  public static ListItemChatRightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only provides layout parameters and the view is not added to
    // it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ListItemChatRightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflation with an explicit component plus the fixed layout id.
    return ViewDataBinding.<ListItemChatRightBinding>inflateInternal(inflater, R.layout.list_item_chat_right, root, attachToRoot, component);
  }

  @NonNull
  public static ListItemChatRightBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the returned root is detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ListItemChatRightBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ListItemChatRightBinding>inflateInternal(inflater, R.layout.list_item_chat_right, null, false, component);
  }

  public static ListItemChatRightBinding bind(@NonNull View view) {
    // Wraps an existing view from list_item_chat_right.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ListItemChatRightBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id picks the matching binding class.
    return (ListItemChatRightBinding)bind(component, view, R.layout.list_item_chat_right);
  }
}
