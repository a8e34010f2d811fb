/*
 * Pairs a display name with a byte value for a voice mode and makes the pair parcelable.
 */
package com.meltelor.danaai.entity

import android.os.Parcel
import android.os.Parcelable

data class SIVoiceModeConfig(
    val name: String,
    val value: Byte
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SIVoiceModeConfig> = object : Parcelable.Creator<SIVoiceModeConfig> {
            override fun createFromParcel(parcel: Parcel): SIVoiceModeConfig {
                return SIVoiceModeConfig(
                    parcel.readString()!!,
                    parcel.readByte()
                )
            }

            override fun newArray(size: Int): Array<SIVoiceModeConfig?> = arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // createFromParcel reads the name and then the byte in this same order, so reordering
        // either side shifts the values.
        parcel.writeString(name)
        parcel.writeByte(value)
    }
}
