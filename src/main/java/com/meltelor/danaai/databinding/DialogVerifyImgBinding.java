/*
 * Binds the views of the dialog_verify_img layout to typed fields, so callers reach the cancel and
 * OK buttons, the code input, the code image and three text views without doing their own lookups.
 * Both inflate overloads build the view tree and hand its root to bind. bind resolves every child
 * by ID and either returns a fully populated binding or throws, so a binding never holds a null
 * view. getRoot returns the LinearLayout that holds the whole dialog content.
 */
package com.meltelor.danaai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meltelor.danaai.R;

/**
 * Instances only hold references: each field is set once in the constructor and points into the
 * same view tree as rootView.
 */
public final class DialogVerifyImgBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnOk;

  @NonNull
  public final RelativeLayout clImgCode;

  @NonNull
  public final EditText etImgCode;

  @NonNull
  public final ImageView ivImgCode;

  @NonNull
  public final TextView tvBaseline;

  @NonNull
  public final TextView tvCutLine;

  @NonNull
  public final TextView tvTitle;

  public DialogVerifyImgBinding(@NonNull LinearLayout rootView, @NonNull Button btnCancel,
      @NonNull Button btnOk, @NonNull RelativeLayout clImgCode, @NonNull EditText etImgCode,
      @NonNull ImageView ivImgCode, @NonNull TextView tvBaseline, @NonNull TextView tvCutLine,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnOk = btnOk;
    this.clImgCode = clImgCode;
    this.etImgCode = etImgCode;
    this.ivImgCode = ivImgCode;
    this.tvBaseline = tvBaseline;
    this.tvCutLine = tvCutLine;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogVerifyImgBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogVerifyImgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, but a non-null parent still supplies its layout
    // params to the root. addView below attaches the root only on request, and parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_verify_img, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogVerifyImgBinding bind(@NonNull View rootView) {
    // id always holds the ID being looked up, so after a break it names the first view that was
    // not found.
    int id;
    // Each lookup breaks out of this labelled block on a miss; reaching the return means all eight
    // views were found.
    missingId: {
      id = R.id.btnCancel;
      // Searches the descendants of rootView and returns null when no view has this ID; a view of
      // another type makes the assignment throw ClassCastException instead.
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnOk;
      Button btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.clImgCode;
      RelativeLayout clImgCode = ViewBindings.findChildViewById(rootView, id);
      if (clImgCode == null) {
        break missingId;
      }

      id = R.id.etImgCode;
      EditText etImgCode = ViewBindings.findChildViewById(rootView, id);
      if (etImgCode == null) {
        break missingId;
      }

      id = R.id.ivImgCode;
      ImageView ivImgCode = ViewBindings.findChildViewById(rootView, id);
      if (ivImgCode == null) {
        break missingId;
      }

      id = R.id.tv_baseline;
      TextView tvBaseline = ViewBindings.findChildViewById(rootView, id);
      if (tvBaseline == null) {
        break missingId;
      }

      id = R.id.tv_cut_line;
      TextView tvCutLine = ViewBindings.findChildViewById(rootView, id);
      if (tvCutLine == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new DialogVerifyImgBinding((LinearLayout) rootView, btnCancel, btnOk, clImgCode,
          etImgCode, ivImgCode, tvBaseline, tvCutLine, tvTitle);
    }
    // Turns the numeric ID into its package:type/name form, so a missing etImgCode is reported by
    // its resource name rather than by a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
