/*
 * Holds a named entry with optional script strings and an optional list of SampleGroup items, and
 * parcels it by hand. The strings are written in declaration order, then the list as a presence
 * flag, a count, and each SampleGroup through Java serialization. createFromParcel reads in
 * exactly that order.
 */
package com.meltelor.danaai.module.assistant.entity

import android.os.Parcel
import android.os.Parcelable

/**
 * 欢迎页提示词
 */
data class TipsWord(
    val id: String,
    val name: String,
    val prologue: String? = null,
    val bottomLineScript: String? = null,
    val sensitiveScript: String? = null,
    val characterDesign: String? = null,
    val exampleQuestionList: List<SampleGroup>? = null
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TipsWord> = Creator()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(name)
        parcel.writeString(prologue)
        parcel.writeString(bottomLineScript)
        parcel.writeString(sensitiveScript)
        parcel.writeString(characterDesign)
        // A null list writes only 0. An empty list writes 1 and then size 0, so it comes back as
        // an empty list rather than null.
        if (null == exampleQuestionList) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(exampleQuestionList.size)
            for (sampleGroup in exampleQuestionList) {
                // writeSerializable requires SampleGroup to be Serializable; the reader casts each
                // item back with as SampleGroup.
                parcel.writeSerializable(sampleGroup)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<TipsWord> {
        override fun createFromParcel(parcel: Parcel): TipsWord {
            // id and name are read with !!, so a parcel that holds null in either slot throws
            // here.
            return TipsWord(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) {
                    null
                } else {
                    // For example, flag 1 followed by size 2 reads two serialized groups into an
                    // ArrayList presized to 2.
                    val size = parcel.readInt()
                    val exampleQuestionList = ArrayList<SampleGroup>(size)
                    for (i in 0 until size) {
                        exampleQuestionList.add(parcel.readSerializable() as SampleGroup)
                    }
                    exampleQuestionList
                }
            )
        }

        override fun newArray(size: Int): Array<TipsWord?> {
            return arrayOfNulls(size)
        }
    }
}
