/*
 * Typed holder for the activity_sit_setting layout: a final field for each view with an ID, plus a
 * bindable click listener. The views include five parallel groups named small, normal, big,
 * outsize and jumbo. Each group has a FrameLayout, a ProgressBar, a name TextView, a tips TextView
 * and a plain View. Alongside them are two RecyclerViews and the header views. The static inflate
 * and bind overloads pass R.layout.activity_sit_setting and a binding component to
 * ViewDataBinding, which creates the concrete subclass, and that subclass fills every field
 * through the constructor.
 */
package com.meltelor.danaai.databinding;

import com.meltelor.danaai.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ActivitySitSettingBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clFont;

  @NonNull
  public final ConstraintLayout clMain;

  /**
   * One FrameLayout per level. The same five level names recur below in the ProgressBar, TextView
   * and View fields, so each level's views are spread across those groups rather than held
   * together.
   */
  @NonNull
  public final FrameLayout flBigFont;

  @NonNull
  public final FrameLayout flJumboFont;

  @NonNull
  public final FrameLayout flNormalFont;

  @NonNull
  public final FrameLayout flOutsizeFont;

  @NonNull
  public final FrameLayout flSmallFont;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LinearLayout llBack;

  @NonNull
  public final LinearLayout llFont;

  /**
   * One ProgressBar per level, matched to its FrameLayout only by name.
   */
  @NonNull
  public final ProgressBar pbBig;

  @NonNull
  public final ProgressBar pbJumbo;

  @NonNull
  public final ProgressBar pbNormal;

  @NonNull
  public final ProgressBar pbOutsize;

  @NonNull
  public final ProgressBar pbSmall;

  @NonNull
  public final RelativeLayout rlBar;

  @NonNull
  public final RecyclerView rv1;

  @NonNull
  public final RecyclerView rv2;

  @NonNull
  public final TextView tvBigFont;

  @NonNull
  public final TextView tvBigFontTips;

  @NonNull
  public final TextView tvFontTitle;

  @NonNull
  public final TextView tvJumboFont;

  @NonNull
  public final TextView tvJumboFontTips;

  @NonNull
  public final TextView tvNormalFont;

  @NonNull
  public final TextView tvNormalFontTips;

  @NonNull
  public final TextView tvOutsizeFont;

  @NonNull
  public final TextView tvOutsizeFontTips;

  @NonNull
  public final TextView tvPlaceholder;

  @NonNull
  public final TextView tvSmallFont;

  @NonNull
  public final TextView tvSmallFontTips;

  @NonNull
  public final TextView tvTitle;

  /**
   * One plain View per level, again matched by name.
   */
  @NonNull
  public final View vBigFont;

  @NonNull
  public final View vJumboFont;

  @NonNull
  public final View vNormalFont;

  @NonNull
  public final View vOutsizeFont;

  @NonNull
  public final View vSmallFont;

  @NonNull
  public final View vpbBackground;

  /**
   * Holds the listener from setOnClick, and getOnClick returns it; its use during binding is left
   * to the concrete subclass.
   */
  @Bindable
  public View.OnClickListener mOnClick;

  /**
   * The 37 view parameters are positional and in alphabetical field-name order. Many share a type
   * (five FrameLayouts, five ProgressBars, 13 TextViews, six Views), so a reordered argument would
   * still compile while wiring the wrong view to the field.
   */
  public ActivitySitSettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clFont, ConstraintLayout clMain, FrameLayout flBigFont,
      FrameLayout flJumboFont, FrameLayout flNormalFont, FrameLayout flOutsizeFont,
      FrameLayout flSmallFont, ImageView ivBack, LinearLayout llBack, LinearLayout llFont,
      ProgressBar pbBig, ProgressBar pbJumbo, ProgressBar pbNormal, ProgressBar pbOutsize,
      ProgressBar pbSmall, RelativeLayout rlBar, RecyclerView rv1, RecyclerView rv2,
      TextView tvBigFont, TextView tvBigFontTips, TextView tvFontTitle, TextView tvJumboFont,
      TextView tvJumboFontTips, TextView tvNormalFont, TextView tvNormalFontTips,
      TextView tvOutsizeFont, TextView tvOutsizeFontTips, TextView tvPlaceholder,
      TextView tvSmallFont, TextView tvSmallFontTips, TextView tvTitle, View vBigFont,
      View vJumboFont, View vNormalFont, View vOutsizeFont, View vSmallFont, View vpbBackground) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clFont = clFont;
    this.clMain = clMain;
    this.flBigFont = flBigFont;
    this.flJumboFont = flJumboFont;
    this.flNormalFont = flNormalFont;
    this.flOutsizeFont = flOutsizeFont;
    this.flSmallFont = flSmallFont;
    this.ivBack = ivBack;
    this.llBack = llBack;
    this.llFont = llFont;
    this.pbBig = pbBig;
    this.pbJumbo = pbJumbo;
    this.pbNormal = pbNormal;
    this.pbOutsize = pbOutsize;
    this.pbSmall = pbSmall;
    this.rlBar = rlBar;
    this.rv1 = rv1;
    this.rv2 = rv2;
    this.tvBigFont = tvBigFont;
    this.tvBigFontTips = tvBigFontTips;
    this.tvFontTitle = tvFontTitle;
    this.tvJumboFont = tvJumboFont;
    this.tvJumboFontTips = tvJumboFontTips;
    this.tvNormalFont = tvNormalFont;
    this.tvNormalFontTips = tvNormalFontTips;
    this.tvOutsizeFont = tvOutsizeFont;
    this.tvOutsizeFontTips = tvOutsizeFontTips;
    this.tvPlaceholder = tvPlaceholder;
    this.tvSmallFont = tvSmallFont;
    this.tvSmallFontTips = tvSmallFontTips;
    this.tvTitle = tvTitle;
    this.vBigFont = vBigFont;
    this.vJumboFont = vJumboFont;
    this.vNormalFont = vNormalFont;
    this.vOutsizeFont = vOutsizeFont;
    this.vSmallFont = vSmallFont;
    this.vpbBackground = vpbBackground;
  }

  /**
   * Implemented by the concrete subclass, which decides whether setting the listener schedules a
   * rebind.
   */
  public abstract void setOnClick(@Nullable View.OnClickListener onClick);

  @Nullable
  public View.OnClickListener getOnClick() {
    return mOnClick;
  }

  @NonNull
  public static ActivitySitSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivitySitSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument overload but with the default component filled in.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySitSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout ID selects both the layout and the binding class, which makes the cast to
    // ActivitySitSettingBinding hold.
    return ViewDataBinding.<ActivitySitSettingBinding>inflateInternal(inflater, R.layout.activity_sit_setting, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivitySitSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root and false return the inflated view detached.
    return ViewDataBinding.<ActivitySitSettingBinding>inflateInternal(inflater, R.layout.activity_sit_setting, null, false, component);
  }

  public static ActivitySitSettingBinding bind(@NonNull View view) {
    // Binds a view that already exists, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySitSettingBinding bind(@NonNull View view, @Nullable Object component) {
    // Works only on a view inflated from activity_sit_setting, because the layout ID picks the
    // binding class.
    return (ActivitySitSettingBinding)bind(component, view, R.layout.activity_sit_setting);
  }
}
