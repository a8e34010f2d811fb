/*
 * Holds typed references to the item_feedback layout: a LinearLayout row named rlItem with name
 * and value TextViews. The static factories inflate the layout or wrap an already inflated view.
 * All of them reach ViewDataBinding with R.layout.item_feedback, and the plain overloads supply
 * DataBindingUtil's default component on the way. ViewDataBinding then builds the subclass that
 * fills the three fields.
 */
package com.meltelor.danaai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meltelor.danaai.R;

public abstract class ItemFeedbackBinding extends ViewDataBinding {

    @NonNull
    public final LinearLayout rlItem;

    @NonNull
    public final TextView tvName;

    @NonNull
    public final TextView tvValue;

    /**
     * The int goes to ViewDataBinding as the observed-field count. The three views must be passed
     * in the order listed.
     */
    public ItemFeedbackBinding(Object obj, View view, int i, LinearLayout rlItem, TextView tvName, TextView tvValue) {
        super(obj, view, i);
        this.rlItem = rlItem;
        this.tvName = tvName;
        this.tvValue = tvValue;
    }

    /**
     * Uses the default component. The view must have been inflated from item_feedback.
     */
    public static ItemFeedbackBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemFeedbackBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // Attaches the row to viewGroup only when z is true and viewGroup is non-null.
        return inflate(layoutInflater, viewGroup, z, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemFeedbackBinding bind(@NonNull View view, @Nullable Object obj) {
        // The cast to ItemFeedbackBinding fits only a view from item_feedback.
        return (ItemFeedbackBinding) ViewDataBinding.bind(obj, view, R.layout.item_feedback);
    }

    @Deprecated
    @NonNull
    public static ItemFeedbackBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z, @Nullable Object obj) {
        // obj is the binding component. The non-deprecated overloads pass the default component
        // here.
        return (ItemFeedbackBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.item_feedback, viewGroup, z, obj);
    }

    @NonNull
    public static ItemFeedbackBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemFeedbackBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable Object obj) {
        // Inflates detached with no parent, so the root lacks container layout parameters until
        // the caller adds it.
        return (ItemFeedbackBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.item_feedback, null, false, obj);
    }
}
