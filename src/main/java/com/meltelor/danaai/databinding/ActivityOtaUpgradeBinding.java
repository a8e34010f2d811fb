/*
 * Declares typed fields for the twenty views of the activity_ota_upgrade layout, plus one bindable
 * click listener, and provides static inflate and bind entry points. Inflate and bind delegate to
 * the ViewDataBinding machinery with a binding component, defaulting to DataBindingUtil's, and
 * that machinery creates the concrete subclass. A caller hands in the listener through setOnClick,
 * which the subclass implements; getOnClick reads back whatever mOnClick holds. Unlike the
 * binding-free layouts, this one carries a variable, so its subclass has real work to do on
 * rebind.
 */
package com.meltelor.danaai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meltelor.danaai.R;
import com.meltelor.skin.view.SkinTextView;

/**
 * Abstract: view fields are set once through the constructor, while the listener variable is left
 * to the subclass's setOnClick.
 */
public abstract class ActivityOtaUpgradeBinding extends ViewDataBinding {
  @Bindable
  public View.OnClickListener mOnClick;

  /**
   * Typed as TextView; changing this view's type in the layout means changing this field and the
   * constructor parameter together.
   */
  @NonNull
  public final TextView btnDUp;

  @NonNull
  public final FrameLayout flProgress;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivOta;

  @NonNull
  public final LinearLayout llBack;

  @NonNull
  public final LinearLayout llOta;

  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RelativeLayout rlBar;

  @NonNull
  public final TextView tvCurVersion;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvFileSize;

  @NonNull
  public final TextView tvItem;

  @NonNull
  public final TextView tvLastText;

  @NonNull
  public final TextView tvLastVersion;

  /**
   * Three views use SkinTextView instead of TextView; their fields and constructor parameters must
   * match the type the layout declares.
   */
  @NonNull
  public final SkinTextView tvOtaDesc;

  @NonNull
  public final SkinTextView tvOtaItem;

  @NonNull
  public final TextView tvPlaceholder;

  @NonNull
  public final TextView tvProgress;

  @NonNull
  public final SkinTextView tvTitle;

  /**
   * Receives views the subclass has already located; _localFieldCount is passed on to size the
   * base class's tracking of observable fields.
   */
  public ActivityOtaUpgradeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnDUp, FrameLayout flProgress, ImageView ivBack, ImageView ivOta,
      LinearLayout llBack, LinearLayout llOta, LinearLayout llRoot, ProgressBar progressBar,
      RelativeLayout rlBar, TextView tvCurVersion, TextView tvDesc, TextView tvFileSize,
      TextView tvItem, TextView tvLastText, TextView tvLastVersion, SkinTextView tvOtaDesc,
      SkinTextView tvOtaItem, TextView tvPlaceholder, TextView tvProgress, SkinTextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnDUp = btnDUp;
    this.flProgress = flProgress;
    this.ivBack = ivBack;
    this.ivOta = ivOta;
    this.llBack = llBack;
    this.llOta = llOta;
    this.llRoot = llRoot;
    this.progressBar = progressBar;
    this.rlBar = rlBar;
    this.tvCurVersion = tvCurVersion;
    this.tvDesc = tvDesc;
    this.tvFileSize = tvFileSize;
    this.tvItem = tvItem;
    this.tvLastText = tvLastText;
    this.tvLastVersion = tvLastVersion;
    this.tvOtaDesc = tvOtaDesc;
    this.tvOtaItem = tvOtaItem;
    this.tvPlaceholder = tvPlaceholder;
    this.tvProgress = tvProgress;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static ActivityOtaUpgradeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with the default component from DataBindingUtil.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityOtaUpgradeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component and forwards.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityOtaUpgradeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates activity_ota_upgrade, attaches it to root only if attachToRoot is
    // true, and returns the binding made for that layout.
    return ViewDataBinding.<ActivityOtaUpgradeBinding>inflateInternal(inflater, R.layout.activity_ota_upgrade, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityOtaUpgradeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Detached inflate with an explicit component.
    return ViewDataBinding.<ActivityOtaUpgradeBinding>inflateInternal(inflater, R.layout.activity_ota_upgrade, null, false, component);
  }

  /**
   * The view must come from activity_ota_upgrade, because that layout id selects the binding
   * class.
   */
  public static ActivityOtaUpgradeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityOtaUpgradeBinding bind(@NonNull View view, @Nullable Object component) {
    // Cast needed because the base bind returns a general ViewDataBinding.
    return (ActivityOtaUpgradeBinding) bind(component, view, R.layout.activity_ota_upgrade);
  }

  /**
   * Returns the stored field as is, so it is null if nothing has been stored.
   */
  @Nullable
  public View.OnClickListener getOnClick() {
    return mOnClick;
  }

  /**
   * Abstract here, so how the listener is stored and applied to the views is up to the concrete
   * subclass.
   */
  public abstract void setOnClick(@Nullable View.OnClickListener onClick);
}
