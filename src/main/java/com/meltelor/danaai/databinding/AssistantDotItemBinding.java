/*
 * Wraps the assistant_dot_item layout, a RelativeLayout root holding one child with id dot.
 * inflate hands the new root to bind, which needs that child and fails with its resource name when
 * it is absent.
 */
package com.meltelor.danaai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meltelor.danaai.R;

public final class AssistantDotItemBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final View dot;

  public AssistantDotItemBinding(@NonNull RelativeLayout rootView, @NonNull View dot) {
    this.rootView = rootView;
    this.dot = dot;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AssistantDotItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Parent only supplies layout params; the root is added to it by hand when attachToParent is
   * true, which needs a non-null parent.
   */
  @NonNull
  public static AssistantDotItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.assistant_dot_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AssistantDotItemBinding bind(@NonNull View rootView) {
    View dot = ViewBindings.findChildViewById(rootView, R.id.dot);
    if (dot == null) {
      String missingId = rootView.getResources().getResourceName(R.id.dot);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // Throws ClassCastException if the layout's root is not a RelativeLayout.
    return new AssistantDotItemBinding((RelativeLayout) rootView, dot);
  }
}
