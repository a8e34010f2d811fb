/*
 * Binds the dialog_bottom_tab_more layout, whose LinearLayout root also serves as the llMore
 * field, and holds its recycler view and three text views. inflate inflates the layout detached,
 * adds it to the parent when asked, and hands the tree to bind. bind resolves recyclerView,
 * tvCancel, tvEdit and tvTitle in that order and throws a NullPointerException naming the first
 * one that is absent.
 */
package com.meltelor.danaai.databinding;

import com.meltelor.danaai.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogBottomTabMoreBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout llMore;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvEdit;

  @NonNull
  public final TextView tvTitle;

  public DialogBottomTabMoreBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llMore,
      @NonNull RecyclerView recyclerView, @NonNull TextView tvCancel, @NonNull TextView tvEdit,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.llMore = llMore;
    this.recyclerView = recyclerView;
    this.tvCancel = tvCancel;
    this.tvEdit = tvEdit;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBottomTabMoreBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the caller must place getRoot() in a
    // hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBottomTabMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params here; attaching happens in the next step.
    View root = inflater.inflate(R.layout.dialog_bottom_tab_more, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBottomTabMoreBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // llMore is the root view itself, not a looked-up child, so no id is checked for it and
      // rootView and llMore are the same object. The cast throws ClassCastException if the root is
      // not a LinearLayout.
      LinearLayout llMore = (LinearLayout) rootView;

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tvCancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tvEdit;
      TextView tvEdit = ViewBindings.findChildViewById(rootView, id);
      if (tvEdit == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new DialogBottomTabMoreBinding((LinearLayout) rootView, llMore, recyclerView, tvCancel,
          tvEdit, tvTitle);
    }
    // id still holds the last id tried, which is the one whose lookup returned null. For example,
    // a layout lacking tvEdit fails here with tvEdit's resource name, after recyclerView and
    // tvCancel were found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
