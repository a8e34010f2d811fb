/*
 * Wraps the activity_security layout in a view binding that holds its root LinearLayout and the
 * security_fl_content frame. Callers either inflate the layout through an inflate overload or pass
 * an already inflated view to bind. bind looks up the frame and throws if it is absent, and
 * getRoot returns the root for use as the screen's content view.
 */
package com.meltelor.danaai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meltelor.danaai.R;

public final class ActivitySecurityBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout llMain;

  @NonNull
  public final FrameLayout securityFlContent;

  /**
   * The same root view ends up in both rootView and llMain, because bind passes it twice.
   */
  public ActivitySecurityBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llMain,
      @NonNull FrameLayout securityFlContent) {
    this.rootView = rootView;
    this.llMain = llMain;
    this.securityFlContent = securityFlContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySecurityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySecurityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so bind always receives the layout's own root and not the
    // parent. When attachToParent is true, parent must be non-null for addView to succeed.
    View root = inflater.inflate(R.layout.activity_security, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySecurityBinding bind(@NonNull View rootView) {
    // Leaving the block means a required child view is missing.
    int id;
    // The root is cast to LinearLayout with no check, so bind expects a view whose root is a
    // LinearLayout; any other type throws ClassCastException.
    missingId: {
      LinearLayout llMain = (LinearLayout) rootView;

      id = R.id.security_fl_content;
      FrameLayout securityFlContent = ViewBindings.findChildViewById(rootView, id);
      if (securityFlContent == null) {
        break missingId;
      }

      return new ActivitySecurityBinding((LinearLayout) rootView, llMain, securityFlContent);
    }
    // id still holds the ID of the lookup that failed, so the message names the view that was not
    // found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
