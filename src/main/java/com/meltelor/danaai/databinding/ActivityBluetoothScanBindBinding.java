/*
 * Exposes the Bluetooth scan-bind screen's 22 named views as final public fields, along with its
 * onClick variable, and offers factories to inflate activity_bluetooth_scan_bind or bind to a tree
 * already inflated from it. The constructor takes the views in a fixed order that
 * ActivityBluetoothScanBindBindingImpl matches, index by index, from its bindings array. mOnClick
 * holds the listener. Setting it goes through the subclass, which marks the binding dirty and
 * schedules a rebind.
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
 * Data binding for activity_bluetooth_scan_bind: the views that its users reach by name, and the onClick variable.
 */
public abstract class ActivityBluetoothScanBindBinding extends ViewDataBinding {
  /**
   * Gets onClick in the subclass, as do ivCodeErrorClose, ivToScan, llBack and rlToSetting.
   */
  @NonNull
  public final android.widget.Button btnToBing;

  /**
   * Not in the onClick set; rlToSetting receives the listener instead.
   */
  @NonNull
  public final android.widget.Button btnToSetting;

  /**
   * Declared as ConstraintLayout, so the layout must use that class for clCode or the cast in the
   * subclass fails.
   */
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout clCode;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout clMain;

  /**
   * A plain EditText on which the binding sets no listener and no text.
   */
  @NonNull
  public final android.widget.EditText etCode;

  /**
   * Gets no listener; llBack is the only back-named view that is wired.
   */
  @NonNull
  public final android.widget.ImageView ivBack;

  @NonNull
  public final android.widget.ImageView ivBindError;

  @NonNull
  public final android.widget.ImageView ivCodeErrorClose;

  @NonNull
  public final android.widget.ImageView ivDeviceIcon;

  @NonNull
  public final android.widget.ImageView ivToScan;

  @NonNull
  public final android.widget.ImageView ivToSetting;

  @NonNull
  public final android.widget.LinearLayout llBack;

  @NonNull
  public final android.widget.LinearLayout llCodeErrorContent;

  @NonNull
  public final android.widget.LinearLayout llContent;

  @NonNull
  public final android.widget.LinearLayout llError;

  @NonNull
  public final android.widget.RelativeLayout rlToSetting;

  @NonNull
  public final android.widget.TextView tvDeviceMac;

  @NonNull
  public final android.widget.TextView tvDeviceName;

  @NonNull
  public final android.widget.TextView tvDevicePermissionTips;

  @NonNull
  public final android.widget.TextView tvErrorTips;

  @NonNull
  public final android.widget.TextView tvErrorTitle;

  @NonNull
  public final android.widget.TextView tvTitle;

  /**
   * Null until setOnClick runs; getOnClick returns the stored reference.
   */
  @Nullable
  protected android.view.View.OnClickListener mOnClick;

  protected ActivityBluetoothScanBindBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.Button btnToBing,
      android.widget.Button btnToSetting,
      androidx.constraintlayout.widget.ConstraintLayout clCode,
      androidx.constraintlayout.widget.ConstraintLayout clMain,
      android.widget.EditText etCode,
      android.widget.ImageView ivBack,
      android.widget.ImageView ivBindError,
      android.widget.ImageView ivCodeErrorClose,
      android.widget.ImageView ivDeviceIcon,
      android.widget.ImageView ivToScan,
      android.widget.ImageView ivToSetting,
      android.widget.LinearLayout llBack,
      android.widget.LinearLayout llCodeErrorContent,
      android.widget.LinearLayout llContent,
      android.widget.LinearLayout llError,
      android.widget.RelativeLayout rlToSetting,
      android.widget.TextView tvDeviceMac,
      android.widget.TextView tvDeviceName,
      android.widget.TextView tvDevicePermissionTips,
      android.widget.TextView tvErrorTips,
      android.widget.TextView tvErrorTitle,
      android.widget.TextView tvTitle) {
    // The subclass passes 0 for _localFieldCount because it observes no fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnToBing = btnToBing;
    this.btnToSetting = btnToSetting;
    this.clCode = clCode;
    this.clMain = clMain;
    this.etCode = etCode;
    this.ivBack = ivBack;
    this.ivBindError = ivBindError;
    this.ivCodeErrorClose = ivCodeErrorClose;
    this.ivDeviceIcon = ivDeviceIcon;
    this.ivToScan = ivToScan;
    this.ivToSetting = ivToSetting;
    this.llBack = llBack;
    this.llCodeErrorContent = llCodeErrorContent;
    this.llContent = llContent;
    this.llError = llError;
    this.rlToSetting = rlToSetting;
    this.tvDeviceMac = tvDeviceMac;
    this.tvDeviceName = tvDeviceName;
    this.tvDevicePermissionTips = tvDevicePermissionTips;
    this.tvErrorTips = tvErrorTips;
    this.tvErrorTitle = tvErrorTitle;
    this.tvTitle = tvTitle;
  }

  public abstract void setOnClick(@Nullable android.view.View.OnClickListener onClick);

  @Nullable
  public android.view.View.OnClickListener getOnClick() {
    return mOnClick;
  }

  @NonNull
  public static ActivityBluetoothScanBindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The three-argument form uses DataBindingUtil's default component, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityBluetoothScanBindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityBluetoothScanBindBinding>inflateInternal(inflater, R.layout.activity_bluetooth_scan_bind, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityBluetoothScanBindBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityBluetoothScanBindBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates without a parent, so the caller must attach the root view itself.
    return ViewDataBinding.<ActivityBluetoothScanBindBinding>inflateInternal(inflater, R.layout.activity_bluetooth_scan_bind, null, false, component);
  }

  public static ActivityBluetoothScanBindBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityBluetoothScanBindBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of activity_bluetooth_scan_bind for the cast to hold.
    return (ActivityBluetoothScanBindBinding)bind(component, view, R.layout.activity_bluetooth_scan_bind);
  }
}
