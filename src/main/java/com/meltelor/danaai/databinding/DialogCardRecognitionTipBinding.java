/*
 * Holds the views of the dialog_card_recognition_tip layout: a ConstraintLayout root with a Button
 * and two ImageViews found by id. Both inflate overloads end in bind. bind looks up btnOk, iv and
 * ivClose in that order and throws a NullPointerException naming the first missing id, so a
 * returned binding has all three views set.
 */
package com.meltelor.danaai.databinding;

import com.meltelor.danaai.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogCardRecognitionTipBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button btnOk;

  @NonNull
  public final ImageView iv;

  @NonNull
  public final ImageView ivClose;

  public DialogCardRecognitionTipBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnOk,
      @NonNull ImageView iv, @NonNull ImageView ivClose) {
    this.rootView = rootView;
    this.btnOk = btnOk;
    this.iv = iv;
    this.ivClose = ivClose;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCardRecognitionTipBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach the result.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCardRecognitionTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, only supplies layout params during inflation.
    View root = inflater.inflate(R.layout.dialog_card_recognition_tip, parent, false);
    if (attachToParent) {
      // The view is added to parent only here; a null parent with attachToParent true throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCardRecognitionTipBinding bind(@NonNull View rootView) {
    int id;
    // A null from any lookup breaks out before the constructor runs, carrying that lookup's id to
    // the throw below.
    missingId: {
      id = R.id.btnOk;
      Button btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.iv;
      ImageView iv = ViewBindings.findChildViewById(rootView, id);
      if (iv == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      // Throws ClassCastException if the inflated root is not a ConstraintLayout.
      return new DialogCardRecognitionTipBinding((ConstraintLayout) rootView, btnOk, iv, ivClose);
    }
    // Turns the missing int id into its resource name so the message identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
