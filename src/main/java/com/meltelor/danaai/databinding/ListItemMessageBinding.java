/*
 * Holds the views of one list_item_message row: a ConstraintLayout root, an icon inside a
 * LinearLayout background, and five text views. inflate builds the tree and passes it to bind.
 * bind looks up all seven children in a fixed order and either returns a fully filled binding or
 * throws, naming the first ID it could not find. The fields are final, so a binding kept per row
 * reuses the same views with no further lookups.
 */
package com.meltelor.danaai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meltelor.danaai.R;

public final class ListItemMessageBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final LinearLayout llIconBg;

  @NonNull
  public final TextView tvCutLine;

  @NonNull
  public final TextView tvDot;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  /**
   * Assigns the eight views without validating them; bind or inflate is needed for the guarantee
   * that none is null.
   */
  public ListItemMessageBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivIcon,
      @NonNull LinearLayout llIconBg, @NonNull TextView tvCutLine, @NonNull TextView tvDot,
      @NonNull TextView tvMessage, @NonNull TextView tvTime, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.llIconBg = llIconBg;
    this.tvCutLine = tvCutLine;
    this.tvDot = tvDot;
    this.tvMessage = tvMessage;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemMessageBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed even when attaching, so the add below is the only attach step, while parent
    // still shapes the root's layout params.
    View root = inflater.inflate(R.layout.list_item_message, parent, false);
    // A true attachToParent with a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemMessageBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its ID in id before the lookup, so the code after the block can name the
    // view that failed; a layout missing only tv_time passes six lookups and reports tv_time.
    missingId: {
      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.ll_icon_bg;
      LinearLayout llIconBg = ViewBindings.findChildViewById(rootView, id);
      if (llIconBg == null) {
        break missingId;
      }

      id = R.id.tv_cutLine;
      TextView tvCutLine = ViewBindings.findChildViewById(rootView, id);
      if (tvCutLine == null) {
        break missingId;
      }

      id = R.id.tv_dot;
      TextView tvDot = ViewBindings.findChildViewById(rootView, id);
      if (tvDot == null) {
        break missingId;
      }

      id = R.id.tv_message;
      TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reaching this return means all seven lookups succeeded; the root cast throws
      // ClassCastException if the layout's root is not a ConstraintLayout.
      return new ListItemMessageBinding((ConstraintLayout) rootView, ivIcon, llIconBg, tvCutLine,
          tvDot, tvMessage, tvTime, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The NullPointerException carries the full resource name of the failing ID, built by
    // concatenation with the fixed prefix.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
