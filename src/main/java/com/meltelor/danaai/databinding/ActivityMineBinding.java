/*
 * Binds the views of the activity_mine layout to typed fields, so callers reach them without
 * repeated lookups. A caller either inflates the layout through one of the inflate overloads or
 * passes an already inflated root to bind. Both paths end in bind, which looks up thirteen child
 * views by id and hands them, with the root, to the constructor. If any lookup fails, bind throws
 * instead of returning a partly filled binding, so every field of a returned instance is non-null.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meltelor.danaai.R;

/**
 * Implements ViewBinding only, with no variables or observable fields, so it holds plain
 * references and never refreshes the views itself.
 */
public final class ActivityMineBinding implements ViewBinding {
  /**
   * bind casts the root to LinearLayout, so the top view of the layout must be a LinearLayout or
   * bind fails with a ClassCastException.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivLoginWay;

  @NonNull
  public final ImageView ivLogout;

  @NonNull
  public final LinearLayout llBack;

  @NonNull
  public final LinearLayout llSettings;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RelativeLayout rlBar;

  @NonNull
  public final RelativeLayout rlLoginWay;

  @NonNull
  public final RelativeLayout rlLogout;

  @NonNull
  public final TextView tvLoginWay;

  @NonNull
  public final TextView tvLogout;

  @NonNull
  public final TextView tvPlaceholder;

  @NonNull
  public final TextView tvTitle;

  /**
   * Only stores the references; bind checks that each view exists before this runs.
   */
  public ActivityMineBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBack,
      @NonNull ImageView ivLoginWay, @NonNull ImageView ivLogout, @NonNull LinearLayout llBack,
      @NonNull LinearLayout llSettings, @NonNull RecyclerView recyclerView,
      @NonNull RelativeLayout rlBar, @NonNull RelativeLayout rlLoginWay,
      @NonNull RelativeLayout rlLogout, @NonNull TextView tvLoginWay, @NonNull TextView tvLogout,
      @NonNull TextView tvPlaceholder, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivLoginWay = ivLoginWay;
    this.ivLogout = ivLogout;
    this.llBack = llBack;
    this.llSettings = llSettings;
    this.recyclerView = recyclerView;
    this.rlBar = rlBar;
    this.rlLoginWay = rlLoginWay;
    this.rlLogout = rlLogout;
    this.tvLoginWay = tvLoginWay;
    this.tvLogout = tvLogout;
    this.tvPlaceholder = tvPlaceholder;
    this.tvTitle = tvTitle;
  }

  /**
   * Satisfies ViewBinding by returning the root view that bind received.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMineBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent and no attaching, so the root element's layout params are not
    // resolved against any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached and adds the root by hand afterwards, because inflate with
    // attaching returns the parent, and bind needs the layout's own root.
    View root = inflater.inflate(R.layout.activity_mine, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMineBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: each failed lookup breaks out with id still holding the missing view's id, so
    // the error below can name it. The ids are checked in this fixed order, and the first missing
    // one is the one reported.
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_login_way;
      ImageView ivLoginWay = ViewBindings.findChildViewById(rootView, id);
      if (ivLoginWay == null) {
        break missingId;
      }

      id = R.id.iv_logout;
      ImageView ivLogout = ViewBindings.findChildViewById(rootView, id);
      if (ivLogout == null) {
        break missingId;
      }

      id = R.id.ll_back;
      LinearLayout llBack = ViewBindings.findChildViewById(rootView, id);
      if (llBack == null) {
        break missingId;
      }

      id = R.id.ll_settings;
      LinearLayout llSettings = ViewBindings.findChildViewById(rootView, id);
      if (llSettings == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.rl_bar;
      RelativeLayout rlBar = ViewBindings.findChildViewById(rootView, id);
      if (rlBar == null) {
        break missingId;
      }

      id = R.id.rl_login_way;
      RelativeLayout rlLoginWay = ViewBindings.findChildViewById(rootView, id);
      if (rlLoginWay == null) {
        break missingId;
      }

      id = R.id.rl_logout;
      RelativeLayout rlLogout = ViewBindings.findChildViewById(rootView, id);
      if (rlLogout == null) {
        break missingId;
      }

      id = R.id.tv_login_way;
      TextView tvLoginWay = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginWay == null) {
        break missingId;
      }

      id = R.id.tv_logout;
      TextView tvLogout = ViewBindings.findChildViewById(rootView, id);
      if (tvLogout == null) {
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

      // Reached only when all thirteen lookups found a view.
      return new ActivityMineBinding((LinearLayout) rootView, ivBack, ivLoginWay, ivLogout, llBack,
          llSettings, recyclerView, rlBar, rlLoginWay, rlLogout, tvLoginWay, tvLogout,
          tvPlaceholder, tvTitle);
    }
    // getResourceName turns the numeric id into its package:type/name form; for example, an absent
    // tv_title gives a message ending in id/tv_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
