/*
 * Declares the data-binding type for fragment_assistant_sample and exposes the ivGroup image, the
 * recycler list and two header TextViews. Every static inflate and bind method ends in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with this layout's ID, and the
 * data-binding library creates the concrete instance. The non-deprecated overloads only add
 * DataBindingUtil's default component.
 */
package com.meltelor.danaai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.meltelor.danaai.R;

/**
 * Cannot be instantiated directly; the static factories return an instance of a concrete subclass
 * that supplies the rebinding logic.
 */
public abstract class FragmentAssistantSampleBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivGroup;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final TextView tvHeadTime;

  @NonNull
  public final TextView tvHeadTips;

  /**
   * _localFieldCount is passed to ViewDataBinding and sets how many observable fields it tracks
   * for this binding.
   */
  public FragmentAssistantSampleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivGroup, RecyclerView recycler, TextView tvHeadTime, TextView tvHeadTips) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivGroup = ivGroup;
    this.recycler = recycler;
    this.tvHeadTime = tvHeadTime;
    this.tvHeadTips = tvHeadTips;
  }

  @NonNull
  public static FragmentAssistantSampleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentAssistantSampleBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentAssistantSampleBinding bind(@NonNull View view) {
    // Same as the two-argument bind, with the default component filled in.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentAssistantSampleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // inflateInternal inflates R.layout.fragment_assistant_sample with the given parent, attach
    // flag and component, and returns the binding created for it.
    return ViewDataBinding.<FragmentAssistantSampleBinding>inflateInternal(inflater, R.layout.fragment_assistant_sample, parent, attachToParent, component);
  }

  @Deprecated
  @NonNull
  public static FragmentAssistantSampleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentAssistantSampleBinding>inflateInternal(inflater, R.layout.fragment_assistant_sample, null, false, component);
  }

  @Deprecated
  public static FragmentAssistantSampleBinding bind(@NonNull View view, @Nullable Object component) {
    // Calls ViewDataBinding's static bind with the layout ID; the cast is needed because that
    // method returns the general ViewDataBinding type.
    return (FragmentAssistantSampleBinding)bind(component, view, R.layout.fragment_assistant_sample);
  }
}
