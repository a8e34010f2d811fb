/*
 * Declares a typed view holder for the fragment_si_common layout, with four final view references
 * and static factories that bind to or inflate that layout. Every factory ends in the data binding
 * library's bind or inflateInternal with the fragment_si_common layout id. The result is then cast
 * to this type, so the concrete object is the binding the library builds for that layout. The view
 * fields are assigned once, in the constructor, and never change afterwards.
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
import androidx.recyclerview.widget.RecyclerView;

import com.meltelor.danaai.R;

public abstract class FragmentSiCommonBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clMain;

  @NonNull
  public final ImageView ivCancel;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final TextView tvTitle;

  /**
   * Stores views that a subclass has already located in the inflated tree. The base constructor
   * takes the binding component, the root view and the number of observed local fields.
   */
  public FragmentSiCommonBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clMain, ImageView ivCancel, RecyclerView rv, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clMain = clMain;
    this.ivCancel = ivCancel;
    this.rv = rv;
    this.tvTitle = tvTitle;
  }

  /**
   * Expects view to be the root of a tree inflated from fragment_si_common, because the layout id
   * passed on is fixed.
   */
  public static FragmentSiCommonBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * attachToRoot follows LayoutInflater rules: when it is false, root only supplies layout
   * parameters, and the caller must add the returned root view to a parent itself.
   */
  @NonNull
  public static FragmentSiCommonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSiCommonBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentSiCommonBinding)bind(component, view, R.layout.fragment_si_common);
  }

  @Deprecated
  @NonNull
  public static FragmentSiCommonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (FragmentSiCommonBinding)inflateInternal(inflater, R.layout.fragment_si_common, root, attachToRoot, component);
  }

  /**
   * No parent is given, so the inflated root gets no layout parameters from a container and is not
   * attached anywhere.
   */
  @NonNull
  public static FragmentSiCommonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentSiCommonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (FragmentSiCommonBinding)inflateInternal(inflater, R.layout.fragment_si_common, null, false, component);
  }
}
