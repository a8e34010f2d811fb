/*
 * Exposes the nine views of the activity_ota_scan layout, including two buttons and a
 * RecyclerView, as typed fields on a data binding base. Static inflate overloads create the layout
 * and the binding together. The bind overloads wrap a view that has already been inflated. Every
 * path picks a binding component, defaulting to DataBindingUtil's, and hands off to
 * ViewDataBinding, which produces the concrete subclass that actually locates the views.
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.meltelor.danaai.R;

/**
 * Abstract, so instances come only from the inflate and bind methods below.
 */
public abstract class ActivityOtaScanBinding extends ViewDataBinding {
  @NonNull
  public final Button btnScan;

  @NonNull
  public final Button btnUpdate;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LinearLayout llBack;

  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final RelativeLayout rlBar;

  @NonNull
  public final TextView tvPlaceholder;

  @NonNull
  public final TextView tvTitle;

  /**
   * llRoot is the layout root itself; the other views are its descendants, located by the subclass
   * before this constructor runs.
   */
  public ActivityOtaScanBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnScan, Button btnUpdate, ImageView ivBack, LinearLayout llBack, LinearLayout llRoot,
      RecyclerView recycler, RelativeLayout rlBar, TextView tvPlaceholder, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnScan = btnScan;
    this.btnUpdate = btnUpdate;
    this.ivBack = ivBack;
    this.llBack = llBack;
    this.llRoot = llRoot;
    this.recycler = recycler;
    this.rlBar = rlBar;
    this.tvPlaceholder = tvPlaceholder;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static ActivityOtaScanBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching; the default component comes from DataBindingUtil.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityOtaScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards to the four-argument overload with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityOtaScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates activity_ota_scan, adds it to root only when attachToRoot is true,
    // and returns the binding made for that layout.
    return ViewDataBinding.<ActivityOtaScanBinding>inflateInternal(inflater, R.layout.activity_ota_scan, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityOtaScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as above with no parent, so the view stays detached.
    return ViewDataBinding.<ActivityOtaScanBinding>inflateInternal(inflater, R.layout.activity_ota_scan, null, false, component);
  }

  /**
   * Expects a view inflated from activity_ota_scan, since that layout id selects the binding built
   * for it.
   */
  public static ActivityOtaScanBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityOtaScanBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind returns a ViewDataBinding, which is cast back to this type.
    return (ActivityOtaScanBinding) bind(component, view, R.layout.activity_ota_scan);
  }
}
