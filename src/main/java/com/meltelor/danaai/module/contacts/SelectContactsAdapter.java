/*
 * Binds each contact row: a short text badge built from the name, the name itself, the phone, and
 * the row's click handling.
 */
package com.meltelor.danaai.module.contacts;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.meltelor.danaai.R;
import com.meltelor.danaai.entity.ContactsEntity;
import com.alritro.repository.adapter.BaseViewHolder;
import com.alritro.repository.adapter.recyclerview.BaseAdapter;

import java.util.List;

public class SelectContactsAdapter extends BaseAdapter<ContactsEntity> {
    public SelectContactsAdapter(Context mContext, List<ContactsEntity> datas) {
        super(mContext, datas);
    }

    @Override
    public int initLayoutId() {
        return R.layout.item_select_contacts;
    }

    @Override
    public void convert(BaseViewHolder holder, ContactsEntity entity, int position) {
        TextView avatarView = (TextView) holder.getView(R.id.avatar_view);
        String name = entity.getName();
        // A name of three or more characters shows its last two characters, so ABCD shows CD;
        // shorter names show in full.
        if(name.length() >= 3){
            avatarView.setText(name.substring(name.length() - 2, name.length()));
        }else{
            avatarView.setText(name);
        }

        //设置姓名
        holder.setText(R.id.name_view, name);
        //设置电话
        holder.setText(R.id.phone_view, entity.getPhone());
        //设置item点击事件
        View rootView = holder.getView(R.id.root_view);
        // Hands the row's root view and its position to the base adapter's listener binding, so a
        // tap reaches the listener set in SelectContactsActivity.
        bindViewListeners(rootView, position);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
    }
}
