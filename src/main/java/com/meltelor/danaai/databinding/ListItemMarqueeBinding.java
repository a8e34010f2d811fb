/*
 * Binds a list_item_marquee row. inflate builds the view tree from the layout, and bind resolves
 * the icon, the rl_mar container and the text view by ID. The result exposes these views, plus the
 * root RelativeLayout, as final fields. A lookup that returns null stops binding at once and
 * throws, so a caller either gets every view or an exception naming the first absent ID.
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

public final class ListItemMarqueeBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final RelativeLayout rlMar;

  @NonNull
  public final TextView tvText;

  public ListItemMarqueeBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivIcon,
      @NonNull RelativeLayout rlMar, @NonNull TextView tvText) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.rlMar = rlMar;
    this.tvText = tvText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemMarqueeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemMarqueeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root layout params built for parent,
    // and leaves the add to the check below.
    View root = inflater.inflate(R.layout.list_item_marquee, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemMarqueeBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run iv_icon, rl_mar, tv_text and only the first missing one is reported; e.g. a
    // layout lacking both rl_mar and tv_text reports rl_mar.
    missingId: {
      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.rl_mar;
      // The target type comes from the assignment, so a view with this ID that is not a
      // RelativeLayout fails here with ClassCastException rather than by a break.
      RelativeLayout rlMar = ViewBindings.findChildViewById(rootView, id);
      if (rlMar == null) {
        break missingId;
      }

      id = R.id.tv_text;
      TextView tvText = ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's top view is not a RelativeLayout.
      return new ListItemMarqueeBinding((RelativeLayout) rootView, ivIcon, rlMar, tvText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
