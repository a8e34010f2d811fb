/*
 * Typed holder for the activity_simultaneous_translation layout: the root ConstraintLayout, a
 * FrameLayout, a TextView and a bindable click listener. The inflate and bind overloads pass
 * R.layout.activity_simultaneous_translation and a binding component, which defaults when none is
 * given, to ViewDataBinding. ViewDataBinding creates the concrete subclass, which then fills the
 * three view fields through the constructor.
 */
package com.meltelor.danaai.databinding;

import com.meltelor.danaai.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class ActivitySimultaneousTranslationBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clMain;

  @NonNull
  public final FrameLayout flContent;

  @NonNull
  public final TextView tvPlaceholder;

  /**
   * Holds the listener from setOnClick, and getOnClick returns it. The concrete subclass only
   * stores it; no view receives it during binding.
   */
  @Bindable
  public View.OnClickListener mOnClick;

  /**
   * The three views are positional, in field-name order; the subclass passes the root as clMain.
   */
  public ActivitySimultaneousTranslationBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout clMain, FrameLayout flContent,
      TextView tvPlaceholder) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clMain = clMain;
    this.flContent = flContent;
    this.tvPlaceholder = tvPlaceholder;
  }

  /**
   * The subclass implementation only assigns mOnClick.
   */
  public abstract void setOnClick(@Nullable View.OnClickListener onClick);

  @Nullable
  public View.OnClickListener getOnClick() {
    return mOnClick;
  }

  @NonNull
  public static ActivitySimultaneousTranslationBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivitySimultaneousTranslationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument overload but with the default component filled in.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySimultaneousTranslationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout ID selects both the layout to inflate and the binding class to create, which
    // makes this cast hold.
    return ViewDataBinding.<ActivitySimultaneousTranslationBinding>inflateInternal(inflater, R.layout.activity_simultaneous_translation, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivitySimultaneousTranslationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root and false return the inflated view detached.
    return ViewDataBinding.<ActivitySimultaneousTranslationBinding>inflateInternal(inflater, R.layout.activity_simultaneous_translation, null, false, component);
  }

  public static ActivitySimultaneousTranslationBinding bind(@NonNull View view) {
    // Binds a view that already exists, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySimultaneousTranslationBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Works only on a view inflated from activity_simultaneous_translation, because the layout ID
    // picks the binding class.
    return (ActivitySimultaneousTranslationBinding)bind(component, view, R.layout.activity_simultaneous_translation);
  }
}
