/*
 * Binds each SecurityEntity to an item_security row in a list of security settings. Each row has
 * an icon and a name, and can also show a description, a status image, a right-hand action area
 * with text and an arrow image, and a switch. Throughout convert, a zero color or resource id
 * means unset, so the matching view falls back to a default color or is hidden. The SkinManager
 * theme is applied last, giving every row its item background and replacing the name and
 * description colors chosen earlier.
 */
package com.meltelor.danaai.module.security.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.meltelor.danaai.R;
import com.meltelor.danaai.entity.SecurityEntity;
import com.alritro.repository.adapter.BaseViewHolder;
import com.alritro.repository.adapter.recyclerview.BaseAdapter;

import java.util.List;

import app.theme.SkinManager;

public class SecurityAdapter extends BaseAdapter<SecurityEntity> {
    /**
     * Context given at construction; convert uses it for the SkinManager lookups, while the
     * default colors come from getContext().
     */
    public Context context5;
    public SecurityAdapter(Context context, List<SecurityEntity> data) {
        super(context, data);
        context5=context;
    }

    @Override
    public int initLayoutId() {
        return R.layout.item_security;
    }

    @Override
    public void convert(BaseViewHolder holder, SecurityEntity item, int position) {
        LinearLayout linearLayout=(LinearLayout) holder.getView(R.id.linear_layout);
        ImageView imageView = (ImageView)holder.getView(androidx.media.R.id.icon);
        TextView textViewName=(TextView) holder.getView(R.id.name);
        TextView textViewDesc=(TextView) holder.getView(R.id.security_desc);
        LinearLayout linearLayoutDesc=(LinearLayout) holder.getView(R.id.desc);

        imageView.setImageResource(item.getIconResId());
        textViewName.setText(item.getName());
        // A null or empty description hides the whole description container, not just the text.
        if(!TextUtils.isEmpty(item.getDesc())){
            linearLayoutDesc.setVisibility(View.VISIBLE);
            textViewDesc.setText(item.getDesc());
        }else {
            linearLayoutDesc.setVisibility(View.GONE);
        }

        // Example: a getNameColor() of 0 picks R.color.high_text_color, and any nonzero int is
        // used directly as the color, so fully transparent black cannot be requested.
        if (item.getNameColor() != 0) {
            textViewName.setTextColor(item.getNameColor());
        } else {
            textViewName.setTextColor(getContext().getResources().getColor(R.color.high_text_color));
        }

        if (item.getDescColor() != 0) {
            textViewDesc.setTextColor(item.getDescColor());
        } else {
            textViewDesc.setTextColor(getContext().getResources().getColor(R.color.middle_text_color));
        }

        if (item.getDescResId() != 0) {
            holder.setVisible(R.id.security_isshow, true);
            holder.setImageResource(R.id.security_isshow, item.getDescResId());
        } else {
            holder.setVisible(R.id.security_isshow, false);
        }
        // The right-hand area is shown only when isHasNext(); its text, text color and arrow image
        // are set only in this branch.
        if(item.isHasNext()) {
            holder.setVisible(R.id.write_right_layout, true);
            holder.setText(R.id.button_text, item.getNextContent());
            if (item.getNextContentColor() != 0) {
                holder.setTextColor(R.id.button_text, item.getNextContentColor());
            } else {
                holder.setTextColor(R.id.button_text, getContext().getResources().getColor(R.color.middle_text_color));
            }

            if (item.getNextResId() != 0) {
                holder.setVisible(R.id.next_img, true);
                holder.setImageResource(R.id.next_img, item.getNextResId());
            } else {
                holder.setVisible(R.id.next_img, false);
            }
        }else{
            holder.setVisible(R.id.write_right_layout, false);
        }
        // Visibility is set in both branches because row views are reused between positions.
        Switch switchNotify=(Switch)holder.getView(R.id.security_switch);
        if(!item.isSwitch()){
            switchNotify.setVisibility(View.GONE);
        }else{
            switchNotify.setVisibility(View.VISIBLE);
        }
        // Runs after the per-item color choices, so the skin's title and subtitle colors are the
        // ones finally shown.
        SkinManager skinManager=SkinManager.INSTANCE;
        linearLayout.setBackground(skinManager.getItemBgDrawable(context5));
        textViewName.setTextColor(skinManager.getColor(context5, skinManager.getTextTitleColorName()));
        textViewDesc.setTextColor(skinManager.getColor(context5,skinManager.getTextSubtitleColorName()));
    }
}
