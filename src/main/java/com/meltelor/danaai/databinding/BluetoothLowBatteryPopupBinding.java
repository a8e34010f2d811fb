/*
 * Holds typed references to every view of the low-battery popup layout: three groups, five images,
 * a linear container, three progress bars and seven labels under a ConstraintLayout root. Callers
 * either use an inflate overload, which inflates the layout and passes its root to bind, or call
 * bind on a tree they already have. bind looks each child up by id and builds the instance only
 * when all are found, so a binding made by bind has all twenty references non-null.
 */
package com.meltelor.danaai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meltelor.danaai.R;

/**
 * Every field is final and set once in the constructor, so the references stay fixed for the life
 * of the binding.
 */
public final class BluetoothLowBatteryPopupBinding implements ViewBinding {
  /**
   * The same object that was passed to bind, cast to ConstraintLayout there.
   */
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * ConstraintLayout Group helpers: a visibility set on one of these applies to every view that
   * the group lists in the layout.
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

  @NonNull
  public final LinearLayout llContent;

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

  @NonNull
  public final TextView tvTitle;

  /**
   * Stores the references without checking them, so only the bind path guarantees that none is
   * null.
   */
  public BluetoothLowBatteryPopupBinding(@NonNull ConstraintLayout rootView,
      @NonNull Group groupBox, @NonNull Group groupLeft, @NonNull Group groupRight,
      @NonNull ImageView ivClose, @NonNull ImageView ivEarphoneBox, @NonNull ImageView ivIcon,
      @NonNull ImageView ivLeftTemp, @NonNull ImageView ivRightTemp,
      @NonNull LinearLayout llContent, @NonNull ProgressBar pbEarphoneBox,
      @NonNull ProgressBar pbLeftEarphone, @NonNull ProgressBar pbRightEarphone,
      @NonNull TextView tvBoxTypeEarphone, @NonNull TextView tvEarphoneBox,
      @NonNull TextView tvLeftEarphone, @NonNull TextView tvLeftTypeEarphone,
      @NonNull TextView tvRightEarphone, @NonNull TextView tvRightTypeEarphone,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.groupBox = groupBox;
    this.groupLeft = groupLeft;
    this.groupRight = groupRight;
    this.ivClose = ivClose;
    this.ivEarphoneBox = ivEarphoneBox;
    this.ivIcon = ivIcon;
    this.ivLeftTemp = ivLeftTemp;
    this.ivRightTemp = ivRightTemp;
    this.llContent = llContent;
    this.pbEarphoneBox = pbEarphoneBox;
    this.pbLeftEarphone = pbLeftEarphone;
    this.pbRightEarphone = pbRightEarphone;
    this.tvBoxTypeEarphone = tvBoxTypeEarphone;
    this.tvEarphoneBox = tvEarphoneBox;
    this.tvLeftEarphone = tvLeftEarphone;
    this.tvLeftTypeEarphone = tvLeftTypeEarphone;
    this.tvRightEarphone = tvRightEarphone;
    this.tvRightTypeEarphone = tvRightTypeEarphone;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attach, so the root gets no layout params from a container and
   * the caller must add getRoot somewhere itself.
   */
  @NonNull
  public static BluetoothLowBatteryPopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BluetoothLowBatteryPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here. The parent only supplies layout params, and addView below
    // attaches instead, because inflate with attach true would return the parent rather than the
    // popup root that bind needs.
    View root = inflater.inflate(R.layout.bluetooth_low_battery_popup, parent, false);
    // Passing true with a null parent fails at addView, since the call is made on parent directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up the children of rootView in a fixed order and stops at the first one that is absent;
   * id then names that view in the exception.
   */
  @NonNull
  public static BluetoothLowBatteryPopupBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Labeled block: each break jumps to the error code after it, and a full pass returns from
    // inside, so that code never runs. For example, if both iv_close and tv_title are missing,
    // only iv_close is reported, because it is checked first.
    missingId: {
      id = R.id.group_box;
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

      id = R.id.ll_content;
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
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

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout, even when every
      // child was found.
      return new BluetoothLowBatteryPopupBinding((ConstraintLayout) rootView, groupBox, groupLeft,
          groupRight, ivClose, ivEarphoneBox, ivIcon, ivLeftTemp, ivRightTemp, llContent,
          pbEarphoneBox, pbLeftEarphone, pbRightEarphone, tvBoxTypeEarphone, tvEarphoneBox,
          tvLeftEarphone, tvLeftTypeEarphone, tvRightEarphone, tvRightTypeEarphone, tvTitle);
    }
    // getResourceName turns the numeric id into its package:type/name form, so the message names
    // the missing view rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
