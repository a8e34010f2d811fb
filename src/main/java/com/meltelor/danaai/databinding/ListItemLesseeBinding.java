/*
 * Wraps one inflated list_item_lessee row, exposing its root RelativeLayout and four child views
 * as final fields. Both inflate overloads end in bind. bind looks up each child by ID once and
 * throws at the first one it cannot find, so an instance from bind or inflate never holds a null
 * view. Callers read the fields afterwards instead of searching the tree again.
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

public final class ListItemLesseeBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView ivChecked;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvCutLine;

  @NonNull
  public final TextView tvName;

  /**
   * Stores the views as given, with no null or type checks; only bind guarantees that each one was
   * actually found.
   */
  public ListItemLesseeBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivChecked,
      @NonNull ImageView ivIcon, @NonNull TextView tvCutLine, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.ivChecked = ivChecked;
    this.ivIcon = ivIcon;
    this.tvCutLine = tvCutLine;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemLesseeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemLesseeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can create layout params for the root, but false keeps
    // the inflater from attaching it; the check below does the attaching.
    View root = inflater.inflate(R.layout.list_item_lessee, parent, false);
    // When attachToParent is true, parent must not be null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemLesseeBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the ID being looked up, so a break leaves it naming the absent view; e.g. if
    // iv_checked and iv_icon are found but tv_cutLine is not, the exception names tv_cutLine and
    // tv_name is never searched.
    missingId: {
      id = R.id.iv_checked;
      ImageView ivChecked = ViewBindings.findChildViewById(rootView, id);
      if (ivChecked == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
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

      // The cast throws ClassCastException if the layout root is not a RelativeLayout.
      return new ListItemLesseeBinding((RelativeLayout) rootView, ivChecked, ivIcon, tvCutLine,
          tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // getResourceName gives the full package:type/entry name of the failing ID, which makes the
    // message point at the exact view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
