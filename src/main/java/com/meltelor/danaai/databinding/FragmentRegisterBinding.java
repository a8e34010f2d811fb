/*
 * Binds the fragment_register layout: a ConstraintLayout root holding a Button, three
 * ConstraintLayout rows, three ClearEditText inputs, three ImageViews and one TextView. inflate
 * creates the layout and hands its root to bind. bind looks up each of the eleven children by id
 * and builds the binding only when all of them are found. A missing child stops construction with
 * a NullPointerException naming that view's resource, so a layout edit that drops or renames an id
 * fails at bind time instead of leaving a null field.
 */
package com.meltelor.danaai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meltelor.danaai.R;
import com.alritro.repository.view.ClearEditText;

public final class FragmentRegisterBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button btnNext;

  @NonNull
  public final ConstraintLayout clAuthCode;

  @NonNull
  public final ConstraintLayout clName;

  @NonNull
  public final ConstraintLayout clPhone;

  @NonNull
  public final ClearEditText etAuthCode;

  @NonNull
  public final ClearEditText etName;

  @NonNull
  public final ClearEditText etPhone;

  @NonNull
  public final ImageView ivAuthCode;

  @NonNull
  public final ImageView ivName;

  @NonNull
  public final ImageView ivPhone;

  @NonNull
  public final TextView tvAuthCode;

  public FragmentRegisterBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnNext,
      @NonNull ConstraintLayout clAuthCode, @NonNull ConstraintLayout clName,
      @NonNull ConstraintLayout clPhone, @NonNull ClearEditText etAuthCode,
      @NonNull ClearEditText etName, @NonNull ClearEditText etPhone,
      @NonNull ImageView ivAuthCode, @NonNull ImageView ivName, @NonNull ImageView ivPhone,
      @NonNull TextView tvAuthCode) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.clAuthCode = clAuthCode;
    this.clName = clName;
    this.clPhone = clPhone;
    this.etAuthCode = etAuthCode;
    this.etName = etName;
    this.etPhone = etPhone;
    this.ivAuthCode = ivAuthCode;
    this.ivName = ivName;
    this.ivPhone = ivPhone;
    this.tvAuthCode = tvAuthCode;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached returns the layout's own root, which bind needs, while the parent still
    // supplies layout params. Because attaching happens afterwards by hand, attachToParent true
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_register, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRegisterBinding bind(@NonNull View rootView) {
    // Remembers the id of the first missing child view for the error message.
    int id;
    // Each step stores its id before searching, so breaking out leaves id at the first absent view
    // in this order. For example, with both cl_name and et_phone missing, the error names cl_name.
    missingId: {
      id = R.id.btn_next;
      Button btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.cl_auth_code;
      ConstraintLayout clAuthCode = ViewBindings.findChildViewById(rootView, id);
      if (clAuthCode == null) {
        break missingId;
      }

      id = R.id.cl_name;
      ConstraintLayout clName = ViewBindings.findChildViewById(rootView, id);
      if (clName == null) {
        break missingId;
      }

      id = R.id.cl_phone;
      ConstraintLayout clPhone = ViewBindings.findChildViewById(rootView, id);
      if (clPhone == null) {
        break missingId;
      }

      id = R.id.et_auth_code;
      ClearEditText etAuthCode = ViewBindings.findChildViewById(rootView, id);
      if (etAuthCode == null) {
        break missingId;
      }

      id = R.id.et_name;
      ClearEditText etName = ViewBindings.findChildViewById(rootView, id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.et_phone;
      ClearEditText etPhone = ViewBindings.findChildViewById(rootView, id);
      if (etPhone == null) {
        break missingId;
      }

      id = R.id.iv_auth_code;
      ImageView ivAuthCode = ViewBindings.findChildViewById(rootView, id);
      if (ivAuthCode == null) {
        break missingId;
      }

      id = R.id.iv_name;
      ImageView ivName = ViewBindings.findChildViewById(rootView, id);
      if (ivName == null) {
        break missingId;
      }

      id = R.id.iv_phone;
      ImageView ivPhone = ViewBindings.findChildViewById(rootView, id);
      if (ivPhone == null) {
        break missingId;
      }

      id = R.id.tv_auth_code;
      TextView tvAuthCode = ViewBindings.findChildViewById(rootView, id);
      if (tvAuthCode == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The root is cast to ConstraintLayout, so a
      // layout with a different root type fails here with a ClassCastException.
      return new FragmentRegisterBinding((ConstraintLayout) rootView, btnNext, clAuthCode, clName,
          clPhone, etAuthCode, etName, etPhone, ivAuthCode, ivName, ivPhone, tvAuthCode);
    }
    // getResourceName turns the numeric id into its resource name for a readable message. The
    // local String may share the block label's name because Java keeps labels and variables in
    // separate namespaces.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
