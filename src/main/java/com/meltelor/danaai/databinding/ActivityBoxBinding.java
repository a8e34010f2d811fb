/*
 * Holds typed references to the views of the activity_box layout and the listener value that a
 * subclass applies to them, so callers reach views without looking them up. Instances come only
 * through the static inflate and bind factories, which pass R.layout.activity_box to the
 * ViewDataBinding helpers; those helpers build the concrete subclass and hand its constructor the
 * views found in the tree. The constructor stores each view once in a final field, so the
 * references stay fixed for the binding's life. setClickListener is left abstract because storing
 * the listener must also mark the binding dirty and schedule a rebind, which is work the subclass
 * owns.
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
 * Data binding for activity_box: the views that its users reach by name, and the clickListener variable.
 */
public abstract class ActivityBoxBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.Button bindQQ;

  @NonNull
  public final android.widget.Button btnInterrupt;

  @NonNull
  public final android.widget.Button btnNextMusic;

  @NonNull
  public final android.widget.Button btnPause;

  @NonNull
  public final android.widget.Button btnPreMusic;

  @NonNull
  public final android.widget.Button btnResume;

  @NonNull
  public final android.widget.Button btnStartListening;

  @NonNull
  public final android.widget.Button btnStartRecord;

  @NonNull
  public final android.widget.Button btnStopRecord;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout clContent;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout clTest;

  @NonNull
  public final android.widget.EditText etContent;

  @NonNull
  public final android.widget.ImageView iv;

  @NonNull
  public final android.widget.Button startAssistant;

  @NonNull
  public final android.widget.Button startPlayMusic;

  @NonNull
  public final android.widget.Button startTTS;

  @NonNull
  public final android.widget.Button startTranslate;

  @NonNull
  public final android.widget.Button stopAssistant;

  @NonNull
  public final android.widget.TextView tvExit;

  @NonNull
  public final android.widget.TextView tvSource;

  @NonNull
  public final android.widget.TextView tvTarget;

  @NonNull
  public final android.widget.Button unbindQQ;

  /**
   * Protected so the subclass can write it directly. It is null until setClickListener is first
   * called, and null stays a legal value afterwards.
   */
  @Nullable
  protected android.view.View.OnClickListener mClickListener;

  /**
   * The super call must come first. _localFieldCount tells the base class how many observable
   * fields to track, and the view arguments arrive in the same order as the fields they fill.
   */
  protected ActivityBoxBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.Button bindQQ,
      android.widget.Button btnInterrupt,
      android.widget.Button btnNextMusic,
      android.widget.Button btnPause,
      android.widget.Button btnPreMusic,
      android.widget.Button btnResume,
      android.widget.Button btnStartListening,
      android.widget.Button btnStartRecord,
      android.widget.Button btnStopRecord,
      androidx.constraintlayout.widget.ConstraintLayout clContent,
      androidx.constraintlayout.widget.ConstraintLayout clTest,
      android.widget.EditText etContent,
      android.widget.ImageView iv,
      android.widget.Button startAssistant,
      android.widget.Button startPlayMusic,
      android.widget.Button startTTS,
      android.widget.Button startTranslate,
      android.widget.Button stopAssistant,
      android.widget.TextView tvExit,
      android.widget.TextView tvSource,
      android.widget.TextView tvTarget,
      android.widget.Button unbindQQ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bindQQ = bindQQ;
    this.btnInterrupt = btnInterrupt;
    this.btnNextMusic = btnNextMusic;
    this.btnPause = btnPause;
    this.btnPreMusic = btnPreMusic;
    this.btnResume = btnResume;
    this.btnStartListening = btnStartListening;
    this.btnStartRecord = btnStartRecord;
    this.btnStopRecord = btnStopRecord;
    this.clContent = clContent;
    this.clTest = clTest;
    this.etContent = etContent;
    this.iv = iv;
    this.startAssistant = startAssistant;
    this.startPlayMusic = startPlayMusic;
    this.startTTS = startTTS;
    this.startTranslate = startTranslate;
    this.stopAssistant = stopAssistant;
    this.tvExit = tvExit;
    this.tvSource = tvSource;
    this.tvTarget = tvTarget;
    this.unbindQQ = unbindQQ;
  }

  /**
   * Implementations store the listener, flag it dirty and request a rebind. The views therefore
   * receive it on the next binding pass, not when this call returns.
   */
  public abstract void setClickListener(@Nullable android.view.View.OnClickListener clickListener);

  @Nullable
  public android.view.View.OnClickListener getClickListener() {
    return mClickListener;
  }

  /**
   * Uses the default component from DataBindingUtil. With attachToRoot true the inflated tree is
   * added to root; with false, root only supplies layout parameters.
   */
  @NonNull
  public static ActivityBoxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Both of the four-argument paths end here. inflateInternal inflates R.layout.activity_box and
   * returns the matching concrete binding.
   */
  @Deprecated
  @NonNull
  public static ActivityBoxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityBoxBinding>inflateInternal(inflater, R.layout.activity_box, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, so the caller must place getRoot() itself, for
   * example through setContentView.
   */
  @NonNull
  public static ActivityBoxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * A null root and false attach give a detached tree, the same result as the one-argument
   * overload but with an explicit component.
   */
  @Deprecated
  @NonNull
  public static ActivityBoxBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ActivityBoxBinding>inflateInternal(inflater, R.layout.activity_box, null, false, component);
  }

  /**
   * Builds a binding over a tree that was already inflated from this layout, instead of inflating
   * a new one, using the default component.
   */
  public static ActivityBoxBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityBoxBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is needed because bind returns the general ViewDataBinding type. The concrete class
    // is chosen from the layout id.
    return (ActivityBoxBinding)bind(component, view, R.layout.activity_box);
  }
}
