/*
 * Binds the common head title layout (a back image, a back container, a bar and two labels) into
 * the view given as parent. Unlike the popup bindings, inflate always attaches the layout into
 * parent and then binds parent itself. rootView is therefore the caller's container, and every
 * lookup searches beneath it.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meltelor.danaai.R;

public final class CommonHeadTitleBinding implements ViewBinding {
  /**
   * Typed as View rather than a layout class, because it is whatever parent was handed to inflate
   * or bind.
   */
  @NonNull
  public final View rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LinearLayout llBack;

  @NonNull
  public final RelativeLayout rlBar;

  @NonNull
  public final TextView tvPlaceholder;

  @NonNull
  public final TextView tvTitle;

  public CommonHeadTitleBinding(@NonNull View rootView, @NonNull ImageView ivBack,
      @NonNull LinearLayout llBack, @NonNull RelativeLayout rlBar, @NonNull TextView tvPlaceholder,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.llBack = llBack;
    this.rlBar = rlBar;
    this.tvPlaceholder = tvPlaceholder;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonHeadTitleBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Fails early with the message parent; without this check a null would only surface later,
    // inside bind.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to a non-null parent and returns that parent, so the
    // result is ignored and parent is bound.
    inflater.inflate(R.layout.common_head_title, parent);
    return bind(parent);
  }

  @NonNull
  public static CommonHeadTitleBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Lookups run in the order iv_back, ll_back, rl_bar, tv_placeholder, tv_title; the first one
    // missing ends the block with id naming it.
    missingId: {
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

      // rootView is stored as passed with no cast, so any View is accepted as the root.
      return new CommonHeadTitleBinding(rootView, ivBack, llBack, rlBar, tvPlaceholder, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
