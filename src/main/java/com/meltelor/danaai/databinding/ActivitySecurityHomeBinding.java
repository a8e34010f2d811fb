/*
 * Binds the activity_security_home layout: its root ConstraintLayout, a RecyclerView and a log-off
 * TextView. An inflate overload or a direct call to bind produces the binding. bind checks each
 * required child in order and throws, naming the first one missing, before it builds the object.
 */
package com.meltelor.danaai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meltelor.danaai.R;

public final class ActivitySecurityHomeBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clMain;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final TextView tvLogOff;

  /**
   * rootView and clMain receive the same view from bind.
   */
  public ActivitySecurityHomeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clMain, @NonNull RecyclerView rv, @NonNull TextView tvLogOff) {
    this.rootView = rootView;
    this.clMain = clMain;
    this.rv = rv;
    this.tvLogOff = tvLogOff;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySecurityHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the returned root is detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySecurityHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout parameters here, and attaching happens separately. When
    // attachToParent is true, parent must be non-null for addView to work.
    View root = inflater.inflate(R.layout.activity_security_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySecurityHomeBinding bind(@NonNull View rootView) {
    // Leaving the block means a required child view is missing.
    int id;
    missingId: {
      // The root must be a ConstraintLayout, or the cast throws ClassCastException.
      ConstraintLayout clMain = (ConstraintLayout) rootView;

      // The lookups run in order and each one overwrites id, so only the first missing view is
      // reported. For example, if rv is found but tvLogOff is not, id holds R.id.tvLogOff when the
      // block is left.
      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.tvLogOff;
      TextView tvLogOff = ViewBindings.findChildViewById(rootView, id);
      if (tvLogOff == null) {
        break missingId;
      }

      return new ActivitySecurityHomeBinding((ConstraintLayout) rootView, clMain, rv, tvLogOff);
    }
    // Turns the failed ID into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
