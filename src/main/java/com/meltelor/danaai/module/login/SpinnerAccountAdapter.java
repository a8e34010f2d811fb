/*
 * Binds stored User accounts to rows of an account picker, each showing an avatar or name
 * characters, an account identifier and a clear button. A tap on the clear button goes through
 * notifyClear to the OnClearListener set by setOnClearListener, with the row's user and position.
 * The adapter itself removes nothing, so the listener must update the data. convert picks the
 * identifier by login type and hides the divider under the last row.
 */
package com.meltelor.danaai.module.login;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.meltelor.danaai.R;
import com.meltelor.danaai.request.local.db.User;
import com.alritro.repository.adapter.BaseViewHolder;
import com.alritro.repository.adapter.recyclerview.BaseAdapter;
import com.alritro.repository.util.StringUtils;

import java.util.List;

public class SpinnerAccountAdapter extends BaseAdapter<User> {

    public OnClearListener onClearListener;

    public interface OnClearListener {
        void onClear(User account, int position);
    }

    public SpinnerAccountAdapter(Context context, List<User> data) {
        super(context, data);
    }

    /**
     * Does nothing when no listener is set; the tapped view is not passed to the listener.
     */
    private void notifyClear(User account, int position, View clearImage) {
        if (onClearListener != null) {
            onClearListener.onClear(account, position);
        }
    }

    @Override
    public int initLayoutId() {
        return R.layout.item_spinner;
    }

    public void setOnClearListener(OnClearListener onClearListener) {
        this.onClearListener = onClearListener;
    }

    @Override
    public void convert(BaseViewHolder holder, final User account, final int position) {
        ImageView iv_avatar = (ImageView) holder.getView(R.id.iv_avatar);
        TextView tv_first_name = (TextView) holder.getView(R.id.tv_first_name);

        // 有图片显示图片
        if (StringUtils.isEmpty(account.getAvatar())) {
            iv_avatar.setVisibility(View.GONE);
            tv_first_name.setVisibility(View.VISIBLE);
            // Names of three or more characters show the characters at indexes 1 and 2: a
            // four-character name shows its 2nd and 3rd characters. Shorter names show in full.
            if (account.getRealName().length() >= 3) {
                tv_first_name.setText(account.getRealName().substring(1, 3));
            } else {
                tv_first_name.setText(account.getRealName());
            }
        }else {
            iv_avatar.setVisibility(View.VISIBLE);
            tv_first_name.setVisibility(View.GONE);
            // Glide loads the avatar value into the image and shows ic_user if the load fails.
            Glide.with(getContext()).load(account.getAvatar()).error(R.drawable.ic_user).into(iv_avatar);
        }

        // Login type 1 shows the user name, type 8 the email, and any other type the phone number.
        if (account.getLoginType() == 1) {
            holder.setText(R.id.tv_account, account.getUserName());
        } else if (account.getLoginType() == 8) {
            holder.setText(R.id.tv_account, account.getEmail());
        } else {
            holder.setText(R.id.tv_account, account.getPhone());
        }
        // The lambda captures this row's account and position, so the listener receives the values
        // from the most recent bind.
        holder.setOnClickListener(R.id.iv_clear, view -> notifyClear(account, position, view));

        // Example: with 5 rows, position 4 hides v_line and positions 0 to 3 show it.
        if (position == getItemCount() - 1) {
            holder.setVisible(R.id.v_line, false);
        } else {
            holder.setVisible(R.id.v_line, true);
        }
    }

}
