/*
 * Holds one chat entry and writes its Parcelable form by hand so it can be passed between
 * components. writeToParcel writes the fields in a fixed order, putting a 0/1 presence flag before
 * each nullable nested object, and Creator.createFromParcel reads them back in that same order
 * through the constructor. The two methods must stay in lockstep: adding or reordering a field in
 * one but not the other shifts every later read.
 */
package com.meltelor.danaai.module.assistant.entity

import android.os.Parcel
import android.os.Parcelable
import com.meltelor.danaai.framework.entity.DStock
import com.meltelor.danaai.framework.entity.DWeather
import kotlinx.parcelize.parcelableCreator

/**
 * AI助手聊天信息
 */
data class ChatMessage(
    var msgId: Int = 0,
    var type: Int = 0,
    var msg: String? = null,
    var stock: DStock? = null,
    var weather: DWeather? = null,
    var progress: Int = 0,
    var isPlaying: Boolean = false
) : Parcelable {
    companion object {
        const val TYPE_LEFT = 10 //聊天内容居左: AI回复
        const val TYPE_RIGHT = 11 //聊天内容居右: 用户回复
        const val TYPE_WEATHER = 12 //天气
        const val TYPE_CALENDER = 13 //日历
        const val TYPE_MUSIC = 14 //音乐

        @JvmField
        val CREATOR: Parcelable.Creator<ChatMessage> = Creator()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(msgId)
        parcel.writeInt(type)
        parcel.writeString(msg)
        // A null stock writes only the 0 flag; otherwise 1 is followed by DStock's own fields, so
        // the reader knows whether a body follows.
        if (stock == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            stock!!.writeToParcel(parcel, flags)
        }
        if (weather == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            weather!!.writeToParcel(parcel, flags)
        }
        parcel.writeInt(progress)
        // Stored as an int; the reader treats any non-zero value as true.
        parcel.writeInt(if (isPlaying) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<ChatMessage> {
        override fun createFromParcel(parcel: Parcel): ChatMessage {
            // Kotlin evaluates arguments left to right, so the reads run in constructor order. For
            // example, with stock present and weather null the stream is msgId, type, msg, 1,
            // DStock fields, 0, progress, playing flag.
            return ChatMessage(
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcelableCreator<DStock>().createFromParcel(parcel),
                if (parcel.readInt() == 0) null else parcelableCreator<DWeather>().createFromParcel(parcel),
                parcel.readInt(),
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<ChatMessage?> {
            return arrayOfNulls(size)
        }
    }
}
