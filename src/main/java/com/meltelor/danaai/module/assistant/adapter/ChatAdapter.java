/*
 * Shows assistant chat messages in a list with several row types. Each message's integer type
 * picks both its layout and how convert fills it with text, weather or music fields. The type
 * support passed to the base adapter maps getType() to a layout id, so both places must agree on
 * the same type numbers. A separator view shows only on the row at the last position. Music rows
 * send their previous, next and play/pause taps to a ChatItemListener, which must already be set
 * when those rows bind or the buttons get no click handlers.
 */
package com.meltelor.danaai.module.assistant.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.meltelor.danaai.R;
import com.alritro.repository.adapter.BaseViewHolder;
import com.alritro.repository.adapter.recyclerview.MultiItemBaseAdapter;

import java.util.List;

import com.alritro.repository.adapter.multitype.MultiItemTypeSupport;

import app.assistant.AssistantMessage;

public class ChatAdapter extends MultiItemBaseAdapter<AssistantMessage> {

    /**
     * Read when a music row binds and again when a tap arrives. Replacing it affects rows already
     * bound, but rows bound while it was null got no handlers at all.
     */
    public ChatItemListener chatItemListener;

    public ChatAdapter(Context context, List<AssistantMessage> datas, View footerView) {
        // The only place type numbers map to layouts: 10, 11, 12 and 14 each get their own layout,
        // and any other type falls through to 0.
        super(context, datas, footerView, new MultiItemTypeSupport<AssistantMessage>() {
            @Override
            public int getLayoutId(int itemType) {
                if (itemType == 10) {
                    return R.layout.item_assistant_g_text_message_issue;
                } else if (itemType == 11) {
                    return R.layout.item_assistant_text_message_issue;
                } else if (itemType == 12) {
                    return R.layout.item_assistant_weather_message_issue;
                } else if (itemType == 14) {
                    return R.layout.item_assistant_music_message_issue;
                }
                return 0;
            }

            @Override
            public int getItemViewType(int position, AssistantMessage assistantMessage) {
                // Returning the message's own type ties this view type to the same number convert
                // branches on.
                return assistantMessage.getType();
            }
        });
    }

    /** The newest message; callers check first that the list is not empty. */
    public AssistantMessage getLastItem() {
        // The last element of the bound list is the bottom row; on an empty list the index is -1
        // and get throws.
        return getDatas().get(getDatas().size() - 1);
    }

    /**
     * Only stores the reference; bound rows are not refreshed, because their handlers look the
     * field up at tap time.
     */
    public void setOnChatItemListener (ChatItemListener chatItemListener) {
        this.chatItemListener = chatItemListener;
    }

