/*
 * Binds LanguageBean items to language rows and marks at most one row as selected.
 * selectedPosition starts at -1, which matches no row, so no check is selected until update stores
 * a position and redraws the list. convert styles each row from SkinManager's current skin, hides
 * the description line when it is empty, and picks the check icon by comparing the row's position
 * with selectedPosition.
 */
package com.meltelor.danaai.module.language;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import app.theme.SkinManager;
import app.theme.SkinType;

import com.meltelor.danaai.R;
import com.alritro.repository.adapter.BaseViewHolder;
import com.alritro.repository.adapter.recyclerview.BaseAdapter;

import java.util.List;

public class LanguageAdapter extends BaseAdapter<LanguageBean> {

    public Context context4;
    public int selectedPosition = -1;

    public LanguageAdapter(Context context, List<LanguageBean> data) {
        super(context, data);
        context4 = context;
    }

    public void update(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        // Redraws every row, so the old selection loses its selected icon while the new one gains
        // it.
        notifyDataSetChanged();
    }

    public final int getCheckIconId(boolean isSelect) {
        SkinManager skinManager = SkinManager.INSTANCE;
        SkinType skinType = skinManager.getCurrentSkin();
        int checkIconId;
        if (!isSelect) {
            // Drawable ids are resolved by name in the current skin rather than from fixed
            // resource ids.
            checkIconId = skinManager.getDrawableId(context4, "ic_check", skinType);
        } else {
            checkIconId = skinManager.getDrawableId(context4, "ic_check_selected", skinType);
        }
        return checkIconId;
    }

    @Override
    public int initLayoutId() {
        return R.layout.item_language_all;
    }

    @Override
    public void convert(BaseViewHolder holder, LanguageBean item, final int position) {
        final View baseLayout = holder.getView(R.id.baseLayout);
        SkinManager skinManager = SkinManager.INSTANCE;
        baseLayout.setBackground(skinManager.getItemBgDrawable(context4));

        holder.setTextColor(R.id.tv_account, skinManager.getColor(context4, skinManager.getTextTitleColorName()));
        holder.setTextColor(R.id.languageText, skinManager.getColor(context4, skinManager.getTextSubtitleColorName()));

        if (!TextUtils.isEmpty(item.getDescribe())) {
            holder.setVisible(R.id.languageText, true);
            holder.setText(R.id.languageText, item.getDescribe());
        } else {
            holder.setVisible(R.id.languageText, false);
        }

        holder.setText(R.id.tv_account, item.getName());
        // Example: after update(2), only the row at position 2 gets ic_check_selected, and every
        // other row gets ic_check.
        holder.setImageResource(R.id.checkImageIcon, getCheckIconId(selectedPosition == position));

        // The bottom divider is hidden on every row.
        holder.setVisible(R.id.bottomLineVisible, false);
    }

}
