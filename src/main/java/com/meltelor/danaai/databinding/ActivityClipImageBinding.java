/*
 * Inflates activity_clip_image, or binds an existing tree built from it, and holds typed
 * references to eight children under a LinearLayout root. These include a ClipBoxView, a
 * ZoomageView, an image view, layouts and two text views. bind resolves the children by id in a
 * set order and returns a binding only when all exist. Otherwise it throws NullPointerException
 * naming the first missing id.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meltelor.danaai.R;
import com.meltelor.danaai.view.clip.ClipBoxView;
import com.meltelor.danaai.view.clip.ZoomageView;

/**
 * Each field is final and set once by the constructor; a binding from bind holds no null views.
 */
public final class ActivityClipImageBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ClipBoxView clipBox;

  @NonNull
  public final ZoomageView clipImgView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LinearLayout llBack;

  @NonNull
  public final LinearLayout llConfirm;

  @NonNull
  public final RelativeLayout rlBar;

  @NonNull
  public final TextView tvPlaceholder;

  @NonNull
  public final TextView tvTitle;

  public ActivityClipImageBinding(@NonNull LinearLayout rootView, @NonNull ClipBoxView clipBox,
      @NonNull ZoomageView clipImgView, @NonNull ImageView ivBack, @NonNull LinearLayout llBack,
      @NonNull LinearLayout llConfirm, @NonNull RelativeLayout rlBar,
      @NonNull TextView tvPlaceholder, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.clipBox = clipBox;
    this.clipImgView = clipImgView;
    this.ivBack = ivBack;
    this.llBack = llBack;
    this.llConfirm = llConfirm;
    this.rlBar = rlBar;
    this.tvPlaceholder = tvPlaceholder;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityClipImageBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent, so nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityClipImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes inflate return the LinearLayout root itself; with true it would return the
    // parent and the cast in bind would apply to that.
    View root = inflater.inflate(R.layout.activity_clip_image, parent, false);
    // parent must be non-null when attachToParent is true, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityClipImageBinding bind(@NonNull View rootView) {
    // On a missing view, id holds that view's id when the block is left.
    int id;
    // Lookups stop at the first missing child: with clip_box absent, no other id is searched and
    // clip_box is the one reported.
    missingId: {
      id = R.id.clip_box;
      ClipBoxView clipBox = ViewBindings.findChildViewById(rootView, id);
      if (clipBox == null) {
        break missingId;
      }

      id = R.id.clip_img_view;
      // The assignment fixes the inferred type, so a view with this id that is not a ZoomageView
      // throws ClassCastException rather than being treated as missing.
      ZoomageView clipImgView = ViewBindings.findChildViewById(rootView, id);
      if (clipImgView == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ll_back;
      LinearLayout llBack = ViewBindings.findChildViewById(rootView, id);
      if (llBack == null) {
        break missingId;
      }

      id = R.id.ll_confirm;
      LinearLayout llConfirm = ViewBindings.findChildViewById(rootView, id);
      if (llConfirm == null) {
        break missingId;
      }

      id = R.id.rl_bar;
      RelativeLayout rlBar = ViewBindings.findChildViewById(rootView, id);
      if (rlBar == null) {
        break missingId;
      }

      id = R.id.tv_placeholder;
      TextView tvPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (tvPlaceholder == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded; the root must be a LinearLayout or the cast
      // throws ClassCastException.
      return new ActivityClipImageBinding((LinearLayout) rootView, clipBox, clipImgView, ivBack,
          llBack, llConfirm, rlBar, tvPlaceholder, tvTitle);
    }
    // Example: a missing tv_title leaves id at R.id.tv_title, and the message gets a name of the
    // form package:id/tv_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
