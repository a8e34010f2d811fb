/*
 * Holds typed references to the item_earphone_key layout: a ConstraintLayout root, an icon
 * ImageView, a divider View and two TextViews for a title and a secondary line. The static
 * factories inflate that layout or wrap a view already built from it. Each plain overload adds
 * DataBindingUtil's default component and calls the deprecated overload, which hands
 * R.layout.item_earphone_key to ViewDataBinding. That call creates the concrete subclass that
 * fills the fields.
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

public abstract class ItemEarphoneKeyBinding extends ViewDataBinding {

    @NonNull
    public final ConstraintLayout clItem;

    @NonNull
    public final ImageView iv;

    @NonNull
    public final View line;

    @NonNull
    public final TextView tvChild;

    @NonNull
    public final TextView tvTitle;

    /**
     * The order is clItem, iv, line, tvChild, tvTitle, not the order of the views in the layout.
     * The subclass reorders its array slots to fit.
     */
    public ItemEarphoneKeyBinding(Object obj, View view, int i, ConstraintLayout clItem, ImageView iv, View line, TextView tvChild, TextView tvTitle) {
        super(obj, view, i);
        this.clItem = clItem;
        this.iv = iv;
        this.line = line;
        this.tvChild = tvChild;
        this.tvTitle = tvTitle;
    }

    /**
     * Binds to an existing view with the default component. That view's layout must be
     * item_earphone_key.
     */
    public static ItemEarphoneKeyBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemEarphoneKeyBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // If z is true and viewGroup is not null, the inflated root is added to viewGroup.
        // Otherwise it stays detached.
        return inflate(layoutInflater, viewGroup, z, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemEarphoneKeyBinding bind(@NonNull View view, @Nullable Object obj) {
        // The returned binding is cast to this type, which matches only a view from
        // item_earphone_key.
        return (ItemEarphoneKeyBinding) ViewDataBinding.bind(obj, view, R.layout.item_earphone_key);
    }

    @Deprecated
    @NonNull
    public static ItemEarphoneKeyBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z, @Nullable Object obj) {
        // Passes obj as the component. The non-deprecated overloads always supply the default one
        // here.
        return (ItemEarphoneKeyBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.item_earphone_key, viewGroup, z, obj);
    }

    @NonNull
    public static ItemEarphoneKeyBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemEarphoneKeyBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable Object obj) {
        // Uses a null parent and no attaching, so the root has no container layout parameters yet.
        return (ItemEarphoneKeyBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.item_earphone_key, null, false, obj);
    }
}
