/*
 * Gives typed access to the ten child views of the company-info layout, plus its root, so callers
 * need no id lookups of their own. Both inflate overloads inflate R.layout.activity_company_info
 * and pass the root to bind. bind looks up each child id in a fixed order and builds the binding
 * only when every lookup succeeds; otherwise it throws with the resource name of the first id not
 * found. The root view must be a LinearLayout, and getRoot hands it back, for example to use as an
 * activity's content view.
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
import com.alritro.repository.view.CircleImageView;

public final class ActivityCompanyInfoBinding implements ViewBinding {
  /**
   * This is the layout's top view; bind casts the root it is given to LinearLayout, so any other
   * root type fails there with a ClassCastException.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final CircleImageView ivCompany;

  @NonNull
  public final LinearLayout llBack;

  @NonNull
  public final LinearLayout llCompany;

  @NonNull
  public final RecyclerView recyclerCompany;

  @NonNull
  public final RelativeLayout rlBar;

  @NonNull
  public final TextView tvCompany;

  @NonNull
  public final TextView tvExit;

  @NonNull
  public final TextView tvPlaceholder;

  @NonNull
  public final TextView tvTitle;

  /**
   * Only stores the views it is given; every lookup and null check happens in bind before this
   * runs.
   */
  public ActivityCompanyInfoBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBack,
      @NonNull CircleImageView ivCompany, @NonNull LinearLayout llBack,
      @NonNull LinearLayout llCompany, @NonNull RecyclerView recyclerCompany,
      @NonNull RelativeLayout rlBar, @NonNull TextView tvCompany, @NonNull TextView tvExit,
      @NonNull TextView tvPlaceholder, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivCompany = ivCompany;
    this.llBack = llBack;
    this.llCompany = llCompany;
    this.recyclerCompany = recyclerCompany;
    this.rlBar = rlBar;
    this.tvCompany = tvCompany;
    this.tvExit = tvExit;
    this.tvPlaceholder = tvPlaceholder;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCompanyInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to take layout params from, and the returned
    // root is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCompanyInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, and the view is added below instead, so both
    // cases end in the same bind call while a non-null parent can still supply layout params.
    View root = inflater.inflate(R.layout.activity_company_info, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must not be null or this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCompanyInfoBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // A failed lookup breaks out of this block with id still holding the id just tried, so the
    // first absent view in this order is the one reported; if iv_back is found but iv_company is
    // not, the block exits at the second lookup and the message names iv_company.
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_company;
      CircleImageView ivCompany = ViewBindings.findChildViewById(rootView, id);
      if (ivCompany == null) {
        break missingId;
      }

      id = R.id.ll_back;
      LinearLayout llBack = ViewBindings.findChildViewById(rootView, id);
      if (llBack == null) {
        break missingId;
      }

      id = R.id.ll_company;
      LinearLayout llCompany = ViewBindings.findChildViewById(rootView, id);
      if (llCompany == null) {
        break missingId;
      }

      id = R.id.recycler_company;
      RecyclerView recyclerCompany = ViewBindings.findChildViewById(rootView, id);
      if (recyclerCompany == null) {
        break missingId;
      }

      id = R.id.rl_bar;
      RelativeLayout rlBar = ViewBindings.findChildViewById(rootView, id);
      if (rlBar == null) {
        break missingId;
      }

      id = R.id.tv_company;
      TextView tvCompany = ViewBindings.findChildViewById(rootView, id);
      if (tvCompany == null) {
        break missingId;
      }

      id = R.id.tv_exit;
      TextView tvExit = ViewBindings.findChildViewById(rootView, id);
      if (tvExit == null) {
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

      // Reached only when all ten lookups returned a view.
      return new ActivityCompanyInfoBinding((LinearLayout) rootView, ivBack, ivCompany, llBack,
          llCompany, recyclerCompany, rlBar, tvCompany, tvExit, tvPlaceholder, tvTitle);
    }
    // getResourceName turns the integer id into a readable package:id/name string, so the
    // exception shows which id the inflated layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
