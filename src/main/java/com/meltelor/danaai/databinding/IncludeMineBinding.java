/*
 * Holds typed references to the sixteen children of the include_mine layout, whose root is a
 * ConstraintLayout. The inflate overloads build the tree and call bind, which looks every id up in
 * a fixed order, casts the root and builds the holder. The first id not found stops bind with a
 * NullPointerException naming it. The two RecyclerView fields are only found here; no adapter or
 * layout manager is set on them.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meltelor.danaai.R;

/**
 * Fields are final and set once, so an instance always refers to the views of the single tree it
 * was bound to.
 */
public final class IncludeMineBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * The field name follows the ICP_TV id with its underscore removed; bind looks it up before
   * every other child.
   */
  @NonNull
  public final TextView ICPTV;

  /**
   * A nested ConstraintLayout of its own, separate from the root, which is also a
   * ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout clCompanyInfo;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final ImageView ivLogout;

  @NonNull
  public final ImageView ivMineBg;

  /**
   * Typed as a plain ImageView here, while another layout in this package types its iv_photo as
   * CircleImageView; each binding reads the id only within its own tree.
   */
  @NonNull
  public final ImageView ivPhoto;

  @NonNull
  public final ImageView ivShareApp;

  @NonNull
  public final LinearLayout llArrow;

  /**
   * bind only finds this view; callers must attach an adapter and layout manager before it shows
   * rows.
   */
  @NonNull
  public final RecyclerView recyclerSet1;

  @NonNull
  public final RecyclerView recyclerSet2;

  @NonNull
  public final RelativeLayout rlLogout;

  @NonNull
  public final RelativeLayout rlShare;

  @NonNull
  public final TextView tvCompany;

  @NonNull
  public final TextView tvLogout;

  @NonNull
  public final TextView tvShare;

  @NonNull
  public final TextView tvUserName2;

  /**
   * Stores every argument unchecked; bind reaches it only after all sixteen lookups succeed.
   */
  public IncludeMineBinding(@NonNull ConstraintLayout rootView, @NonNull TextView ICPTV,
      @NonNull ConstraintLayout clCompanyInfo, @NonNull ImageView ivArrow,
      @NonNull ImageView ivLogout, @NonNull ImageView ivMineBg, @NonNull ImageView ivPhoto,
      @NonNull ImageView ivShareApp, @NonNull LinearLayout llArrow,
      @NonNull RecyclerView recyclerSet1, @NonNull RecyclerView recyclerSet2,
      @NonNull RelativeLayout rlLogout, @NonNull RelativeLayout rlShare,
      @NonNull TextView tvCompany, @NonNull TextView tvLogout, @NonNull TextView tvShare,
      @NonNull TextView tvUserName2) {
    this.rootView = rootView;
    this.ICPTV = ICPTV;
    this.clCompanyInfo = clCompanyInfo;
    this.ivArrow = ivArrow;
    this.ivLogout = ivLogout;
    this.ivMineBg = ivMineBg;
    this.ivPhoto = ivPhoto;
    this.ivShareApp = ivShareApp;
    this.llArrow = llArrow;
    this.recyclerSet1 = recyclerSet1;
    this.recyclerSet2 = recyclerSet2;
    this.rlLogout = rlLogout;
    this.rlShare = rlShare;
    this.tvCompany = tvCompany;
    this.tvLogout = tvLogout;
    this.tvShare = tvShare;
    this.tvUserName2 = tvUserName2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeMineBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so layout_ attributes on the root have no parent LayoutParams to build.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated detached, then added by hand below; attachToParent true with a null parent
    // throws at addView.
    View root = inflater.inflate(R.layout.include_mine, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs whether or not the view was attached, so a missing id fails even after the view
    // has joined the parent.
    return bind(root);
  }

  @NonNull
  public static IncludeMineBinding bind(@NonNull View rootView) {
    // Looks up each required child; on the first missing one, reports its resource name.
    int id;
    // Every failed lookup breaks here with id set to the failing id, which the lines after the
    // block report.
    missingId: {
      // Checked first, so a tree missing both ICP_TV and tv_user_name2 is reported as missing
      // ICP_TV.
      id = R.id.ICP_TV;
      TextView ICPTV = ViewBindings.findChildViewById(rootView, id);
      if (ICPTV == null) {
        break missingId;
      }

      id = R.id.cl_company_info;
      ConstraintLayout clCompanyInfo = ViewBindings.findChildViewById(rootView, id);
      if (clCompanyInfo == null) {
        break missingId;
      }

      id = R.id.iv_arrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.iv_logout;
      ImageView ivLogout = ViewBindings.findChildViewById(rootView, id);
      if (ivLogout == null) {
        break missingId;
      }

      id = R.id.iv_mine_bg;
      ImageView ivMineBg = ViewBindings.findChildViewById(rootView, id);
      if (ivMineBg == null) {
        break missingId;
      }

      id = R.id.iv_photo;
      ImageView ivPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivPhoto == null) {
        break missingId;
      }

      id = R.id.iv_share_app;
      ImageView ivShareApp = ViewBindings.findChildViewById(rootView, id);
      if (ivShareApp == null) {
        break missingId;
      }

      id = R.id.ll_arrow;
      LinearLayout llArrow = ViewBindings.findChildViewById(rootView, id);
      if (llArrow == null) {
        break missingId;
      }

      id = R.id.recyclerSet1;
      // A view with this id but not a RecyclerView fails the cast with ClassCastException, not the
      // missing-id error.
      RecyclerView recyclerSet1 = ViewBindings.findChildViewById(rootView, id);
      if (recyclerSet1 == null) {
        break missingId;
      }

      id = R.id.recyclerSet2;
      RecyclerView recyclerSet2 = ViewBindings.findChildViewById(rootView, id);
      if (recyclerSet2 == null) {
        break missingId;
      }

      id = R.id.rl_logout;
      RelativeLayout rlLogout = ViewBindings.findChildViewById(rootView, id);
      if (rlLogout == null) {
        break missingId;
      }

      id = R.id.rl_share;
      RelativeLayout rlShare = ViewBindings.findChildViewById(rootView, id);
      if (rlShare == null) {
        break missingId;
      }

      id = R.id.tv_company;
      TextView tvCompany = ViewBindings.findChildViewById(rootView, id);
      if (tvCompany == null) {
        break missingId;
      }

      id = R.id.tv_logout;
      TextView tvLogout = ViewBindings.findChildViewById(rootView, id);
      if (tvLogout == null) {
        break missingId;
      }

      id = R.id.tv_share;
      TextView tvShare = ViewBindings.findChildViewById(rootView, id);
      if (tvShare == null) {
        break missingId;
      }

      id = R.id.tv_user_name2;
      TextView tvUserName2 = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName2 == null) {
        break missingId;
      }

      // The root cast throws ClassCastException when bind is given a tree whose root is not a
      // ConstraintLayout.
      return new IncludeMineBinding((ConstraintLayout) rootView, ICPTV, clCompanyInfo, ivArrow,
          ivLogout, ivMineBg, ivPhoto, ivShareApp, llArrow, recyclerSet1, recyclerSet2, rlLogout,
          rlShare, tvCompany, tvLogout, tvShare, tvUserName2);
    }
    // Resolves the numeric id to its full name, for example com.meltelor.danaai:id/recyclerSet1 if
    // that lookup fails.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
