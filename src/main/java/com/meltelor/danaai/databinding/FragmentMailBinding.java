/*
 * View binding for a mail page whose layout root is itself a BridgeWebView. The same view is
 * stored as both rootView and webView, so no child lookup is needed.
 */
package com.meltelor.danaai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melvitix.jsbridge.sdk.BridgeWebView;
import com.meltelor.danaai.R;

/**
 * Mail page
 */
public final class FragmentMailBinding implements ViewBinding {
  @NonNull
  public final BridgeWebView rootView;

  @NonNull
  public final BridgeWebView webView;

  public FragmentMailBinding(@NonNull BridgeWebView rootView, @NonNull BridgeWebView webView) {
    this.rootView = rootView;
    this.webView = webView;
  }

  @Override
  @NonNull
  public BridgeWebView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so bind receives the layout's own root. The view is added to
    // parent only when attachToParent is true, and a null parent then throws at addView.
    View root = inflater.inflate(R.layout.fragment_mail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMailBinding bind(@NonNull View rootView) {
    // The explicit check reports a null root by name instead of failing later in the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the root is not a BridgeWebView.
    BridgeWebView webView = (BridgeWebView) rootView;

    return new FragmentMailBinding((BridgeWebView) rootView, webView);
  }
}
