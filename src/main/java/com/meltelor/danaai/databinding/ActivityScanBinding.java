/*
 * Wraps the scan layout in typed fields: a FrameLayout root holding a SurfaceView, a
 * ViewfinderView, a bar, a title and three IconTextView icons. Inflation and binding meet in bind.
 * bind resolves all eight children by id in field order and either returns a complete instance or
 * throws, naming the first id it could not find.
 */
package com.meltelor.danaai.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meltelor.danaai.R;
import com.alritro.repository.view.iconify.widget.IconTextView;
import com.alritro.zxing.ViewfinderView;

public final class ActivityScanBinding implements ViewBinding {

    @NonNull
    public final FrameLayout rootLayout;

    @NonNull
    public final IconTextView iconBack;

    @NonNull
    public final IconTextView iconFlash;

    @NonNull
    public final IconTextView iconPic;

    @NonNull
    public final LinearLayout llBack;

    @NonNull
    public final RelativeLayout rlBar;

    @NonNull
    public final SurfaceView surfaceView;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final ViewfinderView viewfinderView;

    /**
     * Views are stored exactly as given, with no validation. Keeping nulls out depends on going
     * through bind.
     */
    public ActivityScanBinding(@NonNull FrameLayout rootLayout, @NonNull IconTextView iconBack,
            @NonNull IconTextView iconFlash, @NonNull IconTextView iconPic,
            @NonNull LinearLayout llBack, @NonNull RelativeLayout rlBar,
            @NonNull SurfaceView surfaceView, @NonNull TextView tvTitle,
            @NonNull ViewfinderView viewfinderView) {
        this.rootLayout = rootLayout;
        this.iconBack = iconBack;
        this.iconFlash = iconFlash;
        this.iconPic = iconPic;
        this.llBack = llBack;
        this.rlBar = rlBar;
        this.surfaceView = surfaceView;
        this.tvTitle = tvTitle;
        this.viewfinderView = viewfinderView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        // Returns the FrameLayout that bind received, which is the view a caller adds to a window
        // or parent.
        return rootLayout;
    }

    @NonNull
    public static ActivityScanBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with no parent and no attachment, leaving the caller to decide where the root
        // goes.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityScanBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach stays false so inflate returns the FrameLayout itself. Adding it afterwards keeps
        // the parent's layout params that were applied during inflation.
        View root = inflater.inflate(R.layout.activity_scan, parent, false);
        if (attachToParent) {
            // This path needs a non-null parent.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityScanBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing one is reported by name.
        int id;
        // The first null lookup breaks to the throw below with id still naming that view, so later
        // ids are never tried.
        missingId: {
            id = R.id.icon_back;
            IconTextView iconBack = ViewBindings.findChildViewById(rootView, id);
            if (iconBack == null) {
                break missingId;
            }

            id = R.id.icon_flash;
            IconTextView iconFlash = ViewBindings.findChildViewById(rootView, id);
            if (iconFlash == null) {
                break missingId;
            }

            id = R.id.icon_pic;
            IconTextView iconPic = ViewBindings.findChildViewById(rootView, id);
            if (iconPic == null) {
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

            id = R.id.surface_view;
            SurfaceView surfaceView = ViewBindings.findChildViewById(rootView, id);
            if (surfaceView == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.viewfinderView;
            ViewfinderView viewfinderView = ViewBindings.findChildViewById(rootView, id);
            if (viewfinderView == null) {
                break missingId;
            }

            // Reaching this return means all eight lookups succeeded. The cast then requires the
            // layout root to be a FrameLayout.
            return new ActivityScanBinding((FrameLayout) rootView, iconBack, iconFlash, iconPic,
                    llBack, rlBar, surfaceView, tvTitle, viewfinderView);
        }
        // getResourceName gives a readable name. A layout without surface_view, for example,
        // reports a name ending in id/surface_view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
