/*
 * Inflates activity_camera_translate, or binds a tree already built from it, and holds typed
 * references to eleven children under a FrameLayout root. These are an AutoFitTextureView, six
 * image views, a RelativeLayout and three text views. inflate always inflates detached and then
 * calls bind. bind resolves the children one by one by id. It either builds a binding holding all
 * of them or throws NullPointerException naming the first id not found.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meltelor.danaai.R;
import com.meltelor.danaai.view.AutoFitTextureView;

public final class ActivityCameraTranslateBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageView ivAlbum;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivCamera;

  @NonNull
  public final ImageView ivIcon1;

  @NonNull
  public final ImageView ivIcon2;

  @NonNull
  public final ImageView ivReversal;

  @NonNull
  public final RelativeLayout rlBottom;

  @NonNull
  public final AutoFitTextureView textureView;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv2;

  @NonNull
  public final TextView tvPlaceholder;

  /**
   * Takes the views in the same order bind finds them and stores them without checks, so direct
   * callers must pass non-null views of the right layout.
   */
  public ActivityCameraTranslateBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivAlbum,
      @NonNull ImageView ivBack, @NonNull ImageView ivCamera, @NonNull ImageView ivIcon1,
      @NonNull ImageView ivIcon2, @NonNull ImageView ivReversal, @NonNull RelativeLayout rlBottom,
      @NonNull AutoFitTextureView textureView, @NonNull TextView tv1, @NonNull TextView tv2,
      @NonNull TextView tvPlaceholder) {
    this.rootView = rootView;
    this.ivAlbum = ivAlbum;
    this.ivBack = ivBack;
    this.ivCamera = ivCamera;
    this.ivIcon1 = ivIcon1;
    this.ivIcon2 = ivIcon2;
    this.ivReversal = ivReversal;
    this.rlBottom = rlBottom;
    this.textureView = textureView;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.tvPlaceholder = tvPlaceholder;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCameraTranslateBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached from any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCameraTranslateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root and not the parent, which
    // keeps the FrameLayout cast in bind valid.
    View root = inflater.inflate(R.layout.activity_camera_translate, parent, false);
    // parent must be non-null when attachToParent is true, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCameraTranslateBinding bind(@NonNull View rootView) {
    // On a missing view, id holds that view's id when the block is left.
    int id;
    // Children are checked in declaration order; the first null lookup leaves the block with id
    // still naming that child, and later lookups are skipped.
    missingId: {
      id = R.id.iv_album;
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

      id = R.id.iv_icon1;
      ImageView ivIcon1 = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon1 == null) {
        break missingId;
      }

      id = R.id.iv_icon2;
      ImageView ivIcon2 = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon2 == null) {
        break missingId;
      }

      id = R.id.iv_reversal;
      ImageView ivReversal = ViewBindings.findChildViewById(rootView, id);
      if (ivReversal == null) {
        break missingId;
      }

      id = R.id.rl_bottom;
      RelativeLayout rlBottom = ViewBindings.findChildViewById(rootView, id);
      if (rlBottom == null) {
        break missingId;
      }

      id = R.id.texture_view;
      // The assignment fixes the inferred type, so a view with this id of another class throws
      // ClassCastException here instead of leaving the block.
      AutoFitTextureView textureView = ViewBindings.findChildViewById(rootView, id);
      if (textureView == null) {
        break missingId;
      }

      id = R.id.tv1;
      TextView tv1 = ViewBindings.findChildViewById(rootView, id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tv2;
      TextView tv2 = ViewBindings.findChildViewById(rootView, id);
      if (tv2 == null) {
        break missingId;
      }

      id = R.id.tv_placeholder;
      TextView tvPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (tvPlaceholder == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeeded; the cast throws ClassCastException if the
      // root is not a FrameLayout.
      return new ActivityCameraTranslateBinding((FrameLayout) rootView, ivAlbum, ivBack, ivCamera,
          ivIcon1, ivIcon2, ivReversal, rlBottom, textureView, tv1, tv2, tvPlaceholder);
    }
    // Example: with tv1 missing, id is R.id.tv1 and the message ends with a name of the form
    // package:id/tv1.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
