/*
 * Binds the eighteen child views of the fm_security_reset_password layout and its ConstraintLayout
 * root to typed fields: buttons, three ClearEditText inputs, a phone TextView, several icons and
 * grouping layouts. inflate creates the tree and passes its root to bind. bind looks up every
 * child by ID in a fixed order and constructs the binding only when all of them are present. The
 * first child that cannot be found stops the lookup with a NullPointerException naming that ID, so
 * a layout edit that drops or renames any of these IDs fails at bind time rather than when the
 * field is first used.
 */
package com.meltelor.danaai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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
import com.alritro.repository.view.ClearEditText;

/**
 * Fields are final and public; callers read the views straight from them and do not need to query
 * the tree again.
 */
public final class FmSecurityResetPasswordBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button btnComplete;

  @NonNull
  public final Button btnNext;

  @NonNull
  public final RelativeLayout clAuthCode;

  @NonNull
  public final LinearLayout clPhone;

  @NonNull
  public final LinearLayout clPwd2;

  @NonNull
  public final ClearEditText etAuthCode;

  /**
   * Declared as TextView, unlike etAuthCode, etPwd1 and etPwd2, which are ClearEditText; bind
   * looks it up with the same type, so code using this field can rely only on TextView behaviour.
   */
  @NonNull
  public final TextView etPhone;

  @NonNull
  public final ClearEditText etPwd1;

  @NonNull
  public final ClearEditText etPwd2;

  @NonNull
  public final ImageView ivAuthCode;

  @NonNull
  public final ImageView ivEye;

  @NonNull
  public final ImageView ivEye2;

  @NonNull
  public final ImageView ivPhone;

  @NonNull
  public final ImageView ivPwd1;

  @NonNull
  public final ImageView ivPwd2;

  @NonNull
  public final LinearLayout llGetCode;

  @NonNull
  public final LinearLayout llResetPwd;

  @NonNull
  public final TextView tvAuthCode;

  /**
   * Arguments must follow this exact order because bind passes them by position. Several share a
   * type (six ImageViews, four LinearLayouts, three ClearEditTexts), so a swapped pair would still
   * compile and silently mix up the fields.
   */
  public FmSecurityResetPasswordBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnComplete, @NonNull Button btnNext, @NonNull RelativeLayout clAuthCode,
      @NonNull LinearLayout clPhone, @NonNull LinearLayout clPwd2,
      @NonNull ClearEditText etAuthCode, @NonNull TextView etPhone, @NonNull ClearEditText etPwd1,
      @NonNull ClearEditText etPwd2, @NonNull ImageView ivAuthCode, @NonNull ImageView ivEye,
      @NonNull ImageView ivEye2, @NonNull ImageView ivPhone, @NonNull ImageView ivPwd1,
      @NonNull ImageView ivPwd2, @NonNull LinearLayout llGetCode, @NonNull LinearLayout llResetPwd,
      @NonNull TextView tvAuthCode) {
    this.rootView = rootView;
    this.btnComplete = btnComplete;
    this.btnNext = btnNext;
    this.clAuthCode = clAuthCode;
    this.clPhone = clPhone;
    this.clPwd2 = clPwd2;
    this.etAuthCode = etAuthCode;
    this.etPhone = etPhone;
    this.etPwd1 = etPwd1;
    this.etPwd2 = etPwd2;
    this.ivAuthCode = ivAuthCode;
    this.ivEye = ivEye;
    this.ivEye2 = ivEye2;
    this.ivPhone = ivPhone;
    this.ivPwd1 = ivPwd1;
    this.ivPwd2 = ivPwd2;
    this.llGetCode = llGetCode;
    this.llResetPwd = llResetPwd;
    this.tvAuthCode = tvAuthCode;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FmSecurityResetPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached and without any parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FmSecurityResetPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never requested from the inflater; addView below attaches only when
    // attachToParent is true, and in that case parent must be non-null.
    View root = inflater.inflate(R.layout.fm_security_reset_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FmSecurityResetPasswordBinding bind(@NonNull View rootView) {
    // Updated before each lookup so that the error path can report which ID was being sought.
    int id;
    missingId: {
      id = R.id.btnComplete;
      // Searches all descendants of rootView, not only its direct children, and returns null if
      // the ID is absent; a view of a different class makes the assignment throw
      // ClassCastException instead.
      Button btnComplete = ViewBindings.findChildViewById(rootView, id);
      if (btnComplete == null) {
        break missingId;
      }

      id = R.id.btnNext;
      Button btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.clAuthCode;
      RelativeLayout clAuthCode = ViewBindings.findChildViewById(rootView, id);
      if (clAuthCode == null) {
        break missingId;
      }

      id = R.id.clPhone;
      LinearLayout clPhone = ViewBindings.findChildViewById(rootView, id);
      if (clPhone == null) {
        break missingId;
      }

      id = R.id.clPwd2;
      LinearLayout clPwd2 = ViewBindings.findChildViewById(rootView, id);
      if (clPwd2 == null) {
        break missingId;
      }

      id = R.id.etAuthCode;
      ClearEditText etAuthCode = ViewBindings.findChildViewById(rootView, id);
      if (etAuthCode == null) {
        break missingId;
      }

      id = R.id.etPhone;
      // Looked up as a TextView, so any TextView or subclass carrying this ID passes this step.
      TextView etPhone = ViewBindings.findChildViewById(rootView, id);
      if (etPhone == null) {
        break missingId;
      }

      id = R.id.etPwd1;
      ClearEditText etPwd1 = ViewBindings.findChildViewById(rootView, id);
      if (etPwd1 == null) {
        break missingId;
      }

      id = R.id.etPwd2;
      ClearEditText etPwd2 = ViewBindings.findChildViewById(rootView, id);
      if (etPwd2 == null) {
        break missingId;
      }

      id = R.id.ivAuthCode;
      ImageView ivAuthCode = ViewBindings.findChildViewById(rootView, id);
      if (ivAuthCode == null) {
        break missingId;
      }

      id = R.id.ivEye;
      ImageView ivEye = ViewBindings.findChildViewById(rootView, id);
      if (ivEye == null) {
        break missingId;
      }

      id = R.id.ivEye2;
      ImageView ivEye2 = ViewBindings.findChildViewById(rootView, id);
      if (ivEye2 == null) {
        break missingId;
      }

      id = R.id.ivPhone;
      ImageView ivPhone = ViewBindings.findChildViewById(rootView, id);
      if (ivPhone == null) {
        break missingId;
      }

      id = R.id.ivPwd1;
      ImageView ivPwd1 = ViewBindings.findChildViewById(rootView, id);
      if (ivPwd1 == null) {
        break missingId;
      }

      id = R.id.ivPwd2;
      ImageView ivPwd2 = ViewBindings.findChildViewById(rootView, id);
      if (ivPwd2 == null) {
        break missingId;
      }

      id = R.id.llGetCode;
      LinearLayout llGetCode = ViewBindings.findChildViewById(rootView, id);
      if (llGetCode == null) {
        break missingId;
      }

      id = R.id.llResetPwd;
      LinearLayout llResetPwd = ViewBindings.findChildViewById(rootView, id);
      if (llResetPwd == null) {
        break missingId;
      }

      id = R.id.tvAuthCode;
      TextView tvAuthCode = ViewBindings.findChildViewById(rootView, id);
      if (tvAuthCode == null) {
        break missingId;
      }

      // Reached only when all eighteen lookups have succeeded; the cast also requires the root to
      // be a ConstraintLayout.
      return new FmSecurityResetPasswordBinding((ConstraintLayout) rootView, btnComplete, btnNext,
          clAuthCode, clPhone, clPwd2, etAuthCode, etPhone, etPwd1, etPwd2, ivAuthCode, ivEye, ivEye2,
          ivPhone, ivPwd1, ivPwd2, llGetCode, llResetPwd, tvAuthCode);
    }
    // Resolves the ID of the last lookup tried, which is the first missing one in lookup order.
    // For example, if both ivEye and tvAuthCode were absent, only ivEye is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
