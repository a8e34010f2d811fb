/*
 * View binding for a layout whose root is a LinearLayout holding one required TextView with id tv.
 * Both inflate overloads end in bind. bind looks up tv under the root and either builds the holder
 * or throws naming the missing id.
 */
package com.meltelor.danaai.databinding;

import com.meltelor.danaai.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityOutsideFileProcessBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView tv;

  public ActivityOutsideFileProcessBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tv) {
    this.rootView = rootView;
    this.tv = tv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOutsideFileProcessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOutsideFileProcessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false and then adds the view by hand, so root is the layout's
    // own view and not the parent. If attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.activity_outside_file_process, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOutsideFileProcessBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets a failed lookup jump straight to the throw below, with id still
    // holding the id that was not found.
    missingId: {
      id = R.id.tv;
      TextView tv = ViewBindings.findChildViewById(rootView, id);
      if (tv == null) {
        break missingId;
      }

      // The cast assumes the view passed in is the layout's LinearLayout root. Any other type
      // throws ClassCastException.
      return new ActivityOutsideFileProcessBinding((LinearLayout) rootView, tv);
    }
    // getResourceName yields the package:type/entry form, so the message names the missing view in
    // full.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
