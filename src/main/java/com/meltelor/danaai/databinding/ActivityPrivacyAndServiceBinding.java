/*
 * View binding for the privacy-and-service screen. It holds the LinearLayout root plus fifteen
 * named views: a title bar, a content area and three RelativeLayout rows with their texts and
 * divider lines. inflate inflates the layout unattached, adds it to the parent on request, and
 * calls bind. bind resolves each child by id in a fixed order and stops at the first one not
 * found. It then throws a NullPointerException carrying that id's resource name. llMain is not
 * looked up; it is the root itself.
 */
package com.meltelor.danaai.databinding;

import com.meltelor.danaai.R;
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

public final class ActivityPrivacyAndServiceBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LinearLayout llBack;

  @NonNull
  public final LinearLayout llContent;

  /**
   * Refers to the same object as rootView, because bind passes the root for both.
   */
  @NonNull
  public final LinearLayout llMain;

  @NonNull
  public final RelativeLayout rlBar;

  @NonNull
  public final RelativeLayout rlPrivacyPolicy;

  @NonNull
  public final RelativeLayout rlThirdTerms;

  @NonNull
  public final RelativeLayout rlUserServer;

  @NonNull
  public final TextView tvCutLine1;

  @NonNull
  public final TextView tvCutLine2;

  @NonNull
  public final TextView tvPlaceholder;

  @NonNull
  public final TextView tvPrivacyPolicy;

  @NonNull
  public final TextView tvThirdTerms;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvUserServer;

  /**
   * The constructor only stores its arguments and does no checking. bind is the path that
   * guarantees each one is non-null.
   */
  public ActivityPrivacyAndServiceBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBack,
      @NonNull LinearLayout llBack, @NonNull LinearLayout llContent, @NonNull LinearLayout llMain,
      @NonNull RelativeLayout rlBar, @NonNull RelativeLayout rlPrivacyPolicy,
      @NonNull RelativeLayout rlThirdTerms, @NonNull RelativeLayout rlUserServer,
      @NonNull TextView tvCutLine1, @NonNull TextView tvCutLine2, @NonNull TextView tvPlaceholder,
      @NonNull TextView tvPrivacyPolicy, @NonNull TextView tvThirdTerms, @NonNull TextView tvTitle,
      @NonNull TextView tvUserServer) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.llBack = llBack;
    this.llContent = llContent;
    this.llMain = llMain;
    this.rlBar = rlBar;
    this.rlPrivacyPolicy = rlPrivacyPolicy;
    this.rlThirdTerms = rlThirdTerms;
    this.rlUserServer = rlUserServer;
    this.tvCutLine1 = tvCutLine1;
    this.tvCutLine2 = tvCutLine2;
    this.tvPlaceholder = tvPlaceholder;
    this.tvPrivacyPolicy = tvPrivacyPolicy;
    this.tvThirdTerms = tvThirdTerms;
    this.tvTitle = tvTitle;
    this.tvUserServer = tvUserServer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPrivacyAndServiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPrivacyAndServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here so the returned view is the layout root. Attaching is then done
    // with addView, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_privacy_and_service, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPrivacyAndServiceBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup below sets id before searching. After a break, the throw at the end reports
    // exactly the view that was missing.
    missingId: {
      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.llBack;
      LinearLayout llBack = ViewBindings.findChildViewById(rootView, id);
      if (llBack == null) {
        break missingId;
      }

      id = R.id.llContent;
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      // llMain needs no lookup and cannot fail. It is the root cast to LinearLayout, so a root of
      // any other type throws ClassCastException here.
      LinearLayout llMain = (LinearLayout) rootView;

      id = R.id.rlBar;
      RelativeLayout rlBar = ViewBindings.findChildViewById(rootView, id);
      if (rlBar == null) {
        break missingId;
      }

      id = R.id.rlPrivacyPolicy;
      RelativeLayout rlPrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (rlPrivacyPolicy == null) {
        break missingId;
      }

      id = R.id.rlThirdTerms;
      RelativeLayout rlThirdTerms = ViewBindings.findChildViewById(rootView, id);
      if (rlThirdTerms == null) {
        break missingId;
      }

      id = R.id.rlUserServer;
      RelativeLayout rlUserServer = ViewBindings.findChildViewById(rootView, id);
      if (rlUserServer == null) {
        break missingId;
      }

      // The divider TextViews are required like every other child, so a layout without them cannot
      // be bound.
      id = R.id.tvCutLine1;
      TextView tvCutLine1 = ViewBindings.findChildViewById(rootView, id);
      if (tvCutLine1 == null) {
        break missingId;
      }

      id = R.id.tvCutLine2;
      TextView tvCutLine2 = ViewBindings.findChildViewById(rootView, id);
      if (tvCutLine2 == null) {
        break missingId;
      }

      id = R.id.tvPlaceholder;
      TextView tvPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (tvPlaceholder == null) {
        break missingId;
      }

      id = R.id.tvPrivacyPolicy;
      TextView tvPrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivacyPolicy == null) {
        break missingId;
      }

      id = R.id.tvThirdTerms;
      TextView tvThirdTerms = ViewBindings.findChildViewById(rootView, id);
      if (tvThirdTerms == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvUserServer;
      TextView tvUserServer = ViewBindings.findChildViewById(rootView, id);
      if (tvUserServer == null) {
        break missingId;
      }

      // rootView is passed twice, once as the root and once through llMain.
      return new ActivityPrivacyAndServiceBinding((LinearLayout) rootView, ivBack, llBack, llContent,
          llMain, rlBar, rlPrivacyPolicy, rlThirdTerms, rlUserServer, tvCutLine1, tvCutLine2,
          tvPlaceholder, tvPrivacyPolicy, tvThirdTerms, tvTitle, tvUserServer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Example: if only tvThirdTerms is absent, every earlier lookup succeeds and the message ends
    // with that view's full resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
