/*
 * Holds typed references to the eight children of the include_main layout, whose root is a
 * ConstraintLayout. The inflate overloads create the tree and pass it to bind, which looks each id
 * up in a fixed order and then builds the holder. Any absent id stops bind with a
 * NullPointerException that names the first one not found.
 */
package com.meltelor.danaai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meltelor.danaai.R;

/**
 * All fields are final and assigned only in the constructor.
 */
public final class IncludeMainBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flContent;

  @NonNull
  public final LinearLayout llAssistantContainer;

  @NonNull
  public final LinearLayout llBottomTab;

  @NonNull
  public final LinearLayout llBottomTabContainer;

  @NonNull
  public final LinearLayout llGuide;

  /**
   * Declared as ImageView, so the lottie_assistant view must be an ImageView or a subclass of it.
   */
  @NonNull
  public final ImageView lottieAssistant;

  /**
   * Typed as plain View, so any view class carrying the system_navigation id is accepted.
   */
  @NonNull
  public final View systemNavigation;

  @NonNull
  public final TextView tvPlaceholder;

  /**
   * Takes the views as is with no checks; bind passes it only views it has already found.
   */
  public IncludeMainBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout flContent,
      @NonNull LinearLayout llAssistantContainer, @NonNull LinearLayout llBottomTab,
      @NonNull LinearLayout llBottomTabContainer, @NonNull LinearLayout llGuide,
      @NonNull ImageView lottieAssistant, @NonNull View systemNavigation,
      @NonNull TextView tvPlaceholder) {
    this.rootView = rootView;
    this.flContent = flContent;
    this.llAssistantContainer = llAssistantContainer;
    this.llBottomTab = llBottomTab;
    this.llBottomTabContainer = llBottomTabContainer;
    this.llGuide = llGuide;
    this.lottieAssistant = lottieAssistant;
    this.systemNavigation = systemNavigation;
    this.tvPlaceholder = tvPlaceholder;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and false, so the root gets no parent LayoutParams from its layout_
    // attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached even when attachToParent is true, then adds the view below; a true flag
    // with a null parent throws at addView.
    View root = inflater.inflate(R.layout.include_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeMainBinding bind(@NonNull View rootView) {
    // Looks up each required child; on the first missing one, reports its resource name.
    int id;
    // A null from any lookup breaks out of this block with id holding the failed id, and the code
    // after the block turns it into the error.
    missingId: {
      id = R.id.fl_content;
      FrameLayout flContent = ViewBindings.findChildViewById(rootView, id);
      if (flContent == null) {
        break missingId;
      }

      id = R.id.ll_assistant_container;
      LinearLayout llAssistantContainer = ViewBindings.findChildViewById(rootView, id);
      if (llAssistantContainer == null) {
        break missingId;
      }

      id = R.id.ll_bottom_tab;
      LinearLayout llBottomTab = ViewBindings.findChildViewById(rootView, id);
      if (llBottomTab == null) {
        break missingId;
      }

      id = R.id.ll_bottom_tab_container;
      LinearLayout llBottomTabContainer = ViewBindings.findChildViewById(rootView, id);
      if (llBottomTabContainer == null) {
        break missingId;
      }

      id = R.id.ll_guide;
      LinearLayout llGuide = ViewBindings.findChildViewById(rootView, id);
      if (llGuide == null) {
        break missingId;
      }

      id = R.id.lottie_assistant;
      ImageView lottieAssistant = ViewBindings.findChildViewById(rootView, id);
      if (lottieAssistant == null) {
        break missingId;
      }

      id = R.id.system_navigation;
      // A wrong view class cannot fail here because the variable is a plain View.
      View systemNavigation = ViewBindings.findChildViewById(rootView, id);
      if (systemNavigation == null) {
        break missingId;
      }

      id = R.id.tv_placeholder;
      TextView tvPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (tvPlaceholder == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the root of the passed tree is not a
      // ConstraintLayout.
      return new IncludeMainBinding((ConstraintLayout) rootView, flContent, llAssistantContainer,
          llBottomTab, llBottomTabContainer, llGuide, lottieAssistant, systemNavigation,
          tvPlaceholder);
    }
    // Turns the numeric id into its full resource name, for example
    // com.meltelor.danaai:id/fl_content when the first lookup fails.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
