/*
 * Declares typed fields for the thirty-two views of the connect layout and one bindable click
 * listener, on top of ViewDataBinding. Every static inflate and bind overload ends in a
 * ViewDataBinding call made with R.layout.activity_connect, and the result is cast to this type.
 * The listener is kept in mOnClick and read back through getOnClick. The subclass's setOnClick
 * writes that field. It is also the subclass that decides which views receive the listener when
 * bindings run. The constructor only forwards three values to the base class and stores the views
 * it receives.
 */
package com.meltelor.danaai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.meltelor.danaai.R;

public abstract class ActivityConnectBinding extends ViewDataBinding {
  @NonNull
  public final Button btnAction;

  @NonNull
  public final TextView btnToSetting;

  @NonNull
  public final ConstraintLayout clContent;

  /**
   * Root of the layout; the implementation passes its bindings[0] here.
   */
  @NonNull
  public final ConstraintLayout clMain;

  @NonNull
  public final ConstraintLayout clNotFindNewDevice;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivBindError;

  @NonNull
  public final ImageView ivNotFindNewDeviceToSetting;

  @NonNull
  public final ImageView ivResult;

  @NonNull
  public final ImageView ivToSetting;

  @NonNull
  public final LinearLayout llBack;

  @NonNull
  public final LinearLayout llError;

  @NonNull
  public final LinearLayout llNotFoundTips;

  @NonNull
  public final LinearLayout llToBind;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final RelativeLayout rlBar;

  @NonNull
  public final RelativeLayout rlBtnNotFindNewDevice;

  @NonNull
  public final RelativeLayout rlGif;

  @NonNull
  public final ConstraintLayout rlNotFindNewDevice;

  @NonNull
  public final RelativeLayout rlToSetting;

  @NonNull
  public final TextView tvDeviceModel;

  @NonNull
  public final TextView tvErrorTips;

  @NonNull
  public final TextView tvErrorTitle;

  @NonNull
  public final TextView tvNotFindNewDevice;

  @NonNull
  public final TextView tvNotFindNewDeviceTips;

  @NonNull
  public final TextView tvNotFindNewDeviceToSetting;

  @NonNull
  public final TextView tvNotFoundTips;

  @NonNull
  public final TextView tvPlaceholder;

  @NonNull
  public final TextView tvResult;

  @NonNull
  public final TextView tvSearchTips;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View vNotFindNewDevice;

  @Bindable
  public View.OnClickListener mOnClick;

  /**
   * Passes the binding component, the root and the number of observed local fields to
   * ViewDataBinding. It then stores each view in parameter order. The implementation passes 0 for
   * that count and casts every view out of its bindings array.
   */
  public ActivityConnectBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnAction, TextView btnToSetting, ConstraintLayout clContent,
      ConstraintLayout clMain, ConstraintLayout clNotFindNewDevice, ImageView ivBack,
      ImageView ivBindError, ImageView ivNotFindNewDeviceToSetting, ImageView ivResult,
      ImageView ivToSetting, LinearLayout llBack, LinearLayout llError,
      LinearLayout llNotFoundTips, LinearLayout llToBind, RecyclerView recycler,
      RelativeLayout rlBar, RelativeLayout rlBtnNotFindNewDevice, RelativeLayout rlGif,
      ConstraintLayout rlNotFindNewDevice, RelativeLayout rlToSetting, TextView tvDeviceModel,
      TextView tvErrorTips, TextView tvErrorTitle, TextView tvNotFindNewDevice,
      TextView tvNotFindNewDeviceTips, TextView tvNotFindNewDeviceToSetting,
      TextView tvNotFoundTips, TextView tvPlaceholder, TextView tvResult, TextView tvSearchTips,
      TextView tvTitle, View vNotFindNewDevice) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnAction = btnAction;
    this.btnToSetting = btnToSetting;
    this.clContent = clContent;
    this.clMain = clMain;
    this.clNotFindNewDevice = clNotFindNewDevice;
    this.ivBack = ivBack;
    this.ivBindError = ivBindError;
    this.ivNotFindNewDeviceToSetting = ivNotFindNewDeviceToSetting;
    this.ivResult = ivResult;
    this.ivToSetting = ivToSetting;
    this.llBack = llBack;
    this.llError = llError;
    this.llNotFoundTips = llNotFoundTips;
    this.llToBind = llToBind;
    this.recycler = recycler;
    this.rlBar = rlBar;
    this.rlBtnNotFindNewDevice = rlBtnNotFindNewDevice;
    this.rlGif = rlGif;
    this.rlNotFindNewDevice = rlNotFindNewDevice;
    this.rlToSetting = rlToSetting;
    this.tvDeviceModel = tvDeviceModel;
    this.tvErrorTips = tvErrorTips;
    this.tvErrorTitle = tvErrorTitle;
    this.tvNotFindNewDevice = tvNotFindNewDevice;
    this.tvNotFindNewDeviceTips = tvNotFindNewDeviceTips;
    this.tvNotFindNewDeviceToSetting = tvNotFindNewDeviceToSetting;
    this.tvNotFoundTips = tvNotFoundTips;
    this.tvPlaceholder = tvPlaceholder;
    this.tvResult = tvResult;
    this.tvSearchTips = tvSearchTips;
    this.tvTitle = tvTitle;
    this.vNotFindNewDevice = vNotFindNewDevice;
  }

  /**
   * The implementation stores the listener, sets its dirty bit and requests a rebind. The views
   * themselves change only when bindings next execute.
   */
  public abstract void setOnClick(@Nullable View.OnClickListener onClick);

  /**
   * Returns the stored field directly, so it reflects the last setOnClick even before any binding
   * pass has run.
   */
  @Nullable
  public View.OnClickListener getOnClick() {
    return mOnClick;
  }

  @NonNull
  public static ActivityConnectBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses DataBindingUtil's default component; the overloads that take a component are the only
    // way to pass a different one.
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityConnectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Same as the four-argument form, with the default component filled in.
    return inflate(inflater, parent, attachToParent, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityConnectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // Inflates R.layout.activity_connect and binds the result in one call. The component argument
    // overrides the default one.
    return ViewDataBinding.<ActivityConnectBinding>inflateInternal(inflater, R.layout.activity_connect, parent, attachToParent, component);
  }

  @Deprecated
  @NonNull
  public static ActivityConnectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attachment, so the returned root stands alone until a caller adds it to a
    // view tree.
    return ViewDataBinding.<ActivityConnectBinding>inflateInternal(inflater, R.layout.activity_connect, null, false, component);
  }

  public static ActivityConnectBinding bind(@NonNull View view) {
    // Binds a view that was already inflated. Unlike the inflate overloads, this one is not marked
    // @NonNull.
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityConnectBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from activity_connect, the layout id handed to the
    // base bind here.
    return (ActivityConnectBinding)bind(component, view, R.layout.activity_connect);
  }
}
