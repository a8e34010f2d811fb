/*
 * Binds a layout that has only a ConstraintLayout root and no child views. It therefore has no
 * lookups to fail, apart from the null check and the root's type cast.
 */
package com.meltelor.danaai.databinding;

import com.meltelor.danaai.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class HeaderItemChatPaddingBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  public HeaderItemChatPaddingBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderItemChatPaddingBinding inflate(@NonNull LayoutInflater inflater) {
    // The null parent leaves the root detached, without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderItemChatPaddingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so that bind receives the layout root itself rather than the parent.
    View root = inflater.inflate(R.layout.header_item_chat_padding, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderItemChatPaddingBinding bind(@NonNull View rootView) {
    // With no child lookups, this explicit check is the only guard against a null view.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Assumes the root is a ConstraintLayout. Any other type throws ClassCastException.
    return new HeaderItemChatPaddingBinding((ConstraintLayout) rootView);
  }
}
