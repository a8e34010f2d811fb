/*
 * View binding for list_item_assistant_sample: a LinearLayout root with an icon image, a second
 * image held as pb, a RelativeLayout container and a text view. Callers inflate the layout or pass
 * an already inflated row to bind. Either way, bind resolves the four children by id and returns a
 * holder whose final fields point straight at them. The lookups are therefore done once per row
 * rather than on each access.
 */
package com.meltelor.danaai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meltelor.danaai.R;

public final class ListItemAssistantSampleBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final ImageView pb;

  @NonNull
  public final RelativeLayout rlItem;

  @NonNull
  public final TextView tvText;

  public ListItemAssistantSampleBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivIcon,
      @NonNull ImageView pb, @NonNull RelativeLayout rlItem, @NonNull TextView tvText) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.pb = pb;
    this.rlItem = rlItem;
    this.tvText = tvText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemAssistantSampleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemAssistantSampleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false gives the row its parent's layout params without adding it.
    // Adding is done below only when asked, and then parent must be non-null.
    View root = inflater.inflate(R.layout.list_item_assistant_sample, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemAssistantSampleBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run iv_icon, pb, rl_item, tv_text; the first null jumps past the return to the
    // throw, whose message carries that view's resource name.
    missingId: {
      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.pb;
      ImageView pb = ViewBindings.findChildViewById(rootView, id);
      if (pb == null) {
        break missingId;
      }

      id = R.id.rl_item;
      RelativeLayout rlItem = ViewBindings.findChildViewById(rootView, id);
      if (rlItem == null) {
        break missingId;
      }

      id = R.id.tv_text;
      TextView tvText = ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      return new ListItemAssistantSampleBinding((LinearLayout) rootView, ivIcon, pb,
          rlItem, tvText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
