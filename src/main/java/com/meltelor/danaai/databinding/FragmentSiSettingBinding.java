/*
 * Declares a typed view holder for the fragment_si_setting layout, plus one bindable click
 * listener. It holds final references to a bar, two RecyclerViews, a font area and five parallel
 * view groups named Small, Normal, Big, Outsize and Jumbo. The static factories bind or inflate
 * fragment_si_setting through the data binding library and cast the result to this type. A caller
 * hands a View.OnClickListener to setOnClick; the subclass stores it in mOnClick and attaches it
 * to the click targets when bindings execute. getOnClick just returns whatever was last stored,
 * which is null until something is set.
 */
package com.meltelor.danaai.databinding;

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

import com.meltelor.danaai.R;

public abstract class FragmentSiSettingBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clFont;

  @NonNull
  public final ConstraintLayout clMain;

  /**
   * Each size name (Small, Normal, Big, Outsize, Jumbo) has a FrameLayout, a ProgressBar, a
   * TextView, a tips TextView and a plain View. Keep the five sets in step when adding or removing
   * a view.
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
  public final TextView tvSmallFont;

  @NonNull
  public final TextView tvSmallFontTips;

  @NonNull
  public final TextView tvTitle;

  /**
   * These five v*Font views, together with llBack, are the views that FragmentSiSettingBindingImpl
   * gives the click listener.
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

  @Bindable
  public View.OnClickListener mOnClick;

  /**
   * Parameters are positional and ordered alphabetically by field name. The subclass passes
   * bindings entries in exactly this order, so changing the list means changing both constructors
   * together.
   */
  public FragmentSiSettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clFont, ConstraintLayout clMain, FrameLayout flBigFont,
      FrameLayout flJumboFont, FrameLayout flNormalFont, FrameLayout flOutsizeFont,
      FrameLayout flSmallFont, ImageView ivBack, LinearLayout llBack, LinearLayout llFont,
      ProgressBar pbBig, ProgressBar pbJumbo, ProgressBar pbNormal, ProgressBar pbOutsize,
      ProgressBar pbSmall, RelativeLayout rlBar, RecyclerView rv1, RecyclerView rv2,
      TextView tvBigFont, TextView tvBigFontTips, TextView tvFontTitle, TextView tvJumboFont,
      TextView tvJumboFontTips, TextView tvNormalFont, TextView tvNormalFontTips,
      TextView tvOutsizeFont, TextView tvOutsizeFontTips, TextView tvSmallFont,
      TextView tvSmallFontTips, TextView tvTitle, View vBigFont, View vJumboFont,
      View vNormalFont, View vOutsizeFont, View vSmallFont, View vpbBackground) {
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
   * The subclass stores the listener, marks it dirty and requests a rebind. Setting mOnClick
   * directly would leave the views' listeners unchanged.
   */
  public abstract void setOnClick(@Nullable View.OnClickListener onClick);

  @Nullable
  public View.OnClickListener getOnClick() {
    return mOnClick;
  }

  /**
   * Expects view to be the root of a tree inflated from fragment_si_setting, since that layout id
   * is fixed in the call.
   */
  public static FragmentSiSettingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * When attachToRoot is false, root only supplies layout parameters, and the caller adds the
   * returned root view itself.
   */
  @NonNull
  public static FragmentSiSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSiSettingBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentSiSettingBinding)bind(component, view, R.layout.fragment_si_setting);
  }

  @Deprecated
  @NonNull
  public static FragmentSiSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (FragmentSiSettingBinding)inflateInternal(inflater, R.layout.fragment_si_setting, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the root is detached and has no container layout parameters.
   */
  @NonNull
  public static FragmentSiSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentSiSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (FragmentSiSettingBinding)inflateInternal(inflater, R.layout.fragment_si_setting, null, false, component);
  }
}
