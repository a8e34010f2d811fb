/*
 * Binds one list_item_spinner_language row, a RelativeLayout root with a cut line and a name text
 * view. inflate builds the tree and calls bind, which either returns both views in final fields or
 * throws, naming the missing ID.
 */
package com.meltelor.danaai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meltelor.danaai.R;

public final class ListItemSpinnerLanguageBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView tvCutLine;

  @NonNull
  public final TextView tvName;

  /**
   * Stores the views without checks; bind is what guarantees they are non-null.
   */
  public ListItemSpinnerLanguageBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView tvCutLine, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.tvCutLine = tvCutLine;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemSpinnerLanguageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemSpinnerLanguageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only shapes the root's layout params; attaching happens below and needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.list_item_spinner_language, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemSpinnerLanguageBinding bind(@NonNull View rootView) {
    int id;
    // Only two lookups run; if tv_cutLine is missing, id still holds its ID, so it is reported and
    // tv_name is never checked.
    missingId: {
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

      // The cast throws ClassCastException unless the layout root is a RelativeLayout.
      return new ListItemSpinnerLanguageBinding((RelativeLayout) rootView, tvCutLine, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the full resource name of the missing view's ID.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
