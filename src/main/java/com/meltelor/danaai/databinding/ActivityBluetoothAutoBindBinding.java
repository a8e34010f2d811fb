/*
 * Exposes the Bluetooth auto-bind screen's 23 named views as final public fields, along with its
 * onClick variable, and offers factories to inflate activity_bluetooth_auto_bind or bind an
 * existing tree. ActivityBluetoothAutoBindBindingImpl fills the fields by passing views in this
 * constructor's parameter order, which matches the slot order of its mapBindings array. A field
 * whose declared type differs from the view in the layout fails with a ClassCastException at that
 * cast. The listener is kept in mOnClick and changes only through the subclass's setOnClick.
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
 * Data binding for activity_bluetooth_auto_bind: the views that its users reach by name, and the onClick variable.
 */
public abstract class ActivityBluetoothAutoBindBinding extends ViewDataBinding {
  /**
   * One of three views, with llBack and rlToSetting, that receive the onClick listener in the
   * subclass.
   */
  @NonNull
  public final android.widget.Button btnBackHome;

  /**
   * Not given the shared click listener, so any clicks here need a listener set some other way.
   */
  @NonNull
  public final android.widget.Button btnBackHomeTips;

  /**
   * Not wired to onClick; the subclass sets the listener on rlToSetting instead.
   */
  @NonNull
  public final android.widget.Button btnToSetting;

  /**
   * Typed as ConstraintLayout, so the layout must use that class for this id or the subclass's
   * cast fails.
   */
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout clMain;

  @NonNull
  public final android.widget.ImageView ivBack;

  @NonNull
  public final android.widget.ImageView ivBindError;

  @NonNull
  public final android.widget.ImageView ivHasBingIcon;

  @NonNull
  public final android.widget.ImageView ivToSetting;

  /**
   * Receives onClick along with btnBackHome and rlToSetting, while ivBack gets no listener.
   */
  @NonNull
  public final android.widget.LinearLayout llBack;

  @NonNull
  public final android.widget.LinearLayout llError;

  @NonNull
  public final android.widget.LinearLayout llHasBind;

  @NonNull
  public final android.widget.LinearLayout llHasBingContent;

  @NonNull
  public final android.widget.RelativeLayout rlSearch;

  @NonNull
  public final android.widget.RelativeLayout rlToSetting;

  @NonNull
  public final android.widget.TextView tvDevicePermissionTips;

  @NonNull
  public final android.widget.TextView tvErrorTips;

  @NonNull
  public final android.widget.TextView tvErrorTitle;

  @NonNull
  public final android.widget.TextView tvHasBind;

  @NonNull
  public final android.widget.TextView tvHasBingMac;

  @NonNull
  public final android.widget.TextView tvHasBingName;

  @NonNull
  public final android.widget.TextView tvInitLoad;

  @NonNull
  public final android.widget.TextView tvSearchTips;

  @NonNull
  public final android.widget.TextView tvTitle;

  /**
   * Null until setOnClick runs; getOnClick returns it as it stands.
   */
  @Nullable
  protected android.view.View.OnClickListener mOnClick;

  protected ActivityBluetoothAutoBindBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.Button btnBackHome,
      android.widget.Button btnBackHomeTips,
      android.widget.Button btnToSetting,
      androidx.constraintlayout.widget.ConstraintLayout clMain,
      android.widget.ImageView ivBack,
      android.widget.ImageView ivBindError,
      android.widget.ImageView ivHasBingIcon,
      android.widget.ImageView ivToSetting,
      android.widget.LinearLayout llBack,
      android.widget.LinearLayout llError,
      android.widget.LinearLayout llHasBind,
      android.widget.LinearLayout llHasBingContent,
      android.widget.RelativeLayout rlSearch,
      android.widget.RelativeLayout rlToSetting,
      android.widget.TextView tvDevicePermissionTips,
      android.widget.TextView tvErrorTips,
      android.widget.TextView tvErrorTitle,
      android.widget.TextView tvHasBind,
      android.widget.TextView tvHasBingMac,
      android.widget.TextView tvHasBingName,
      android.widget.TextView tvInitLoad,
      android.widget.TextView tvSearchTips,
      android.widget.TextView tvTitle) {
    // The subclass passes 0 here because it tracks no observable fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnBackHome = btnBackHome;
    this.btnBackHomeTips = btnBackHomeTips;
    this.btnToSetting = btnToSetting;
    this.clMain = clMain;
    this.ivBack = ivBack;
    this.ivBindError = ivBindError;
    this.ivHasBingIcon = ivHasBingIcon;
    this.ivToSetting = ivToSetting;
    this.llBack = llBack;
    this.llError = llError;
    this.llHasBind = llHasBind;
    this.llHasBingContent = llHasBingContent;
    this.rlSearch = rlSearch;
    this.rlToSetting = rlToSetting;
    this.tvDevicePermissionTips = tvDevicePermissionTips;
    this.tvErrorTips = tvErrorTips;
    this.tvErrorTitle = tvErrorTitle;
    this.tvHasBind = tvHasBind;
    this.tvHasBingMac = tvHasBingMac;
    this.tvHasBingName = tvHasBingName;
    this.tvInitLoad = tvInitLoad;
    this.tvSearchTips = tvSearchTips;
    this.tvTitle = tvTitle;
  }

  public abstract void setOnClick(@Nullable android.view.View.OnClickListener onClick);

  @Nullable
  public android.view.View.OnClickListener getOnClick() {
    return mOnClick;
  }

  @NonNull
  public static ActivityBluetoothAutoBindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Both short inflate overloads use DataBindingUtil's default component, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityBluetoothAutoBindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityBluetoothAutoBindBinding>inflateInternal(inflater, R.layout.activity_bluetooth_auto_bind, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityBluetoothAutoBindBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityBluetoothAutoBindBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With no parent and attachToRoot false, the caller must add the returned root to a view
    // hierarchy itself.
    return ViewDataBinding.<ActivityBluetoothAutoBindBinding>inflateInternal(inflater, R.layout.activity_bluetooth_auto_bind, null, false, component);
  }

  public static ActivityBluetoothAutoBindBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityBluetoothAutoBindBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects view to be the root of activity_bluetooth_auto_bind; the cast relies on the lookup
    // for that layout id returning this type.
    return (ActivityBluetoothAutoBindBinding)bind(component, view, R.layout.activity_bluetooth_auto_bind);
  }
}
