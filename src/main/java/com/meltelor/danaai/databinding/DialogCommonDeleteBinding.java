/*
 * Gives typed access to the views of the dialog_common_delete layout and holds one bindable click
 * listener for them. Every static inflate and bind method ends in ViewDataBinding.inflateInternal
 * or the inherited bind with R.layout.dialog_common_delete, so the object returned is the concrete
 * binding that the data binding component maps to that layout. setOnClick is abstract: the
 * subclass stores the listener in mOnClick and applies it on the next rebind, while getOnClick
 * only reads the field back.
 */
package com.meltelor.danaai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meltelor.danaai.R;

/**
 * Common Delete Dialog
 */
public abstract class DialogCommonDeleteBinding extends ViewDataBinding {
  @NonNull
  public final View line1;

  @NonNull
  public final TextView line2;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvLeft;

  @NonNull
  public final TextView tvRight;

  @NonNull
  public final TextView tvTitle;

  /**
   * Written through setOnClick, which also marks it dirty; assigning the field directly skips
   * that, so the views keep the listener they already had.
   */
  @Bindable
  public View.OnClickListener mOnClick;

  /**
   * The view arguments arrive already found by the subclass; _localFieldCount is the number of
   * observable fields watched, which the subclass passes as 0.
   */
  public DialogCommonDeleteBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View line1, TextView line2, TextView tvContent, TextView tvLeft, TextView tvRight,
      TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.line1 = line1;
    this.line2 = line2;
    this.tvContent = tvContent;
    this.tvLeft = tvLeft;
    this.tvRight = tvRight;
    this.tvTitle = tvTitle;
  }

  public abstract void setOnClick(@Nullable View.OnClickListener onClick);

  @Nullable
  public View.OnClickListener getOnClick() {
    return mOnClick;
  }

  @NonNull
  public static DialogCommonDeleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Resolves the default component first and delegates to the four-argument overload, so both
    // paths reach the same inflateInternal call.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogCommonDeleteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogCommonDeleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogCommonDeleteBinding>inflateInternal(inflater, R.layout.dialog_common_delete, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static DialogCommonDeleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and no attach, so the root is inflated without layout params from any
    // container.
    return ViewDataBinding.<DialogCommonDeleteBinding>inflateInternal(inflater, R.layout.dialog_common_delete, null, false, component);
  }

  public static DialogCommonDeleteBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogCommonDeleteBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is needed because the inherited bind returns a plain ViewDataBinding.
    return (DialogCommonDeleteBinding)bind(component, view, R.layout.dialog_common_delete);
  }
}
