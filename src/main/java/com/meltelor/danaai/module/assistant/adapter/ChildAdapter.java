/*
 * Binds sample items into a fixed layout: a title, an icon that Glide loads from the API proxy,
 * and a checked look. Items whose doClick flag is set are dimmed to half opacity and show a check
 * icon that runs a zoom animation. One Animation instance serves every checked row, so cancelAnim
 * stops it for all of them.
 */
package com.meltelor.danaai.module.assistant.adapter;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.meltelor.danaai.GApp;
import com.meltelor.danaai.R;
import com.meltelor.danaai.module.assistant.entity.SampleItem;
import com.alritro.repository.adapter.BaseViewHolder;
import com.alritro.repository.adapter.recyclerview.BaseAdapter;

import java.util.List;

public class ChildAdapter extends BaseAdapter<SampleItem> {
    /**
     * Loaded once in the constructor and reused by every checked row.
     */
    public Animation itemAnimation;

    public ChildAdapter(Context context, List<SampleItem> data) {
        super(context, data);
        itemAnimation = AnimationUtils.loadAnimation(
                context,
                R.anim.anim_selected_zoom
        );
    }

    public void cancelAnim () {
        itemAnimation.cancel();
    }

    @Override
    public int initLayoutId() {
        return R.layout.item_sample_child;
    }

    @Override
    public void convert(BaseViewHolder holder, SampleItem data, int position) {
        holder.setText(R.id.child_title_tv, data.getProblem());

        ImageView sampleIcon = holder.getView(R.id.icon_iv);
        // The icon address is the proxy base, a fixed download path, and the item's icon value
        // appended as is.
        String url = GApp.getIns().getApiProxyDefault()
                + "/studio/meta-human-api/file/downloadFile?containAttachment=false&fileUrl=" + data.getIcon();
        Glide.with(getContext()).load(url).into(sampleIcon);

        RelativeLayout childLayoutBg = holder.getView(R.id.child_layout_bg);
        ImageView iconCheckedIv = holder.getView(R.id.icon_checked_iv);
        // Both branches reset alpha and visibility so recycled holders drop an earlier item's
        // look; INVISIBLE keeps the check icon's space in the layout.
        if (data.isDoClick()) {
            childLayoutBg.setAlpha(0.5f);
            iconCheckedIv.setVisibility(View.VISIBLE);
            iconCheckedIv.startAnimation(itemAnimation);
        } else {
            childLayoutBg.setAlpha(1);
            iconCheckedIv.setVisibility(View.INVISIBLE);
        }
    }
}
