/*
 * Exposes the four views of the item_bottom_change_language layout as public final fields: a
 * LinearLayout root named clItem, a check image and two TextViews. Static factories inflate that
 * layout or bind an existing view of it. Each factory ends in the ViewDataBinding helpers bind or
 * inflateInternal for R.layout.item_bottom_change_language and casts the result to this type, and
 * ItemBottomChangeLanguageBindingImpl fills the fields.
 */
package com.meltelor.danaai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meltelor.danaai.R;

public abstract class ItemBottomChangeLanguageBinding extends ViewDataBinding {
  /**
   * clItem is typed LinearLayout and holds the root view of the layout.
   */
  @NonNull
  public final LinearLayout clItem;

  @NonNull
  public final ImageView ivCheck;

  @NonNull
  public final TextView tvChinese;

  @NonNull
  public final TextView tvEnglish;

  /**
   * The four views are stored in the order given. The annotations mark each of them as non-null.
   */
  public ItemBottomChangeLanguageBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout clItem, ImageView ivCheck, TextView tvChinese,
      TextView tvEnglish) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clItem = clItem;
    this.ivCheck = ivCheck;
    this.tvChinese = tvChinese;
    this.tvEnglish = tvEnglish;
  }

  /**
   * Attaches to an existing root of this layout using the default component.
   */
  public static ItemBottomChangeLanguageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Delegates to the four-argument overload with the default component.
   */
  @NonNull
  public static ItemBottomChangeLanguageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemBottomChangeLanguageBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ItemBottomChangeLanguageBinding)bind(component, view, R.layout.item_bottom_change_language);
  }

  @Deprecated
  @NonNull
  public static ItemBottomChangeLanguageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ItemBottomChangeLanguageBinding)inflateInternal(inflater, R.layout.item_bottom_change_language, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent and without attaching, through the null and false passed by the
   * overload below.
   */
  @NonNull
  public static ItemBottomChangeLanguageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemBottomChangeLanguageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ItemBottomChangeLanguageBinding)inflateInternal(inflater, R.layout.item_bottom_change_language, null, false, component);
  }
}
