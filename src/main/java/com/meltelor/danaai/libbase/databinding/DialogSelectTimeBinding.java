/*
 * Binds the dialog_select_time layout: a RelativeLayout root with three TextViews and three
 * WheelView instances named dayWheel, monthWheel and yearWheel. inflate builds the tree and always
 * finishes in bind. bind looks up the six descendants in a fixed order and either returns a
 * binding holding all of them or throws with the name of the first id it could not find. The
 * fields are final, so one binding stays tied to one inflated tree.
 */
package com.meltelor.danaai.libbase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meltelor.danaai.libbase.R;
import com.alritro.repository.view.wheelview.widget.WheelView;

public final class DialogSelectTimeBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView cancelButton;

  @NonNull
  public final TextView ensureButton;

  @NonNull
  public final TextView title;

  @NonNull
  public final WheelView dayWheel;

  @NonNull
  public final WheelView monthWheel;

  @NonNull
  public final WheelView yearWheel;

  public DialogSelectTimeBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView cancelButton, @NonNull TextView ensureButton, @NonNull TextView title,
      @NonNull WheelView dayWheel, @NonNull WheelView monthWheel, @NonNull WheelView yearWheel) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.ensureButton = ensureButton;
    this.title = title;
    this.dayWheel = dayWheel;
    this.monthWheel = monthWheel;
    this.yearWheel = yearWheel;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSelectTimeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSelectTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // This call never attaches, so root is the RelativeLayout itself and not the parent. Attaching
    // is done by hand below, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_select_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSelectTimeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The lookups run in field order. If both tv_cancel and wv_day are missing, id still holds
      // tv_cancel when the block is left, so only that name appears in the exception.
      id = R.id.tv_cancel;
      TextView cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.tv_ensure;
      TextView ensureButton = ViewBindings.findChildViewById(rootView, id);
      if (ensureButton == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.wv_day;
      WheelView dayWheel = ViewBindings.findChildViewById(rootView, id);
      if (dayWheel == null) {
        break missingId;
      }

      id = R.id.wv_month;
      WheelView monthWheel = ViewBindings.findChildViewById(rootView, id);
      if (monthWheel == null) {
        break missingId;
      }

      id = R.id.wv_year;
      WheelView yearWheel = ViewBindings.findChildViewById(rootView, id);
      if (yearWheel == null) {
        break missingId;
      }

      // The cast assumes the root is a RelativeLayout. Given any other root type, bind throws
      // ClassCastException even though every child was found.
      return new DialogSelectTimeBinding((RelativeLayout) rootView, cancelButton, ensureButton,
          title, dayWheel, monthWheel, yearWheel);
    }
    // Turns the numeric id back into its resource name, in the form package:id/wv_year, so the
    // message names the view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
