/*
 * Gives typed access to the views of the dialog_common_warn layout, two images among them, and
 * holds one bindable click listener. Each inflate and bind variant resolves a component and
 * reaches ViewDataBinding.inflateInternal or the inherited bind with R.layout.dialog_common_warn.
 * setOnClick is abstract; the subclass stores the listener in mOnClick, marks it dirty and
 * attaches it to the close icon and both buttons on the next rebind, while getOnClick reads the
 * field back.
 */
package com.meltelor.danaai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meltelor.danaai.R;

/**
 * Common Warn Dialog
 */
public abstract class DialogCommonWarnBinding extends ViewDataBinding {
  /**
   * Receives the same click listener as the two buttons, so the listener must tell them apart by
   * view.
   */
  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivImg;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvLeft;

  @NonNull
  public final TextView tvRight;

  @NonNull
  public final TextView tvTitle;

  /**
   * Set through setOnClick; writing the field directly skips the dirty bit and the rebind.
   */
  @Bindable
  public View.OnClickListener mOnClick;

  /**
   * Views come already found by the subclass; _localFieldCount is 0 there because no observable
   * fields are watched.
   */
  public DialogCommonWarnBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivClose, ImageView ivImg, TextView tvContent, TextView tvLeft, TextView tvRight,
      TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivClose = ivClose;
    this.ivImg = ivImg;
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
  public static DialogCommonWarnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Resolves the default component, then delegates to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogCommonWarnBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogCommonWarnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogCommonWarnBinding>inflateInternal(inflater, R.layout.dialog_common_warn, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static DialogCommonWarnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflated with no parent and no attach, so no container layout params are applied.
    return ViewDataBinding.<DialogCommonWarnBinding>inflateInternal(inflater, R.layout.dialog_common_warn, null, false, component);
  }

  public static DialogCommonWarnBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogCommonWarnBinding bind(@NonNull View view, @Nullable Object component) {
    // Cast needed because the inherited bind is typed as ViewDataBinding.
    return (DialogCommonWarnBinding)bind(component, view, R.layout.dialog_common_warn);
  }
}
