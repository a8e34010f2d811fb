/*
 * Gives callers typed, final references to the eighteen named views of activity_headphone_find,
 * plus the click listener value that a subclass applies to some of them. The static inflate and
 * bind factories all funnel into ViewDataBinding helpers with R.layout.activity_headphone_find;
 * these build the concrete subclass and pass it the views found in the tree. The constructor
 * copies those views into fields in parameter order. The listener is read through getOnClick but
 * written only through the subclass's setOnClick, which also schedules the update of the views.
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
 * Data binding for activity_headphone_find: the views that its users reach by name, and the onClick variable.
 */
public abstract class ActivityHeadphoneFindBinding extends ViewDataBinding {
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout clMain;

  @NonNull
  public final android.widget.ImageView ivBack;

  @NonNull
  public final android.widget.ImageView ivLeftEarphone;

  @NonNull
  public final android.widget.ImageView ivLeftPlay;

  @NonNull
  public final android.widget.ImageView ivRightEarphone;

  @NonNull
  public final android.widget.ImageView ivRightPlay;

  @NonNull
  public final android.widget.LinearLayout llBack;

  @NonNull
  public final android.widget.LinearLayout llLeftEarphone;

  @NonNull
  public final android.widget.LinearLayout llLeftHolder;

  @NonNull
  public final android.widget.LinearLayout llLeftPlay;

  @NonNull
  public final android.widget.LinearLayout llRightEarphone;

  @NonNull
  public final android.widget.LinearLayout llRightHolder;

  @NonNull
  public final android.widget.LinearLayout llRightPlay;

  @NonNull
  public final android.widget.TextView tvLeftNotConnect;

  @NonNull
  public final android.widget.TextView tvLeftPlay;

  @NonNull
  public final android.widget.TextView tvRightNotConnect;

  @NonNull
  public final android.widget.TextView tvRightPlay;

  @NonNull
  public final android.widget.TextView tvTitle;

  /**
   * Null until setOnClick is first called; the subclass writes this field directly.
   */
  @Nullable
  protected android.view.View.OnClickListener mOnClick;

  /**
   * super must run first. _localFieldCount gives the number of observable fields the base class
   * tracks, and the view arguments follow the order of the fields.
   */
  protected ActivityHeadphoneFindBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.constraintlayout.widget.ConstraintLayout clMain,
      android.widget.ImageView ivBack,
      android.widget.ImageView ivLeftEarphone,
      android.widget.ImageView ivLeftPlay,
      android.widget.ImageView ivRightEarphone,
      android.widget.ImageView ivRightPlay,
      android.widget.LinearLayout llBack,
      android.widget.LinearLayout llLeftEarphone,
      android.widget.LinearLayout llLeftHolder,
      android.widget.LinearLayout llLeftPlay,
      android.widget.LinearLayout llRightEarphone,
      android.widget.LinearLayout llRightHolder,
      android.widget.LinearLayout llRightPlay,
      android.widget.TextView tvLeftNotConnect,
      android.widget.TextView tvLeftPlay,
      android.widget.TextView tvRightNotConnect,
      android.widget.TextView tvRightPlay,
      android.widget.TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clMain = clMain;
    this.ivBack = ivBack;
    this.ivLeftEarphone = ivLeftEarphone;
    this.ivLeftPlay = ivLeftPlay;
    this.ivRightEarphone = ivRightEarphone;
    this.ivRightPlay = ivRightPlay;
    this.llBack = llBack;
    this.llLeftEarphone = llLeftEarphone;
    this.llLeftHolder = llLeftHolder;
    this.llLeftPlay = llLeftPlay;
    this.llRightEarphone = llRightEarphone;
    this.llRightHolder = llRightHolder;
    this.llRightPlay = llRightPlay;
    this.tvLeftNotConnect = tvLeftNotConnect;
    this.tvLeftPlay = tvLeftPlay;
    this.tvRightNotConnect = tvRightNotConnect;
    this.tvRightPlay = tvRightPlay;
    this.tvTitle = tvTitle;
  }

  /**
   * Implementations store the value, mark it dirty and request a rebind, so the views pick it up
   * on the next binding pass rather than at once.
   */
  public abstract void setOnClick(@Nullable android.view.View.OnClickListener onClick);

  /**
   * Returns the stored value only; it is not read back from the views.
   */
  @Nullable
  public android.view.View.OnClickListener getOnClick() {
    return mOnClick;
  }

  /**
   * Delegates with the default component from DataBindingUtil. attachToRoot decides whether root
   * becomes the parent or only supplies layout parameters.
   */
  @NonNull
  public static ActivityHeadphoneFindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * inflateInternal inflates R.layout.activity_headphone_find and turns the result into the
   * matching concrete binding.
   */
  @Deprecated
  @NonNull
  public static ActivityHeadphoneFindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityHeadphoneFindBinding>inflateInternal(inflater, R.layout.activity_headphone_find, root, attachToRoot, component);
  }

  /**
   * No parent and no attaching, so the caller must place getRoot() itself, for example with
   * setContentView.
   */
  @NonNull
  public static ActivityHeadphoneFindBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * A null root and false attach give a detached tree, as in the one-argument overload, but with a
   * caller-chosen component.
   */
  @Deprecated
  @NonNull
  public static ActivityHeadphoneFindBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ActivityHeadphoneFindBinding>inflateInternal(inflater, R.layout.activity_headphone_find, null, false, component);
  }

  /**
   * Wraps a tree already inflated from this layout instead of inflating a new one.
   */
  public static ActivityHeadphoneFindBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast narrows the general ViewDataNinding that bind returns to this layout's type; the
   * concrete class is chosen from the layout id.
   */
  @Deprecated
  public static ActivityHeadphoneFindBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityHeadphoneFindBinding)bind(component, view, R.layout.activity_headphone_find);
  }
}
