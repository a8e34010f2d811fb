/*
 * Holds the NestedScrollView root and the single TextView of the file-viewer layout; inflate
 * builds the hierarchy and bind locates the TextView by id, throwing with its resource name if it
 * is absent.
 */
package com.meltelor.danaai.databinding;

import com.meltelor.danaai.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityFileViewerBinding implements ViewBinding {

  @NonNull
  public final NestedScrollView root;

  @NonNull
  public final TextView tv;

  public ActivityFileViewerBinding(@NonNull NestedScrollView root, @NonNull TextView tv) {
    this.root = root;
    this.tv = tv;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return root;
  }

  @NonNull
  public static ActivityFileViewerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFileViewerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent for layout parameters without attaching; a true attachToParent then
    // adds the view itself and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_file_viewer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFileViewerBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.tv;
      TextView tv = ViewBindings.findChildViewById(rootView, id);
      if (tv == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a NestedScrollView, or it throws
      // ClassCastException.
      return new ActivityFileViewerBinding((NestedScrollView) rootView, tv);
    }
    // Reached only when the TextView lookup failed; getResourceName gives the id's readable name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
