/*
 * Gives typed access to the LinearLayout and TextView named in item_si_content_temp_left. Each
 * inflate overload reaches ViewDataBinding.inflateInternal with this layout id. Each bind overload
 * reaches the base bind for an existing view; when no component is passed,
 * DataBindingUtil.getDefaultComponent() is used. The subclass finds both views and passes them to
 * the protected constructor, which stores them in final fields.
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
 * Data binding for item_si_content_temp_left: the views that its users reach by name.
 */
public abstract class ItemSiContentTempLeftBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.LinearLayout llContent;

  @NonNull
  public final android.widget.TextView tvContent;

  /**
   * The order is llContent then tvContent; the two types differ, so a swap in the subclass fails
   * at its cast rather than binding silently.
   */
  protected ItemSiContentTempLeftBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.LinearLayout llContent,
      android.widget.TextView tvContent) {
    // _localFieldCount is handed to the base class, which sizes its observed-field table from it.
    super(_bindingComponent, _root, _localFieldCount);
    this.llContent = llContent;
    this.tvContent = tvContent;
  }

  @NonNull
  public static ItemSiContentTempLeftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument form with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemSiContentTempLeftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the new root to root; false uses root only for layout parameters.
    return ViewDataBinding.<ItemSiContentTempLeftBinding>inflateInternal(inflater, R.layout.item_si_content_temp_left, root, attachToRoot, component);
  }

  @NonNull
  public static ItemSiContentTempLeftBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemSiContentTempLeftBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates without a parent, so the root's layout_ attributes wait until the caller attaches
    // it.
    return ViewDataBinding.<ItemSiContentTempLeftBinding>inflateInternal(inflater, R.layout.item_si_content_temp_left, null, false, component);
  }

  public static ItemSiContentTempLeftBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemSiContentTempLeftBinding bind(@NonNull View view, @Nullable Object component) {
    // Works only for a view inflated from item_si_content_temp_left, as the lookup is keyed on
    // that layout id.
    return (ItemSiContentTempLeftBinding)bind(component, view, R.layout.item_si_content_temp_left);
  }
}
