/*
 * Binds settings rows for a list: each row shows the item's icon and name in skin colours, and the
 * item's type then chooses which trailing views appear. Type 0 shows only the arrow, 1 only the
 * check, 3 the status text with arrow and an optional dot, 4 the second status text alone, and any
 * other type the dot and arrow. The divider line is hidden on the last row.
 */
package com.meltelor.danaai.module.main.mine;

import android.content.Context;

import com.meltelor.danaai.R;
import com.alritro.repository.adapter.BaseViewHolder;
import com.alritro.repository.adapter.recyclerview.BaseAdapter;

import java.util.List;

import app.theme.SkinManager;
import setting.SettingItem;

public class SettingAdapter extends BaseAdapter<SettingItem> {
    public SettingAdapter(Context context, List<SettingItem> list) {
        super(context, list);
    }

    @Override
    public int initLayoutId() {
        return R.layout.item_my_function;
    }

    @Override
    public void convert(BaseViewHolder holder, SettingItem item, int position) {
        holder.setImageResource(R.id.iv, item.getResId());
        holder.setText(R.id.tvName, item.getName());
        // The rows lie on the skin's item background, so their texts take the skin's text colours.
        holder.setTextColor(R.id.tvName, SkinManager.INSTANCE.getColor(getContext(), SkinManager.INSTANCE.getTextTitleColorName()));
        holder.setTextColor(R.id.tvStatus, SkinManager.INSTANCE.getColor(getContext(), SkinManager.INSTANCE.getTextContentColorName()));
        holder.setTextColor(R.id.tvTwoStatus, SkinManager.INSTANCE.getColor(getContext(), SkinManager.INSTANCE.getTextContentColorName()));
        // Every branch sets all five trailing views, because a recycled holder keeps whatever
        // visibility its previous row left.
        if (item.getType() == 0) {
            holder.setVisible(R.id.tvChecked, false);
            holder.setVisible(R.id.ivDot, false);
            holder.setVisible(R.id.tvStatus, false);
            holder.setVisible(R.id.tvTwoStatus, false);
            holder.setVisible(R.id.ivNext, true);
        } else if (item.getType() == 1) {
            holder.setVisible(R.id.tvChecked, true);
            holder.setVisible(R.id.ivDot, false);
            holder.setVisible(R.id.tvStatus, false);
            holder.setVisible(R.id.ivNext, false);
            holder.setVisible(R.id.tvTwoStatus, false);
        } else if (item.getType() == 3) {
            holder.setVisible(R.id.tvChecked, false);
            // The dot follows getVisibleDot; for example, a type 3 item with child "1.2" and dot
            // true shows "1.2", the dot and the arrow.
            if (item.getVisibleDot()) {
                holder.setVisible(R.id.ivDot, true);
            } else {
                holder.setVisible(R.id.ivDot, false);
            }
            holder.setVisible(R.id.tvTwoStatus, false);
            holder.setVisible(R.id.tvStatus, true);
            holder.setText(R.id.tvStatus, item.getChild());
            holder.setVisible(R.id.ivNext, true);
            holder.setText(R.id.tvStatus, item.getChild());
        } else if (item.getType() == 4) { //显示文字
            holder.setVisible(R.id.tvChecked, false);
            holder.setVisible(R.id.ivDot, false);
            holder.setVisible(R.id.tvTwoStatus, true);

            holder.setText(R.id.tvTwoStatus, item.getChild());
            holder.setVisible(R.id.tvStatus, false);
            holder.setVisible(R.id.ivNext, false);
        } else {
            holder.setVisible(R.id.tvChecked, false);
            holder.setVisible(R.id.tvStatus, false);
            holder.setVisible(R.id.tvTwoStatus, false);
            holder.setVisible(R.id.ivDot, true);
            holder.setVisible(R.id.ivNext, true);
        }
        // With five items getItemCount() - 1 is 4, so only position 4 hides its line while
        // positions 0 to 3 show it.
        if (position == getItemCount() - 1) {
            holder.setVisible(R.id.viewLine, false);
        } else {
            holder.setVisible(R.id.viewLine, true);
        }
    }

}
