/*
 * Binds the PhotoItem rows of the account-info list, each a title plus either text or an avatar,
 * coloured from the current skin. The item type picks the layout: 2 shows the avatar and arrow, 1
 * shows text beside the arrow, and any other value right-aligns the text with no arrow. Rows are
 * recycled, so every branch resets the visibility, layout rules and end margin it depends on.
 */
package com.meltelor.danaai.module.cominfo;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.profile.PhotoItem;
import app.theme.SkinManager;

import com.bumptech.glide.Glide;
import com.meltelor.danaai.R;
import com.alritro.repository.adapter.BaseViewHolder;
import com.alritro.repository.adapter.recyclerview.BaseAdapter;

import java.util.List;

public class CompanyInfoAdapter extends BaseAdapter<PhotoItem> {

    public Context context;
    /**
     * Original end margin of the content text, captured on the first bind; -1 means it has not
     * been read yet.
     */
    private int contentMarginEnd = -1;
    public CompanyInfoAdapter(Context context, List<PhotoItem> list) {
        super(context, list);
        this.context = context;
    }

    @Override
    public int initLayoutId() {
        return R.layout.item_account_info_company;
    }

    @Override
    public void convert(BaseViewHolder viewHolder, PhotoItem itemInfo, int position) {
        viewHolder.setText(R.id.tv_title, itemInfo.getTitle());
        TextView accidText = (TextView) viewHolder.getView(R.id.tv_item_account_info_content);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) accidText.getLayoutParams();
        // Read once, before any branch changes it. The default branch sets the margin to 0, so a
        // recycled view no longer holds the layout's original value.
        if (contentMarginEnd < 0) {
            contentMarginEnd = layoutParams.getMarginEnd();
        }

        accidText.setText(itemInfo.getText());

        SkinManager skinManager = SkinManager.INSTANCE;
        viewHolder.setTextColor(R.id.tv_title, skinManager.getColor(context, skinManager.getTextTitleColorName()));
        accidText.setTextColor(skinManager.getColor(context, skinManager.getTextSubtitleColorName()));
        viewHolder.setTextColor(R.id.tv_item_account_info_divider, skinManager.getColor(context, skinManager.getBgItemIntervalLineColorName()));

        if (itemInfo.getType() == 2) {//头像
            viewHolder.setVisible(R.id.iv_item_company_account_arrow, true);
            accidText.setVisibility(View.GONE);
            viewHolder.setVisible(R.id.iv_item_company_photo, true);
            ImageView imageView = (ImageView) viewHolder.getView(R.id.iv_item_company_account_photo);
            int defaultDrawble = skinManager.getDrawableId(context, "icon_default_user_photo");
            Glide.with(getContext()).load(itemInfo.getPhotoUrl()).placeholder(defaultDrawble).error(defaultDrawble).into(imageView);
            // Removing ALIGN_PARENT_END undoes what a recycled default-type row left behind. The
            // text then sits left of the arrow with the cached margin, so a cached 16 comes back
            // after a row that had 0.
            layoutParams.removeRule(RelativeLayout.ALIGN_PARENT_END);
            layoutParams.setMarginEnd(contentMarginEnd);
            layoutParams.addRule(RelativeLayout.START_OF, R.id.iv_item_company_account_arrow);
        }else if (itemInfo.getType() == 1) {
            viewHolder.setVisible(R.id.iv_item_company_account_arrow, true);
            accidText.setVisibility(View.VISIBLE);
            viewHolder.setVisible(R.id.iv_item_company_photo, false);
            layoutParams.removeRule(RelativeLayout.ALIGN_PARENT_END);
            layoutParams.setMarginEnd(contentMarginEnd);
            layoutParams.addRule(RelativeLayout.START_OF, R.id.iv_item_company_account_arrow);
        }else {
            viewHolder.setVisible(R.id.iv_item_company_account_arrow, false);
            accidText.setVisibility(View.VISIBLE);
            // No arrow here, so the START_OF rule is dropped and the text is pinned to the
            // parent's end with zero margin.
            layoutParams.removeRule(RelativeLayout.START_OF);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_END);
            layoutParams.setMarginEnd(0);
            viewHolder.setVisible(R.id.iv_item_company_photo, false);

        }

        // The last row hides its divider. Other rows show it again in case the view was last bound
        // as the final row.
        if (position == getItemCount() - 1) {
            viewHolder.setVisible(R.id.tv_item_account_info_divider, false);
        }else {
            viewHolder.setVisible(R.id.tv_item_account_info_divider, true);
        }
    }
}
