/*
 * Binds the tab_item_main_bottom_2 layout. inflate builds the view tree and hands it to bind,
 * which looks up the icon and item children by id. bind then wraps them with the root in one
 * holder of final fields. Callers reach the views through those fields or getRoot.
 */
package com.meltelor.danaai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meltelor.danaai.R;

public final class TabItemMainBottom2Binding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final LinearLayout llItem;

  /**
   * Stores views that are already located; bind is the usual route, since it checks that each
   * child exists before calling this.
   */
  public TabItemMainBottom2Binding(@NonNull RelativeLayout rootView, @NonNull ImageView ivIcon,
      @NonNull LinearLayout llItem) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.llItem = llItem;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TabItemMainBottom2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TabItemMainBottom2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets false for attaching, so the parent only supplies layout params and the
    // attaching is done below; attachToParent true therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.tab_item_main_bottom_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabItemMainBottom2Binding bind(@NonNull View rootView) {
    int id;
    // id always holds the id just searched for, so when a lookup returns null the break leaves it
    // naming the missing view, whose resource name goes into the exception message.
    missingId: {
      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.ll_item;
      LinearLayout llItem = ViewBindings.findChildViewById(rootView, id);
      if (llItem == null) {
        break missingId;
      }

      // The cast requires the root to be a RelativeLayout; any other view type fails with
      // ClassCastException.
      return new TabItemMainBottom2Binding((RelativeLayout) rootView, ivIcon, llItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
