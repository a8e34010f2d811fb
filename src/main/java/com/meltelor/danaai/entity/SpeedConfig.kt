/*
 * Pairs a display name with a float value as a Parcelable, written as a string then a float.
 */
package com.meltelor.danaai.entity

import android.os.Parcel
import android.os.Parcelable

data class SpeedConfig(
    val name: String,
    val value: Float
) : Parcelable {
    /**
     * Reads in the same order writeToParcel writes, string then float; a null name throws on !!.
     */
    constructor(parcel: Parcel) : this(parcel.readString()!!, parcel.readFloat())

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeFloat(value)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SpeedConfig> {
        override fun createFromParcel(parcel: Parcel): SpeedConfig {
            return SpeedConfig(parcel)
        }

        override fun newArray(size: Int): Array<SpeedConfig?> {
            return arrayOfNulls(size)
        }
    }

}
