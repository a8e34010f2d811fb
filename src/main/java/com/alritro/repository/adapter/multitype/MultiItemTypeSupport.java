package com.alritro.repository.adapter.multitype;

/**
 * Tells a multi-type adapter the view type of each item and the layout of each type.
 */
public interface MultiItemTypeSupport<T> {

    int getLayoutId(int itemType);

    int getItemViewType(int position, T t);
}
