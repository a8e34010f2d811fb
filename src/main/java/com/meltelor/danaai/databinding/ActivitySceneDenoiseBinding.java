/*
 * Declares the typed view fields and the bindable click listener for the scene denoise layout,
 * leaving setOnClick and the binding logic to a concrete subclass. Every inflate and bind overload
 * passes this layout's id into the data binding library, using the library's default component
 * when none is given. The library then builds the concrete instance that fills the fields.
 */
package com.meltelor.danaai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.meltelor.danaai.R;
import com.meltelor.skin.view.SkinTextView;

public abstract class ActivitySceneDenoiseBinding extends ViewDataBinding {

    @NonNull
    public final ConstraintLayout clControl;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final ImageView ivExpand;

    @NonNull
    public final LinearLayout llBack;

    @NonNull
    public final LinearLayout llMain;

    @NonNull
    public final RelativeLayout rlBar;

    @NonNull
    public final RecyclerView rv;

    @NonNull
    public final RecyclerView rvTemp;

    @NonNull
    public final Switch switchIcon;

    @NonNull
    public final SkinTextView tvControlSubTitle;

    @NonNull
    public final SkinTextView tvControlTitle;

    @NonNull
    public final TextView tvPlaceholder;

    @NonNull
    public final SkinTextView tvTitle;

    @NonNull
    public final View vSwitch;

    /**
     * Changed through setOnClick, which records the change as dirty and schedules a rebind so the
     * views pick up the new listener.
     */
    @Bindable
    public View.OnClickListener mOnClick;

    /**
     * _localFieldCount is the number of observable fields the binding tracks; the subclass passes
     * 0 because this layout observes none.
     */
    public ActivitySceneDenoiseBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ConstraintLayout clControl, ImageView ivBack, ImageView ivExpand, LinearLayout llBack,
        LinearLayout llMain, RelativeLayout rlBar, RecyclerView rv, RecyclerView rvTemp,
        Switch switchIcon, SkinTextView tvControlSubTitle, SkinTextView tvControlTitle,
        TextView tvPlaceholder, SkinTextView tvTitle, View vSwitch) {
        super(_bindingComponent, _root, _localFieldCount);
        this.clControl = clControl;
        this.ivBack = ivBack;
        this.ivExpand = ivExpand;
        this.llBack = llBack;
        this.llMain = llMain;
        this.rlBar = rlBar;
        this.rv = rv;
        this.rvTemp = rvTemp;
        this.switchIcon = switchIcon;
        this.tvControlSubTitle = tvControlSubTitle;
        this.tvControlTitle = tvControlTitle;
        this.tvPlaceholder = tvPlaceholder;
        this.tvTitle = tvTitle;
        this.vSwitch = vSwitch;
    }

    /**
     * The implementation stores the listener, flags it and requests a rebind. The views receive it
     * only when bindings next execute.
     */
    public abstract void setOnClick(@Nullable View.OnClickListener OnClick);

    @Nullable
    public View.OnClickListener getOnClick() {
        // Returns the last listener set, or null until setOnClick has been called.
        return mOnClick;
    }

    @NonNull
    public static ActivitySceneDenoiseBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivitySceneDenoiseBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // Passes the library's default component, which is null when none has been set.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivitySceneDenoiseBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates the layout and creates the concrete binding for it.
        // attachToRoot goes straight to the library, unlike the view-binding classes, which attach
        // by hand.
        return ViewDataBinding.<ActivitySceneDenoiseBinding>inflateInternal(inflater, R.layout.activity_scene_denoise, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static ActivitySceneDenoiseBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        return ViewDataBinding.<ActivitySceneDenoiseBinding>inflateInternal(inflater, R.layout.activity_scene_denoise, null, false, component);
    }

    public static ActivitySceneDenoiseBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivitySceneDenoiseBinding bind(@NonNull View view, @Nullable Object component) {
        // The library resolves the binding class for this layout id. The cast holds only if view
        // was inflated from that layout.
        return (ActivitySceneDenoiseBinding)bind(component, view, R.layout.activity_scene_denoise);
    }
}
