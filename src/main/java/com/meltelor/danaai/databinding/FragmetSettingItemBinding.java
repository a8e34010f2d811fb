/*
 * Binds the settings item layout to its RelativeLayout root and eight child views, including a
 * Switch and skin-aware text views. inflate inflates without attaching and adds the root to parent
 * only when asked, then calls bind. bind looks the children up in a fixed order: ivArrow, ivIcon,
 * switchMsg, tvChildTitle, tvCutLine, tvDot, tvName, tvRight. It stops at the first id not found
 * under the root and throws NullPointerException naming that id, so one missing view is reported
 * even if several are absent.
 */
package com.meltelor.danaai.databinding;

import com.meltelor.danaai.R;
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

import com.meltelor.skin.view.SkinTextView;
import com.meltelor.skin.view.SkinView;

/**
 * All fields are assigned once, and bind guarantees each is non-null before the constructor runs.
 */
public final class FragmetSettingItemBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final Switch switchMsg;

  @NonNull
  public final SkinTextView tvChildTitle;

  @NonNull
  public final SkinView tvCutLine;

  @NonNull
  public final TextView tvDot;

  @NonNull
  public final SkinTextView tvName;

  @NonNull
  public final SkinTextView tvRight;

  public FragmetSettingItemBinding(@NonNull RelativeLayout root, @NonNull ImageView ivArrow,
      @NonNull ImageView ivIcon, @NonNull Switch switchMsg, @NonNull SkinTextView tvChildTitle,
      @NonNull SkinView tvCutLine, @NonNull TextView tvDot, @NonNull SkinTextView tvName,
      @NonNull SkinTextView tvRight) {
    this.root = root;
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
    return root;
  }

  @NonNull
  public static FragmetSettingItemBinding inflate(@NonNull LayoutInflater inflater) {
    // The root comes back detached, with no parent layout params applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmetSettingItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps the returned view as the item's own root, which is what
    // bind and getRoot rely on.
    View root = inflater.inflate(R.layout.fragmet_setting_item, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmetSettingItemBinding bind(@NonNull View rootView) {
    // Looks up each required child; on failure id holds the missing one.
    int id;
    // The labelled block lets any failed lookup jump to the single error path below, carrying the
    // failing id.
    missingId: {
      id = R.id.ivArrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.ivIcon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.switchMsg;
      // findChildViewById is generic, so the declared type fixes the expected class. A view of
      // another class under this id throws ClassCastException.
      Switch switchMsg = ViewBindings.findChildViewById(rootView, id);
      if (switchMsg == null) {
        break missingId;
      }

      id = R.id.tvChildTitle;
      SkinTextView tvChildTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvChildTitle == null) {
        break missingId;
      }

      id = R.id.tvCutLine;
      SkinView tvCutLine = ViewBindings.findChildViewById(rootView, id);
      if (tvCutLine == null) {
        break missingId;
      }

      id = R.id.tvDot;
      TextView tvDot = ViewBindings.findChildViewById(rootView, id);
      if (tvDot == null) {
        break missingId;
      }

      id = R.id.tvName;
      SkinTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvRight;
      SkinTextView tvRight = ViewBindings.findChildViewById(rootView, id);
      if (tvRight == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeed. It also requires the layout root to be a
      // RelativeLayout.
      return new FragmetSettingItemBinding((RelativeLayout) rootView, ivArrow, ivIcon, switchMsg,
          tvChildTitle, tvCutLine, tvDot, tvName, tvRight);
    }
    // Uses the id of the lookup that failed, so the message names the first missing view in lookup
    // order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
