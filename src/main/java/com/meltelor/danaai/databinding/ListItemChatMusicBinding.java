/*
 * Abstract binding for list_item_chat_music, a row of eleven views: four images, two
 * RelativeLayout containers, a SeekBar and four text views. It only holds these views as final
 * fields. The deprecated static overloads inflate or bind through the base class using this
 * layout's id. The other overloads add DataBindingUtil's default component before calling them.
 */
package com.meltelor.danaai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meltelor.danaai.R;

public abstract class ListItemChatMusicBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivNext;

  @NonNull
  public final ImageView ivPlayPause;

  @NonNull
  public final ImageView ivPrevious;

  @NonNull
  public final ImageView ivSong;

  @NonNull
  public final RelativeLayout rlMusic;

  @NonNull
  public final RelativeLayout rlProgress;

  @NonNull
  public final SeekBar seekBar;

  @NonNull
  public final TextView tvCurTime;

  @NonNull
  public final TextView tvSinger;

  @NonNull
  public final TextView tvSong;

  @NonNull
  public final TextView tvTotalTime;

  /**
   * Argument order matters: the subclass passes views positionally. Swapping two parameters of the
   * same type, such as tvCurTime and tvTotalTime, would compile but wire the wrong views.
   */
  public ListItemChatMusicBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivNext, ImageView ivPlayPause, ImageView ivPrevious, ImageView ivSong,
      RelativeLayout rlMusic, RelativeLayout rlProgress, SeekBar seekBar, TextView tvCurTime,
      TextView tvSinger, TextView tvSong, TextView tvTotalTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivNext = ivNext;
    this.ivPlayPause = ivPlayPause;
    this.ivPrevious = ivPrevious;
    this.ivSong = ivSong;
    this.rlMusic = rlMusic;
    this.rlProgress = rlProgress;
    this.seekBar = seekBar;
    this.tvCurTime = tvCurTime;
    this.tvSinger = tvSinger;
    this.tvSong = tvSong;
    this.tvTotalTime = tvTotalTime;
  }

  public static ListItemChatMusicBinding bind(@NonNull View view) {
    // Uses whatever default component DataBindingUtil holds, which is null unless one has been
    // set.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ListItemChatMusicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ListItemChatMusicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ListItemChatMusicBinding bind(@NonNull View view, @Nullable Object component) {
    return (ListItemChatMusicBinding)bind(component, view, R.layout.list_item_chat_music);
  }

  @Deprecated
  @NonNull
  public static ListItemChatMusicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the inflater adds the row to root, so root must then be non-null;
    // the cast relies on this layout id mapping to this binding type.
    return (ListItemChatMusicBinding)inflateInternal(inflater, R.layout.list_item_chat_music, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ListItemChatMusicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ListItemChatMusicBinding)inflateInternal(inflater, R.layout.list_item_chat_music, null, false, component);
  }
}
