/*
 * Exposes the seven named views of activity_language as final typed fields, with no variables to
 * set. Callers get an instance only through the static inflate or bind factories, which pass
 * R.layout.activity_language to the ViewDataBinding helpers; those helpers build the concrete
 * subclass and supply the views found in the tree. Any content, such as the items of rlvLanguage,
 * has to be filled in by the caller, since the binding's pass sets no values.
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
 * Data binding for activity_language: the views that its users reach by name.
 */
public abstract class ActivityLanguageBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView ivBack;

  @NonNull
  public final android.widget.LinearLayout llBack;

  @NonNull
  public final android.widget.LinearLayout llMain;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rlvLanguage;

  @NonNull
  public final android.widget.TextView tvPlaceholder;

  @NonNull
  public final android.widget.TextView tvRight;

  @NonNull
  public final android.widget.TextView tvTitle;

  /**
   * super runs first, and the view parameters arrive in field order. _localFieldCount tells the
   * base class how many observable fields exist.
   */
  protected ActivityLanguageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.ImageView ivBack,
      android.widget.LinearLayout llBack,
      android.widget.LinearLayout llMain,
      androidx.recyclerview.widget.RecyclerView rlvLanguage,
      android.widget.TextView tvPlaceholder,
      android.widget.TextView tvRight,
      android.widget.TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBack = ivBack;
    this.llBack = llBack;
    this.llMain = llMain;
    this.rlvLanguage = rlvLanguage;
    this.tvPlaceholder = tvPlaceholder;
    this.tvRight = tvRight;
    this.tvTitle = tvTitle;
  }

  /**
   * Uses the default component. attachToRoot chooses between adding the tree to root and using
   * root only for layout parameters.
   */
  @NonNull
  public static ActivityLanguageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The target of the three-argument overload. inflateInternal inflates the layout and builds the
   * matching binding.
   */
  @Deprecated
  @NonNull
  public static ActivityLanguageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityLanguageBinding>inflateInternal(inflater, R.layout.activity_language, root, attachToRoot, component);
  }

  /**
   * Inflates detached, so the caller must add getRoot() to the screen.
   */
  @NonNull
  public static ActivityLanguageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityLanguageBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ActivityLanguageBinding>inflateInternal(inflater, R.layout.activity_language, null, false, component);
  }

  /**
   * Binds a tree already inflated from activity_language instead of inflating it again.
   */
  public static ActivityLanguageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityLanguageBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast narrows the general ViewDataBinding returned by bind.
    return (ActivityLanguageBinding)bind(component, view, R.layout.activity_language);
  }
}
