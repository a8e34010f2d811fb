/*
 * Holds one list row's view and caches its child views by id, so the lookup by findViewById
 * usually runs once per id per holder. Every setter fetches its child through getView, which casts
 * it to the type the setter needs, and returns the holder so calls can be chained.
 * createViewHolder inflates a layout with the parent's layout params but does not attach it, since
 * RecyclerView adds rows itself.
 */
package com.alritro.repository.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A row holder that finds its child views once by id and caches them.
 */
public class BaseViewHolder extends RecyclerView.ViewHolder {

    /**
     * Maps view id to child view; an id that was not found is stored as null and searched for
     * again on the next call.
     */
    private final SparseArray<View> views = new SparseArray<>();
    private final Context context;
    private final View convertView;

    public BaseViewHolder(Context context, @NonNull View itemView) {
        super(itemView);
        this.context = context;
        this.convertView = itemView;
    }

    public static BaseViewHolder createViewHolder(Context context, ViewGroup parent, int layoutId) {
        // attachToRoot is false: the parent only supplies layout params, and RecyclerView adds the
        // row.
        View itemView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        return new BaseViewHolder(context, itemView);
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        View view = views.get(viewId);
        if (view == null) {
            view = convertView.findViewById(viewId);
            views.put(viewId, view);
        }
        // The cast is unchecked: a wrong type fails with a ClassCastException where the caller
        // assigns the result, and an id that is not found yields null.
        return (T) view;
    }

    public View getConvertView() {
        return convertView;
    }

    public Context getContext() {
        return context;
    }

    public BaseViewHolder setText(int viewId, CharSequence text) {
        // An id that is missing from the row gives null here, so the setText call throws.
        TextView view = getView(viewId);
        view.setText(text);
        return this;
    }

    public BaseViewHolder setTextColor(int viewId, int color) {
        TextView view = getView(viewId);
        view.setTextColor(color);
        return this;
    }

    public BaseViewHolder setImageResource(int viewId, int resId) {
        ImageView view = getView(viewId);
        view.setImageResource(resId);
        return this;
    }

    public BaseViewHolder setBackgroundRes(int viewId, int backgroundRes) {
        getView(viewId).setBackgroundResource(backgroundRes);
        return this;
    }

    /** Shows the view, or hides it without keeping its space. */
    public BaseViewHolder setVisible(int viewId, boolean visible) {
        getView(viewId).setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }

    public BaseViewHolder setEnabled(int viewId, boolean enabled) {
        getView(viewId).setEnabled(enabled);
        return this;
    }

    public BaseViewHolder setProgress(int viewId, int progress) {
        ProgressBar view = getView(viewId);
        view.setProgress(progress);
        return this;
    }

    public BaseViewHolder setOnClickListener(int viewId, View.OnClickListener listener) {
        getView(viewId).setOnClickListener(listener);
        return this;
    }
}
