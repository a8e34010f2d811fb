/*
 * Gives typed access to the popup_active_home_item_device_connected_1 layout, whose RelativeLayout
 * root holds an ImageView, two RecyclerViews, a nested RelativeLayout, two TextViews and two
 * WaveRectView2 views. Both inflate overloads end in bind. bind resolves the eight children by id
 * in a fixed order and builds the binding only when all of them are present. The first absent
 * child stops the lookup, and its resource name is reported in a NullPointerException.
 */
package com.meltelor.danaai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meltelor.danaai.R;
import com.meltelor.opus.xiaozhi.WaveRectView2;

public final class PopupActiveHomeItemDeviceConnected1Binding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final RecyclerView recycler1;

  @NonNull
  public final RecyclerView recycler2;

  @NonNull
  public final RelativeLayout rlListener;

  @NonNull
  public final TextView tvLi;

  @NonNull
  public final TextView tvListenerAnswer;

  /**
   * The two wave fields have the same type and are told apart only by their ids, wave_rect_view_1
   * and wave_rect_view_2.
   */
  @NonNull
  public final WaveRectView2 waveRectView1;

  @NonNull
  public final WaveRectView2 waveRectView2;

  public PopupActiveHomeItemDeviceConnected1Binding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivClose, @NonNull RecyclerView recycler1, @NonNull RecyclerView recycler2,
      @NonNull RelativeLayout rlListener, @NonNull TextView tvLi,
      @NonNull TextView tvListenerAnswer, @NonNull WaveRectView2 waveRectView1,
      @NonNull WaveRectView2 waveRectView2) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.recycler1 = recycler1;
    this.recycler2 = recycler2;
    this.rlListener = rlListener;
    this.tvLi = tvLi;
    this.tvListenerAnswer = tvListenerAnswer;
    this.waveRectView1 = waveRectView1;
    this.waveRectView2 = waveRectView2;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupActiveHomeItemDeviceConnected1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupActiveHomeItemDeviceConnected1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached so bind receives the layout root rather than parent, while
    // parent still supplies layout params. When attachToParent is true, parent must be non-null or
    // addView throws.
    View root = inflater.inflate(R.layout.popup_active_home_item_device_connected_1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupActiveHomeItemDeviceConnected1Binding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before searching, so a break leaves id naming the first missing view.
    // For example, if recycler2 is absent, the message names recycler2 and the five lookups after
    // it never run.
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.recycler1;
      RecyclerView recycler1 = ViewBindings.findChildViewById(rootView, id);
      if (recycler1 == null) {
        break missingId;
      }

      id = R.id.recycler2;
      RecyclerView recycler2 = ViewBindings.findChildViewById(rootView, id);
      if (recycler2 == null) {
        break missingId;
      }

      id = R.id.rl_listener;
      // findChildViewById searches below rootView rather than only its direct children, so
      // rlListener and any views nested in it are found the same way.
      RelativeLayout rlListener = ViewBindings.findChildViewById(rootView, id);
      if (rlListener == null) {
        break missingId;
      }

      id = R.id.tv_li;
      TextView tvLi = ViewBindings.findChildViewById(rootView, id);
      if (tvLi == null) {
        break missingId;
      }

      id = R.id.tv_listener_answer;
      TextView tvListenerAnswer = ViewBindings.findChildViewById(rootView, id);
      if (tvListenerAnswer == null) {
        break missingId;
      }

      id = R.id.wave_rect_view_1;
      WaveRectView2 waveRectView1 = ViewBindings.findChildViewById(rootView, id);
      if (waveRectView1 == null) {
        break missingId;
      }

      id = R.id.wave_rect_view_2;
      WaveRectView2 waveRectView2 = ViewBindings.findChildViewById(rootView, id);
      if (waveRectView2 == null) {
        break missingId;
      }

      // The arguments are positional. Swapping two of the same type, such as the RecyclerViews,
      // would compile but put views in the wrong fields. The cast throws a ClassCastException if
      // rootView is not a RelativeLayout.
      return new PopupActiveHomeItemDeviceConnected1Binding((RelativeLayout) rootView, ivClose,
          recycler1, recycler2, rlListener, tvLi, tvListenerAnswer, waveRectView1, waveRectView2);
    }
    // getResourceName turns the numeric id into its full resource name, so the message identifies
    // the view by name rather than by number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
