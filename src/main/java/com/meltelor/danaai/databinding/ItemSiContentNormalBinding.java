/*
 * Gives typed access to the single named TextView of item_si_content_normal. Each inflate overload
 * resolves to ViewDataBinding.inflateInternal with this layout id. Each bind overload resolves to
 * the base bind on an existing view, using the default component when none is passed. The subclass
 * locates tvContent and passes it to the protected constructor, which fixes it in a final field.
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
 * Data binding for item_si_content_normal: the views that its users reach by name.
 */
public abstract class ItemSiContentNormalBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView tvContent;

  /**
   * Receives the TextView found by the subclass; _localFieldCount goes to the base class, which
   * sizes its observed-field table from it.
   */
  protected ItemSiContentNormalBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView tvContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvContent = tvContent;
  }

  @NonNull
  public static ItemSiContentNormalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, so it matches calling the four-argument form with
    // DataBindingUtil.getDefaultComponent().
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemSiContentNormalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the new root to root; false only borrows its layout parameters.
    return ViewDataBinding.<ItemSiContentNormalBinding>inflateInternal(inflater, R.layout.item_si_content_normal, root, attachToRoot, component);
  }

  @NonNull
  public static ItemSiContentNormalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemSiContentNormalBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Without a parent, the root's layout_ attributes take effect only when the caller attaches
    // it.
    return ViewDataBinding.<ItemSiContentNormalBinding>inflateInternal(inflater, R.layout.item_si_content_normal, null, false, component);
  }

  public static ItemSiContentNormalBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemSiContentNormalBinding bind(@NonNull View view, @Nullable Object component) {
    // Succeeds only for a view inflated from item_si_content_normal, since the lookup is keyed on
    // that layout id.
    return (ItemSiContentNormalBinding)bind(component, view, R.layout.item_si_content_normal);
  }
}
