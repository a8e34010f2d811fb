/*
 * Binds one list_item_sample_group row, whose root is a LinearLayout holding an icon, a plain View
 * with ID rightMargin, a RelativeLayout background and two text views. Construction runs inflate,
 * then bind. bind resolves the five children by ID and throws on the first absent one. A
 * successful result holds every view in final fields for as long as the binding is kept.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meltelor.danaai.R;

public final class ListItemSampleGroupBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView ivIcon;

  /**
   * Held as a plain View, so any View subclass under this ID in the layout passes the lookup.
   */
  @NonNull
  public final View rightMargin;

  @NonNull
  public final RelativeLayout rlBg;

  @NonNull
  public final TextView tvChild;

  @NonNull
  public final TextView tvGroup;

  /**
   * Assigns the views unchecked; non-null values are ensured only by bind.
   */
  public ListItemSampleGroupBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivIcon,
      @NonNull View rightMargin, @NonNull RelativeLayout rlBg, @NonNull TextView tvChild,
      @NonNull TextView tvGroup) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.rightMargin = rightMargin;
    this.rlBg = rlBg;
    this.tvChild = tvChild;
    this.tvGroup = tvGroup;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemSampleGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemSampleGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies the layout params for the root; attaching happens only through the check
    // below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.list_item_sample_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemSampleGroupBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup so a break reports it; e.g. with iv_icon and rightMargin found
    // but rl_bg absent, the exception names rl_bg and the two text views are never searched.
    missingId: {
      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.rightMargin;
      View rightMargin = ViewBindings.findChildViewById(rootView, id);
      if (rightMargin == null) {
        break missingId;
      }

      id = R.id.rl_bg;
      // The RelativeLayout type is checked by the assignment's cast, so a view of another class
      // with this ID throws ClassCastException.
      RelativeLayout rlBg = ViewBindings.findChildViewById(rootView, id);
      if (rlBg == null) {
        break missingId;
      }

      id = R.id.tv_child;
      TextView tvChild = ViewBindings.findChildViewById(rootView, id);
      if (tvChild == null) {
        break missingId;
      }

      id = R.id.tv_group;
      TextView tvGroup = ViewBindings.findChildViewById(rootView, id);
      if (tvGroup == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's top view is not a LinearLayout.
      return new ListItemSampleGroupBinding((LinearLayout) rootView, ivIcon, rightMargin, rlBg,
          tvChild, tvGroup);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // getResourceName turns the numeric ID into its full resource name for the message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
