/*
 * Declares the view fields of the activity_manager_account layout and one bindable variable,
 * mClick, that a concrete subclass applies to the views. Writes go through the abstract setClick,
 * so the subclass can mark the binding dirty and schedule a rebind, while getClick just reads the
 * field. The static inflate and bind overloads pass R.layout.activity_manager_account to
 * ViewDataBinding, using DataBindingUtil's default component when none is given.
 */
package com.meltelor.danaai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meltelor.danaai.DebouncedClickListener;
import com.meltelor.danaai.R;

public abstract class ActivityManagerAccountBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout flContent;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LinearLayout llBack;

  @NonNull
  public final LinearLayout llMain;

  @NonNull
  public final RelativeLayout rlBar;

  @NonNull
  public final TextView tvPlaceholder;

  @NonNull
  public final TextView tvTitle;

  /**
   * Writing this field directly skips the dirty bit that setClick raises, so the views would keep
   * the old listener until some other rebind happens.
   */
  @Bindable
  public DebouncedClickListener mClick;

  public ActivityManagerAccountBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout flContent, ImageView ivBack, LinearLayout llBack,
      LinearLayout llMain, RelativeLayout rlBar, TextView tvPlaceholder, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flContent = flContent;
    this.ivBack = ivBack;
    this.llBack = llBack;
    this.llMain = llMain;
    this.rlBar = rlBar;
    this.tvPlaceholder = tvPlaceholder;
    this.tvTitle = tvTitle;
  }

  /**
   * ActivityManagerAccountBindingImpl implements it by storing the value, raising dirty bit 0x1
   * and requesting a rebind.
   */
  public abstract void setClick(@Nullable DebouncedClickListener click);

  @Nullable
  public DebouncedClickListener getClick() {
    // Null until setClick has been called with a listener.
    return mClick;
  }

  @NonNull
  public static ActivityManagerAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityManagerAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityManagerAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Hands the layout id to inflateInternal, which returns the binding object for that layout.
    return ViewDataBinding.<ActivityManagerAccountBinding>inflateInternal(inflater, R.layout.activity_manager_account, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityManagerAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityManagerAccountBinding>inflateInternal(inflater, R.layout.activity_manager_account, null, false, component);
  }

  public static ActivityManagerAccountBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityManagerAccountBinding bind(@NonNull View view, @Nullable Object component) {
    // Unchecked downcast of the binding that ViewDataBinding.bind returns for this layout id.
    return (ActivityManagerAccountBinding)bind(component, view, R.layout.activity_manager_account);
  }
}
