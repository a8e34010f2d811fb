/*
 * Gives typed access to the LinearLayout and TextView named in item_si_content_temp_right. Each
 * inflate overload ends in ViewDataBinding.inflateInternal with this layout id. Each bind overload
 * ends in the base bind for an already inflated view. When no component is given,
 * DataBindingUtil.getDefaultComponent() is used. The subclass finds the two views and hands them
 * to the protected constructor, which fixes them in final fields.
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
 * Data binding for item_si_content_temp_right: the views that its users reach by name.
 */
public abstract class ItemSiContentTempRightBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.LinearLayout llContent;

  @NonNull
  public final android.widget.TextView tvContent;

  /**
   * Parameters come in the order llContent, tvContent. Their types differ, so a swap in the
   * subclass fails at its cast rather than binding silently.
   */
  protected ItemSiContentTempRightBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.LinearLayout llContent,
      android.widget.TextView tvContent) {
    // The base class keeps the component and root, and sizes its observed-field table from
    // _localFieldCount.
    super(_bindingComponent, _root, _localFieldCount);
    this.llContent = llContent;
    this.tvContent = tvContent;
  }

  @NonNull
  public static ItemSiContentTempRightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards to the four-argument form with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemSiContentTempRightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false the parent only lends layout parameters; with true the root is also
    // added to it.
    return ViewDataBinding.<ItemSiContentTempRightBinding>inflateInternal(inflater, R.layout.item_si_content_temp_right, root, attachToRoot, component);
  }

  @NonNull
  public static ItemSiContentTempRightBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemSiContentTempRightBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent, so the root's layout_ attributes apply only once the caller attaches it.
    return ViewDataBinding.<ItemSiContentTempRightBinding>inflateInternal(inflater, R.layout.item_si_content_temp_right, null, false, component);
  }

  public static ItemSiContentTempRightBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemSiContentTempRightBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from item_si_content_temp_right, because the lookup
    // is keyed on this layout id.
    return (ItemSiContentTempRightBinding)bind(component, view, R.layout.item_si_content_temp_right);
  }
}
