/*
 * Gives typed access to the popup_active_home_item_assistant_speak layout, whose ConstraintLayout
 * root holds one ImageView. Both inflate overloads end in bind. bind can also be called on a view
 * already inflated from that layout; it looks the child up by id and throws if the child is
 * absent.
 */
package com.meltelor.danaai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meltelor.danaai.R;

public final class PopupActiveHomeItemAssistantSpeakBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivAmplification;

  public PopupActiveHomeItemAssistantSpeakBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivAmplification) {
    this.rootView = rootView;
    this.ivAmplification = ivAmplification;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupActiveHomeItemAssistantSpeakBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupActiveHomeItemAssistantSpeakBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached so that bind always gets the layout root rather than parent.
    // When attachToParent is true, parent must be non-null or addView throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.popup_active_home_item_assistant_speak, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupActiveHomeItemAssistantSpeakBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this block to the throw below, and id still holds the id of
    // the missing view.
    missingId: {
      id = R.id.iv_amplification;
      ImageView ivAmplification = ViewBindings.findChildViewById(rootView, id);
      if (ivAmplification == null) {
        break missingId;
      }

      // The cast throws a ClassCastException if rootView is not a ConstraintLayout.
      return new PopupActiveHomeItemAssistantSpeakBinding((ConstraintLayout) rootView,
          ivAmplification);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
