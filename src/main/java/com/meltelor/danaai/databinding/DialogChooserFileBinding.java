/*
 * Binds the dialog_chooser_file layout, holding its LinearLayout root, three LinearLayout rows
 * found by id, and a TextView. inflate creates the tree detached, attaches it to the parent only
 * when asked, and always returns through bind, so both paths share the same checks. bind looks up
 * llSelectAlbum, llSelectFile, llTakePicture and tvCancel in that order and throws on the first id
 * it does not find.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogChooserFileBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout llSelectAlbum;

  @NonNull
  public final LinearLayout llSelectFile;

  @NonNull
  public final LinearLayout llTakePicture;

  @NonNull
  public final TextView tvCancel;

  public DialogChooserFileBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llSelectAlbum, @NonNull LinearLayout llSelectFile,
      @NonNull LinearLayout llTakePicture, @NonNull TextView tvCancel) {
    this.rootView = rootView;
    this.llSelectAlbum = llSelectAlbum;
    this.llSelectFile = llSelectFile;
    this.llTakePicture = llTakePicture;
    this.tvCancel = tvCancel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogChooserFileBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a tree with no parent; the caller must place getRoot() in a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogChooserFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only for layout params, and attaching is handled separately, so bind always
    // receives the inflated root itself.
    View root = inflater.inflate(R.layout.dialog_chooser_file, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogChooserFileBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so after a break it names the view that was not found.
    // Views after the first miss are not searched.
    missingId: {
      id = R.id.llSelectAlbum;
      LinearLayout llSelectAlbum = ViewBindings.findChildViewById(rootView, id);
      if (llSelectAlbum == null) {
        break missingId;
      }

      id = R.id.llSelectFile;
      LinearLayout llSelectFile = ViewBindings.findChildViewById(rootView, id);
      if (llSelectFile == null) {
        break missingId;
      }

      id = R.id.llTakePicture;
      LinearLayout llTakePicture = ViewBindings.findChildViewById(rootView, id);
      if (llTakePicture == null) {
        break missingId;
      }

      id = R.id.tvCancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      // Requires the layout's root to be a LinearLayout; otherwise the cast throws
      // ClassCastException.
      return new DialogChooserFileBinding((LinearLayout) rootView, llSelectAlbum, llSelectFile,
          llTakePicture, tvCancel);
    }
    // Turns the int id into its resource name for the message. For example, a layout lacking
    // llTakePicture fails here after llSelectAlbum and llSelectFile were found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
