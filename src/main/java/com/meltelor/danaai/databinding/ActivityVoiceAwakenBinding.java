/*
 * Declares the data binding for the activity_voice_awaken layout: final references to eleven views
 * plus one bindable OnClickListener variable. The inflate and bind factories delegate to
 * ViewDataBinding, which creates the concrete subclass registered for this layout id. The shorter
 * overloads supply DataBindingUtil's default component. Setting the listener is abstract so the
 * subclass can record the change and schedule a rebind, while getOnClick only reads the stored
 * field.
 */
package com.meltelor.danaai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meltelor.danaai.R;
import com.meltelor.skin.view.SkinTextView;

public abstract class ActivityVoiceAwakenBinding extends ViewDataBinding {
  @NonNull
  public final Switch btnSwitch;

  @NonNull
  public final ImageView ivAwaken;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LinearLayout llBack;

  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final RelativeLayout rlAwaken;

  @NonNull
  public final RelativeLayout rlBar;

  @NonNull
  public final TextView tvAwaken;

  @NonNull
  public final TextView tvAwakenTips;

  @NonNull
  public final TextView tvPlaceholder;

  @NonNull
  public final SkinTextView tvTitle;

  /**
   * Holds the current listener. It is written by the subclass's setOnClick and reaches the views
   * only when bindings next execute, so until then it can differ from what the views use.
   */
  @Bindable
  public View.OnClickListener mOnClick;

  public ActivityVoiceAwakenBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Switch btnSwitch, ImageView ivAwaken, ImageView ivBack, LinearLayout llBack,
      LinearLayout llRoot, RelativeLayout rlAwaken, RelativeLayout rlBar, TextView tvAwaken,
      TextView tvAwakenTips, TextView tvPlaceholder, SkinTextView tvTitle) {
    // _localFieldCount is the number of observable fields the superclass tracks for change
    // callbacks.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSwitch = btnSwitch;
    this.ivAwaken = ivAwaken;
    this.ivBack = ivBack;
    this.llBack = llBack;
    this.llRoot = llRoot;
    this.rlAwaken = rlAwaken;
    this.rlBar = rlBar;
    this.tvAwaken = tvAwaken;
    this.tvAwakenTips = tvAwakenTips;
    this.tvPlaceholder = tvPlaceholder;
    this.tvTitle = tvTitle;
  }

  /**
   * Implementations store the listener, mark it dirty and request a rebind, rather than touching
   * views directly.
   */
  public abstract void setOnClick(@Nullable View.OnClickListener onClick);

  @Nullable
  public View.OnClickListener getOnClick() {
    return mOnClick;
  }

  @NonNull
  public static ActivityVoiceAwakenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityVoiceAwakenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attaching. The returned object is whatever binding the
    // registry maps to this layout id, cast to this class.
    return ViewDataBinding.<ActivityVoiceAwakenBinding>inflateInternal(inflater, R.layout.activity_voice_awaken, null, false, component);
  }

  @NonNull
  public static ActivityVoiceAwakenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityVoiceAwakenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityVoiceAwakenBinding>inflateInternal(inflater, R.layout.activity_voice_awaken, root, attachToRoot, component);
  }

  public static ActivityVoiceAwakenBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityVoiceAwakenBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view tree already inflated from this layout. The cast assumes the registry maps the
    // layout to a subclass of this type.
    return (ActivityVoiceAwakenBinding)bind(component, view, R.layout.activity_voice_awaken);
  }
}
