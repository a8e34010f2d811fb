/*
 * Binds the fm_security_validate_password layout: a LinearLayout root holding clPwd, the
 * ClearEditText etPwd, the ivEye icon and the toNext button. inflate produces the view tree, and
 * bind looks up the four children by ID in that order. It returns a binding only if all four are
 * found, and otherwise throws a NullPointerException for the first absent ID.
 */
package com.meltelor.danaai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meltelor.danaai.R;
import com.alritro.repository.view.ClearEditText;

/**
 * Holds only references to the views; it adds no listeners or behaviour to them.
 */
public final class FmSecurityValidatePasswordBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout clPwd;

  @NonNull
  public final ClearEditText etPwd;

  @NonNull
  public final ImageView ivEye;

  @NonNull
  public final Button toNext;

  public FmSecurityValidatePasswordBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout clPwd, @NonNull ClearEditText etPwd, @NonNull ImageView ivEye,
      @NonNull Button toNext) {
    this.rootView = rootView;
    this.clPwd = clPwd;
    this.etPwd = etPwd;
    this.ivEye = ivEye;
    this.toNext = toNext;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FmSecurityValidatePasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attachment, so the caller decides where the root goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FmSecurityValidatePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets the root take parent's layout params;
    // addView then attaches it only on request, and parent must be non-null in that case.
    View root = inflater.inflate(R.layout.fm_security_validate_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FmSecurityValidatePasswordBinding bind(@NonNull View rootView) {
    int id;
    // On any miss, break jumps past the return to the shared error code, and id still holds the
    // missing view's ID.
    missingId: {
      id = R.id.clPwd;
      // Returns null when no descendant carries this ID.
      LinearLayout clPwd = ViewBindings.findChildViewById(rootView, id);
      if (clPwd == null) {
        break missingId;
      }

      id = R.id.etPwd;
      ClearEditText etPwd = ViewBindings.findChildViewById(rootView, id);
      if (etPwd == null) {
        break missingId;
      }

      id = R.id.ivEye;
      ImageView ivEye = ViewBindings.findChildViewById(rootView, id);
      if (ivEye == null) {
        break missingId;
      }

      id = R.id.toNext;
      Button toNext = ViewBindings.findChildViewById(rootView, id);
      if (toNext == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new FmSecurityValidatePasswordBinding((LinearLayout) rootView, clPwd, etPwd, ivEye,
          toNext);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
