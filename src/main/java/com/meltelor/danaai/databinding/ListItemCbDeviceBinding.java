/*
 * View binding for list_item_cb_device, with a ConstraintLayout root that holds an image and two
 * text views. bind fills itemRl from the root before any lookup, then finds the three children by
 * id. It returns the binding only when all are present; otherwise it throws with the name of the
 * first missing one.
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

public final class ListItemCbDeviceBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout itemRl;

  @NonNull
  public final ImageView ivImg;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvName;

  public ListItemCbDeviceBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout itemRl, @NonNull ImageView ivImg, @NonNull TextView tvAddress,
      @NonNull TextView tvName) {
    this.rootView = rootView;
    this.itemRl = itemRl;
    this.ivImg = ivImg;
    this.tvAddress = tvAddress;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemCbDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemCbDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is deferred to addView below, so the returned view is the row root even when a
    // parent is given; attachToParent with a null parent is not allowed.
    View root = inflater.inflate(R.layout.list_item_cb_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemCbDeviceBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The item container is the root view itself.
      ConstraintLayout itemRl = (ConstraintLayout) rootView;

      // From here the order is iv_img, tv_address, tv_name. For example, with tv_address absent,
      // id holds tv_address when the block is left.
      id = R.id.iv_img;
      ImageView ivImg = ViewBindings.findChildViewById(rootView, id);
      if (ivImg == null) {
        break missingId;
      }

      id = R.id.tv_address;
      TextView tvAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // rootView and itemRl end up as one object, so a change made through either field shows on
      // the other.
      return new ListItemCbDeviceBinding((ConstraintLayout) rootView, itemRl, ivImg, tvAddress,
          tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
