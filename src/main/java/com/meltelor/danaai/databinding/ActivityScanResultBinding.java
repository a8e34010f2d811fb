/*
 * Gives typed access to the scan result layout: a LinearLayout root with an image, two layouts and
 * five text views. inflate always finishes in bind. bind either resolves all eight children by id
 * or throws before any instance exists, so a returned binding never holds a null field.
 */
package com.meltelor.danaai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meltelor.danaai.R;

public final class ActivityScanResultBinding implements ViewBinding {

    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final LinearLayout llBack;

    @NonNull
    public final RelativeLayout rlBar;

    @NonNull
    public final TextView tvCenter;

    @NonNull
    public final TextView tvPlaceholder;

    @NonNull
    public final TextView tvResult;

    @NonNull
    public final TextView tvTips;

    @NonNull
    public final TextView tvTitle;

    /**
     * Argument order matches the lookup order in bind, after the root.
     */
    public ActivityScanResultBinding(@NonNull LinearLayout rootLayout, @NonNull ImageView ivBack,
            @NonNull LinearLayout llBack, @NonNull RelativeLayout rlBar, @NonNull TextView tvCenter,
            @NonNull TextView tvPlaceholder, @NonNull TextView tvResult, @NonNull TextView tvTips,
            @NonNull TextView tvTitle) {
        this.rootLayout = rootLayout;
        this.ivBack = ivBack;
        this.llBack = llBack;
        this.rlBar = rlBar;
        this.tvCenter = tvCenter;
        this.tvPlaceholder = tvPlaceholder;
        this.tvResult = tvResult;
        this.tvTips = tvTips;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        // Returns the root LinearLayout that bind was given.
        return rootLayout;
    }

    @NonNull
    public static ActivityScanResultBinding inflate(@NonNull LayoutInflater inflater) {
        // Leaves the root unattached and without layout params from a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityScanResultBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is inflated detached so that bind receives the LinearLayout root; it is added
        // to parent only afterwards.
        View root = inflater.inflate(R.layout.activity_scan_result, parent, false);
        if (attachToParent) {
            // parent may be null only when attachToParent is false.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityScanResultBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing one is reported by name.
        int id;
        // Each lookup sets id before searching, so breaking out of this block leaves id naming
        // exactly the view that failed.
        missingId: {
            id = R.id.ivBack;
            ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.ll_back;
            LinearLayout llBack = ViewBindings.findChildViewById(rootView, id);
            if (llBack == null) {
                break missingId;
            }

            id = R.id.rl_bar;
            RelativeLayout rlBar = ViewBindings.findChildViewById(rootView, id);
            if (rlBar == null) {
                break missingId;
            }

            // Resource names mix underscores (tv_center, tv_tips) with camel case (tvResult), and
            // each must match the layout's id exactly.
            id = R.id.tv_center;
            TextView tvCenter = ViewBindings.findChildViewById(rootView, id);
            if (tvCenter == null) {
                break missingId;
            }

            id = R.id.tvPlaceholder;
            TextView tvPlaceholder = ViewBindings.findChildViewById(rootView, id);
            if (tvPlaceholder == null) {
                break missingId;
            }

            id = R.id.tvResult;
            TextView tvResult = ViewBindings.findChildViewById(rootView, id);
            if (tvResult == null) {
                break missingId;
            }

            id = R.id.tv_tips;
            TextView tvTips = ViewBindings.findChildViewById(rootView, id);
            if (tvTips == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // All eight views were found. Casting rootView to LinearLayout throws if the layout's
            // root is another type.
            return new ActivityScanResultBinding((LinearLayout) rootView, ivBack, llBack, rlBar,
                    tvCenter, tvPlaceholder, tvResult, tvTips, tvTitle);
        }
        // For example, a layout without tvResult stops at that lookup, and the message ends in
        // id/tvResult while the tv_tips and tvTitle lookups are skipped.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
