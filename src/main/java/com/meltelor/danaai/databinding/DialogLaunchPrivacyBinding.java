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
 * Data binding for dialog_launch_privacy: the views that its users reach by name, and the onClick variable.
 */
public abstract class DialogLaunchPrivacyBinding extends ViewDataBinding {
  @NonNull
  public final android.view.View line2;

  @NonNull
  public final android.widget.TextView tvContent;

  @NonNull
  public final android.widget.TextView tvLeft;

  @NonNull
  public final android.widget.TextView tvRight;

  @NonNull
  public final android.widget.TextView tvTitle;

  @Nullable
  protected android.view.View.OnClickListener mOnClick;

  protected DialogLaunchPrivacyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.view.View line2,
      android.widget.TextView tvContent,
      android.widget.TextView tvLeft,
      android.widget.TextView tvRight,
      android.widget.TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.line2 = line2;
    this.tvContent = tvContent;
    this.tvLeft = tvLeft;
    this.tvRight = tvRight;
    this.tvTitle = tvTitle;
  }

  public abstract void setOnClick(@Nullable android.view.View.OnClickListener onClick);

  @Nullable
  public android.view.View.OnClickListener getOnClick() {
    return mOnClick;
  }

  @NonNull
  public static DialogLaunchPrivacyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogLaunchPrivacyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogLaunchPrivacyBinding>inflateInternal(inflater, R.layout.dialog_launch_privacy, root, attachToRoot, component);
  }

  @NonNull
  public static DialogLaunchPrivacyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogLaunchPrivacyBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<DialogLaunchPrivacyBinding>inflateInternal(inflater, R.layout.dialog_launch_privacy, null, false, component);
  }

  public static DialogLaunchPrivacyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogLaunchPrivacyBinding bind(@NonNull View view, @Nullable Object component) {
    return (DialogLaunchPrivacyBinding)bind(component, view, R.layout.dialog_launch_privacy);
  }
}
