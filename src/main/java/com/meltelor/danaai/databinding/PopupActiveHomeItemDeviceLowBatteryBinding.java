/*
 * Gives typed access to the popup_active_home_item_device_low_battery layout. Its ConstraintLayout
 * root holds seventeen children: three constraint Groups, five ImageViews, three ProgressBars and
 * six TextViews. Both inflate overloads end in bind. bind looks the children up one by one in a
 * fixed order and constructs the binding only after every lookup succeeds. The first child it
 * cannot find ends the search, and its resource name goes into a NullPointerException, so callers
 * get either a fully filled binding or an exception.
 */
package com.meltelor.danaai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meltelor.danaai.R;

public final class PopupActiveHomeItemDeviceLowBatteryBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Group is a ConstraintLayout helper that applies visibility and elevation to the views it
   * references. It is resolved by id like any other child, and the layout decides which views each
   * group covers.
   */
  @NonNull
  public final Group groupBox;

  @NonNull
  public final Group groupLeft;

  @NonNull
  public final Group groupRight;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivEarphoneBox;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final ImageView ivLeftTemp;

  @NonNull
  public final ImageView ivRightTemp;

  /**
   * Nothing in this class sets the range or progress of the three ProgressBar fields; they are
   * exposed exactly as the layout inflates them.
   */
  @NonNull
  public final ProgressBar pbEarphoneBox;

  @NonNull
  public final ProgressBar pbLeftEarphone;

  @NonNull
  public final ProgressBar pbRightEarphone;

  @NonNull
  public final TextView tvBoxTypeEarphone;

  @NonNull
  public final TextView tvEarphoneBox;

  @NonNull
  public final TextView tvLeftEarphone;

  @NonNull
  public final TextView tvLeftTypeEarphone;

  @NonNull
  public final TextView tvRightEarphone;

  @NonNull
  public final TextView tvRightTypeEarphone;

  /**
   * The call in bind passes all seventeen views by position. Swapping two parameters of the same
   * type, such as two of the six TextViews, would compile but bind views to the wrong fields.
   */
  public PopupActiveHomeItemDeviceLowBatteryBinding(@NonNull ConstraintLayout rootView,
      @NonNull Group groupBox, @NonNull Group groupLeft, @NonNull Group groupRight,
      @NonNull ImageView ivClose, @NonNull ImageView ivEarphoneBox, @NonNull ImageView ivIcon,
      @NonNull ImageView ivLeftTemp, @NonNull ImageView ivRightTemp,
      @NonNull ProgressBar pbEarphoneBox, @NonNull ProgressBar pbLeftEarphone,
      @NonNull ProgressBar pbRightEarphone, @NonNull TextView tvBoxTypeEarphone,
      @NonNull TextView tvEarphoneBox, @NonNull TextView tvLeftEarphone,
      @NonNull TextView tvLeftTypeEarphone, @NonNull TextView tvRightEarphone,
      @NonNull TextView tvRightTypeEarphone) {
    this.rootView = rootView;
    this.groupBox = groupBox;
    this.groupLeft = groupLeft;
    this.groupRight = groupRight;
    this.ivClose = ivClose;
    this.ivEarphoneBox = ivEarphoneBox;
    this.ivIcon = ivIcon;
    this.ivLeftTemp = ivLeftTemp;
    this.ivRightTemp = ivRightTemp;
    this.pbEarphoneBox = pbEarphoneBox;
    this.pbLeftEarphone = pbLeftEarphone;
    this.pbRightEarphone = pbRightEarphone;
    this.tvBoxTypeEarphone = tvBoxTypeEarphone;
    this.tvEarphoneBox = tvEarphoneBox;
    this.tvLeftEarphone = tvLeftEarphone;
    this.tvLeftTypeEarphone = tvLeftTypeEarphone;
    this.tvRightEarphone = tvRightEarphone;
    this.tvRightTypeEarphone = tvRightTypeEarphone;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupActiveHomeItemDeviceLowBatteryBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupActiveHomeItemDeviceLowBatteryBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached so bind always gets the layout root rather than parent. When
    // attachToParent is true, parent must be non-null or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.popup_active_home_item_device_low_battery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupActiveHomeItemDeviceLowBatteryBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks straight to the throw with id still set. For example, if
    // pb_left_earphone is absent, the tenth lookup breaks, the seven lookups after it are skipped,
    // and the message names pb_left_earphone.
    missingId: {
      id = R.id.group_box;
      // findChildViewById searches the root's descendants, so a child nested inside another view
      // is still found. A view with the right id but a different type fails at this assignment
      // with a ClassCastException.
      Group groupBox = ViewBindings.findChildViewById(rootView, id);
      if (groupBox == null) {
        break missingId;
      }

      id = R.id.group_left;
      Group groupLeft = ViewBindings.findChildViewById(rootView, id);
      if (groupLeft == null) {
        break missingId;
      }

      id = R.id.group_right;
      Group groupRight = ViewBindings.findChildViewById(rootView, id);
      if (groupRight == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_earphone_box;
      ImageView ivEarphoneBox = ViewBindings.findChildViewById(rootView, id);
      if (ivEarphoneBox == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.iv_left_temp;
      ImageView ivLeftTemp = ViewBindings.findChildViewById(rootView, id);
      if (ivLeftTemp == null) {
        break missingId;
      }

      id = R.id.iv_right_temp;
      ImageView ivRightTemp = ViewBindings.findChildViewById(rootView, id);
      if (ivRightTemp == null) {
        break missingId;
      }

      id = R.id.pb_earphone_box;
      ProgressBar pbEarphoneBox = ViewBindings.findChildViewById(rootView, id);
      if (pbEarphoneBox == null) {
        break missingId;
      }

      id = R.id.pb_left_earphone;
      ProgressBar pbLeftEarphone = ViewBindings.findChildViewById(rootView, id);
      if (pbLeftEarphone == null) {
        break missingId;
      }

      id = R.id.pb_right_earphone;
      ProgressBar pbRightEarphone = ViewBindings.findChildViewById(rootView, id);
      if (pbRightEarphone == null) {
        break missingId;
      }

      id = R.id.tv_box_type_earphone;
      TextView tvBoxTypeEarphone = ViewBindings.findChildViewById(rootView, id);
      if (tvBoxTypeEarphone == null) {
        break missingId;
      }

      id = R.id.tv_earphone_box;
      TextView tvEarphoneBox = ViewBindings.findChildViewById(rootView, id);
      if (tvEarphoneBox == null) {
        break missingId;
      }

      id = R.id.tv_left_earphone;
      TextView tvLeftEarphone = ViewBindings.findChildViewById(rootView, id);
      if (tvLeftEarphone == null) {
        break missingId;
      }

      id = R.id.tv_left_type_earphone;
      TextView tvLeftTypeEarphone = ViewBindings.findChildViewById(rootView, id);
      if (tvLeftTypeEarphone == null) {
        break missingId;
      }

      id = R.id.tv_right_earphone;
      TextView tvRightEarphone = ViewBindings.findChildViewById(rootView, id);
      if (tvRightEarphone == null) {
        break missingId;
      }

      id = R.id.tv_right_type_earphone;
      TextView tvRightTypeEarphone = ViewBindings.findChildViewById(rootView, id);
      if (tvRightTypeEarphone == null) {
        break missingId;
      }

      // The cast throws a ClassCastException if rootView is not a ConstraintLayout. The argument
      // order must match the constructor exactly.
      return new PopupActiveHomeItemDeviceLowBatteryBinding((ConstraintLayout) rootView, groupBox,
          groupLeft, groupRight, ivClose, ivEarphoneBox, ivIcon, ivLeftTemp, ivRightTemp,
          pbEarphoneBox, pbLeftEarphone, pbRightEarphone, tvBoxTypeEarphone, tvEarphoneBox,
          tvLeftEarphone, tvLeftTypeEarphone, tvRightEarphone, tvRightTypeEarphone);
    }
    // getResourceName converts the id left by the failed lookup into its resource name, so the
    // exception identifies which of the seventeen views the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
