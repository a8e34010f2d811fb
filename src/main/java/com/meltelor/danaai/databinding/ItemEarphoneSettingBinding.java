/*
 * Holds typed references to the item_earphone_setting layout: a ConstraintLayout row with a title,
 * a secondary TextView and an arrow ImageView. The static factories inflate that layout or wrap an
 * existing view. The plain overloads forward DataBindingUtil's default component to the deprecated
 * ones, and those pass R.layout.item_earphone_setting to ViewDataBinding. That call returns the
 * concrete subclass, which fills the four fields.
 */
package com.meltelor.danaai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meltelor.danaai.R;

public abstract class ItemEarphoneSettingBinding extends ViewDataBinding {

    @NonNull
    public final ConstraintLayout clItem;

    @NonNull
    public final ImageView ivArrow;

    @NonNull
    public final TextView tvChild;

    @NonNull
    public final TextView tvTitle;

    /**
     * Views come in field-name order: clItem, ivArrow, tvChild, tvTitle. A caller must match that
     * order, or a field holds the wrong view.
     */
    public ItemEarphoneSettingBinding(Object obj, View view, int i, ConstraintLayout clItem, ImageView ivArrow, TextView tvChild, TextView tvTitle) {
        super(obj, view, i);
        this.clItem = clItem;
        this.ivArrow = ivArrow;
        this.tvChild = tvChild;
        this.tvTitle = tvTitle;
    }

    /**
     * Wraps a view that was already inflated, using the default component. The view must come from
     * item_earphone_setting.
     */
    public static ItemEarphoneSettingBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemEarphoneSettingBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // The boolean controls attaching to viewGroup. With false, viewGroup only supplies layout
        // parameters for the root.
        return inflate(layoutInflater, viewGroup, z, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemEarphoneSettingBinding bind(@NonNull View view, @Nullable Object obj) {
        // The cast relies on the view's layout being item_earphone_setting.
        return (ItemEarphoneSettingBinding) ViewDataBinding.bind(obj, view, R.layout.item_earphone_setting);
    }

    @Deprecated
    @NonNull
    public static ItemEarphoneSettingBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z, @Nullable Object obj) {
        // obj is the component handed to ViewDataBinding. The non-deprecated overloads fill it
        // with the default component.
        return (ItemEarphoneSettingBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.item_earphone_setting, viewGroup, z, obj);
    }

    @NonNull
    public static ItemEarphoneSettingBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemEarphoneSettingBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable Object obj) {
        // No parent and no attaching, so the caller is responsible for adding the root to a
        // container.
        return (ItemEarphoneSettingBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.item_earphone_setting, null, false, obj);
    }
}
