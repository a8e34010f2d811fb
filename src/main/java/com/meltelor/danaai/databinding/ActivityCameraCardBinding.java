/*
 * Inflates activity_camera_card, or binds a tree already inflated from it, and keeps typed
 * references to thirteen child views under a FrameLayout root. These are a button, five image
 * views, a LinearLayout, a RelativeLayout, an AutoFitTextureView, two ConstraintLayouts and two
 * text views. Both inflate overloads hand the new root to bind. bind looks the children up by id
 * in a fixed order and returns a binding only when all thirteen are present. Otherwise it throws
 * NullPointerException carrying the resource name of the first one missing.
 */
package com.meltelor.danaai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meltelor.danaai.R;
import com.meltelor.danaai.view.AutoFitTextureView;

public final class ActivityCameraCardBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final Button btnOk;

  @NonNull
  public final ImageView iv;

  @NonNull
  public final ImageView ivAlbum;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivCamera;

  @NonNull
  public final ImageView ivTipsClose;

  @NonNull
  public final LinearLayout llBorder;

  @NonNull
  public final RelativeLayout rlBottom;

  @NonNull
  public final AutoFitTextureView textureView;

  @NonNull
  public final ConstraintLayout tipsCl;

  /**
   * Found from the root like every other field, not from inside tipsCl, so bind does not check
   * where it is nested.
   */
  @NonNull
  public final ConstraintLayout tipsContentCl;

  @NonNull
  public final TextView tvPlaceholder;

  @NonNull
  public final TextView tvTips;

  public ActivityCameraCardBinding(@NonNull FrameLayout rootView, @NonNull Button btnOk,
      @NonNull ImageView iv, @NonNull ImageView ivAlbum, @NonNull ImageView ivBack,
      @NonNull ImageView ivCamera, @NonNull ImageView ivTipsClose, @NonNull LinearLayout llBorder,
      @NonNull RelativeLayout rlBottom, @NonNull AutoFitTextureView textureView,
      @NonNull ConstraintLayout tipsCl, @NonNull ConstraintLayout tipsContentCl,
      @NonNull TextView tvPlaceholder, @NonNull TextView tvTips) {
    this.rootView = rootView;
    this.btnOk = btnOk;
    this.iv = iv;
    this.ivAlbum = ivAlbum;
    this.ivBack = ivBack;
    this.ivCamera = ivCamera;
    this.ivTipsClose = ivTipsClose;
    this.llBorder = llBorder;
    this.rlBottom = rlBottom;
    this.textureView = textureView;
    this.tipsCl = tipsCl;
    this.tipsContentCl = tipsContentCl;
    this.tvPlaceholder = tvPlaceholder;
    this.tvTips = tvTips;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCameraCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating detached from any parent, leaving the caller to place getRoot.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCameraCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the FrameLayout root itself; attaching is then
    // done by hand below when asked.
    View root = inflater.inflate(R.layout.activity_camera_card, parent, false);
    // When attachToParent is true, parent has to be non-null, because addView is called on it
    // without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCameraCardBinding bind(@NonNull View rootView) {
    // On a missing view, id holds that view's id when the block is left.
    int id;
    // The order of lookups decides which id is reported: with btn_ok present and both iv and
    // tv_tips absent, the block is left at iv and the rest are never searched.
    missingId: {
      id = R.id.btn_ok;
      Button btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.iv;
      ImageView iv = ViewBindings.findChildViewById(rootView, id);
      if (iv == null) {
        break missingId;
      }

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

      id = R.id.iv_tips_close;
      ImageView ivTipsClose = ViewBindings.findChildViewById(rootView, id);
      if (ivTipsClose == null) {
        break missingId;
      }

      id = R.id.ll_border;
      LinearLayout llBorder = ViewBindings.findChildViewById(rootView, id);
      if (llBorder == null) {
        break missingId;
      }

      id = R.id.rl_bottom;
      RelativeLayout rlBottom = ViewBindings.findChildViewById(rootView, id);
      if (rlBottom == null) {
        break missingId;
      }

      id = R.id.texture_view;
      // The view type is inferred from this assignment, so a view with this id that is not an
      // AutoFitTextureView fails here with ClassCastException rather than returning null.
      AutoFitTextureView textureView = ViewBindings.findChildViewById(rootView, id);
      if (textureView == null) {
        break missingId;
      }

      id = R.id.tips_cl;
      ConstraintLayout tipsCl = ViewBindings.findChildViewById(rootView, id);
      if (tipsCl == null) {
        break missingId;
      }

      id = R.id.tips_content_cl;
      ConstraintLayout tipsContentCl = ViewBindings.findChildViewById(rootView, id);
      if (tipsContentCl == null) {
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

      // All thirteen children exist at this point; the root must still be a FrameLayout or the
      // cast throws ClassCastException.
      return new ActivityCameraCardBinding((FrameLayout) rootView, btnOk, iv, ivAlbum, ivBack,
          ivCamera, ivTipsClose, llBorder, rlBottom, textureView, tipsCl, tipsContentCl,
          tvPlaceholder, tvTips);
    }
    // Example: a missing tips_content_cl leaves id at R.id.tips_content_cl, and the message
    // becomes "Missing required view with ID: " plus its name in the form
    // package:id/tips_content_cl.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
