/*
 * Inflates the activity_bridge layout, or wraps a tree already inflated from it, and keeps typed
 * references to its views. Both inflate overloads end in bind. bind looks up each required child
 * by id in a fixed order. It either returns a complete binding or throws NullPointerException
 * naming the first id it could not find.
 */
package com.meltelor.danaai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melvitix.jsbridge.sdk.BridgeWebView;
import com.meltelor.danaai.R;
import com.meltelor.danaai.view.MyDrawerLayout;

public final class ActivityBridgeBinding implements ViewBinding {
  @NonNull
  public final MyDrawerLayout rootView;

  @NonNull
  public final FrameLayout appBarMenu;

  /**
   * Holds the same object as rootView, because bind casts the root itself instead of looking up a
   * separate child.
   */
  @NonNull
  public final MyDrawerLayout drawerLayout;

  @NonNull
  public final TextView tvPlaceholder;

  @NonNull
  public final BridgeWebView webView;

  public ActivityBridgeBinding(@NonNull MyDrawerLayout rootView, @NonNull FrameLayout appBarMenu,
      @NonNull MyDrawerLayout drawerLayout, @NonNull TextView tvPlaceholder,
      @NonNull BridgeWebView webView) {
    this.rootView = rootView;
    this.appBarMenu = appBarMenu;
    this.drawerLayout = drawerLayout;
    this.tvPlaceholder = tvPlaceholder;
    this.webView = webView;
  }

  @Override
  @NonNull
  public MyDrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBridgeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBridgeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the layout's own root and not the parent; with
    // true, the MyDrawerLayout cast in bind would be applied to the parent.
    View root = inflater.inflate(R.layout.activity_bridge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBridgeBinding bind(@NonNull View rootView) {
    // On a missing view, id holds that view's id when the block is left.
    int id;
    missingId: {
      id = R.id.app_bar_menu;
      FrameLayout appBarMenu = ViewBindings.findChildViewById(rootView, id);
      if (appBarMenu == null) {
        break missingId;
      }

      // Throws ClassCastException if the bound root is not a MyDrawerLayout.
      MyDrawerLayout drawerLayout = (MyDrawerLayout) rootView;

      id = R.id.tv_placeholder;
      TextView tvPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (tvPlaceholder == null) {
        break missingId;
      }

      id = R.id.webView;
      BridgeWebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      return new ActivityBridgeBinding((MyDrawerLayout) rootView, appBarMenu, drawerLayout,
          tvPlaceholder, webView);
    }
    // Example: app_bar_menu found but tv_placeholder absent leaves id at R.id.tv_placeholder, so
    // the message ends with a name of the form package:id/tv_placeholder.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
