/*
 * Abstract binding for the item_switch_device_dialog layout. It holds four views as final fields:
 * two images, the item container and a name text. Its static helpers either inflate that layout or
 * bind an already inflated view, and return the concrete subclass the data binding library builds
 * for it. The one- and three-argument helpers fill in DataBindingUtil's default binding component
 * and forward to the deprecated overloads, which do the real work through the base class.
 */
package com.meltelor.danaai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meltelor.danaai.R;

public abstract class ItemSwitchDeviceDialogBinding extends ViewDataBinding {
  @NonNull
  public final ImageView iv;

  @NonNull
  public final ImageView ivPaired;

  @NonNull
  public final ConstraintLayout llItem;

  @NonNull
  public final TextView tvName;

  /**
   * Called by the subclass after it has looked up the views; _localFieldCount is the number of
   * observed fields the subclass tracks.
   */
  public ItemSwitchDeviceDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView iv, ImageView ivPaired, ConstraintLayout llItem, TextView tvName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iv = iv;
    this.ivPaired = ivPaired;
    this.llItem = llItem;
    this.tvName = tvName;
  }

  public static ItemSwitchDeviceDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemSwitchDeviceDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemSwitchDeviceDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemSwitchDeviceDialogBinding bind(@NonNull View view, @Nullable Object component) {
    // Passes the view and this layout's id to the base bind, which builds the matching subclass;
    // the cast relies on that id belonging to this binding type.
    return (ItemSwitchDeviceDialogBinding)bind(component, view, R.layout.item_switch_device_dialog);
  }

  @Deprecated
  @NonNull
  public static ItemSwitchDeviceDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ItemSwitchDeviceDialogBinding)inflateInternal(inflater, R.layout.item_switch_device_dialog, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemSwitchDeviceDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ItemSwitchDeviceDialogBinding)inflateInternal(inflater, R.layout.item_switch_device_dialog, null, false, component);
  }
}
