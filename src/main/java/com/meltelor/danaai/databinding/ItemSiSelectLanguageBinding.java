/*
 * Holds the four named views of the item_si_select_language layout as final fields and offers
 * static ways to get a binding, either by inflating that layout or by wrapping a view already
 * inflated from it. Every inflate and bind overload ends in ViewDataBinding with the fixed id
 * R.layout.item_si_select_language, and uses DataBindingUtil's default component when the caller
 * passes none. The object returned is a subclass built from that id, whose constructor fills the
 * fields.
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
 * Data binding for item_si_select_language: the views that its users reach by name.
 */
public abstract class ItemSiSelectLanguageBinding extends ViewDataBinding {
  /**
   * Item container; like every view field here it is assigned once, in the constructor, from the
   * view the subclass finds under R.id.clItem.
   */
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout clItem;

  @NonNull
  public final android.widget.ImageView ivCheck;

  @NonNull
  public final android.widget.TextView tvChinese;

  @NonNull
  public final android.widget.TextView tvSourceLanguage;

  /**
   * Only subclasses call this: they look up each view and pass them in the declared order, and
   * _localFieldCount tells the base class how many observable fields to track.
   */
  protected ItemSiSelectLanguageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.constraintlayout.widget.ConstraintLayout clItem,
      android.widget.ImageView ivCheck,
      android.widget.TextView tvChinese,
      android.widget.TextView tvSourceLanguage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clItem = clItem;
    this.ivCheck = ivCheck;
    this.tvChinese = tvChinese;
    this.tvSourceLanguage = tvSourceLanguage;
  }

  @NonNull
  public static ItemSiSelectLanguageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the new root is added to root; with false, root only supplies layout
    // parameters and the view stays detached.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemSiSelectLanguageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemSiSelectLanguageBinding>inflateInternal(inflater, R.layout.item_si_select_language, root, attachToRoot, component);
  }

  @NonNull
  public static ItemSiSelectLanguageBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root comes back detached, without parent-derived layout
    // parameters, and the caller must add it to a view tree.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemSiSelectLanguageBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ItemSiSelectLanguageBinding>inflateInternal(inflater, R.layout.item_si_select_language, null, false, component);
  }

  public static ItemSiSelectLanguageBinding bind(@NonNull View view) {
    // Wraps an existing view from item_si_select_language instead of inflating a new tree.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemSiSelectLanguageBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id lets the library pick the binding class that matches the view.
    return (ItemSiSelectLanguageBinding)bind(component, view, R.layout.item_si_select_language);
  }
}
