/*
 * Gives typed access to the views of the camera layout through plain view binding, with no
 * variables or dirty flags. `bind` looks up each required child by ID in a fixed order. The first
 * one not found stops the lookup, and a NullPointerException names that resource. Both `inflate`
 * overloads inflate `R.layout.activity_assistant_camera` without attaching and then go through
 * `bind`.
 */
package com.meltelor.danaai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.view.PreviewView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meltelor.danaai.R;

public final class ActivityAssistantCameraBinding implements ViewBinding {
  /**
   * The layout's root. `bind` casts it to FrameLayout, so a root of any other type fails with
   * ClassCastException.
   */
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageView ivAlbum;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivCamera;

  @NonNull
  public final ImageView ivSwitch;

  @NonNull
  public final PreviewView preview;

  @NonNull
  public final RelativeLayout rlBottom;

  @NonNull
  public final TextView tvCountDown;

  @NonNull
  public final TextView tvPlaceholder;

  public ActivityAssistantCameraBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivAlbum,
      @NonNull ImageView ivBack, @NonNull ImageView ivCamera, @NonNull ImageView ivSwitch,
      @NonNull PreviewView preview, @NonNull RelativeLayout rlBottom,
      @NonNull TextView tvCountDown, @NonNull TextView tvPlaceholder) {
    this.rootView = rootView;
    this.ivAlbum = ivAlbum;
    this.ivBack = ivBack;
    this.ivCamera = ivCamera;
    this.ivSwitch = ivSwitch;
    this.preview = preview;
    this.rlBottom = rlBottom;
    this.tvCountDown = tvCountDown;
    this.tvPlaceholder = tvPlaceholder;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Returns the FrameLayout type rather than plain View, so callers need no cast.
    return rootView;
  }

  @NonNull
  public static ActivityAssistantCameraBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAssistantCameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here. Attaching happens separately below, so the
    // value returned is always the inflated root and not the parent. Passing `attachToParent` true
    // with a null parent throws at `addView`.
    View root = inflater.inflate(R.layout.activity_assistant_camera, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAssistantCameraBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labelled block with `id` still holding the ID that was
    // just tried, so the error after the block reports that view.
    missingId: {
      id = R.id.iv_album;
      // Lookups search the root's descendants. A view with the right ID but the wrong class would
      // fail at the typed assignment, not here.
      ImageView ivAlbum = ViewBindings.findChildViewById(rootView, id);
      if (ivAlbum == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_camera;
      ImageView ivCamera = ViewBindings.findChildViewById(rootView, id);
      if (ivCamera == null) {
        break missingId;
      }

      id = R.id.iv_switch;
      ImageView ivSwitch = ViewBindings.findChildViewById(rootView, id);
      if (ivSwitch == null) {
        break missingId;
      }

      id = R.id.preview;
      PreviewView preview = ViewBindings.findChildViewById(rootView, id);
      if (preview == null) {
        break missingId;
      }

      id = R.id.rl_bottom;
      RelativeLayout rlBottom = ViewBindings.findChildViewById(rootView, id);
      if (rlBottom == null) {
        break missingId;
      }

      id = R.id.tv_count_down;
      TextView tvCountDown = ViewBindings.findChildViewById(rootView, id);
      if (tvCountDown == null) {
        break missingId;
      }

      id = R.id.tv_placeholder;
      TextView tvPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (tvPlaceholder == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeed.
      return new ActivityAssistantCameraBinding((FrameLayout) rootView, ivAlbum, ivBack, ivCamera,
          ivSwitch, preview, rlBottom, tvCountDown, tvPlaceholder);
    }
    // `getResourceName` turns the numeric ID into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
