/*
 * Declares the typed view fields for the activity_welcome layout on top of ViewDataBinding and
 * leaves the rebinding methods to a concrete subclass such as ActivityWelcomeBindingImpl. Every
 * inflate overload ends in ViewDataBinding.inflateInternal with R.layout.activity_welcome. Both
 * bind overloads end in ViewDataBinding.bind with that layout id. The overloads without a
 * component argument fill in DataBindingUtil.getDefaultComponent().
 */
package com.meltelor.danaai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.meltelor.danaai.R;

public abstract class ActivityWelcomeBinding extends ViewDataBinding {
  @NonNull
  public final Button btnToLogin;

  @NonNull
  public final Button btnVisitorLogin;

  @NonNull
  public final LinearLayout llBtn;

  @NonNull
  public final LinearLayout llPage;

  @NonNull
  public final View tvPage1;

  @NonNull
  public final View tvPage2;

  @NonNull
  public final View tvPage3;

  @NonNull
  public final View tvPage4;

  @NonNull
  public final TextView tvPlaceholder;

  @NonNull
  public final TextView tvSkip;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * _localFieldCount is passed straight to ViewDataBinding as the number of observed local fields;
   * the view arguments are stored without null checks.
   */
  public ActivityWelcomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnToLogin, Button btnVisitorLogin, LinearLayout llBtn, LinearLayout llPage,
      View tvPage1, View tvPage2, View tvPage3, View tvPage4, TextView tvPlaceholder,
      TextView tvSkip, ViewPager2 viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnToLogin = btnToLogin;
    this.btnVisitorLogin = btnVisitorLogin;
    this.llBtn = llBtn;
    this.llPage = llPage;
    this.tvPage1 = tvPage1;
    this.tvPage2 = tvPage2;
    this.tvPage3 = tvPage3;
    this.tvPage4 = tvPage4;
    this.tvPlaceholder = tvPlaceholder;
    this.tvSkip = tvSkip;
    this.viewPager = viewPager;
  }

  /**
   * Inflates without a parent, using the default component that DataBindingUtil holds.
   */
  @NonNull
  public static ActivityWelcomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityWelcomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityWelcomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The object built is whatever binding is mapped to R.layout.activity_welcome; the type
    // argument only fixes the static type returned.
    return ViewDataBinding.<ActivityWelcomeBinding>inflateInternal(inflater, R.layout.activity_welcome, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityWelcomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityWelcomeBinding>inflateInternal(inflater, R.layout.activity_welcome, null, false, component);
  }

  public static ActivityWelcomeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityWelcomeBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on that layout id mapping to a subclass of this class, since
    // ViewDataBinding.bind returns the general binding type.
    return (ActivityWelcomeBinding)bind(component, view, R.layout.activity_welcome);
  }
}
