/*
 * Declares a typed view holder for the fragment_si_speaker_setting layout, with four final view
 * references and static factories that bind or inflate that layout. Every factory calls the data
 * binding library's bind or inflateInternal with the fragment_si_speaker_setting layout id. The
 * result is cast to this type, and the view fields are set only in the constructor.
 */
package com.meltelor.danaai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.meltelor.danaai.R;

public abstract class FragmentSiSpeakerSettingBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clMain;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final TextView tvTitle;

  /**
   * Stores views a subclass has already located. The base constructor takes the binding component,
   * the root view and the count of observed local fields.
   */
  public FragmentSiSpeakerSettingBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout clMain, ImageView ivClose, RecyclerView rv,
      TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clMain = clMain;
    this.ivClose = ivClose;
    this.rv = rv;
    this.tvTitle = tvTitle;
  }

  /**
   * Expects view to be the root of a tree inflated from fragment_si_speaker_setting, since that
   * layout id is fixed in the call.
   */
  public static FragmentSiSpeakerSettingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * attachToRoot follows LayoutInflater rules: when it is false, root only supplies layout
   * parameters, and the caller adds the returned root view itself.
   */
  @NonNull
  public static FragmentSiSpeakerSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSiSpeakerSettingBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (FragmentSiSpeakerSettingBinding)bind(component, view, R.layout.fragment_si_speaker_setting);
  }

  @Deprecated
  @NonNull
  public static FragmentSiSpeakerSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (FragmentSiSpeakerSettingBinding)inflateInternal(inflater, R.layout.fragment_si_speaker_setting, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the root is detached and carries no layout parameters from a
   * container.
   */
  @NonNull
  public static FragmentSiSpeakerSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentSiSpeakerSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (FragmentSiSpeakerSettingBinding)inflateInternal(inflater, R.layout.fragment_si_speaker_setting, null, false, component);
  }
}
