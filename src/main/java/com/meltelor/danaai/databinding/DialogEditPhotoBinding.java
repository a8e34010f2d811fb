/*
 * Holds typed references to the root and four text views of the dialog_edit_photo layout. Both
 * inflate methods end in bind, which looks up each child by id in a fixed order and builds the
 * binding only if all four exist; otherwise it throws naming the first id not found. getRoot
 * returns the LinearLayout root.
 */
package com.meltelor.danaai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meltelor.danaai.R;

/**
 * Edit Photo Dialog
 */
public final class DialogEditPhotoBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final TextView tvAlbum;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvShoot;

  @NonNull
  public final TextView tvTitle;

  public DialogEditPhotoBinding(@NonNull LinearLayout rootLayout, @NonNull TextView tvAlbum,
      @NonNull TextView tvCancel, @NonNull TextView tvShoot, @NonNull TextView tvTitle) {
    this.rootLayout = rootLayout;
    this.tvAlbum = tvAlbum;
    this.tvCancel = tvCancel;
    this.tvShoot = tvShoot;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static DialogEditPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, so no container layout params apply.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogEditPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached and then added; passing attachToParent true with a null parent makes
    // addView throw.
    View root = inflater.inflate(R.layout.dialog_edit_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogEditPhotoBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any null lookup jump straight to the throw with id still set to the
    // view that failed.
    missingId: {
      id = R.id.tv_album;
      TextView tvAlbum = ViewBindings.findChildViewById(rootView, id);
      if (tvAlbum == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_shoot;
      TextView tvShoot = ViewBindings.findChildViewById(rootView, id);
      if (tvShoot == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Casts rootView to LinearLayout; a different root type throws ClassCastException.
      return new DialogEditPhotoBinding((LinearLayout) rootView, tvAlbum, tvCancel, tvShoot,
          tvTitle);
    }
    // The numeric id is turned into its resource name so the message identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
