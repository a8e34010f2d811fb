/*
 * Holds direct references to the eleven id-bearing views of the activity_login layout plus its
 * ConstraintLayout root, so callers read fields instead of repeating findViewById. inflate builds
 * the view tree from R.layout.activity_login and hands it to bind; bind looks up each required id
 * and constructs the holder only when all of them are found. There is no variable, listener or
 * dirty state: every field is final and set once, so this class never rebinds.
 */
package com.meltelor.danaai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meltelor.danaai.R;

public final class ActivityLoginBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final FrameLayout flContent;

    @NonNull
    public final ImageView ivHeadBg;

    @NonNull
    public final ImageView ivLanguage;

    @NonNull
    public final ImageView ivLogo;

    @NonNull
    public final ImageView ivLogoText;

    @NonNull
    public final LinearLayout llLanguage;

    @NonNull
    public final RadioButton rbLogin;

    @NonNull
    public final RadioButton rbRegister;

    @NonNull
    public final RadioGroup rgLogin;

    @NonNull
    public final TextView tvLanguage;

    @NonNull
    public final TextView tvPlaceholder;

    /**
     * Performs no lookups or null checks; bind is the path that ensures every argument is present.
     */
    public ActivityLoginBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout flContent,
            @NonNull ImageView ivHeadBg, @NonNull ImageView ivLanguage, @NonNull ImageView ivLogo,
            @NonNull ImageView ivLogoText, @NonNull LinearLayout llLanguage,
            @NonNull RadioButton rbLogin, @NonNull RadioButton rbRegister,
            @NonNull RadioGroup rgLogin, @NonNull TextView tvLanguage,
            @NonNull TextView tvPlaceholder) {
        this.rootView = rootView;
        this.flContent = flContent;
        this.ivHeadBg = ivHeadBg;
        this.ivLanguage = ivLanguage;
        this.ivLogo = ivLogo;
        this.ivLogoText = ivLogoText;
        this.llLanguage = llLanguage;
        this.rbLogin = rbLogin;
        this.rbRegister = rbRegister;
        this.rgLogin = rgLogin;
        this.tvLanguage = tvLanguage;
        this.tvPlaceholder = tvPlaceholder;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent, so the root is neither attached nor given layout params from a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates with attach false and adds the view by hand, because inflating with
        // attach true would return parent instead of the layout root that bind needs; a null
        // parent with attachToParent true throws NullPointerException at addView.
        View root = inflater.inflate(R.layout.activity_login, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityLoginBinding bind(@NonNull View rootView) {
        // Holds the id currently being looked up, so after a break it names the view that was not
        // found.
        int id;
        // Labeled block: each failed lookup breaks out to the error path below, and only a run
        // that finds all eleven views reaches the return.
        missingId: {
            id = R.id.fl_content;
            // Searches beneath rootView for the id; a null result means the inflated tree has no
            // view with it.
            FrameLayout flContent = ViewBindings.findChildViewById(rootView, id);
            if (flContent == null) {
                break missingId;
            }

            id = R.id.iv_head_bg;
            ImageView ivHeadBg = ViewBindings.findChildViewById(rootView, id);
            if (ivHeadBg == null) {
                break missingId;
            }

            id = R.id.iv_language;
            ImageView ivLanguage = ViewBindings.findChildViewById(rootView, id);
            if (ivLanguage == null) {
                break missingId;
            }

            id = R.id.iv_logo;
            ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
            if (ivLogo == null) {
                break missingId;
            }

            id = R.id.iv_logo_text;
            ImageView ivLogoText = ViewBindings.findChildViewById(rootView, id);
            if (ivLogoText == null) {
                break missingId;
            }

            id = R.id.ll_language;
            LinearLayout llLanguage = ViewBindings.findChildViewById(rootView, id);
            if (llLanguage == null) {
                break missingId;
            }

            id = R.id.rb_login;
            RadioButton rbLogin = ViewBindings.findChildViewById(rootView, id);
            if (rbLogin == null) {
                break missingId;
            }

            id = R.id.rb_register;
            RadioButton rbRegister = ViewBindings.findChildViewById(rootView, id);
            if (rbRegister == null) {
                break missingId;
            }

            id = R.id.rg_login;
            RadioGroup rgLogin = ViewBindings.findChildViewById(rootView, id);
            if (rgLogin == null) {
                break missingId;
            }

            id = R.id.tv_language;
            TextView tvLanguage = ViewBindings.findChildViewById(rootView, id);
            if (tvLanguage == null) {
                break missingId;
            }

            id = R.id.tv_placeholder;
            TextView tvPlaceholder = ViewBindings.findChildViewById(rootView, id);
            if (tvPlaceholder == null) {
                break missingId;
            }

            // The cast assumes the bound view is a ConstraintLayout; any other root type throws
            // ClassCastException.
            return new ActivityLoginBinding((ConstraintLayout) rootView, flContent, ivHeadBg,
                    ivLanguage, ivLogo, ivLogoText, llLanguage, rbLogin, rbRegister, rgLogin,
                    tvLanguage, tvPlaceholder);
        }
        // Turns the numeric id into its resource name, of the form package:id/iv_logo when iv_logo
        // is the one missing, for the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        // Only the first missing id in lookup order is reported; ids after it are never checked.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
