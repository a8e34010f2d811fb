/*
 * Exposes the four views of the item_common layout as public final fields: a LinearLayout root, an
 * icon, a check image and a content TextView. Static factories inflate item_common or bind a view
 * already inflated from it. The factories all reach ViewDataBinding's bind or inflateInternal with
 * R.layout.item_common and cast the result, while ItemCommonBindingImpl finds the views and calls
 * the constructor.
 */
package com.meltelor.danaai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meltelor.danaai.R;

public abstract class ItemCommonBinding extends ViewDataBinding {
  /**
   * clItem is the root of item_common.
   */
  @NonNull
  public final LinearLayout clItem;

  @NonNull
  public final ImageView ivCheck;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvContent;

  /**
   * Views are assigned in the order passed. The subclass passes 0 for _localFieldCount since it
   * watches no observables.
   */
  public ItemCommonBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout clItem, ImageView ivCheck, ImageView ivIcon, TextView tvContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clItem = clItem;
    this.ivCheck = ivCheck;
    this.ivIcon = ivIcon;
    this.tvContent = tvContent;
  }

  /**
   * view must be the root of an item_common inflation. The default component is used.
   */
  public static ItemCommonBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * When attachToRoot is false, root is used only for layout parameters.
   */
  @NonNull
  public static ItemCommonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemCommonBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemCommonBinding)bind(component, view, R.layout.item_common);
  }

  @Deprecated
  @NonNull
  public static ItemCommonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ItemCommonBinding)inflateInternal(inflater, R.layout.item_common, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, through the overload that passes null and false.
   */
  @NonNull
  public static ItemCommonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemCommonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ItemCommonBinding)inflateInternal(inflater, R.layout.item_common, null, false, component);
  }
}
