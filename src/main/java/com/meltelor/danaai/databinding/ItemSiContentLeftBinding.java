/*
 * Gives typed, named access to the views of item_si_content_left and ways to create that access.
 * Every inflate overload ends in ViewDataBinding.inflateInternal with this layout's id. Every bind
 * overload ends in the base bind on a view that is already inflated. The overloads that take no
 * component pass DataBindingUtil.getDefaultComponent(). The concrete subclass finds the views and
 * hands them to the protected constructor, which stores them in final fields, so each field is set
 * once for the life of the binding.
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
 * Data binding for item_si_content_left: the views that its users reach by name.
 */
public abstract class ItemSiContentLeftBinding extends ViewDataBinding {
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout clItem;

  @NonNull
  public final android.widget.ImageView gifPlay;

  @NonNull
  public final android.widget.ImageView ivPlay;

  @NonNull
  public final android.widget.ImageView ivRecord;

  @NonNull
  public final android.widget.ImageView ivTranslateing;

  @NonNull
  public final android.widget.TextView tvContent;

  @NonNull
  public final android.widget.TextView tvTranslation;

  @NonNull
  public final android.view.View vLine;

  /**
   * The subclass calls this with views it has already found in the inflated tree. The argument
   * order must match that call: the four ImageView slots, or the two TextView slots, could be
   * swapped and still compile, leaving fields pointing at the wrong views.
   */
  protected ItemSiContentLeftBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.constraintlayout.widget.ConstraintLayout clItem,
      android.widget.ImageView gifPlay,
      android.widget.ImageView ivPlay,
      android.widget.ImageView ivRecord,
      android.widget.ImageView ivTranslateing,
      android.widget.TextView tvContent,
      android.widget.TextView tvTranslation,
      android.view.View vLine) {
    // The base class keeps the component and the root, and sizes its table of observed fields from
    // _localFieldCount.
    super(_bindingComponent, _root, _localFieldCount);
    this.clItem = clItem;
    this.gifPlay = gifPlay;
    this.ivPlay = ivPlay;
    this.ivRecord = ivRecord;
    this.ivTranslateing = ivTranslateing;
    this.tvContent = tvContent;
    this.tvTranslation = tvTranslation;
    this.vLine = vLine;
  }

  @NonNull
  public static ItemSiContentLeftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument form with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemSiContentLeftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false the parent only supplies layout parameters for the root; with true
    // the inflated root is also added to it.
    return ViewDataBinding.<ItemSiContentLeftBinding>inflateInternal(inflater, R.layout.item_si_content_left, root, attachToRoot, component);
  }

  @NonNull
  public static ItemSiContentLeftBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemSiContentLeftBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is given, so the root's layout_ attributes are not applied until the caller adds
    // the root to a parent.
    return ViewDataBinding.<ItemSiContentLeftBinding>inflateInternal(inflater, R.layout.item_si_content_left, null, false, component);
  }

  public static ItemSiContentLeftBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemSiContentLeftBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view is the root of an item_si_content_left inflation, because the
    // lookup is keyed on this layout id.
    return (ItemSiContentLeftBinding)bind(component, view, R.layout.item_si_content_left);
  }
}
