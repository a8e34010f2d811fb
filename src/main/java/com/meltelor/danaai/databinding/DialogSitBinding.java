/*
 * Declares the typed view handles and the click-listener holder for the dialog_sit layout, plus
 * factory methods that create the binding. Each inflate overload ends in
 * ViewDataBinding.inflateInternal with R.layout.dialog_sit, and the bind overloads wrap a view
 * tree that already exists. The concrete subclass fills the four view fields from its mapped view
 * array and decides how onClick reaches the views. Callers set the listener with setOnClick and
 * read it back with getOnClick.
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
 * Data binding for dialog_sit: the views that its users reach by name, and the onClick variable.
 */
public abstract class DialogSitBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView ivClose;

  @NonNull
  public final android.widget.ImageView ivImg;

  @NonNull
  public final android.widget.TextView tvContent;

  @NonNull
  public final android.widget.TextView tvSure;

  /**
   * Holds the last listener passed to setOnClick, which may be null; the subclass copies it onto
   * views during executeBindings.
   */
  @Nullable
  protected android.view.View.OnClickListener mOnClick;

  /**
   * Each view argument goes to the field of the same name, so a subclass must pass them in this
   * order: ivClose, ivImg, tvContent, tvSure.
   */
  protected DialogSitBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.ImageView ivClose,
      android.widget.ImageView ivImg,
      android.widget.TextView tvContent,
      android.widget.TextView tvSure) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivClose = ivClose;
    this.ivImg = ivImg;
    this.tvContent = tvContent;
    this.tvSure = tvSure;
  }

  /**
   * The subclass stores the listener and marks the binding dirty, so the next rebind applies it.
   */
  public abstract void setOnClick(@Nullable android.view.View.OnClickListener onClick);

  @Nullable
  public android.view.View.OnClickListener getOnClick() {
    return mOnClick;
  }

  @NonNull
  public static DialogSitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component. With attachToRoot true, the inflated view is added
    // to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogSitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogSitBinding>inflateInternal(inflater, R.layout.dialog_sit, root, attachToRoot, component);
  }

  @NonNull
  public static DialogSitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogSitBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent and attachToRoot false return a detached view.
    return ViewDataBinding.<DialogSitBinding>inflateInternal(inflater, R.layout.dialog_sit, null, false, component);
  }

  public static DialogSitBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogSitBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view is the root of a dialog_sit layout.
    return (DialogSitBinding)bind(component, view, R.layout.dialog_sit);
  }
}
