/*
 * Gives typed, named access to the six views of item_si_head_language, among them a nested
 * RecyclerView and an ImageView. Every inflate overload ends in ViewDataBinding.inflateInternal
 * with this layout id. Every bind overload ends in the base bind on an existing view, using
 * DataBindingUtil.getDefaultComponent() when no component is passed. The concrete subclass finds
 * the views and passes them to the protected constructor, which stores them in final fields.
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
 * Data binding for item_si_head_language: the views that its users reach by name.
 */
public abstract class ItemSiHeadLanguageBinding extends ViewDataBinding {
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView childRv;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout clItem;

  @NonNull
  public final android.widget.ImageView expandIcon;

  @NonNull
  public final android.view.View line;

  @NonNull
  public final android.widget.TextView tvChinese;

  @NonNull
  public final android.widget.TextView tvSourceLanguage;

  /**
   * The subclass passes views in this order. tvChinese and tvSourceLanguage are both TextViews,
   * and line accepts any View, so swaps among those compile and bind fields to the wrong views.
   */
  protected ItemSiHeadLanguageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.recyclerview.widget.RecyclerView childRv,
      androidx.constraintlayout.widget.ConstraintLayout clItem,
      android.widget.ImageView expandIcon,
      android.view.View line,
      android.widget.TextView tvChinese,
      android.widget.TextView tvSourceLanguage) {
    // The base class records the component and root and sizes its observed-field table from
    // _localFieldCount.
    super(_bindingComponent, _root, _localFieldCount);
    this.childRv = childRv;
    this.clItem = clItem;
    this.expandIcon = expandIcon;
    this.line = line;
    this.tvChinese = tvChinese;
    this.tvSourceLanguage = tvSourceLanguage;
  }

  @NonNull
  public static ItemSiHeadLanguageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards to the four-argument form with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemSiHeadLanguageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the new root to root; false uses root only for layout parameters.
    return ViewDataBinding.<ItemSiHeadLanguageBinding>inflateInternal(inflater, R.layout.item_si_head_language, root, attachToRoot, component);
  }

  @NonNull
  public static ItemSiHeadLanguageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemSiHeadLanguageBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent, so the root's layout_ attributes apply only after the caller
    // attaches it.
    return ViewDataBinding.<ItemSiHeadLanguageBinding>inflateInternal(inflater, R.layout.item_si_head_language, null, false, component);
  }

  public static ItemSiHeadLanguageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemSiHeadLanguageBinding bind(@NonNull View view, @Nullable Object component) {
    // Succeeds only for a view inflated from item_si_head_language, since the lookup is keyed on
    // that layout id.
    return (ItemSiHeadLanguageBinding)bind(component, view, R.layout.item_si_head_language);
  }
}
