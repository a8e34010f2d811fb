/*
 * Binds the tab_item_main_bottom layout, whose icon is an SVGAImageView and which also holds a
 * name label and an unread label. inflate creates the tree and passes it to bind, which finds all
 * four children by id in field order and returns a holder of final fields. If any child is absent,
 * bind throws instead of returning a partial binding.
 */
package com.meltelor.danaai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meltelor.danaai.R;
import com.opensource.svgaplayer.SVGAImageView;

public final class TabItemMainBottomBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final SVGAImageView ivIcon;

  @NonNull
  public final LinearLayout llItem;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvUnRead;

  /**
   * Each argument is stored as is; bind supplies them only after checking that none is null.
   */
  public TabItemMainBottomBinding(@NonNull RelativeLayout rootView, @NonNull SVGAImageView ivIcon,
      @NonNull LinearLayout llItem, @NonNull TextView tvName, @NonNull TextView tvUnRead) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.llItem = llItem;
    this.tvName = tvName;
    this.tvUnRead = tvUnRead;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TabItemMainBottomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TabItemMainBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with false so the parent only shapes the layout params; the explicit addView below
    // does the attaching, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.tab_item_main_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabItemMainBottomBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order and the first null ends the chain. For example, a layout without
    // tv_name throws naming tv_name, even if tv_un_read is also absent, because id was last set to
    // tv_name.
    missingId: {
      id = R.id.iv_icon;
      SVGAImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.ll_item;
      LinearLayout llItem = ViewBindings.findChildViewById(rootView, id);
      if (llItem == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_un_read;
      TextView tvUnRead = ViewBindings.findChildViewById(rootView, id);
      if (tvUnRead == null) {
        break missingId;
      }

      // The root must be a RelativeLayout for this cast to succeed, otherwise ClassCastException
      // is thrown.
      return new TabItemMainBottomBinding((RelativeLayout) rootView, ivIcon, llItem, tvName,
          tvUnRead);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
