/*
 * Binds one list_item_mine row, whose root RelativeLayout holds two images, a Switch, a plain
 * TextView and several SkinTextView or SkinView children. bind resolves all eight children by ID
 * in a fixed order. It builds the binding only when every child is found, and otherwise throws
 * with the first missing ID. The two inflate overloads only put layout inflation in front of bind,
 * so both end in the same checks.
 */
package com.meltelor.danaai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meltelor.danaai.R;
import com.meltelor.skin.view.SkinTextView;
import com.meltelor.skin.view.SkinView;

public final class ListItemMineBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final Switch switchMsg;

  @NonNull
  public final SkinTextView tvChildTitle;

  /**
   * Declared as SkinView while tv_dot is a plain TextView; the layout must supply views of these
   * exact types, or the lookup in bind throws ClassCastException.
   */
  @NonNull
  public final SkinView tvCutLine;

  @NonNull
  public final TextView tvDot;

  @NonNull
  public final SkinTextView tvName;

  @NonNull
  public final SkinTextView tvRight;

  /**
   * Takes the views in the same order bind finds them; no null or type checks happen here.
   */
  public ListItemMineBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivArrow,
      @NonNull ImageView ivIcon, @NonNull Switch switchMsg, @NonNull SkinTextView tvChildTitle,
      @NonNull SkinView tvCutLine, @NonNull TextView tvDot, @NonNull SkinTextView tvName,
      @NonNull SkinTextView tvRight) {
    this.rootView = rootView;
    this.ivArrow = ivArrow;
    this.ivIcon = ivIcon;
    this.switchMsg = switchMsg;
    this.tvChildTitle = tvChildTitle;
    this.tvCutLine = tvCutLine;
    this.tvDot = tvDot;
    this.tvName = tvName;
    this.tvRight = tvRight;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemMineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater make layout params for the root; false defers attaching to
    // the check below.
    View root = inflater.inflate(R.layout.list_item_mine, parent, false);
    // attachToParent true requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemMineBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run iv_arrow, iv_icon, switch_msg, tv_childTitle, tv_cutLine, tv_dot, tv_name,
    // tv_right, and id tracks the current one; e.g. a missing switch_msg is reported even if later
    // IDs are also absent.
    missingId: {
      id = R.id.iv_arrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.switch_msg;
      // The Switch type comes from the assignment, so a view with this ID of an unrelated class
      // throws ClassCastException here instead of breaking out.
      Switch switchMsg = ViewBindings.findChildViewById(rootView, id);
      if (switchMsg == null) {
        break missingId;
      }

      id = R.id.tv_childTitle;
      SkinTextView tvChildTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvChildTitle == null) {
        break missingId;
      }

      id = R.id.tv_cutLine;
      SkinView tvCutLine = ViewBindings.findChildViewById(rootView, id);
      if (tvCutLine == null) {
        break missingId;
      }

      id = R.id.tv_dot;
      TextView tvDot = ViewBindings.findChildViewById(rootView, id);
      if (tvDot == null) {
        break missingId;
      }

      id = R.id.tv_name;
      SkinTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_right;
      SkinTextView tvRight = ViewBindings.findChildViewById(rootView, id);
      if (tvRight == null) {
        break missingId;
      }

      // Only reached when all eight lookups returned views; the root cast throws
      // ClassCastException unless the layout's top view is a RelativeLayout.
      return new ListItemMineBinding((RelativeLayout) rootView, ivArrow, ivIcon, switchMsg,
          tvChildTitle, tvCutLine, tvDot, tvName, tvRight);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the full resource name, so the failing view can be found in the layout
    // file.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
