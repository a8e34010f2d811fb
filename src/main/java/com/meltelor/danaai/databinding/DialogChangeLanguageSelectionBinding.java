/*
 * Declares the abstract data-binding holder for the dialog_change_language_selection layout,
 * exposing its eight views as final fields. It declares no bindable variable, so construction is
 * its only behavior. Every inflate overload ends in ViewDataBinding.inflateInternal with this
 * layout, and bind resolves an existing view against it. Overloads without a component argument
 * substitute DataBindingUtil.getDefaultComponent(). The concrete subclass locates the views and
 * passes them to the constructor in its parameter order.
 */
package com.meltelor.danaai.databinding;

import com.meltelor.danaai.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class DialogChangeLanguageSelectionBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clMain;

  @NonNull
  public final EditText etLanguage;

  @NonNull
  public final LinearLayout llSearch;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvSure;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View v;

  public DialogChangeLanguageSelectionBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout clMain, EditText etLanguage, LinearLayout llSearch,
      RecyclerView rv, TextView tvCancel, TextView tvSure, TextView tvTitle, View v) {
    // The view fields are assigned once here and never reassigned, so callers must pass views
    // already resolved from the inflated tree.
    super(_bindingComponent, _root, _localFieldCount);
    this.clMain = clMain;
    this.etLanguage = etLanguage;
    this.llSearch = llSearch;
    this.rv = rv;
    this.tvCancel = tvCancel;
    this.tvSure = tvSure;
    this.tvTitle = tvTitle;
    this.v = v;
  }

  @NonNull
  public static DialogChangeLanguageSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Adds only the default component; the call resolves to the four-argument overload below.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogChangeLanguageSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, through the component overload.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogChangeLanguageSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogChangeLanguageSelectionBinding>inflateInternal(inflater, R.layout.dialog_change_language_selection, null, false, component);
  }

  @NonNull
  @Deprecated
  public static DialogChangeLanguageSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The only overload that can attach the result, since root and attachToRoot reach
    // inflateInternal unchanged.
    return ViewDataBinding.<DialogChangeLanguageSelectionBinding>inflateInternal(inflater, R.layout.dialog_change_language_selection, root, attachToRoot, component);
  }

  public static DialogChangeLanguageSelectionBinding bind(@NonNull View view) {
    // Uses the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogChangeLanguageSelectionBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes view is the root of a dialog_change_language_selection tree.
    return (DialogChangeLanguageSelectionBinding)bind(component, view, R.layout.dialog_change_language_selection);
  }
}
