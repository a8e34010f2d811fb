/*
 * Turns a list of ChatMessage items into chat rows, choosing one of four data-binding layouts from
 * each message's type code. onCreateMultiViewHolder inflates the layout for a code, and
 * onBindViewHolder sends the same code to the matching bind method, so a new code needs a branch
 * in both. Each bind method also shows the bottom margin only on the final row.
 */
package com.meltelor.danaai.module.assistant.adapter

import android.annotation.SuppressLint
import android.view.View
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import com.meltelor.danaai.BaseMultiTypeAdapter
import com.meltelor.danaai.R
import com.meltelor.danaai.databinding.ListItemChatLeftBinding
import com.meltelor.danaai.databinding.ListItemChatMusicBinding
import com.meltelor.danaai.databinding.ListItemChatRightBinding
import com.meltelor.danaai.databinding.ListItemChatWeatherBinding
import com.meltelor.danaai.module.assistant.entity.ChatMessage

class AssistantChatAdapter : BaseMultiTypeAdapter<ChatMessage>() {

    /**
     * The code comes straight from the message's type field, so it must be 10, 11, 12 or 14 for
     * the row to get content.
     */
    override fun getItemViewType(position: Int): Int = getItem(position).type

    @SuppressLint("SetTextI18n")
    fun bindLeftMessage(
        binding: ListItemChatLeftBinding,
        item: ChatMessage,
        isLastItem: Boolean
    ) {
        binding.tvMsg.text = item.msg
        // Both branches are needed because a recycled row keeps the visibility set for its
        // previous item.
        if (isLastItem) {
            binding.bottomMargin.visibility = View.VISIBLE
        } else {
            binding.bottomMargin.visibility = View.GONE
        }
    }

    @SuppressLint("SetTextI18n")
    fun bindRightMessage(
        binding: ListItemChatRightBinding,
        item: ChatMessage,
        isLastItem: Boolean
    ) {
        binding.tvMsg.text = item.msg
        if (isLastItem) {
            binding.bottomMargin.visibility = View.VISIBLE
        } else {
            binding.bottomMargin.visibility = View.GONE
        }
    }

    @SuppressLint("SetTextI18n")
    fun bindWeatherMessage(
        binding: ListItemChatWeatherBinding,
        item: ChatMessage,
        isLastItem: Boolean
    ) {
        val context = binding.root.context
        binding.tvCity.text = context.getString(R.string.format_weather_address, item.weather?.province,
            item.weather?.city)
        binding.tvDegree.text = context.getString(R.string.format_weather_degree, item.weather?.temperature)
        binding.tvWindHumidity.text = "${item.weather?.windPower} | ${item.weather?.humidity}"
        val sky = item.weather?.weather
        // Pick background and label by the first matching sky keyword; both are cleared if none matches
        when {
            sky?.contains(context.getString(R.string.sky_yin)) == true -> {
                binding.rlWeather.setBackgroundResource(R.mipmap.yun)
                binding.tvWeather.text = context.getString(R.string.format_cloudy, sky)
            }

            // Reached only when the sky text lacks the sky_yin string, so a text containing both
            // keeps the sky_yin background.
            sky?.contains(context.getString(R.string.sky_yu)) == true -> {
                binding.rlWeather.setBackgroundResource(R.mipmap.yu)
                binding.tvWeather.text = context.getString(R.string.format_rain, sky)
            }

            // Either the sky_qiu or the sky_qing string selects the same background and format.
            sky?.contains(context.getString(R.string.sky_qiu)) == true ||
                    sky?.contains(context.getString(R.string.sky_qing)) == true -> {
                binding.rlWeather.setBackgroundResource(R.mipmap.qiu)
                binding.tvWeather.text = context.getString(R.string.format_sun, sky)
            }

            sky?.contains(context.getString(R.string.sky_xue)) == true -> {
                binding.rlWeather.setBackgroundResource(R.mipmap.xue)
                binding.tvWeather.text = context.getString(R.string.format_snow, sky)
            }

            else -> {
                // Clearing the background matters on recycled rows, which would otherwise still
                // show an earlier message's image; a null sky shows as empty text.
                binding.rlWeather.background = null
                binding.tvWeather.text = sky ?: ""
            }
        }
        // Same last-row rule as the text messages.
        if (isLastItem) {
            binding.bottomMargin.visibility = View.VISIBLE
        } else {
            binding.bottomMargin.visibility = View.GONE
        }
    }

    fun bindMusicMessage(
        binding: ListItemChatMusicBinding,
        item: ChatMessage,
        isLastItem: Boolean
    ) {
    }

    override fun onCreateMultiViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ViewDataBinding {
        // Codes map to layouts as 10 left, 11 right, 12 weather and 14 music; any other code, such
        // as 13, gets the right-message layout.
        return when (viewType) {
            10 -> inflateBinding(ListItemChatLeftBinding::class.java, parent)
            11 -> inflateBinding(ListItemChatRightBinding::class.java, parent)
            12 -> inflateBinding(ListItemChatWeatherBinding::class.java, parent)
            14 -> inflateBinding(ListItemChatMusicBinding::class.java, parent)
            else -> inflateBinding(ListItemChatRightBinding::class.java, parent) // 默认情况
        }
    }

    override fun MultiTypeViewHolder.onBindViewHolder(
        holder: MultiTypeViewHolder,
        item: ChatMessage,
        position: Int
    ) {
        // With itemCount 5, for example, only position 4 gets isLastItem true.
        val isLastItem = position == itemCount - 1
        // Re-reads the type code for this position, so it matches the layout chosen at creation;
        // codes outside the four listed here bind nothing.
        when (getItemViewType(position)) {
            10 -> {
                val binding = holder.binding
                // Smart-casts the holder's binding before calling the bind method; a binding of
                // another class is left unbound.
                if (binding is ListItemChatLeftBinding) {
                    bindLeftMessage(binding, item, isLastItem)
                }
            }

            11 -> {
                val binding = holder.binding
                if (binding is ListItemChatRightBinding) {
                    bindRightMessage(binding, item, isLastItem)
                }
            }

            12 -> {
                val binding = holder.binding
                if (binding is ListItemChatWeatherBinding) {
                    bindWeatherMessage(binding, item, isLastItem)
                }
            }

            14 -> {
                val binding = holder.binding
                if (binding is ListItemChatMusicBinding) {
                    bindMusicMessage(binding, item, isLastItem)
                }
            }
        }
    }
}
