/*
 * Declares the typed view fields of the skin-switch screen and the onClick listener slot. It
 * offers static inflate and bind factories, all tied to R.layout.activity_switch_skin. A concrete
 * subclass calls the constructor with views taken from its mapped bindings array and implements
 * setOnClick; in ActivitySwitchSkinBindingImpl that setter stores mOnClick and schedules the pass
 * that puts it on the clickable views. getOnClick only reads the stored field. Overloads without a
 * component use DataBindingUtil's default one.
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
 * Data binding for activity_switch_skin: the views that its users reach by name, and the onClick variable.
 */
public abstract class ActivitySwitchSkinBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView ivBack;

  @NonNull
  public final android.widget.LinearLayout llBack;

  @NonNull
  public final android.widget.LinearLayout llRoot;

  /**
   * preview is typed as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final android.view.View preview;

  @NonNull
  public final android.widget.ImageView rbBlack;

  @NonNull
  public final android.widget.ImageView rbDark;

  @NonNull
  public final android.widget.ImageView rbLight;

  @NonNull
  public final android.widget.ImageView rbPurple;

  @NonNull
  public final android.widget.RelativeLayout rlBlack;

  @NonNull
  public final android.widget.RelativeLayout rlDark;

  @NonNull
  public final android.widget.RelativeLayout rlLight;

  @NonNull
  public final android.widget.RelativeLayout rlPurple;

  @NonNull
  public final android.widget.TextView tvBlack;

  @NonNull
  public final android.widget.TextView tvDark;

  @NonNull
  public final android.widget.TextView tvLight;

  @NonNull
  public final android.widget.TextView tvPlaceholder;

  @NonNull
  public final android.widget.TextView tvPurple;

  @NonNull
  public final android.widget.TextView tvSave;

  @NonNull
  public final android.widget.TextView tvTitle;

  /**
   * Null until setOnClick runs. The subclass's setOnClick writes this and also sets a dirty bit,
   * so assigning the field directly would not reach the views.
   */
  @Nullable
  protected android.view.View.OnClickListener mOnClick;

  /**
   * The parameter order must match the slot order the subclass casts from: bindings[1] is ivBack,
   * and so on through bindings[19] for tvTitle. Same-typed neighbours such as rbBlack and rbDark
   * would still compile if swapped and would bind the wrong view.
   */
  protected ActivitySwitchSkinBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.ImageView ivBack,
      android.widget.LinearLayout llBack,
      android.widget.LinearLayout llRoot,
      android.view.View preview,
      android.widget.ImageView rbBlack,
      android.widget.ImageView rbDark,
      android.widget.ImageView rbLight,
      android.widget.ImageView rbPurple,
      android.widget.RelativeLayout rlBlack,
      android.widget.RelativeLayout rlDark,
      android.widget.RelativeLayout rlLight,
      android.widget.RelativeLayout rlPurple,
      android.widget.TextView tvBlack,
      android.widget.TextView tvDark,
      android.widget.TextView tvLight,
      android.widget.TextView tvPlaceholder,
      android.widget.TextView tvPurple,
      android.widget.TextView tvSave,
      android.widget.TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBack = ivBack;
    this.llBack = llBack;
    this.llRoot = llRoot;
    this.preview = preview;
    this.rbBlack = rbBlack;
    this.rbDark = rbDark;
    this.rbLight = rbLight;
    this.rbPurple = rbPurple;
    this.rlBlack = rlBlack;
    this.rlDark = rlDark;
    this.rlLight = rlLight;
    this.rlPurple = rlPurple;
    this.tvBlack = tvBlack;
    this.tvDark = tvDark;
    this.tvLight = tvLight;
    this.tvPlaceholder = tvPlaceholder;
    this.tvPurple = tvPurple;
    this.tvSave = tvSave;
    this.tvTitle = tvTitle;
  }

  /**
   * Implementations replace the listener and schedule a rebind; in the subclass here, passing null
   * puts a null listener on the views at the next pass.
   */
  public abstract void setOnClick(@Nullable android.view.View.OnClickListener onClick);

  @Nullable
  public android.view.View.OnClickListener getOnClick() {
    return mOnClick;
  }

  @NonNull
  public static ActivitySwitchSkinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot false keeps the new tree out of root, which then only supplies layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivitySwitchSkinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivitySwitchSkinBinding>inflateInternal(inflater, R.layout.activity_switch_skin, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySwitchSkinBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivitySwitchSkinBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent, so the tree is returned detached.
    return ViewDataBinding.<ActivitySwitchSkinBinding>inflateInternal(inflater, R.layout.activity_switch_skin, null, false, component);
  }

  public static ActivitySwitchSkinBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySwitchSkinBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the binding produced for view and activity_switch_skin to this type.
    return (ActivitySwitchSkinBinding)bind(component, view, R.layout.activity_switch_skin);
  }
}
