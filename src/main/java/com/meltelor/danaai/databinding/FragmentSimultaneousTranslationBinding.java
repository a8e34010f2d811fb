/*
 * Binds the simultaneous translation screen layout to typed view fields and a single
 * click-listener variable. The static inflate overloads that take no component fill in
 * DataBindingUtil's default component. They then delegate to ViewDataBinding.inflateInternal with
 * R.layout.fragment_simultaneous_translation, and the bind overloads do the same for a view that
 * already exists. Every view field is final and is set once by the constructor from views the
 * subclass has already located. The subclass implements setOnClick and decides which views receive
 * the listener, while getOnClick simply returns the stored field.
 */
package com.meltelor.danaai.databinding;

import com.meltelor.danaai.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.meltelor.danaai.view.RoundedRectProgressView;

/**
 * Abstract so that the concrete subclass can own the dirty-flag bookkeeping and the rebind logic,
 * while callers only see the view fields and the listener accessors.
 */
public abstract class FragmentSimultaneousTranslationBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clDisconnected;

  @NonNull
  public final ConstraintLayout clMain;

  @NonNull
  public final CardView flLeftProgressBar;

  @NonNull
  public final CardView flRightHeadset;

  @NonNull
  public final ImageView iv1;

  @NonNull
  public final ImageView iv2;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivLeftEarphone;

  @NonNull
  public final ImageView ivRightEarphone;

  @NonNull
  public final ImageView ivSetting;

  @NonNull
  public final ImageView ivTipClose;

  @NonNull
  public final RoundedRectProgressView leftProgressBar;

  @NonNull
  public final LinearLayout llBack;

  @NonNull
  public final LinearLayout llLeftHeadset;

  @NonNull
  public final ConstraintLayout llLeftLanguage;

  @NonNull
  public final LinearLayout llRightHeadset;

  @NonNull
  public final ConstraintLayout llRightLanguage;

  @NonNull
  public final RoundedRectProgressView rightProgressBar;

  @NonNull
  public final RelativeLayout rlBar;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final TextView tvLeftLanguage;

  @NonNull
  public final TextView tvRightLanguage;

  @NonNull
  public final TextView tvTipContent;

  @NonNull
  public final TextView tvTipSure;

  @NonNull
  public final TextView tvTipTitle;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View vbg;

  @Bindable
  public View.OnClickListener mOnClick;

  /**
   * Parameters must arrive in exactly this order, because many of them share a type. Swapping two
   * ImageView or TextView arguments still compiles but wires the wrong views to the wrong fields.
   */
  public FragmentSimultaneousTranslationBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout clDisconnected, ConstraintLayout clMain,
      CardView flLeftProgressBar, CardView flRightHeadset, ImageView iv1, ImageView iv2,
      ImageView ivBack, ImageView ivLeftEarphone, ImageView ivRightEarphone, ImageView ivSetting,
      ImageView ivTipClose, RoundedRectProgressView leftProgressBar, LinearLayout llBack,
      LinearLayout llLeftHeadset, ConstraintLayout llLeftLanguage, LinearLayout llRightHeadset,
      ConstraintLayout llRightLanguage, RoundedRectProgressView rightProgressBar,
      RelativeLayout rlBar, RecyclerView rv, TextView tvLeftLanguage, TextView tvRightLanguage,
      TextView tvTipContent, TextView tvTipSure, TextView tvTipTitle, TextView tvTitle, View vbg) {
    // _localFieldCount tells the base class how many observable fields it must track. The subclass
    // passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.clDisconnected = clDisconnected;
    this.clMain = clMain;
    this.flLeftProgressBar = flLeftProgressBar;
    this.flRightHeadset = flRightHeadset;
    this.iv1 = iv1;
    this.iv2 = iv2;
    this.ivBack = ivBack;
    this.ivLeftEarphone = ivLeftEarphone;
    this.ivRightEarphone = ivRightEarphone;
    this.ivSetting = ivSetting;
    this.ivTipClose = ivTipClose;
    this.leftProgressBar = leftProgressBar;
    this.llBack = llBack;
    this.llLeftHeadset = llLeftHeadset;
    this.llLeftLanguage = llLeftLanguage;
    this.llRightHeadset = llRightHeadset;
    this.llRightLanguage = llRightLanguage;
    this.rightProgressBar = rightProgressBar;
    this.rlBar = rlBar;
    this.rv = rv;
    this.tvLeftLanguage = tvLeftLanguage;
    this.tvRightLanguage = tvRightLanguage;
    this.tvTipContent = tvTipContent;
    this.tvTipSure = tvTipSure;
    this.tvTipTitle = tvTipTitle;
    this.tvTitle = tvTitle;
    this.vbg = vbg;
  }

  /**
   * Implementations store the listener, mark it dirty and schedule a rebind. The listener reaches
   * the views only when bindings next execute.
   */
  public abstract void setOnClick(@Nullable View.OnClickListener onClick);

  @Nullable
  public View.OnClickListener getOnClick() {
    return mOnClick;
  }

  @NonNull
  public static FragmentSimultaneousTranslationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // A null root with attachToRoot true is not guarded here. That case is left to the library's
    // inflate.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentSimultaneousTranslationBinding inflate(@NonNull LayoutInflater inflater) {
    // The result is not attached to any parent, so the caller must add its root view where it
    // belongs.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSimultaneousTranslationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The root and attachToRoot arguments are forwarded unchanged, so the library's inflater
    // decides the parent and the layout params.
    return ViewDataBinding.<FragmentSimultaneousTranslationBinding>inflateInternal(inflater, R.layout.fragment_simultaneous_translation, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentSimultaneousTranslationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The null parent and false attach flag leave the inflated hierarchy detached, and no parent
    // layout params are applied.
    return ViewDataBinding.<FragmentSimultaneousTranslationBinding>inflateInternal(inflater, R.layout.fragment_simultaneous_translation, null, false, component);
  }

  public static FragmentSimultaneousTranslationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSimultaneousTranslationBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast narrows the library's ViewDataBinding result to this type for the fixed layout id.
    return (FragmentSimultaneousTranslationBinding)bind(component, view, R.layout.fragment_simultaneous_translation);
  }
}
