/*
 * Typed holder for the eight views of the activity_about layout, with no bindable variables. Each
 * inflate overload either supplies the default binding component or passes its own, and all of
 * them reach ViewDataBinding.inflateInternal with R.layout.activity_about. bind does the same for
 * an existing view. The views arrive through the constructor from a concrete subclass such as
 * ActivityAboutBindingImpl.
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

public abstract class ActivityAboutBinding extends ViewDataBinding {
  @NonNull
  public final Button btnSwitch;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LinearLayout llBack;

  @NonNull
  public final TextView pushIdTv;

  @NonNull
  public final RelativeLayout rlBar;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final TextView tvPlaceholder;

  @NonNull
  public final TextView tvTitle;

  /**
   * Views are taken by position, so this order must match the subclass's casts from its bindings
   * array.
   */
  public ActivityAboutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnSwitch, ImageView ivBack, LinearLayout llBack, TextView pushIdTv,
      RelativeLayout rlBar, RecyclerView rv, TextView tvPlaceholder, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSwitch = btnSwitch;
    this.ivBack = ivBack;
    this.llBack = llBack;
    this.pushIdTv = pushIdTv;
    this.rlBar = rlBar;
    this.rv = rv;
    this.tvPlaceholder = tvPlaceholder;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the inflated tree to root; false only uses root, if there is one, for
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityAboutBinding>inflateInternal(inflater, R.layout.activity_about, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false return the tree detached, with no layout parameters from a parent.
    return ViewDataBinding.<ActivityAboutBinding>inflateInternal(inflater, R.layout.activity_about, null, false, component);
  }

  public static ActivityAboutBinding bind(@NonNull View view) {
    // Works on a view already inflated from activity_about, using the default binding component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAboutBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the bound object for this layout id is an ActivityAboutBinding.
    return (ActivityAboutBinding)bind(component, view, R.layout.activity_about);
  }
}
