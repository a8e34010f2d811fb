/*
 * Holds direct references to the views of the edit-nickname layout, whose root must be a
 * LinearLayout. inflate builds the hierarchy and passes it to bind. bind looks up each required
 * child by id in a fixed order and either returns a binding holding all eight or throws naming the
 * first id it could not find.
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

import com.alritro.repository.view.ClearEditText;

public final class ActivityEditNicknameBinding implements ViewBinding {

  /**
   * Returned by getRoot; it is the same view passed to bind, cast to LinearLayout.
   */
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final ClearEditText etNickName;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LinearLayout llBack;

  @NonNull
  public final LinearLayout llSave;

  @NonNull
  public final RelativeLayout rlBar;

  @NonNull
  public final TextView tvPlaceholder;

  @NonNull
  public final TextView tvSave;

  @NonNull
  public final TextView tvTitle;

  public ActivityEditNicknameBinding(@NonNull LinearLayout root,
      @NonNull ClearEditText etNickName, @NonNull ImageView ivBack, @NonNull LinearLayout llBack,
      @NonNull LinearLayout llSave, @NonNull RelativeLayout rlBar, @NonNull TextView tvPlaceholder,
      @NonNull TextView tvSave, @NonNull TextView tvTitle) {
    this.root = root;
    this.etNickName = etNickName;
    this.ivBack = ivBack;
    this.llBack = llBack;
    this.llSave = llSave;
    this.rlBar = rlBar;
    this.tvPlaceholder = tvPlaceholder;
    this.tvSave = tvSave;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityEditNicknameBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and leaves the root unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditNicknameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent so the root's layout parameters come from it, but does not attach
    // here. When attachToParent is true the view is added afterwards, and a null parent then
    // throws a NullPointerException.
    View root = inflater.inflate(R.layout.activity_edit_nickname, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEditNicknameBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    // Each lookup stores its id before searching, so on any break id names the view that was
    // missing; lookups stop at the first miss.
    missingId: {
      id = R.id.etNickName;
      ClearEditText etNickName = ViewBindings.findChildViewById(rootView, id);
      if (etNickName == null) {
        break missingId;
      }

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

      id = R.id.llSave;
      LinearLayout llSave = ViewBindings.findChildViewById(rootView, id);
      if (llSave == null) {
        break missingId;
      }

      id = R.id.rlBar;
      RelativeLayout rlBar = ViewBindings.findChildViewById(rootView, id);
      if (rlBar == null) {
        break missingId;
      }

      id = R.id.tvPlaceholder;
      TextView tvPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (tvPlaceholder == null) {
        break missingId;
      }

      id = R.id.tvSave;
      TextView tvSave = ViewBindings.findChildViewById(rootView, id);
      if (tvSave == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all eight views were found; the cast throws ClassCastException if the
      // root is not a LinearLayout.
      return new ActivityEditNicknameBinding((LinearLayout) rootView, etNickName, ivBack, llBack,
          llSave, rlBar, tvPlaceholder, tvSave, tvTitle);
    }
    // getResourceName turns the numeric id into its package:type/entry form so the message names
    // the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