    @Override
    public void convert(BaseViewHolder holder, AssistantMessage data, int position) {
        // Types 10 and 11 share this binding and differ only in the layout getLayoutId chose.
        if (data.getType() == 10 || data.getType() == 11) {
            holder.setText(R.id.ai_message_tv, data.getMsg());

            View view = holder.getView(R.id.line3);
            // Both branches set visibility so a recycled holder never keeps an old state. Example:
            // with getItemCount() of 5, only position 4 shows line3 and positions 0 to 3 hide it.
            if (position == getItemCount() - 1) {
                view.setVisibility(View.VISIBLE);
            } else {
                view.setVisibility(View.GONE);
            }
        } else if (data.getType() == 12) {
            // Province and city, then temperature, go through string resources with placeholders;
            // wind power and humidity are joined with a bar.
            holder.setText(R.id.tv_province_city, getContext().getString(R.string.assistant_city_msg, data.getProvince(), data.getCity()));
            holder.setText(R.id.tv_temperature, getContext().getString(R.string.assistant_temperature_msg, data.getTemperature()));
            holder.setText(R.id.tv_weather_infos, data.getWindpower() + " | " + data.getHumidity());

            // The weather text is matched by substring against string resources, and the first
            // match wins in this order. If nothing matches, rl_bg is cleared and tv_tianqi shows
            // the weather text.
            if (data.getWeather().contains(getContext().getString(R.string.assistant_sunny))
                    || data.getWeather().contains(getContext().getString(R.string.assistant_sunny2))) {
                // Every branch sets both rl_bg and tv_tianqi, so a recycled holder never keeps an
                // earlier weather's image or hint.
                holder.setBackgroundRes(R.id.rl_bg, R.mipmap.avator_assistant_weather_sunny);
                holder.setText(R.id.tv_tianqi, getContext().getString(R.string.assistant_weather_car_hint, data.getWeather()));
            } else if (data.getWeather().contains(getContext().getString(R.string.assistant_rainy))) {
                holder.setBackgroundRes(R.id.rl_bg, R.mipmap.avator_assistant_weather_rainy);
                holder.setText(R.id.tv_tianqi, getContext().getString(R.string.assistant_weather_umbrella_hint, data.getWeather()));
            } else if (data.getWeather().contains(getContext().getString(R.string.assistant_cloudy))) {
                holder.setBackgroundRes(R.id.rl_bg, R.mipmap.avator_assistant_weather_cloudy);
                holder.setText(R.id.tv_tianqi, getContext().getString(R.string.assistant_weather_sunscreen_hint, data.getWeather()));
            } else if (data.getWeather().contains(getContext().getString(R.string.assistant_overcast))) {
                holder.setBackgroundRes(R.id.rl_bg, R.mipmap.avator_assistant_weather_overcast);
                holder.setText(R.id.tv_tianqi, getContext().getString(R.string.assistant_weather_overcast_hint, data.getWeather()));
            } else {
                holder.setBackgroundRes(R.id.rl_bg, 0);
                holder.setText(R.id.tv_tianqi, data.getWeather());
            }

            // Same last-row separator rule as the text rows.
            View view = holder.getView(R.id.line3);
            if (position == getItemCount() - 1) {
                view.setVisibility(View.VISIBLE);
            } else {
                view.setVisibility(View.GONE);
            }
        } else if (data.getType() == 14) {
            ImageView avator = holder.getView(R.id.avator);
            // Glide shows the default music image when the cover load fails.
            Glide.with(getContext()).load(data.getSongImageUrl()).error(R.mipmap.avator_assistant_music).into(avator);
            holder.setText(R.id.tv_song_name, data.getSongName());
            holder.setText(R.id.tv_author_name, data.getSongSinger());
            holder.setText(R.id.tv_song_name, data.getSongName());
            holder.setText(R.id.tv_cur_time, data.getCurTime());
            holder.setText(R.id.tv_total_time, data.getTotalTime());
            // The progress view is filled from the message and then disabled, so the row shows
            // position but cannot seek.
            holder.setProgress(R.id.progress, data.getProgress());
            holder.setEnabled(R.id.progress, false);

            // The icon follows isPlaying, which onPlayPauseClick flips on the message itself.
            if (data.isPlaying()) {
                holder.setImageResource(R.id.iv_song_pause, R.mipmap.icon_assistant_music_playing);
            } else {
                holder.setImageResource(R.id.iv_song_pause, R.mipmap.icon_assistant_music_pause);
            }

            // The play/pause lambda captures the message bound at this moment, so a tap acts on
            // that message.
            if (chatItemListener != null) {
                // 上一首
                holder.setOnClickListener(R.id.iv_song_previous, v -> onPreviousClick(v));
                // 下一首
                holder.setOnClickListener(R.id.iv_song_next, v -> onNextClick(v));
                // 播放暂停歌曲
                holder.setOnClickListener(R.id.iv_song_pause, v -> onPlayPauseClick(data, v));
            }
        }
    }

    private void onPreviousClick (View v) {
        // Previous and next share one callback; true means previous, false means next.
        chatItemListener.previousOrNextMusic(true);
    }

    private void onNextClick (View v) {
        chatItemListener.previousOrNextMusic(false);
    }

    private void onPlayPauseClick (AssistantMessage assistantMessage, View v) {
        // Reports the state from before the tap, then flips the flag; the icon is redrawn from
        // that flag only when the row next binds.
        chatItemListener.pauseOrPlayMusic(assistantMessage.isPlaying());
        assistantMessage.setPlaying(!assistantMessage.isPlaying());
    }

    /**
     * Callbacks for music rows, set through setOnChatItemListener; pauseOrPlayMusic receives the
     * playing state as it was before the tap.
     */
    public interface ChatItemListener {
        void previousOrNextMusic(boolean isPrevious);
        void pauseOrPlayMusic(boolean isPlaying);
    }
}
