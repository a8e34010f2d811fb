/*
 * Builds on the single-layout adapter so that each row's view type and layout come from a
 * MultiItemTypeSupport, with an optional footer at position datas.size(). The footer has a
 * reserved view type, is wrapped as it is in a holder instead of being inflated, and is never
 * bound. Click listeners and convert therefore run only for item rows.
 */
package com.alritro.repository.adapter.recyclerview;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.alritro.repository.adapter.BaseViewHolder;
import com.alritro.repository.adapter.multitype.MultiItemTypeSupport;

import java.util.List;

/**
 * A list adapter whose rows take their layout from their item's type; a footer view, when given,
 * follows the last item.
 */
public abstract class MultiItemBaseAdapter<T> extends BaseAdapter<T> {

    /**
     * Reserved for the footer, so the support's own view types must not use Integer.MIN_VALUE.
     */
    private static final int TYPE_FOOTER = Integer.MIN_VALUE;

    private final View footerView;
    private final MultiItemTypeSupport<T> multiItemTypeSupport;

    public MultiItemBaseAdapter(Context context, List<T> datas, View footerView,
                                MultiItemTypeSupport<T> multiItemTypeSupport) {
        super(context, datas);
        this.footerView = footerView;
        this.multiItemTypeSupport = multiItemTypeSupport;
    }

    /** Not used: each row's layout comes from the item type. */
    @Override
    public int initLayoutId() {
        return 0;
    }

    @Override
    public int getItemViewType(int position) {
        // With a footer the last position is one past the items: with 3 items, positions 0 to 2
        // are items and 3 is the footer.
        if (footerView != null && position == datas.size()) {
            return TYPE_FOOTER;
        }
        return multiItemTypeSupport.getItemViewType(position, datas.get(position));
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_FOOTER) {
            // The single footer view given to the constructor is wrapped each time, not inflated
            // anew.
            return new BaseViewHolder(getContext(), footerView);
        }
        return BaseViewHolder.createViewHolder(getContext(), parent, multiItemTypeSupport.getLayoutId(viewType));
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        // Skips the footer, so convert is never asked for index datas.size().
        if (getItemViewType(position) != TYPE_FOOTER) {
            super.onBindViewHolder(holder, position);
        }
    }

    @Override
    public int getItemCount() {
        // One extra row for the footer, when there is one.
        return datas.size() + (footerView != null ? 1 : 0);
    }
}
