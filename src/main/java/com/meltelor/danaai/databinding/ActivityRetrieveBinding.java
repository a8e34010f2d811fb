/*
 * Gives typed access to every id-bearing view of the retrieve layout: a ConstraintLayout root with
 * two ClearEditText inputs, image and text views, and a Button. Both inflate overloads end in
 * bind. bind resolves each child by id and either returns a fully populated instance or throws
 * before any instance exists, so a returned binding never holds a null field.
 */
package com.meltelor.danaai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meltelor.danaai.R;
import com.alritro.repository.view.ClearEditText;

/**
 * Every field is final and set once by the constructor, so the binding reflects the view tree as
 * it was when bind ran.
 */
public final class ActivityRetrieveBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final Button btnNext;

    @NonNull
    public final ConstraintLayout clAuthCode;

    @NonNull
    public final ConstraintLayout clPhone;

    @NonNull
    public final ClearEditText etAuthCode;

    @NonNull
    public final ClearEditText etPhone;

    @NonNull
    public final ImageView ivAuthCode;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final ImageView ivHeadBg;

    @NonNull
    public final ImageView ivPhone;

    @NonNull
    public final LinearLayout llBack;

    @NonNull
    public final TextView tvAuthCode;

    @NonNull
    public final TextView tvLogoText;

    @NonNull
    public final TextView tvPlaceholder;

    /**
     * No checks happen here; callers normally go through bind, which only passes views it actually
     * found.
     */
    public ActivityRetrieveBinding(@NonNull ConstraintLayout rootLayout, @NonNull Button btnNext,
            @NonNull ConstraintLayout clAuthCode, @NonNull ConstraintLayout clPhone,
            @NonNull ClearEditText etAuthCode, @NonNull ClearEditText etPhone,
            @NonNull ImageView ivAuthCode, @NonNull ImageView ivBack, @NonNull ImageView ivHeadBg,
            @NonNull ImageView ivPhone, @NonNull LinearLayout llBack,
            @NonNull TextView tvAuthCode, @NonNull TextView tvLogoText,
            @NonNull TextView tvPlaceholder) {
        this.rootLayout = rootLayout;
        this.btnNext = btnNext;
        this.clAuthCode = clAuthCode;
        this.clPhone = clPhone;
        this.etAuthCode = etAuthCode;
        this.etPhone = etPhone;
        this.ivAuthCode = ivAuthCode;
        this.ivBack = ivBack;
        this.ivHeadBg = ivHeadBg;
        this.ivPhone = ivPhone;
        this.llBack = llBack;
        this.tvAuthCode = tvAuthCode;
        this.tvLogoText = tvLogoText;
        this.tvPlaceholder = tvPlaceholder;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static ActivityRetrieveBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root's layout_* attributes get no container to apply to, and the
        // view stays unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityRetrieveBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // This inflates with attach false even when attaching, so the returned view is the layout
        // root rather than the parent, which is what bind needs. The parent still supplies layout
        // params during inflation.
        View root = inflater.inflate(R.layout.activity_retrieve, parent, false);
        if (attachToParent) {
            // When attachToParent is true, parent must be non-null or addView throws a
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityRetrieveBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing one is reported by name.
        int id;
        // The labeled block lets any failed lookup break past the return, and id is left holding
        // the view that was not found.
        missingId: {
            id = R.id.btnNext;
            // findChildViewById searches below rootView, not rootView itself. If rootView is not a
            // ViewGroup, it returns null and the first lookup fails.
            Button btnNext = ViewBindings.findChildViewById(rootView, id);
            if (btnNext == null) {
                break missingId;
            }

            id = R.id.clAuthCode;
            ConstraintLayout clAuthCode = ViewBindings.findChildViewById(rootView, id);
            if (clAuthCode == null) {
                break missingId;
            }

            id = R.id.clPhone;
            ConstraintLayout clPhone = ViewBindings.findChildViewById(rootView, id);
            if (clPhone == null) {
                break missingId;
            }

            id = R.id.etAuthCode;
            ClearEditText etAuthCode = ViewBindings.findChildViewById(rootView, id);
            if (etAuthCode == null) {
                break missingId;
            }

            id = R.id.etPhone;
            ClearEditText etPhone = ViewBindings.findChildViewById(rootView, id);
            if (etPhone == null) {
                break missingId;
            }

            id = R.id.ivAuthCode;
            ImageView ivAuthCode = ViewBindings.findChildViewById(rootView, id);
            if (ivAuthCode == null) {
                break missingId;
            }

            id = R.id.ivBack;
            ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }

            // Resource ids mix iv_head_bg and ll_back with camel-case ids, while the fields are
            // all camel case. Each name here must match the layout's id exactly.
            id = R.id.iv_head_bg;
            ImageView ivHeadBg = ViewBindings.findChildViewById(rootView, id);
            if (ivHeadBg == null) {
                break missingId;
            }

            id = R.id.ivPhone;
            ImageView ivPhone = ViewBindings.findChildViewById(rootView, id);
            if (ivPhone == null) {
                break missingId;
            }

            id = R.id.ll_back;
            LinearLayout llBack = ViewBindings.findChildViewById(rootView, id);
            if (llBack == null) {
                break missingId;
            }

            id = R.id.tvAuthCode;
            TextView tvAuthCode = ViewBindings.findChildViewById(rootView, id);
            if (tvAuthCode == null) {
                break missingId;
            }

            id = R.id.tvLogoText;
            TextView tvLogoText = ViewBindings.findChildViewById(rootView, id);
            if (tvLogoText == null) {
                break missingId;
            }

            id = R.id.tvPlaceholder;
            TextView tvPlaceholder = ViewBindings.findChildViewById(rootView, id);
            if (tvPlaceholder == null) {
                break missingId;
            }

            // The cast requires the layout's root to be a ConstraintLayout. Any other root type
            // throws ClassCastException here, after every lookup has succeeded.
            return new ActivityRetrieveBinding((ConstraintLayout) rootView, btnNext, clAuthCode,
                    clPhone, etAuthCode, etPhone, ivAuthCode, ivBack, ivHeadBg, ivPhone, llBack,
                    tvAuthCode, tvLogoText, tvPlaceholder);
        }
        // This turns the numeric id into its package:id/entry resource name. A layout missing
        // btnNext fails with a message ending in id/btnNext, and no later lookup is tried.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
