/*
 * Inflates activity_camera_bcard, or binds an existing tree built from it, and exposes typed
 * references to eight children under a ConstraintLayout root. These are a PreviewView, three image
 * views, a LinearLayout, a RelativeLayout and two text views. Every inflate path funnels into
 * bind, which finds the children by id one after another. It returns a binding only when all are
 * found. The first absent id stops the search and is reported in a NullPointerException.
 */
package com.meltelor.danaai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meltelor.danaai.R;

/**
 * Each field is set once in the constructor; a binding returned by bind never holds a null view.
 */
public final class ActivityCameraBcardBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivAlbum;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivCamera;

  @NonNull
  public final LinearLayout llBorder;

  @NonNull
  public final PreviewView preview;

  @NonNull
  public final RelativeLayout rlBottom;

  @NonNull
  public final TextView tvPlaceholder;

  @NonNull
  public final TextView tvTips;

  public ActivityCameraBcardBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivAlbum,
      @NonNull ImageView ivBack, @NonNull ImageView ivCamera, @NonNull LinearLayout llBorder,
      @NonNull PreviewView preview, @NonNull RelativeLayout rlBottom,
      @NonNull TextView tvPlaceholder, @NonNull TextView tvTips) {
    this.rootView = rootView;
    this.ivAlbum = ivAlbum;
    this.ivBack = ivBack;
    this.ivCamera = ivCamera;
    this.llBorder = llBorder;
    this.preview = preview;
    this.rlBottom = rlBottom;
    this.tvPlaceholder = tvPlaceholder;
    this.tvTips = tvTips;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCameraBcardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCameraBcardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view the layout root; with true, LayoutInflater would return the
    // parent and the ConstraintLayout cast in bind would hit it.
    View root = inflater.inflate(R.layout.activity_camera_bcard, parent, false);
    // parent must be non-null whenever attachToParent is true, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCameraBcardBinding bind(@NonNull View rootView) {
    // On a missing view, id holds that view's id when the block is left.
    int id;
    // Lookups run in declaration order, so if both iv_back and tv_tips are absent only iv_back is
    // reported and tv_tips is never searched.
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

      id = R.id.ll_border;
      LinearLayout llBorder = ViewBindings.findChildViewById(rootView, id);
      if (llBorder == null) {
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

      id = R.id.tv_placeholder;
      TextView tvPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (tvPlaceholder == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails this cast with ClassCastException, after all
      // eight children were already found.
      return new ActivityCameraBcardBinding((ConstraintLayout) rootView, ivAlbum, ivBack, ivCamera,
          llBorder, preview, rlBottom, tvPlaceholder, tvTips);
    }
    // getResourceName turns the int id into its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
