/*
 * Holds the four named views of the item_si_speaker layout (two images, an inner LinearLayout and
 * a text view) as final fields and offers static ways to get a binding by inflating that layout or
 * by wrapping a view already inflated from it. Each overload ends in ViewDataBinding with the
 * fixed id R.layout.item_si_speaker, and uses DataBindingUtil's default component when none is
 * passed. The concrete subclass finds the views and passes them to the constructor.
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
 * Data binding for item_si_speaker: the views that its users reach by name.
 */
public abstract class ItemSiSpeakerBinding extends ViewDataBinding {
  /**
   * Final and set once in the constructor, like every view field here.
   */
  @NonNull
  public final android.widget.ImageView ivIcon;

  @NonNull
  public final android.widget.ImageView ivVoice;

  /**
   * A LinearLayout inside the item, separate from the root LinearLayout that the subclass keeps in
   * its own field.
   */
  @NonNull
  public final android.widget.LinearLayout llItem;

  @NonNull
  public final android.widget.TextView tvContent;

  /**
   * Subclass-only; the views must be passed in this order, which matches the subclass's casts of
   * slots 1 to 4.
   */
  protected ItemSiSpeakerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.ImageView ivIcon,
      android.widget.ImageView ivVoice,
      android.widget.LinearLayout llItem,
      android.widget.TextView tvContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivIcon = ivIcon;
    this.ivVoice = ivVoice;
    this.llItem = llItem;
    this.tvContent = tvContent;
  }

  @NonNull
  public static ItemSiSpeakerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Inflates with the default component; when attachToRoot is false, root only supplies layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemSiSpeakerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The explicit component is handed to the library together with the fixed layout id.
    return ViewDataBinding.<ItemSiSpeakerBinding>inflateInternal(inflater, R.layout.item_si_speaker, root, attachToRoot, component);
  }

  @NonNull
  public static ItemSiSpeakerBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attach, so the caller gets a detached root.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemSiSpeakerBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ItemSiSpeakerBinding>inflateInternal(inflater, R.layout.item_si_speaker, null, false, component);
  }

  public static ItemSiSpeakerBinding bind(@NonNull View view) {
    // Wraps a view already inflated from item_si_speaker.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemSiSpeakerBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id lets the library return the matching binding class.
    return (ItemSiSpeakerBinding)bind(component, view, R.layout.item_si_speaker);
  }
}
