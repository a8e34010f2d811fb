/*
 * Holds typed references to the item_earphone_eq layout: a RelativeLayout root, an inner
 * ConstraintLayout, a rounded ImageViewRoundOval, a selection ImageView and a title TextView. The
 * static factories inflate that layout or wrap an existing view. The plain overloads pass
 * DataBindingUtil's default component to the deprecated overloads, and those call ViewDataBinding
 * with R.layout.item_earphone_eq. That call picks the concrete subclass, which fills the five
 * fields.
 */
package com.meltelor.danaai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meltelor.danaai.R;
import com.meltelor.danaai.view.roundimg.ImageViewRoundOval;

public abstract class ItemEarphoneEqBinding extends ViewDataBinding {

    @NonNull
    public final ConstraintLayout clItem;

    @NonNull
    public final ImageViewRoundOval iv;

    @NonNull
    public final ImageView ivSelected;

    @NonNull
    public final RelativeLayout rlRoot;

    @NonNull
    public final TextView tvTitle;

    /**
     * Parameters follow field-name order, not layout order, so a caller must put each view in its
     * matching position. A swap would store the wrong view in a field, or throw at the cast.
     */
    public ItemEarphoneEqBinding(Object obj, View view, int i, ConstraintLayout clItem, ImageViewRoundOval iv, ImageView ivSelected, RelativeLayout rlRoot, TextView tvTitle) {
        super(obj, view, i);
        this.clItem = clItem;
        this.iv = iv;
        this.ivSelected = ivSelected;
        this.rlRoot = rlRoot;
        this.tvTitle = tvTitle;
    }

    /**
     * Wraps an existing view through the default component. The view must have been inflated from
     * item_earphone_eq.
     */
    public static ItemEarphoneEqBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemEarphoneEqBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // z decides whether the root RelativeLayout is attached to viewGroup. With z false,
        // viewGroup only shapes the layout parameters.
        return inflate(layoutInflater, viewGroup, z, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemEarphoneEqBinding bind(@NonNull View view, @Nullable Object obj) {
        // The cast to ItemEarphoneEqBinding assumes that view's layout is item_earphone_eq.
        return (ItemEarphoneEqBinding) ViewDataBinding.bind(obj, view, R.layout.item_earphone_eq);
    }

    @Deprecated
    @NonNull
    public static ItemEarphoneEqBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z, @Nullable Object obj) {
        return (ItemEarphoneEqBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.item_earphone_eq, viewGroup, z, obj);
    }

    @NonNull
    public static ItemEarphoneEqBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemEarphoneEqBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable Object obj) {
        // Inflates without a parent and without attaching, so the caller must add the returned
        // root to a container itself.
        return (ItemEarphoneEqBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.item_earphone_eq, null, false, obj);
    }
}
