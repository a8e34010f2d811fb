/*
 * Abstract data-binding base for the QR-code scan layout. It stores six view references, including
 * a SurfaceView and a CustomViewfinderView, and one bindable click-listener variable. The static
 * factories inflate or bind R.layout.activity_qrcode_scan, and those without a component use
 * DataBindingUtil's default component. The getter reads mOnClick directly. setOnClick is abstract,
 * so storing the listener and pushing it to views is left to a subclass.
 */
package com.meltelor.danaai.databinding;

import com.meltelor.danaai.R;
import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meltelor.danaai.view.CustomViewfinderView;

public abstract class ActivityQrcodeScanBinding extends ViewDataBinding {
  @Bindable
  public View.OnClickListener mOnClick;

  @NonNull
  public final ConstraintLayout clMain;

  @NonNull
  public final ImageView ivAlbum;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LinearLayout llBack;

  @NonNull
  public final SurfaceView surfaceView;

  @NonNull
  public final CustomViewfinderView viewfinderView;

  /**
   * The parameter order fixes how a subclass must pass its casted views.
   */
  public ActivityQrcodeScanBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clMain, ImageView ivAlbum, ImageView ivBack, LinearLayout llBack,
      SurfaceView surfaceView, CustomViewfinderView viewfinderView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clMain = clMain;
    this.ivAlbum = ivAlbum;
    this.ivBack = ivBack;
    this.llBack = llBack;
    this.surfaceView = surfaceView;
    this.viewfinderView = viewfinderView;
  }

  @NonNull
  public static ActivityQrcodeScanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityQrcodeScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and no attaching, the caller must add the returned binding's root to a
    // view hierarchy.
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_qrcode_scan, null, false, component);
  }

  @NonNull
  public static ActivityQrcodeScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityQrcodeScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_qrcode_scan, root, attachToRoot, component);
  }

  public static ActivityQrcodeScanBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityQrcodeScanBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the result of ViewDataBinding's bind for the scan layout id to this type.
    return (ActivityQrcodeScanBinding)bind(component, view, R.layout.activity_qrcode_scan);
  }

  @Nullable
  public View.OnClickListener getOnClick() {
    return mOnClick;
  }

  /**
   * A subclass supplies the storage and rebinding, so the effect on the views depends on that
   * implementation.
   */
  public abstract void setOnClick(@Nullable View.OnClickListener onClick);
}
