/*
 * Binds one list_item_spinner_account row: a RelativeLayout root with a clear icon, a cut line and
 * a name text view. inflate builds the tree and calls bind. bind resolves the three children by ID
 * and throws at the first one it cannot find. A returned binding therefore holds all four views in
 * final fields.
 */
package com.meltelor.danaai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meltelor.danaai.R;

public final class ListItemSpinnerAccountBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView ivClear;

  @NonNull
  public final TextView tvCutLine;

  @NonNull
  public final TextView tvName;

  /**
   * Assigns the views without checks; only bind ensures they are non-null.
   */
  public ListItemSpinnerAccountBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivClear, @NonNull TextView tvCutLine, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.ivClear = ivClear;
    this.tvCutLine = tvCutLine;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemSpinnerAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemSpinnerAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent gives the root matching layout params, while false leaves attaching to the
    // check below.
    View root = inflater.inflate(R.layout.list_item_spinner_account, parent, false);
    // A true attachToParent with a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemSpinnerAccountBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup so a break names the absent view; e.g. if iv_clear is found but
    // tv_cutLine is not, tv_cutLine is reported and tv_name is never searched.
    missingId: {
      id = R.id.iv_clear;
      ImageView ivClear = ViewBindings.findChildViewById(rootView, id);
      if (ivClear == null) {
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

      // The cast throws ClassCastException if the layout's root is not a RelativeLayout.
      return new ListItemSpinnerAccountBinding((RelativeLayout) rootView, ivClear, tvCutLine,
          tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // getResourceName supplies the full name of the failing ID for the message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
