/*
 * Binds a list of CaptionItem objects to rows built from the recycler_caption_item layout, styling
 * each row's caption text by the item's type before setting its text.
 */
package com.meltelor.opus.xiaozhi;

import android.content.Context;
import android.util.TypedValue;
import android.widget.TextView;

import com.meltelor.danaai.R;

import androidx.core.content.ContextCompat;

import com.alritro.repository.adapter.BaseViewHolder;
import com.alritro.repository.adapter.recyclerview.BaseAdapter;

import java.util.List;

import voicecall.CaptionItem;

public class CaptionAdapter extends BaseAdapter<CaptionItem> {

    public CaptionAdapter(Context context, List<CaptionItem> mData) {
        super(context, mData);
    }

    @Override
    public int initLayoutId() {
        return R.layout.recycler_caption_item;
    }

    @Override
    public void convert(BaseViewHolder holder, CaptionItem item, int position) {

        TextView textView = (TextView) holder.getView(R.id.caption_txt);

        // Both branches set colour and size, so a reused row never keeps the styling of the item
        // it showed before. Type 1 gets smaller 12sp silver text, and any other type gets 14sp
        // charcoal grey.
        if(item.getType() == 1){
            textView.setTextColor(ContextCompat.getColor(getContext(), R.color.silver));
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f);
        }else{
            textView.setTextColor(ContextCompat.getColor(getContext(), R.color.charcoal_grey));
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f);
        }

        holder.setText(R.id.caption_txt, item.getText());

    }

}
