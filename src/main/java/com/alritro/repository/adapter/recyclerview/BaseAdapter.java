package com.alritro.repository.adapter.recyclerview;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alritro.repository.adapter.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

import listener.OnItemClickListener;

/**
 * A list adapter with one row layout: subclasses give the layout and fill each row in convert.
 * A click on a row goes to the item click listener with the row's position and item.
 */
public abstract class BaseAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> {

    private final Context context;
    protected List<T> datas;
    private OnItemClickListener<T> onItemClickListener;

    public BaseAdapter(Context context, List<T> datas) {
        this.context = context;
        this.datas = datas == null ? new ArrayList<>() : datas;
    }

    public abstract int initLayoutId();

    public abstract void convert(BaseViewHolder holder, T item, int position);

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return BaseViewHolder.createViewHolder(context, parent, initLayoutId());
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        bindViewListeners(holder.getConvertView(), position);
        convert(holder, getItem(position), position);
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    /** Makes a click on the view count as a click on the row at position. */
    public void bindViewListeners(View view, int position) {
        view.setOnClickListener(v -> {
            if (onItemClickListener != null && position < datas.size()) {
                onItemClickListener.onItemClick(v, position, datas.get(position));
            }
        });
    }

    public Context getContext() {
        return context;
    }

    public T getItem(int position) {
        return datas.get(position);
    }

    public List<T> getDatas() {
        return datas;
    }

    /** Shows the given list in place of the current one. */
    public void setDatas(List<T> datas) {
        this.datas = datas == null ? new ArrayList<>() : datas;
        notifyDataSetChanged();
    }

    /** Appends one item at the end. */
    public void addData(T item) {
        datas.add(item);
        notifyItemInserted(datas.size() - 1);
    }

    public OnItemClickListener<T> getOnItemClickListener() {
        return onItemClickListener;
    }

    public void setOnItemClickListener(OnItemClickListener<T> onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
