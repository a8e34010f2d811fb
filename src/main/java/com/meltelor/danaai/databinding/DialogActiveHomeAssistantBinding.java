/*
 * Declares the views of the home-assistant dialog layout for the data binding library: two
 * WaveformView instances, three images, three containers and a tips label, plus one bindable click
 * listener. The class is abstract; its subclass implements setOnClick, and the static inflate and
 * bind overloads hand the layout id to the library, which builds that subclass. The short
 * overloads fill in the default binding component, and a null parent where none is given, before
 * delegating.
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

public abstract class DialogActiveHomeAssistantBinding extends ViewDataBinding {
  @NonNull
  public final WaveformView assistantSpeakAnim;

  @NonNull
  public final ImageView ivRobot;

  @NonNull
  public final ImageView ivTopBg;

  @NonNull
  public final ImageView ivWindowClose;

  @NonNull
  public final ConstraintLayout llContent;

  @NonNull
  public final LinearLayout llInterrupt;

  @NonNull
  public final LinearLayout llItemContainer;

  @NonNull
  public final TextView tvRobotTips;

  @NonNull
  public final WaveformView userSpeakAnim;

  @Bindable
  public View.OnClickListener onClick;

  /**
   * The nine view arguments are stored without checks, in the order the subclass passes them.
   */
  public DialogActiveHomeAssistantBinding(Object _bindingComponent, View _root,
      int _localFieldCount, WaveformView assistantSpeakAnim, ImageView ivRobot, ImageView ivTopBg,
      ImageView ivWindowClose, ConstraintLayout llContent, LinearLayout llInterrupt,
      LinearLayout llItemContainer, TextView tvRobotTips, WaveformView userSpeakAnim) {
    super(_bindingComponent, _root, _localFieldCount);
    this.assistantSpeakAnim = assistantSpeakAnim;
    this.ivRobot = ivRobot;
    this.ivTopBg = ivTopBg;
    this.ivWindowClose = ivWindowClose;
    this.llContent = llContent;
    this.llInterrupt = llInterrupt;
    this.llItemContainer = llItemContainer;
    this.tvRobotTips = tvRobotTips;
    this.userSpeakAnim = userSpeakAnim;
  }

  /**
   * Left abstract so the subclass decides how a new listener reaches the views; callers set the
   * listener here rather than writing the field.
   */
  public abstract void setOnClick(@Nullable View.OnClickListener onClick);

  @Nullable
  public View.OnClickListener getOnClick() {
    return onClick;
  }

  @NonNull
  public static DialogActiveHomeAssistantBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and no attach, through the component overload.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogActiveHomeAssistantBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogActiveHomeAssistantBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // attachToParent goes straight to the library, which adds the root to parent when it is true.
    return ViewDataBinding.<DialogActiveHomeAssistantBinding>inflateInternal(inflater, R.layout.dialog_active_home_assistant, parent, attachToParent, component);
  }

  @NonNull
  @Deprecated
  public static DialogActiveHomeAssistantBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogActiveHomeAssistantBinding>inflateInternal(inflater, R.layout.dialog_active_home_assistant, null, false, component);
  }

  public static DialogActiveHomeAssistantBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogActiveHomeAssistantBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id tells the library which binding class to build for view, and the result is
    // cast to this abstract type.
    return (DialogActiveHomeAssistantBinding)bind(component, view, R.layout.dialog_active_home_assistant);
  }
}
