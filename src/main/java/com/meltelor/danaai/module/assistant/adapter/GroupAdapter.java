/*
 * Binds sample groups into a fixed layout with a title, category text and an icon that Glide
 * fetches from the API proxy. The row background depends on both the row position and the group's
 * checked flag. Backgrounds cycle by position through two parallel five-entry arrays, and a line
 * view appears only under the last row.
 */
package com.meltelor.danaai.module.assistant.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.meltelor.danaai.GApp;
import com.meltelor.danaai.R;
import com.meltelor.danaai.module.assistant.entity.SampleGroup;
import com.alritro.repository.adapter.BaseViewHolder;
import com.alritro.repository.adapter.recyclerview.BaseAdapter;

import java.util.List;

public class GroupAdapter extends BaseAdapter<SampleGroup> {
    /**
     * Indexed by position modulo length, so colours repeat every five rows. Both arrays must keep
     * the same length and order, so a group keeps its colour when its checked state flips.
     */
    public int[] selectedBackgrounds = {
            R.drawable.bg_sample_group_yellow_selected,
            R.drawable.bg_sample_group_green_selected,
            R.drawable.bg_sample_group_blue_selected,
            R.drawable.bg_sample_group_orange_selected,
            R.drawable.bg_sample_group_origin_selected
    };

    public int[] unselectedBackgrounds = {
            R.drawable.bg_sample_group_yellow_unselected,
            R.drawable.bg_sample_group_green_unselected,
            R.drawable.bg_sample_group_blue_unselected,
            R.drawable.bg_sample_group_orange_unselected,
            R.drawable.bg_sample_group_origin_unselected
    };

    public GroupAdapter(Context context, List<SampleGroup> data) {
        super(context, data);
    }

    @Override
    public int initLayoutId() {
        return R.layout.item_sample_group;
    }

    @Override
    public void convert(BaseViewHolder holder, SampleGroup data, int position) {
        holder.setText(R.id.group_title_tv, data.getTypeName());
        holder.setText(R.id.group_msg_tv, data.getCategoryText());
        ImageView sampleIcon = holder.getView(R.id.icon_iv);
        String url = GApp.getIns().getApiProxyDefault()
                + "/studio/meta-human-api/file/downloadFile?containAttachment=false&fileUrl=" + data.getIcon();
        Glide.with(getContext()).load(url).into(sampleIcon);

        RelativeLayout view = holder.getView(R.id.group_layout_bg);
        if (data.isGroupChecked()) {
            // Example: position 7 gives 7 % 5 = 2, the blue entry of whichever array applies.
            view.setBackgroundResource(selectedBackgrounds[position % selectedBackgrounds.length]);
        } else {
            view.setBackgroundResource(unselectedBackgrounds[position % unselectedBackgrounds.length]);
        }

        View itemLineView = holder.getView(R.id.item_line_view);
        // Set in both branches so recycled holders show the line only at the last position.
        if (position == getItemCount() -1) {
            itemLineView.setVisibility(View.VISIBLE);
        } else {
            itemLineView.setVisibility(View.GONE);
        }
    }
}
