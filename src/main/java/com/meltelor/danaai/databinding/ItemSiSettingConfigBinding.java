/*
 * Holds the seven named views of the item_si_setting_config layout as final fields (container,
 * arrow image, switch and four text views) and offers static ways to get a binding by inflating
 * that layout or by wrapping a view already inflated from it. Each inflate and bind overload ends
 * in ViewDataBinding with the fixed id R.layout.item_si_setting_config, and uses DataBindingUtil's
 * default component when none is given. The concrete subclass looks up the views and hands them to
 * the constructor here.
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
 * Data binding for item_si_setting_config: the views that its users reach by name.
 */
public abstract class ItemSiSettingConfigBinding extends ViewDataBinding {
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout clItem;

  @NonNull
  public final android.widget.ImageView ivArrow;

  /**
   * A framework android.widget.Switch, so the layout must use that class at this id or the
   * subclass's cast fails.
   */
  @NonNull
  public final android.widget.Switch switchIcon;

  /**
   * Filled from the view whose id is tv_cut_line, an id spelled differently from this field's
   * name.
   */
  @NonNull
  public final android.widget.TextView tvCutLine;

  @NonNull
  public final android.widget.TextView tvName;

  @NonNull
  public final android.widget.TextView tvRight;

  @NonNull
  public final android.widget.TextView tvTip;

  /**
   * Subclass-only: the seven views must arrive in this declared order, which the subclass's casts
   * of slots 1 to 7 follow.
   */
  protected ItemSiSettingConfigBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.constraintlayout.widget.ConstraintLayout clItem,
      android.widget.ImageView ivArrow,
      android.widget.Switch switchIcon,
      android.widget.TextView tvCutLine,
      android.widget.TextView tvName,
      android.widget.TextView tvRight,
      android.widget.TextView tvTip) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clItem = clItem;
    this.ivArrow = ivArrow;
    this.switchIcon = switchIcon;
    this.tvCutLine = tvCutLine;
    this.tvName = tvName;
    this.tvRight = tvRight;
    this.tvTip = tvTip;
  }

  @NonNull
  public static ItemSiSettingConfigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root is used only to build layout parameters, and the returned root
    // is not added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemSiSettingConfigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Same inflation with an explicit component instead of the default one.
    return ViewDataBinding.<ItemSiSettingConfigBinding>inflateInternal(inflater, R.layout.item_si_setting_config, root, attachToRoot, component);
  }

  @NonNull
  public static ItemSiSettingConfigBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root is returned detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemSiSettingConfigBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ItemSiSettingConfigBinding>inflateInternal(inflater, R.layout.item_si_setting_config, null, false, component);
  }

  public static ItemSiSettingConfigBinding bind(@NonNull View view) {
    // Binds an existing view instead of inflating; the view must come from item_si_setting_config.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemSiSettingConfigBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects the matching binding class for this view.
    return (ItemSiSettingConfigBinding)bind(component, view, R.layout.item_si_setting_config);
  }
}
