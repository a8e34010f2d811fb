/*
 * Makes the per-side languages, font size, auto play, speed, voice mode and speaker ids
 * Parcelable. Each optional language is written as a presence int followed by its eight strings,
 * and createFromParcel reads that sequence back in the same order.
 */
package com.meltelor.danaai.entity

import android.os.Parcel
import android.os.Parcelable

//本地AI同传配置
data class LocalSIConfig(
    var leftLanguage: LatestLanguageEntity? = null,
    var rightLanguage: LatestLanguageEntity? = null,
    var fontSize: Int = 14,
    var autoPlay: Boolean = true,
    var speed: Float = 1.0f,
    var voiceMode: Byte = 1,
    var leftSpeakId: String = "",
    var rightSpeakId: String = "",
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // 0 means null and nothing follows, while 1 means a full LatestLanguageEntity block
        // follows, which the reader must know before it reads that block.
        if (leftLanguage == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            leftLanguage!!.writeToParcel(parcel, flags)
        }
        if (rightLanguage == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            rightLanguage!!.writeToParcel(parcel, flags)
        }
        parcel.writeInt(fontSize)
        // Boolean stored as an int; createFromParcel treats any nonzero value as true.
        parcel.writeInt(if (autoPlay) 1 else 0)
        parcel.writeFloat(speed)
        parcel.writeByte(voiceMode)
        parcel.writeString(leftSpeakId)
        parcel.writeString(rightSpeakId)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<LocalSIConfig> {
        override fun createFromParcel(parcel: Parcel): LocalSIConfig {
            // A Parcel has no field names, so these reads must follow the write order exactly.
            return LocalSIConfig(
                if (parcel.readInt() == 0) null else LatestLanguageEntity.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else LatestLanguageEntity.CREATOR.createFromParcel(parcel),
                parcel.readInt(),
                parcel.readInt() != 0,
                parcel.readFloat(),
                parcel.readByte(),
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<LocalSIConfig?> {
            return arrayOfNulls(size)
        }
    }

}
