/*
 * Gives typed access to the eight id-bearing views of the activity_main layout and to its
 * ConstraintLayout root. inflate creates the tree from R.layout.activity_main and passes it to
 * bind, which looks up each id in a fixed order and throws on the first one that is absent, so any
 * returned instance has every field set. The class holds no variables or listeners and only caches
 * views.
 */
package com.meltelor.danaai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meltelor.danaai.R;

public final class ActivityMainBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final FrameLayout flContent;

    @NonNull
    public final ImageView ivMenuScan;

    @NonNull
    public final LinearLayout llBottomTab;

    @NonNull
    public final LinearLayout llMenuScan;

    @NonNull
    public final RelativeLayout rlBar;

    @NonNull
    public final TextView tvPlaceholder;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final TextView tvUserName;

    /**
     * No lookups or checks here; bind is what ensures each argument was found.
     */
    public ActivityMainBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout flContent,
            @NonNull ImageView ivMenuScan, @NonNull LinearLayout llBottomTab,
            @NonNull LinearLayout llMenuScan, @NonNull RelativeLayout rlBar,
            @NonNull TextView tvPlaceholder, @NonNull TextView tvTitle,
            @NonNull TextView tvUserName) {
        this.rootView = rootView;
        this.flContent = flContent;
        this.ivMenuScan = ivMenuScan;
        this.llBottomTab = llBottomTab;
        this.llMenuScan = llMenuScan;
        this.rlBar = rlBar;
        this.tvPlaceholder = tvPlaceholder;
        this.tvTitle = tvTitle;
        this.tvUserName = tvUserName;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent, so the root is neither attached nor given layout params from a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attach false and adds the view separately, so bind always receives the
        // layout root instead of parent; attachToParent true with a null parent throws
        // NullPointerException at addView.
        View root = inflater.inflate(R.layout.activity_main, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityMainBinding bind(@NonNull View rootView) {
        // Tracks the id being looked up, so after a break it identifies the missing view.
        int id;
        // Labeled block: any failed lookup jumps to the error path below, and only a run that
        // finds all eight views returns.
        missingId: {
            id = R.id.fl_content;
            // Searches beneath rootView for the id; null means the tree has no view with it.
            FrameLayout flContent = ViewBindings.findChildViewById(rootView, id);
            if (flContent == null) {
                break missingId;
            }

            id = R.id.ivMenuScan;
            ImageView ivMenuScan = ViewBindings.findChildViewById(rootView, id);
            if (ivMenuScan == null) {
                break missingId;
            }

            id = R.id.llBottomTab;
            LinearLayout llBottomTab = ViewBindings.findChildViewById(rootView, id);
            if (llBottomTab == null) {
                break missingId;
            }

            id = R.id.llMenuScan;
            LinearLayout llMenuScan = ViewBindings.findChildViewById(rootView, id);
            if (llMenuScan == null) {
                break missingId;
            }

            id = R.id.rl_bar;
            RelativeLayout rlBar = ViewBindings.findChildViewById(rootView, id);
            if (rlBar == null) {
                break missingId;
            }

            id = R.id.tv_placeholder;
            TextView tvPlaceholder = ViewBindings.findChildViewById(rootView, id);
            if (tvPlaceholder == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.tvUserName;
            TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
            if (tvUserName == null) {
                break missingId;
            }

            // The cast assumes the bound view is a ConstraintLayout, otherwise ClassCastException
            // is thrown.
            return new ActivityMainBinding((ConstraintLayout) rootView, flContent, ivMenuScan,
                    llBottomTab, llMenuScan, rlBar, tvPlaceholder, tvTitle, tvUserName);
        }
        // Converts the id to its resource name, of the form package:id/tvUserName when that view
        // is the one missing, for the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        // Only the first missing id in lookup order is reported; later ids are not checked.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
