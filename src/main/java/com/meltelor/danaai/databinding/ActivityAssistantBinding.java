/*
 * Declares the abstract data-binding base for the assistant layout. It exposes final typed
 * references to about thirty views and one bindable click listener. A concrete subclass receives
 * the views already cast from the binding array and passes them to the constructor in a fixed
 * order. The static `inflate` and `bind` overloads either inflate `R.layout.activity_assistant` or
 * attach to an existing view. The non-deprecated ones fill in `DataBindingUtil`'s default
 * component and forward to the deprecated ones, which take an explicit component.
 */
package com.meltelor.danaai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.meltelor.danaai.R;
import com.meltelor.danaai.module.assistant.guide.GuideView;
import com.meltelor.opus.xiaozhi.WaveRectView2;

public abstract class ActivityAssistantBinding extends ViewDataBinding {
  /**
   * Backing field for the bindable `clickListener` variable. The subclass setter writes it, and
   * both `getClickListener` and the subclass's binding pass read it.
   */
  @Bindable
  public View.OnClickListener mClickListener;

  @NonNull
  public final Button btnHold;

  @NonNull
  public final GuideView guideView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivGuideArrow1;

  @NonNull
  public final ImageView ivGuideArrow2;

  @NonNull
  public final ImageView ivHangup;

  @NonNull
  public final ImageView ivLong;

  @NonNull
  public final ImageView ivRecord;

  @NonNull
  public final ImageView ivScrollBottom;

  @NonNull
  public final ImageView ivTimbre;

  @NonNull
  public final LinearLayout llBack;

  @NonNull
  public final LinearLayout llLong;

  @NonNull
  public final LinearLayout llStatus;

  @NonNull
  public final LinearLayout llTimbre;

  @NonNull
  public final LinearLayout llTips1;

  @NonNull
  public final LinearLayout llTips2;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final RecyclerView recyclerGroup;

  @NonNull
  public final RelativeLayout rlBottom;

  @NonNull
  public final RelativeLayout rlGuide;

  @NonNull
  public final RelativeLayout rlHListener;

  @NonNull
  public final RelativeLayout rlHold;

  @NonNull
  public final RelativeLayout rlWelcome;

  @NonNull
  public final View statusBg;

  @NonNull
  public final TextView tvHLi;

  @NonNull
  public final TextView tvPlaceholder;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final ViewPager2 viewPager;

  @NonNull
  public final WaveRectView2 waveHRectView1;

  @NonNull
  public final WaveRectView2 waveHRectView2;

  @NonNull
  public final WaveRectView2 waveRectView;

  /**
   * Parameters are positional and many share a type, so swapping two views of the same type in the
   * subclass call still compiles but binds the wrong widgets.
   */
  public ActivityAssistantBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnHold, GuideView guideView, ImageView ivBack, ImageView ivGuideArrow1,
      ImageView ivGuideArrow2, ImageView ivHangup, ImageView ivLong, ImageView ivRecord,
      ImageView ivScrollBottom, ImageView ivTimbre, LinearLayout llBack, LinearLayout llLong,
      LinearLayout llStatus, LinearLayout llTimbre, LinearLayout llTips1, LinearLayout llTips2,
      RecyclerView recycler, RecyclerView recyclerGroup, RelativeLayout rlBottom,
      RelativeLayout rlGuide, RelativeLayout rlHListener, RelativeLayout rlHold,
      RelativeLayout rlWelcome, View statusBg, TextView tvHLi, TextView tvPlaceholder,
      TextView tvStatus, ViewPager2 viewPager, WaveRectView2 waveHRectView1,
      WaveRectView2 waveHRectView2, WaveRectView2 waveRectView) {
    // `_localFieldCount` is the number of observable fields this binding tracks. The subclass in
    // this document passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    // The assignments below only store references, so every field is final and set once. They are
    // not null when the subclass casts from a fully mapped array.
    this.btnHold = btnHold;
    this.guideView = guideView;
    this.ivBack = ivBack;
    this.ivGuideArrow1 = ivGuideArrow1;
    this.ivGuideArrow2 = ivGuideArrow2;
    this.ivHangup = ivHangup;
    this.ivLong = ivLong;
    this.ivRecord = ivRecord;
    this.ivScrollBottom = ivScrollBottom;
    this.ivTimbre = ivTimbre;
    this.llBack = llBack;
    this.llLong = llLong;
    this.llStatus = llStatus;
    this.llTimbre = llTimbre;
    this.llTips1 = llTips1;
    this.llTips2 = llTips2;
    this.recycler = recycler;
    this.recyclerGroup = recyclerGroup;
    this.rlBottom = rlBottom;
    this.rlGuide = rlGuide;
    this.rlHListener = rlHListener;
    this.rlHold = rlHold;
    this.rlWelcome = rlWelcome;
    this.statusBg = statusBg;
    this.tvHLi = tvHLi;
    this.tvPlaceholder = tvPlaceholder;
    this.tvStatus = tvStatus;
    this.viewPager = viewPager;
    this.waveHRectView1 = waveHRectView1;
    this.waveHRectView2 = waveHRectView2;
    this.waveRectView = waveRectView;
  }

  /**
   * Implemented by a subclass that must store the value in `mClickListener`, mark it dirty and
   * schedule a rebind, so the views pick it up on the next pass.
   */
  public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

  @Nullable
  public View.OnClickListener getClickListener() {
    // Returns the last value stored, or null before any listener is set; it does not read it back
    // from the views.
    return mClickListener;
  }

  @NonNull
  public static ActivityAssistantBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the process-wide default component, which may be null when no component has been
    // registered.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityAssistantBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the root's layout params are not generated
    // from any container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @SuppressWarnings("unchecked")
  @NonNull
  @Deprecated
  public static ActivityAssistantBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // `inflateInternal` inflates the assistant layout and returns its binding instance, cast to
    // this type through the generic parameter.
    return ViewDataBinding.<ActivityAssistantBinding>inflateInternal(inflater, R.layout.activity_assistant, root, attachToRoot, component);
  }

  @SuppressWarnings("unchecked")
  @NonNull
  @Deprecated
  public static ActivityAssistantBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument form with a null parent and `attachToRoot` false.
    return ViewDataBinding.<ActivityAssistantBinding>inflateInternal(inflater, R.layout.activity_assistant, null, false, component);
  }

  @NonNull
  public static ActivityAssistantBinding bind(@NonNull View view) {
    // Binds to a view already inflated from the assistant layout instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @SuppressWarnings("unchecked")
  @Deprecated
  public static ActivityAssistantBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the library creating the binding class registered for
    // `R.layout.activity_assistant`.
    return (ActivityAssistantBinding)bind(component, view, R.layout.activity_assistant);
  }
}
