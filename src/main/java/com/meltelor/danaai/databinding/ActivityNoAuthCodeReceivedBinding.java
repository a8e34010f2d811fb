/*
 * Declares typed fields for the nine views of the activity_no_auth_code_received layout on top of
 * the data binding base class, and offers static inflate and bind entry points. Each entry point
 * resolves a binding component, falling back to DataBindingUtil's default, and delegates to the
 * ViewDataBinding machinery. That machinery inflates or maps the layout and builds the concrete
 * subclass. The class is abstract and does no view lookup of its own.
 */
package com.meltelor.danaai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
 * Fields are filled once by the subclass constructor and never reassigned; llMain is the layout
 * root, not a child.
 */
public abstract class ActivityNoAuthCodeReceivedBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LinearLayout llBack;

  @NonNull
  public final LinearLayout llFeedbackIssues;

  @NonNull
  public final LinearLayout llMain;

  @NonNull
  public final RecyclerView rcvReason;

  @NonNull
  public final RelativeLayout rlBar;

  @NonNull
  public final TextView tvPlaceholder;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvVerificationFailureReason;

  /**
   * Receives views the subclass has already located; _localFieldCount goes to the base class,
   * which sizes its tracking of observable fields from it.
   */
  public ActivityNoAuthCodeReceivedBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivBack, LinearLayout llBack, LinearLayout llFeedbackIssues,
      LinearLayout llMain, RecyclerView rcvReason, RelativeLayout rlBar, TextView tvPlaceholder,
      TextView tvTitle, TextView tvVerificationFailureReason) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBack = ivBack;
    this.llBack = llBack;
    this.llFeedbackIssues = llFeedbackIssues;
    this.llMain = llMain;
    this.rcvReason = rcvReason;
    this.rlBar = rlBar;
    this.tvPlaceholder = tvPlaceholder;
    this.tvTitle = tvTitle;
    this.tvVerificationFailureReason = tvVerificationFailureReason;
  }

  /**
   * Inflates unattached, using the default component that DataBindingUtil holds.
   */
  @NonNull
  public static ActivityNoAuthCodeReceivedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Same as the four-argument overload, with the default component filled in.
   */
  @NonNull
  public static ActivityNoAuthCodeReceivedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityNoAuthCodeReceivedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates this layout id and returns the binding DataBindingUtil builds for
    // it, adding the view to root only when attachToRoot is true.
    return ViewDataBinding.<ActivityNoAuthCodeReceivedBinding>inflateInternal(inflater, R.layout.activity_no_auth_code_received, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityNoAuthCodeReceivedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityNoAuthCodeReceivedBinding>inflateInternal(inflater, R.layout.activity_no_auth_code_received, null, false, component);
  }

  /**
   * The view must have been inflated from activity_no_auth_code_received, since the layout id
   * passed below selects which binding is built.
   */
  public static ActivityNoAuthCodeReceivedBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The base-class bind returns a general ViewDataBinding, so the result is cast to this type.
   */
  @Deprecated
  public static ActivityNoAuthCodeReceivedBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ActivityNoAuthCodeReceivedBinding) bind(component, view, R.layout.activity_no_auth_code_received);
  }
}
