/*
 * Declares the view fields of the common bottom dialog layout for the data binding library: a
 * ConstraintLayout, a cancel image, a plain View, a RecyclerView and a title label. The class is
 * abstract; the library builds the concrete subclass through inflateInternal and bind, keyed by
 * the layout id. The shorter overloads fill in the default binding component before delegating.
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

public abstract class CommonBottomDialogBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clMain;

  @NonNull
  public final ImageView ivCancel;

  @NonNull
  public final View line1;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final TextView tvTitle;

  /**
   * The first three arguments go to ViewDataBinding unchanged; the five views are stored as given,
   * in the order the subclass passes them.
   */
  public CommonBottomDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clMain, ImageView ivCancel, View line1, RecyclerView rv, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clMain = clMain;
    this.ivCancel = ivCancel;
    this.line1 = line1;
    this.rv = rv;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static CommonBottomDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Chains through the component overload with a null parent and attach false, so the returned
    // root has no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CommonBottomDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CommonBottomDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // Unlike the view-binding classes, attachToParent is passed straight to the library, which
    // adds the root to parent when it is true.
    return ViewDataBinding.<CommonBottomDialogBinding>inflateInternal(inflater, R.layout.common_bottom_dialog, parent, attachToParent, component);
  }

  @NonNull
  @Deprecated
  public static CommonBottomDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<CommonBottomDialogBinding>inflateInternal(inflater, R.layout.common_bottom_dialog, null, false, component);
  }

  public static CommonBottomDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CommonBottomDialogBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the library which binding class to build for view, and the result is
    // cast back to this abstract type.
    return (CommonBottomDialogBinding)bind(component, view, R.layout.common_bottom_dialog);
  }
}
