/*
 * Binds one list_item_spinner_account2 row: a RelativeLayout root with a FrameLayout photo
 * container, two images and three text views. inflate builds the tree and passes it to bind. bind
 * finds the six children by ID in a fixed order and either returns a binding with all of them set
 * or throws, naming the first ID it could not find. Callers keep the binding and read its final
 * fields instead of searching the tree again.
 */
package com.meltelor.danaai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meltelor.danaai.R;

public final class ListItemSpinnerAccount2Binding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final FrameLayout flPhoto;

  @NonNull
  public final ImageView ivClear;

  @NonNull
  public final ImageView ivPhoto;

  @NonNull
  public final TextView tvCutLine;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPhoto;

  /**
   * Stores the six views and the root as given; no checks run here, so the non-null guarantee
   * comes from bind.
   */
  public ListItemSpinnerAccount2Binding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout flPhoto, @NonNull ImageView ivClear, @NonNull ImageView ivPhoto,
      @NonNull TextView tvCutLine, @NonNull TextView tvName, @NonNull TextView tvPhoto) {
    this.rootView = rootView;
    this.flPhoto = flPhoto;
    this.ivClear = ivClear;
    this.ivPhoto = ivPhoto;
    this.tvCutLine = tvCutLine;
    this.tvName = tvName;
    this.tvPhoto = tvPhoto;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemSpinnerAccount2Binding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root has no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemSpinnerAccount2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only to build layout params; false means the root is attached only by the
    // check below, and a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.list_item_spinner_account2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemSpinnerAccount2Binding bind(@NonNull View rootView) {
    int id;
    // Lookups run fl_photo, iv_clear, iv_photo, tv_cutLine, tv_name, tv_photo, and id holds the
    // current one; e.g. a layout lacking only tv_photo passes five lookups and reports tv_photo.
    missingId: {
      id = R.id.fl_photo;
      // The FrameLayout type comes from the assignment, so a view with this ID of another class
      // throws ClassCastException instead of breaking out.
      FrameLayout flPhoto = ViewBindings.findChildViewById(rootView, id);
      if (flPhoto == null) {
        break missingId;
      }

      id = R.id.iv_clear;
      ImageView ivClear = ViewBindings.findChildViewById(rootView, id);
      if (ivClear == null) {
        break missingId;
      }

      id = R.id.iv_photo;
      ImageView ivPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivPhoto == null) {
        break missingId;
      }

      id = R.id.tv_cutLine;
      TextView tvCutLine = ViewBindings.findChildViewById(rootView, id);
      if (tvCutLine == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_photo;
      TextView tvPhoto = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoto == null) {
        break missingId;
      }

      // Every lookup succeeded at this point; the cast throws ClassCastException if the layout
      // root is not a RelativeLayout.
      return new ListItemSpinnerAccount2Binding((RelativeLayout) rootView, flPhoto, ivClear, ivPhoto,
          tvCutLine, tvName, tvPhoto);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message uses the full resource name of the ID left in id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
