/*
 * Holds one message item's text, its translation, language codes, optional audio references and
 * display state, and lets it be passed through Android Parcels. writeToParcel and CREATOR must
 * keep the same field order, because a Parcel is read back by position, not by name.
 */
package com.meltelor.danaai.entity

import android.os.Parcel
import android.os.Parcelable

data class SIItemContent(
    val messageId: Long,
    val itemType: Int = 0,
    var content: String = "",
    var contentCode: String = "auto",
    var contentAudio: String? = null,
    var translation: String = "",
    var translationCode: String = "auto",
    var audioFilePath: String? = null,
    var state: Int = 0,
    var colorText: String = "",
    var isError: Boolean = false
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SIItemContent> = object : Parcelable.Creator<SIItemContent> {
            override fun createFromParcel(parcel: Parcel): SIItemContent {
                // Fields are read in exactly the order writeToParcel writes them; the non-null
                // String fields use !!, so a parcel holding null in one of those slots throws
                // instead of building the object.
                return SIItemContent(
                    parcel.readLong(),
                    parcel.readInt(),
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString(),
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString(),
                    parcel.readInt(),
                    parcel.readString()!!,
                    parcel.readInt() != 0,
                )
            }

            override fun newArray(size: Int): Array<SIItemContent?> = arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(messageId)
        parcel.writeInt(itemType)
        parcel.writeString(content)
        parcel.writeString(contentCode)
        parcel.writeString(contentAudio)
        parcel.writeString(translation)
        parcel.writeString(translationCode)
        parcel.writeString(audioFilePath)
        parcel.writeInt(state)
        parcel.writeString(colorText)
        // The Boolean travels as an Int, 1 or 0, and createFromParcel turns any non-zero value
        // back into true.
        parcel.writeInt(if (isError) 1 else 0)
    }
}
