/*
 * Inflates activity_camera_result, or binds an existing tree built from it, and exposes its
 * FrameLayout root with an image view and three text views. bind looks the four children up by id,
 * in order. It returns a binding only if every one is found. Otherwise it throws
 * NullPointerException naming the first absent id.
 */
package com.meltelor.danaai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meltelor.danaai.R;

public final class ActivityCameraResultBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageView ivPreview;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvPlaceholder;

  @NonNull
  public final TextView tvRepeatCamera;

  public ActivityCameraResultBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivPreview,
      @NonNull TextView tvConfirm, @NonNull TextView tvPlaceholder,
      @NonNull TextView tvRepeatCamera) {
    this.rootView = rootView;
    this.ivPreview = ivPreview;
    this.tvConfirm = tvConfirm;
    this.tvPlaceholder = tvPlaceholder;
    this.tvRepeatCamera = tvRepeatCamera;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCameraResultBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCameraResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the FrameLayout root as the returned view, which bind then casts; attachment is
    // done separately below.
    View root = inflater.inflate(R.layout.activity_camera_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCameraResultBinding bind(@NonNull View rootView) {
    // On a missing view, id holds that view's id when the block is left.
    int id;
    // Example: iv_preview and tv_confirm found, tv_placeholder absent, so id becomes
    // R.id.tv_placeholder, the block is left, tv_repeat_camera is never looked up and the message
    // names tv_placeholder.
    missingId: {
      id = R.id.iv_preview;
      ImageView ivPreview = ViewBindings.findChildViewById(rootView, id);
      if (ivPreview == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_placeholder;
      TextView tvPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (tvPlaceholder == null) {
        break missingId;
      }

      id = R.id.tv_repeat_camera;
      TextView tvRepeatCamera = ViewBindings.findChildViewById(rootView, id);
      if (tvRepeatCamera == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a FrameLayout.
      return new ActivityCameraResultBinding((FrameLayout) rootView, ivPreview, tvConfirm,
          tvPlaceholder, tvRepeatCamera);
    }
    // The id is turned into its full resource name so the message shows a readable name instead of
    // a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
