/*
 * Binds a list of Bluetooth devices into list rows that show each device's name and pair MAC,
 * tinted with the current skin's title and subtitle colors. Each row also gets a background that
 * marks at most one selected row and a circle-cropped icon loaded with Glide. changeSelect and
 * onSkin each update the adapter's state and then force a full rebind, and convert reads the
 * selection and fresh skin colors again for every row it binds.
 */
package com.meltelor.danaai.module.bluetooth;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import app.theme.SkinManager;
import app.theme.SkinType;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.meltelor.danaai.R;
import com.meltelor.platform.dbluetooth.entity.DBluetoothDevice;
import com.alritro.repository.adapter.BaseViewHolder;
import com.alritro.repository.adapter.recyclerview.BaseAdapter;

import java.util.List;

public class BlueDeviceAdapter extends BaseAdapter<DBluetoothDevice> {


    /**
     * Kept for the per-bind color lookups in convert.
     */
    public Context context2;
    public Drawable selectedDrawable;
    public Drawable unselectedDrawable;

    /**
     * -1 marks no selection because no adapter position is negative, so every row gets
     * unselectedDrawable until changeSelect is called.
     */
    public int selectedPosition = -1;

    public SkinType skin;


    public BlueDeviceAdapter(Context context, List<DBluetoothDevice> list,
                             Drawable selectedDrawable,Drawable unselectedDrawable) {
        super(context, list);
        this.context2 = context;
        this.selectedDrawable = selectedDrawable;
        this.unselectedDrawable = unselectedDrawable;
    }

    /**
     * A full refresh is needed because two rows change: the old selected row must go back to
     * unselectedDrawable. For example, with row 0 selected, changeSelect(2) rebinds row 0 as
     * unselected and row 2 as selected. A position that matches no row leaves every row
     * unselected.
     */
    public void changeSelect(int position) {
        selectedPosition = position;
        notifyDataSetChanged();
    }


    @Override
    public int initLayoutId() {
        return R.layout.item_relate_bluetooth;
    }


    /**
     * The refresh makes the new skin visible, since convert asks SkinManager for text colors on
     * every bind.
     */
    public void onSkin() {
        skin = SkinManager.INSTANCE.getCurrentSkin();
        notifyDataSetChanged();
    }


    @Override
    public void convert(BaseViewHolder holder, DBluetoothDevice item, int position) {
        SkinManager skinManager = SkinManager.INSTANCE;
        // Colors are looked up on each bind rather than cached, so a skin switch followed by a
        // refresh repaints existing rows.
        int titleColor = skinManager.getColor(context2, skinManager.getTextTitleColorName());
        int subtitleColor = skinManager.getColor(context2, skinManager.getTextSubtitleColorName());
        holder.setTextColor(R.id.tv_name, titleColor);
        holder.setTextColor(R.id.tv_info, subtitleColor);

        holder.setText(R.id.tv_name, item.getName());
        holder.setText(R.id.tv_info, item.getPairMac());
        // Both branches assign a background, so a recycled view never keeps the selected
        // background from a row it showed earlier.
        holder.getConvertView().setBackground(
                position == selectedPosition ? selectedDrawable : unselectedDrawable);

        // Device icon cropped to a circle, falling back to the default headset image
        ImageView imageView = holder.getView(R.id.iv_image);
        // The fallback is its own request with the same circle crop, so a failed icon load still
        // gives a round image of the same shape; the request is tied to the row view.
        Glide.with(holder.getConvertView())
                .load(item.getIcon())
                .apply(RequestOptions.circleCropTransform())
                .error(
                        Glide.with(holder.getConvertView())
                                .load(R.mipmap.ic_dana_headset)
                                .apply(RequestOptions.circleCropTransform()))
                .into(imageView);


    }
}
