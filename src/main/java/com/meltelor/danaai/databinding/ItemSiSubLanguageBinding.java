/*
 * Holds the three named views of the item_si_sub_language layout (a container and two text views)
 * as final fields and offers static ways to get a binding by inflating that layout or by wrapping
 * a view already inflated from it. Each inflate and bind overload ends in ViewDataBinding with the
 * fixed id R.layout.item_si_sub_language, and uses DataBindingUtil's default component when none
 * is given. The concrete subclass supplies the views to the constructor.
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
 * Data binding for item_si_sub_language: the views that its users reach by name.
 */
public abstract class ItemSiSubLanguageBinding extends ViewDataBinding {
  /**
   * Set once in the constructor from the view with id clItem; every view field here is final.
   */
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout clItem;

  @NonNull
  public final android.widget.TextView tvChinese;

  @NonNull
  public final android.widget.TextView tvSourceLanguage;

  /**
   * Subclass-only; the three views come in this order, matching the subclass's slots 1 to 3.
   */
  protected ItemSiSubLanguageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.constraintlayout.widget.ConstraintLayout clItem,
      android.widget.TextView tvChinese,
      android.widget.TextView tvSourceLanguage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clItem = clItem;
    this.tvChinese = tvChinese;
    this.tvSourceLanguage = tvSourceLanguage;
  }

  @NonNull
  public static ItemSiSubLanguageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component; with attachToRoot false the root is not added to root, which
    // only shapes its layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemSiSubLanguageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflation with an explicit component and the fixed layout id.
    return ViewDataBinding.<ItemSiSubLanguageBinding>inflateInternal(inflater, R.layout.item_si_sub_language, root, attachToRoot, component);
  }

  @NonNull
  public static ItemSiSubLanguageBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, leaving the root detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemSiSubLanguageBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ItemSiSubLanguageBinding>inflateInternal(inflater, R.layout.item_si_sub_language, null, false, component);
  }

  public static ItemSiSubLanguageBinding bind(@NonNull View view) {
    // Binds an existing view from item_si_sub_language instead of inflating.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemSiSubLanguageBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id picks the binding class that matches the view.
    return (ItemSiSubLanguageBinding)bind(component, view, R.layout.item_si_sub_language);
  }
}
