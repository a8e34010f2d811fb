/*
 * Holds typed references to the views of the item_debug_device_info layout, which is a
 * LinearLayout row with a name TextView and a value TextView. Its static factories either inflate
 * that layout or wrap a view that is already inflated. Every factory ends in ViewDataBinding.bind
 * or inflateInternal with R.layout.item_debug_device_info, and that call builds the concrete
 * subclass, which fills the three final fields through the constructor.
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

public abstract class ItemDebugDeviceInfoBinding extends ViewDataBinding {

    @NonNull
    public final LinearLayout llItem;

    @NonNull
    public final TextView tvName;

    @NonNull
    public final TextView tvValue;

    /**
     * The int goes straight to ViewDataBinding as the count of observed fields, and the views
     * arrive already looked up from the hierarchy.
     */
    public ItemDebugDeviceInfoBinding(Object obj, View view, int i, LinearLayout llItem, TextView tvName, TextView tvValue) {
        super(obj, view, i);
        this.llItem = llItem;
        this.tvName = tvName;
        this.tvValue = tvValue;
    }

    /**
     * Uses the component registered with DataBindingUtil, so callers that have no custom component
     * take this path.
     */
    public static ItemDebugDeviceInfoBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemDebugDeviceInfoBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        return inflate(layoutInflater, viewGroup, z, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemDebugDeviceInfoBinding bind(@NonNull View view, @Nullable Object obj) {
        // The view passed in must come from the item_debug_device_info layout, because the cast
        // expects that layout's binding class.
        return (ItemDebugDeviceInfoBinding) ViewDataBinding.bind(obj, view, R.layout.item_debug_device_info);
    }

    @Deprecated
    @NonNull
    public static ItemDebugDeviceInfoBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z, @Nullable Object obj) {
        return (ItemDebugDeviceInfoBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.item_debug_device_info, viewGroup, z, obj);
    }

    @NonNull
    public static ItemDebugDeviceInfoBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemDebugDeviceInfoBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable Object obj) {
        // Passes no parent and false for attaching, so the root gets no layout parameters from a
        // container until something adds it.
        return (ItemDebugDeviceInfoBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.item_debug_device_info, null, false, obj);
    }
}
