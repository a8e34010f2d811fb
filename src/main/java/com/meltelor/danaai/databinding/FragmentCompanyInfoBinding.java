/*
 * Binds the fragment_company_info layout: a LinearLayout root with a photo frame, a
 * CircleImageView photo, a company section with its RecyclerView, and three TextViews. The two
 * inflate overloads create the tree and pass its root to bind. bind finds each of the seven
 * children by ID in declaration order and builds the binding only when all exist. Otherwise it
 * throws a NullPointerException naming the first absent ID, so no field is null once an instance
 * exists.
 */
package com.meltelor.danaai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meltelor.danaai.R;
import com.alritro.repository.view.CircleImageView;

/**
 * Holds references only; every field points into the tree under rootView and is set once by the
 * constructor.
 */
public final class FragmentCompanyInfoBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final FrameLayout flPhoto;

  @NonNull
  public final CircleImageView ivPhoto;

  @NonNull
  public final LinearLayout llCompany;

  @NonNull
  public final RecyclerView recyclerCompany;

  @NonNull
  public final TextView tvCompany;

  @NonNull
  public final TextView tvExit;

  @NonNull
  public final TextView tvPhoto;

  public FragmentCompanyInfoBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout flPhoto,
      @NonNull CircleImageView ivPhoto, @NonNull LinearLayout llCompany,
      @NonNull RecyclerView recyclerCompany, @NonNull TextView tvCompany, @NonNull TextView tvExit,
      @NonNull TextView tvPhoto) {
    this.rootView = rootView;
    this.flPhoto = flPhoto;
    this.ivPhoto = ivPhoto;
    this.llCompany = llCompany;
    this.recyclerCompany = recyclerCompany;
    this.tvCompany = tvCompany;
    this.tvExit = tvExit;
    this.tvPhoto = tvPhoto;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCompanyInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so no container layout params are applied and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCompanyInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, but a non-null parent still supplies its layout params. addView
    // below attaches on request and needs parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_company_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCompanyInfoBinding bind(@NonNull View rootView) {
    // Holds the ID currently being looked up, so the message after a break names the right view.
    int id;
    missingId: {
      id = R.id.flPhoto;
      FrameLayout flPhoto = ViewBindings.findChildViewById(rootView, id);
      if (flPhoto == null) {
        break missingId;
      }

      id = R.id.ivPhoto;
      // The view under this ID must be a CircleImageView or a subclass of it, or the assignment
      // throws ClassCastException rather than reaching the missing-ID path.
      CircleImageView ivPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivPhoto == null) {
        break missingId;
      }

      id = R.id.llCompany;
      LinearLayout llCompany = ViewBindings.findChildViewById(rootView, id);
      if (llCompany == null) {
        break missingId;
      }

      id = R.id.recyclerCompany;
      // Returns null when no descendant has this ID, which sends control to the error path.
      RecyclerView recyclerCompany = ViewBindings.findChildViewById(rootView, id);
      if (recyclerCompany == null) {
        break missingId;
      }

      id = R.id.tvCompany;
      TextView tvCompany = ViewBindings.findChildViewById(rootView, id);
      if (tvCompany == null) {
        break missingId;
      }

      id = R.id.tvExit;
      TextView tvExit = ViewBindings.findChildViewById(rootView, id);
      if (tvExit == null) {
        break missingId;
      }

      id = R.id.tvPhoto;
      TextView tvPhoto = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoto == null) {
        break missingId;
      }

      // All seven lookups passed to get here; the root itself must be a LinearLayout for the cast
      // to succeed.
      return new FragmentCompanyInfoBinding((LinearLayout) rootView, flPhoto, ivPhoto, llCompany,
          recyclerCompany, tvCompany, tvExit, tvPhoto);
    }
    // getResourceName turns the int ID into a package:type/name string, so a missing tvExit is
    // reported by its name rather than by a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
