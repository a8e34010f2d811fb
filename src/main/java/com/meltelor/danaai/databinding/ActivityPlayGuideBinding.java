/*
 * View binding for the play-guide layout: a ConstraintLayout root with a back ImageView and a
 * media3 PlayerView. The inflate overloads inflate the layout, optionally add it to a parent, and
 * then call bind. bind looks up both children in turn and throws a NullPointerException naming the
 * first one that is absent.
 */
package com.meltelor.danaai.databinding;

import com.meltelor.danaai.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.media3.ui.PlayerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityPlayGuideBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final PlayerView playerView;

  public ActivityPlayGuideBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivBack,
      @NonNull PlayerView playerView) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.playerView = playerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPlayGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPlayGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the returned view is the layout root. It is then added to parent only
    // on request, and parent must then be non-null.
    View root = inflater.inflate(R.layout.activity_play_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPlayGuideBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block exits early on the first null lookup and leaves id set to that view's id
    // for the error message.
    missingId: {
      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      // ivBack is checked first, so when both views are missing the message names ivBack.
      id = R.id.playerView;
      PlayerView playerView = ViewBindings.findChildViewById(rootView, id);
      if (playerView == null) {
        break missingId;
      }

      // The root must be the ConstraintLayout, otherwise this cast throws ClassCastException.
      return new ActivityPlayGuideBinding((ConstraintLayout) rootView, ivBack, playerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Reports a missing child as a NullPointerException rather than returning a partly filled
    // binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
