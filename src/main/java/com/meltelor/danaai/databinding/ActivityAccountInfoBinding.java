/*
 * Plain view binding for activity_account_info: it looks up views under a LinearLayout root and
 * exposes them as final fields, with no data-binding variables or dirty flags. Both inflate
 * overloads inflate the layout and pass the tree to bind. bind walks the ids in a fixed order and
 * throws as soon as one view is missing. root and llMain refer to the same LinearLayout.
 */
package com.meltelor.danaai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meltelor.danaai.R;

public final class ActivityAccountInfoBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final FrameLayout flContent;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LinearLayout llBack;

  @NonNull
  public final LinearLayout llMain;

  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final RadioButton rbCompanyInfo;

  @NonNull
  public final RadioButton rbPersonalInfo;

  @NonNull
  public final RelativeLayout rlBar;

  @NonNull
  public final TextView tvPlaceholder;

  public ActivityAccountInfoBinding(@NonNull LinearLayout root, @NonNull FrameLayout flContent,
      @NonNull ImageView ivBack, @NonNull LinearLayout llBack, @NonNull LinearLayout llMain,
      @NonNull RadioGroup radioGroup, @NonNull RadioButton rbCompanyInfo,
      @NonNull RadioButton rbPersonalInfo, @NonNull RelativeLayout rlBar,
      @NonNull TextView tvPlaceholder) {
    this.root = root;
    this.flContent = flContent;
    this.ivBack = ivBack;
    this.llBack = llBack;
    this.llMain = llMain;
    this.radioGroup = radioGroup;
    this.rbCompanyInfo = rbCompanyInfo;
    this.rbPersonalInfo = rbPersonalInfo;
    this.rlBar = rlBar;
    this.tvPlaceholder = tvPlaceholder;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityAccountInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, so the caller must add getRoot() to a parent itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAccountInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false and then added by hand, so the parent still supplies layout
    // parameters. attachToParent true with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_account_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAccountInfoBinding bind(@NonNull View rootView) {
    // id always holds the id being checked, so after a break it names the view that was not found.
    int id;
    // Labeled block: any failed lookup breaks out to the error path below instead of returning.
    missingId: {
      id = R.id.flContent;
      FrameLayout flContent = ViewBindings.findChildViewById(rootView, id);
      if (flContent == null) {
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

      // llMain is the root itself; a root that is not a LinearLayout fails here with
      // ClassCastException.
      LinearLayout llMain = (LinearLayout) rootView;

      id = R.id.radioGroup;
      RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      id = R.id.rbCompanyInfo;
      RadioButton rbCompanyInfo = ViewBindings.findChildViewById(rootView, id);
      if (rbCompanyInfo == null) {
        break missingId;
      }

      id = R.id.rbPersonalInfo;
      RadioButton rbPersonalInfo = ViewBindings.findChildViewById(rootView, id);
      if (rbPersonalInfo == null) {
        break missingId;
      }

      id = R.id.rlBar;
      RelativeLayout rlBar = ViewBindings.findChildViewById(rootView, id);
      if (rlBar == null) {
        break missingId;
      }

      id = R.id.tvPlaceholder;
      TextView tvPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (tvPlaceholder == null) {
        break missingId;
      }

      // Reached only when all eight child lookups succeed. For example, a layout lacking rlBar
      // passes the first six checks, breaks with id set to R.id.rlBar and throws below.
      return new ActivityAccountInfoBinding((LinearLayout) rootView, flContent, ivBack, llBack,
          llMain, radioGroup, rbCompanyInfo, rbPersonalInfo, rlBar, tvPlaceholder);
    }
    // The message carries the full resource name, such as "com.meltelor.danaai:id/rlBar", rather than
    // the numeric id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
