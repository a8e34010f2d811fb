package listener;

import android.view.View;

/**
 * Click on one row of a list: the row's view, its position and its item.
 */
public interface OnItemClickListener<T> {
    void onItemClick(View view, int position, T data);
}
