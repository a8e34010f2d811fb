/*
 * View binding for the login layout. It keeps typed references to the root ConstraintLayout and
 * thirteen children, with no expressions or dirty state. Both inflate overloads create the
 * hierarchy and pass it to bind. bind looks up each required child by ID and builds the binding
 * only when every one is present; otherwise it throws, naming the first missing ID.
 */
package com.meltelor.danaai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meltelor.danaai.R;
import com.alritro.repository.view.ClearEditText;

/**
 * Login
 */
public final class FragmentLoginBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button btnLogin;

  @NonNull
  public final CheckBox cbProtocol;

  @NonNull
  public final ConstraintLayout clAccount;

  @NonNull
  public final ConstraintLayout clPwd;

  @NonNull
  public final ClearEditText etAccount;

  @NonNull
  public final ClearEditText etPwd;

  @NonNull
  public final ImageView ivAccount;

  @NonNull
  public final ImageView ivEye;

  @NonNull
  public final ImageView ivPwd;

  @NonNull
  public final LinearLayout llUserProtocol;

  @NonNull
  public final TextView tvPrivacyPolicy;

  @NonNull
  public final TextView tvRetrievePwd;

  @NonNull
  public final TextView tvUserServer;

  /**
   * Stores the views as given, without checks. bind is the path that guarantees none of them is
   * null.
   */
  public FragmentLoginBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnLogin,
      @NonNull CheckBox cbProtocol, @NonNull ConstraintLayout clAccount,
      @NonNull ConstraintLayout clPwd, @NonNull ClearEditText etAccount, @NonNull ClearEditText etPwd,
      @NonNull ImageView ivAccount, @NonNull ImageView ivEye, @NonNull ImageView ivPwd,
      @NonNull LinearLayout llUserProtocol, @NonNull TextView tvPrivacyPolicy,
      @NonNull TextView tvRetrievePwd, @NonNull TextView tvUserServer) {
    this.rootView = rootView;
    this.btnLogin = btnLogin;
    this.cbProtocol = cbProtocol;
    this.clAccount = clAccount;
    this.clPwd = clPwd;
    this.etAccount = etAccount;
    this.etPwd = etPwd;
    this.ivAccount = ivAccount;
    this.ivEye = ivEye;
    this.ivPwd = ivPwd;
    this.llUserProtocol = llUserProtocol;
    this.tvPrivacyPolicy = tvPrivacyPolicy;
    this.tvRetrievePwd = tvRetrievePwd;
    this.tvUserServer = tvUserServer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same ConstraintLayout that bind received, so it is the view a host should
    // display.
    return rootView;
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout parameters. Attach is false here so that bind receives
    // the inflated root itself; the view is added afterwards only when requested.
    View root = inflater.inflate(R.layout.fragment_login, parent, false);
    // Calling this with attachToParent true and a null parent throws NullPointerException at
    // addView.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so a missing child still throws even though the view is already
    // attached to parent.
    return bind(root);
  }

  @NonNull
  public static FragmentLoginBinding bind(@NonNull View rootView) {
    // id holds the ID currently being looked up, so that after a break it names the view that was
    // not found.
    int id;
    // The first null lookup breaks out of this labeled block and skips the rest. The checks run in
    // field order, so only the first missing ID is reported.
    missingId: {
      id = R.id.btnLogin;
      // The result type is inferred from the variable. A view of another class under this ID fails
      // here with ClassCastException rather than with the missing-view error.
      Button btnLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.cbProtocol;
      CheckBox cbProtocol = ViewBindings.findChildViewById(rootView, id);
      if (cbProtocol == null) {
        break missingId;
      }

      id = R.id.clAccount;
      ConstraintLayout clAccount = ViewBindings.findChildViewById(rootView, id);
      if (clAccount == null) {
        break missingId;
      }

      id = R.id.clPwd;
      ConstraintLayout clPwd = ViewBindings.findChildViewById(rootView, id);
      if (clPwd == null) {
        break missingId;
      }

      id = R.id.etAccount;
      ClearEditText etAccount = ViewBindings.findChildViewById(rootView, id);
      if (etAccount == null) {
        break missingId;
      }

      id = R.id.etPwd;
      ClearEditText etPwd = ViewBindings.findChildViewById(rootView, id);
      if (etPwd == null) {
        break missingId;
      }

      id = R.id.ivAccount;
      ImageView ivAccount = ViewBindings.findChildViewById(rootView, id);
      if (ivAccount == null) {
        break missingId;
      }

      id = R.id.ivEye;
      ImageView ivEye = ViewBindings.findChildViewById(rootView, id);
      if (ivEye == null) {
        break missingId;
      }

      id = R.id.ivPwd;
      ImageView ivPwd = ViewBindings.findChildViewById(rootView, id);
      if (ivPwd == null) {
        break missingId;
      }

      id = R.id.llUserProtocol;
      LinearLayout llUserProtocol = ViewBindings.findChildViewById(rootView, id);
      if (llUserProtocol == null) {
        break missingId;
      }

      id = R.id.tvPrivacyPolicy;
      TextView tvPrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivacyPolicy == null) {
        break missingId;
      }

      id = R.id.tvRetrievePwd;
      TextView tvRetrievePwd = ViewBindings.findChildViewById(rootView, id);
      if (tvRetrievePwd == null) {
        break missingId;
      }

      id = R.id.tvUserServer;
      TextView tvUserServer = ViewBindings.findChildViewById(rootView, id);
      if (tvUserServer == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups succeed. The root cast fails if the layout root is
      // not a ConstraintLayout.
      return new FragmentLoginBinding((ConstraintLayout) rootView, btnLogin, cbProtocol, clAccount,
          clPwd, etAccount, etPwd, ivAccount, ivEye, ivPwd, llUserProtocol, tvPrivacyPolicy,
          tvRetrievePwd, tvUserServer);
    }
    // Turns the numeric ID into its resource name, in the form package:id/entry, for example
    // ending in btnLogin if the button is absent, so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means a caller never receives a half-built binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
