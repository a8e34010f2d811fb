/*
 * Describes one row of a settings list: a title, tips, a right-hand text, a type that is either
 * common or switch, and a checked flag. It is parcelable so rows can be passed between Android
 * components, with writing and reading following the same field order.
 */
package com.meltelor.danaai.entity

import android.os.Parcel
import android.os.Parcelable

data class SISettingItem(
    val title: String,
    val tips: String = "",
    var right: String = "",
    val type: Byte = TYPE_COMMON,
    var isCheck: Boolean = false
) : Parcelable {
    companion object {
        const val TYPE_COMMON: Byte = 0
        const val TYPE_SWITCH: Byte = 1

        @JvmField
        val CREATOR: Parcelable.Creator<SISettingItem> = object : Parcelable.Creator<SISettingItem> {
            override fun createFromParcel(parcel: Parcel): SISettingItem {
                return SISettingItem(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readByte(),
                    parcel.readInt() != 0
                )
            }

            override fun newArray(size: Int): Array<SISettingItem?> = arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(tips)
        parcel.writeString(right)
        // The type is written as a single byte, so it must be read back with readByte; isCheck
        // goes as an Int, 1 or 0.
        parcel.writeByte(type)
        parcel.writeInt(if (isCheck) 1 else 0)
    }
}
