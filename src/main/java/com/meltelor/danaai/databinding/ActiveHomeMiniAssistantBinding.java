/*
 * Typed holder for the views of the active_home_mini_assistant layout plus one bindable click
 * listener. Every static inflate and bind method ends in ViewDataBinding's inflateInternal or bind
 * with that layout id. A concrete subclass receives the found views through the constructor and
 * stores them in the final fields. setOnClick is left to that subclass;
 * ActiveHomeMiniAssistantBindingImpl records the listener in mOnClick and schedules a rebind that
 * hands it to cancelV, ivRobot, ivWindowClose and llContent.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meltelor.danaai.R;
import com.meltelor.danaai.view.WaveformView;

public abstract class ActiveHomeMiniAssistantBinding extends ViewDataBinding {
  @NonNull
  public final WaveformView assistantSpeakAnim;

  @NonNull
  public final View bottomV;

  @NonNull
  public final View cancelV;

  @NonNull
  public final ImageView ivConnected;

  @NonNull
  public final ImageView ivRobot;

  @NonNull
  public final ImageView ivTopBg;

  @NonNull
  public final ImageView ivWindowClose;

  @NonNull
  public final ConstraintLayout llContent;

  @NonNull
  public final LinearLayout llGuide;

  @NonNull
  public final LinearLayout llInterrupt;

  @NonNull
  public final LinearLayout llItemContainer;

  @NonNull
  public final TextView tvRobotTips;

  @NonNull
  public final WaveformView userSpeakAnim;

  /**
   * Written through setOnClick in the subclass; getOnClick returns whatever was last set, null
   * before any call.
   */
  @Bindable
  public View.OnClickListener mOnClick;

  /**
   * Views are passed by position, so this argument order must match the subclass's casts from its
   * bindings array; a swap would put a view in the wrong field or fail the cast.
   */
  public ActiveHomeMiniAssistantBinding(Object _bindingComponent, View _root, int _localFieldCount,
      WaveformView assistantSpeakAnim, View bottomV, View cancelV,
      ImageView ivConnected, ImageView ivRobot, ImageView ivTopBg, ImageView ivWindowClose,
      ConstraintLayout llContent, LinearLayout llGuide, LinearLayout llInterrupt,
      LinearLayout llItemContainer, TextView tvRobotTips, WaveformView userSpeakAnim) {
    super(_bindingComponent, _root, _localFieldCount);
    this.assistantSpeakAnim = assistantSpeakAnim;
    this.bottomV = bottomV;
    this.cancelV = cancelV;
    this.ivConnected = ivConnected;
    this.ivRobot = ivRobot;
    this.ivTopBg = ivTopBg;
    this.ivWindowClose = ivWindowClose;
    this.llContent = llContent;
    this.llGuide = llGuide;
    this.llInterrupt = llInterrupt;
    this.llItemContainer = llItemContainer;
    this.tvRobotTips = tvRobotTips;
    this.userSpeakAnim = userSpeakAnim;
  }

  public abstract void setOnClick(@Nullable View.OnClickListener onClick);

  @Nullable
  public View.OnClickListener getOnClick() {
    return mOnClick;
  }

  @NonNull
  public static ActiveHomeMiniAssistantBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the process-wide default binding component from DataBindingUtil, which is null unless
    // one was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActiveHomeMiniAssistantBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActiveHomeMiniAssistantBinding>inflateInternal(inflater, R.layout.active_home_mini_assistant, root, attachToRoot, component);
  }

  @NonNull
  public static ActiveHomeMiniAssistantBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActiveHomeMiniAssistantBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the root view comes back detached and without layout
    // parameters from a parent.
    return ViewDataBinding.<ActiveHomeMiniAssistantBinding>inflateInternal(inflater, R.layout.active_home_mini_assistant, null, false, component);
  }

  public static ActiveHomeMiniAssistantBinding bind(@NonNull View view) {
    // Works on a view already inflated from active_home_mini_assistant, using the default binding
    // component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActiveHomeMiniAssistantBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding for this layout id through ViewDataBinding.bind and casts it to this
    // type.
    return (ActiveHomeMiniAssistantBinding)bind(component, view, R.layout.active_home_mini_assistant);
  }
}
