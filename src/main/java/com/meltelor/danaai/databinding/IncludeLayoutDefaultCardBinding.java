/*
 * Holds typed references to the children of the include_layout_default_card layout, so callers
 * reach them without looking each one up again. Both inflate overloads build the view tree and
 * hand it to bind, which finds all fifteen child ids under the root, casts the root to FrameLayout
 * and passes everything to the constructor. If any id is absent, bind throws a
 * NullPointerException naming the first missing id, so this class and the layout must keep the
 * same ids and view types.
 */
package com.meltelor.danaai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meltelor.danaai.R;
import com.alritro.repository.view.CircleImageView;

/**
 * Every field is final and set once in the constructor, so an instance keeps pointing at the same
 * views for its whole life.
 */
public final class IncludeLayoutDefaultCardBinding implements ViewBinding {
  /**
   * Outermost view of the layout; bind casts it to FrameLayout, so a root of another type fails
   * with ClassCastException.
   */
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageView ivEmail;

  @NonNull
  public final ImageView ivLocation;

  @NonNull
  public final ImageView ivPhone;

  /**
   * Typed as the library CircleImageView, so the iv_photo view in this layout must be that class
   * or a subclass.
   */
  @NonNull
  public final CircleImageView ivPhoto;

  @NonNull
  public final LinearLayout llEmail;

  @NonNull
  public final LinearLayout llLocation;

  @NonNull
  public final LinearLayout llName;

  @NonNull
  public final LinearLayout llPhone;

  @NonNull
  public final RelativeLayout rlCard;

  @NonNull
  public final TextView tvCompany;

  @NonNull
  public final TextView tvEmail;

  @NonNull
  public final TextView tvLocation;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPhone;

  @NonNull
  public final TextView tvPost;

  /**
   * Stores its arguments without checking them; bind calls it only after every lookup has returned
   * a non-null view.
   */
  public IncludeLayoutDefaultCardBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivEmail,
      @NonNull ImageView ivLocation, @NonNull ImageView ivPhone, @NonNull CircleImageView ivPhoto,
      @NonNull LinearLayout llEmail, @NonNull LinearLayout llLocation, @NonNull LinearLayout llName,
      @NonNull LinearLayout llPhone, @NonNull RelativeLayout rlCard, @NonNull TextView tvCompany,
      @NonNull TextView tvEmail, @NonNull TextView tvLocation, @NonNull TextView tvName,
      @NonNull TextView tvPhone, @NonNull TextView tvPost) {
    this.rootView = rootView;
    this.ivEmail = ivEmail;
    this.ivLocation = ivLocation;
    this.ivPhone = ivPhone;
    this.ivPhoto = ivPhoto;
    this.llEmail = llEmail;
    this.llLocation = llLocation;
    this.llName = llName;
    this.llPhone = llPhone;
    this.rlCard = rlCard;
    this.tvCompany = tvCompany;
    this.tvEmail = tvEmail;
    this.tvLocation = tvLocation;
    this.tvName = tvName;
    this.tvPhone = tvPhone;
    this.tvPost = tvPost;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Narrows the ViewBinding return type to FrameLayout, so callers get the concrete root without
    // casting.
    return rootView;
  }

  @NonNull
  public static IncludeLayoutDefaultCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout_ attributes have no parent LayoutParams to
    // build and are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeLayoutDefaultCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false and adds the view by hand below; the parent, when
    // given, still supplies LayoutParams for the root.
    View root = inflater.inflate(R.layout.include_layout_default_card, parent, false);
    // When attachToParent is true, parent must not be null or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeLayoutDefaultCardBinding bind(@NonNull View rootView) {
    // Looks up each required child; on the first missing one, reports its resource name.
    int id;
    // Each failed lookup breaks out of this labeled block with id still holding the id that
    // failed; only a full pass reaches the return and skips the throw.
    missingId: {
      // Lookups run in this fixed order, so if both iv_email and tv_post are absent the error
      // names iv_email.
      id = R.id.iv_email;
      ImageView ivEmail = ViewBindings.findChildViewById(rootView, id);
      if (ivEmail == null) {
        break missingId;
      }

      id = R.id.iv_location;
      ImageView ivLocation = ViewBindings.findChildViewById(rootView, id);
      if (ivLocation == null) {
        break missingId;
      }

      id = R.id.iv_phone;
      ImageView ivPhone = ViewBindings.findChildViewById(rootView, id);
      if (ivPhone == null) {
        break missingId;
      }

      id = R.id.iv_photo;
      // findChildViewById is generic and the result is cast to the variable's type, so a view with
      // this id but another class fails with ClassCastException, not the missing-id message.
      CircleImageView ivPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivPhoto == null) {
        break missingId;
      }

      id = R.id.ll_email;
      LinearLayout llEmail = ViewBindings.findChildViewById(rootView, id);
      if (llEmail == null) {
        break missingId;
      }

      id = R.id.ll_location;
      LinearLayout llLocation = ViewBindings.findChildViewById(rootView, id);
      if (llLocation == null) {
        break missingId;
      }

      id = R.id.ll_name;
      LinearLayout llName = ViewBindings.findChildViewById(rootView, id);
      if (llName == null) {
        break missingId;
      }

      id = R.id.ll_phone;
      LinearLayout llPhone = ViewBindings.findChildViewById(rootView, id);
      if (llPhone == null) {
        break missingId;
      }

      id = R.id.rl_card;
      RelativeLayout rlCard = ViewBindings.findChildViewById(rootView, id);
      if (rlCard == null) {
        break missingId;
      }

      id = R.id.tv_company;
      TextView tvCompany = ViewBindings.findChildViewById(rootView, id);
      if (tvCompany == null) {
        break missingId;
      }

      id = R.id.tv_email;
      TextView tvEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvEmail == null) {
        break missingId;
      }

      id = R.id.tv_location;
      TextView tvLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvLocation == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_phone;
      TextView tvPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvPhone == null) {
        break missingId;
      }

      id = R.id.tv_post;
      TextView tvPost = ViewBindings.findChildViewById(rootView, id);
      if (tvPost == null) {
        break missingId;
      }

      return new IncludeLayoutDefaultCardBinding((FrameLayout) rootView, ivEmail, ivLocation,
          ivPhone, ivPhoto, llEmail, llLocation, llName, llPhone, rlCard, tvCompany, tvEmail,
          tvLocation, tvName, tvPhone, tvPost);
    }
    // getResourceName returns the full package:type/entry form, for example
    // com.meltelor.danaai:id/iv_email when the first lookup fails.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
