/*
 * Declares the abstract data-binding type for the language selection layout. It holds final
 * references to fourteen views that a subclass passes in from its binding array, and offers static
 * bind and inflate entry points. The non-deprecated overloads fill in DataBindingUtil's default
 * component and forward to the deprecated ones. Those pass the layout ID to ViewDataBinding, which
 * builds the concrete binding for that layout, and the result is cast to this type.
 */
package com.meltelor.danaai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.meltelor.danaai.R;

/**
 * Language Selection
 */
public abstract class FragmentLanguageSelectionBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clMain;

  @NonNull
  public final EditText etLanguage;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LinearLayout llSearch;

  @NonNull
  public final LinearLayout llSearchResult;

  @NonNull
  public final NestedScrollView nsv;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final RecyclerView rvLast;

  @NonNull
  public final RecyclerView rvOften;

  @NonNull
  public final RecyclerView rvSearch;

  @NonNull
  public final TextView tvAll;

  @NonNull
  public final TextView tvLast;

  @NonNull
  public final TextView tvOften;

  @NonNull
  public final TextView tvTitle;

  /**
   * Views are stored as passed, in parameter order rather than layout order, with no checks.
   * _localFieldCount sizes ViewDataBinding's table of observed local fields.
   */
  public FragmentLanguageSelectionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clMain, EditText etLanguage, ImageView ivClose, LinearLayout llSearch,
      LinearLayout llSearchResult, NestedScrollView nsv, RecyclerView rv, RecyclerView rvLast,
      RecyclerView rvOften, RecyclerView rvSearch, TextView tvAll, TextView tvLast, TextView tvOften,
      TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clMain = clMain;
    this.etLanguage = etLanguage;
    this.ivClose = ivClose;
    this.llSearch = llSearch;
    this.llSearchResult = llSearchResult;
    this.nsv = nsv;
    this.rv = rv;
    this.rvLast = rvLast;
    this.rvOften = rvOften;
    this.rvSearch = rvSearch;
    this.tvAll = tvAll;
    this.tvLast = tvLast;
    this.tvOften = tvOften;
    this.tvTitle = tvTitle;
  }

  /**
   * Binds an already inflated view of this layout without inflating anything new.
   */
  public static FragmentLanguageSelectionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentLanguageSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root supplies the layout parameters, and attachToRoot decides whether the inflated view is
    // added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentLanguageSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the deprecated overload that passes a null parent and false for attach, so the
    // result is not attached anywhere.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentLanguageSelectionBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast succeeds only if the binding created for this layout extends this class.
    return (FragmentLanguageSelectionBinding)bind(component, view, R.layout.fragment_language_selection);
  }

  @Deprecated
  @NonNull
  public static FragmentLanguageSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal both inflates the layout and binds the result, so callers never see an
    // unbound view.
    return (FragmentLanguageSelectionBinding)inflateInternal(inflater, R.layout.fragment_language_selection, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentLanguageSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attach set to false returns a detached hierarchy.
    return (FragmentLanguageSelectionBinding)inflateInternal(inflater, R.layout.fragment_language_selection, null, false, component);
  }
}
