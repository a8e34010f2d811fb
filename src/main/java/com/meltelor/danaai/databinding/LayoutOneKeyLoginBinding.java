/*
 * View binding for layout_one_key_login, with a ConstraintLayout root and four required children:
 * two images and two text views. inflate always goes through bind, which fetches the children in a
 * fixed order (iv, iv_back, tv_login, tv_operator_type). bind fails on the first one absent, so a
 * layout missing several ids reports only the earliest in that order.
 */
package com.meltelor.danaai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meltelor.danaai.R;

public final class LayoutOneKeyLoginBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView iv;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final TextView tvLogin;

  @NonNull
  public final TextView tvOperatorType;

  public LayoutOneKeyLoginBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView iv,
      @NonNull ImageView ivBack, @NonNull TextView tvLogin, @NonNull TextView tvOperatorType) {
    this.rootView = rootView;
    this.iv = iv;
    this.ivBack = ivBack;
    this.tvLogin = tvLogin;
    this.tvOperatorType = tvOperatorType;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutOneKeyLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutOneKeyLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching happens below so that the returned
    // root is the layout itself.
    View root = inflater.inflate(R.layout.layout_one_key_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutOneKeyLoginBinding bind(@NonNull View rootView) {
    int id;
    // A break leaves id pointing at the view that was not found. For example, if tv_login is
    // missing, iv and iv_back have already been found and the exception names tv_login.
    missingId: {
      id = R.id.iv;
      ImageView iv = ViewBindings.findChildViewById(rootView, id);
      if (iv == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.tv_login;
      TextView tvLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvLogin == null) {
        break missingId;
      }

      id = R.id.tv_operator_type;
      TextView tvOperatorType = ViewBindings.findChildViewById(rootView, id);
      if (tvOperatorType == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the bound root is not a ConstraintLayout.
      return new LayoutOneKeyLoginBinding((ConstraintLayout) rootView, iv, ivBack, tvLogin,
          tvOperatorType);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
