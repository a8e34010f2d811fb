/*
 * Gives typed access to the views of the activity_test_set_url layout, whose root is a
 * LinearLayout. Either inflate overload builds the view tree and passes its root to bind. bind
 * looks up ten required child views by id and calls the constructor only when all are present;
 * otherwise it throws a NullPointerException naming the first missing id. Every field is final and
 * set once, so a binding always reflects the tree it was bound to.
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

public final class ActivityTestSetUrlBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Button btnRecord;

  @NonNull
  public final Button btnStart1;

  @NonNull
  public final Button btnStreamCall;

  @NonNull
  public final EditText etUrl1;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LinearLayout llBack;

  @NonNull
  public final RelativeLayout rlBar;

  @NonNull
  public final TextView tvChatRes;

  @NonNull
  public final TextView tvPlaceholder;

  @NonNull
  public final TextView tvTitle;

  /**
   * Stores each reference as given, without checking it; bind is the path that guarantees none is
   * null and that every view comes from the same tree.
   */
  public ActivityTestSetUrlBinding(@NonNull LinearLayout rootView, @NonNull Button btnRecord,
      @NonNull Button btnStart1, @NonNull Button btnStreamCall, @NonNull EditText etUrl1,
      @NonNull ImageView ivBack, @NonNull LinearLayout llBack, @NonNull RelativeLayout rlBar,
      @NonNull TextView tvChatRes, @NonNull TextView tvPlaceholder, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnRecord = btnRecord;
    this.btnStart1 = btnStart1;
    this.btnStreamCall = btnStreamCall;
    this.etUrl1 = etUrl1;
    this.ivBack = ivBack;
    this.llBack = llBack;
    this.rlBar = rlBar;
    this.tvChatRes = tvChatRes;
    this.tvPlaceholder = tvPlaceholder;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the layout's top-level LinearLayout, the same object that bind received.
    return rootView;
  }

  @NonNull
  public static ActivityTestSetUrlBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent nothing is attached, and the root's layout_ attributes get no parent
    // LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTestSetUrlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false makes inflate return the layout root rather than the
    // parent, which is what bind needs; the parent still supplies LayoutParams.
    View root = inflater.inflate(R.layout.activity_test_set_url, parent, false);
    // attachToParent true requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTestSetUrlBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A null lookup breaks out of this labeled block to the throw below. The return inside is
    // reached only when all ten views were found, in field order.
    missingId: {
      id = R.id.btnRecord;
      Button btnRecord = ViewBindings.findChildViewById(rootView, id);
      if (btnRecord == null) {
        break missingId;
      }

      id = R.id.btnStart1;
      Button btnStart1 = ViewBindings.findChildViewById(rootView, id);
      if (btnStart1 == null) {
        break missingId;
      }

      id = R.id.btnStreamCall;
      Button btnStreamCall = ViewBindings.findChildViewById(rootView, id);
      if (btnStreamCall == null) {
        break missingId;
      }

      id = R.id.etUrl1;
      EditText etUrl1 = ViewBindings.findChildViewById(rootView, id);
      if (etUrl1 == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.llBack;
      LinearLayout llBack = ViewBindings.findChildViewById(rootView, id);
      if (llBack == null) {
        break missingId;
      }

      id = R.id.rlBar;
      RelativeLayout rlBar = ViewBindings.findChildViewById(rootView, id);
      if (rlBar == null) {
        break missingId;
      }

      id = R.id.tvChatRes;
      TextView tvChatRes = ViewBindings.findChildViewById(rootView, id);
      if (tvChatRes == null) {
        break missingId;
      }

      id = R.id.tvPlaceholder;
      TextView tvPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (tvPlaceholder == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so binding a tree with another root type throws
      // ClassCastException.
      return new ActivityTestSetUrlBinding((LinearLayout) rootView, btnRecord, btnStart1,
          btnStreamCall, etUrl1, ivBack, llBack, rlBar, tvChatRes, tvPlaceholder, tvTitle);
    }
    // id still holds the failed lookup. For example, if etUrl1 is absent, the message ends with
    // its full resource name in package:id/etUrl1 form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
