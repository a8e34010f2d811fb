package com.meltelor.danaai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meltelor.danaai.R;

/**
 * Launch privacy dialog: the privacy text with its links, disagree (left) and agree (right).
 */
public abstract class DialogLaunchPrivacyBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clRoot;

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
   * Assign through setOnClick; setting this field directly schedules no rebind, so the buttons
   * keep the old listener.
   */
  @Bindable
  public View.OnClickListener mOnClick;

  public DialogLaunchPrivacyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clRoot, View line1, TextView line2, TextView tvContent, TextView tvLeft,
      TextView tvRight, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clRoot = clRoot;
    this.line1 = line1;
    this.line2 = line2;
    this.tvContent = tvContent;
    this.tvLeft = tvLeft;
    this.tvRight = tvRight;
    this.tvTitle = tvTitle;
  }

  /**
   * The same listener is placed on tvLeft and tvRight, so it must branch on the clicked view.
   */
  public abstract void setOnClick(@Nullable View.OnClickListener onClick);

  @Nullable
  public View.OnClickListener getOnClick() {
    return mOnClick;
  }

  @NonNull
  public static DialogLaunchPrivacyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogLaunchPrivacyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogLaunchPrivacyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogLaunchPrivacyBinding>inflateInternal(inflater, R.layout.dialog_launch_privacy, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static DialogLaunchPrivacyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogLaunchPrivacyBinding>inflateInternal(inflater, R.layout.dialog_launch_privacy, null, false, component);
  }

  /**
   * Wraps an existing view inflated from dialog_launch_privacy instead of creating one.
   */
  public static DialogLaunchPrivacyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogLaunchPrivacyBinding bind(@NonNull View view, @Nullable Object component) {
    return (DialogLaunchPrivacyBinding)bind(component, view, R.layout.dialog_launch_privacy);
  }
}
