/*
 * Describes a speaker parsed from JSON by Gson and passed between components as a Parcelable, with
 * default() supplying a fixed fallback speaker; Parcel reads and writes must keep the same field
 * order.
 */
package com.meltelor.danaai.entity

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * JSON keys sex, iconUrl and audioUrl fill type, icon and urls, so renaming those properties does
 * not change parsing.
 */
data class SpeakerEntity(
    val id: String,
    val name: String,
    @SerializedName("sex") val type: Int,
    @SerializedName("iconUrl") val icon: String,
    @SerializedName("audioUrl") val urls: List<String>,
    val version: String,
    val sort: Int,
) : Parcelable {

    /**
     * Every string read uses !!, so a null one throws here; createStringArrayList pairs with
     * writeStringList.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readString()!!,
        parcel.createStringArrayList()!!,
        parcel.readString()!!,
        parcel.readInt()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(name)
        parcel.writeInt(type)
        parcel.writeString(icon)
        parcel.writeStringList(urls)
        parcel.writeString(version)
        parcel.writeInt(sort)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SpeakerEntity> {
        override fun createFromParcel(parcel: Parcel): SpeakerEntity {
            return SpeakerEntity(parcel)
        }

        override fun newArray(size: Int): Array<SpeakerEntity?> {
            return arrayOfNulls(size)
        }

        /**
         * Builds a new instance on each call with id "1", four bundled audio paths and sort 1.
         */
        fun default(): SpeakerEntity {
            return SpeakerEntity(
                "1",
                "邻家女孩",
                0,
                "girl1.png", listOf(
                    "/audioFile/1_1.1.mp3",
                    "/audioFile/1_1.0.mp3",
                    "/audioFile/1_0.9.mp3",
                    "/audioFile/1_0.8.mp3",
                ),
                "CN_EN",
                1
            )
        }
    }


}
