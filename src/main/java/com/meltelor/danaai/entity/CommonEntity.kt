/*
 * A name and value pair made Parcelable so it can be passed between Android components.
 * writeToParcel writes the name and then the value, and the private constructor reads them back in
 * that order.
 */
package com.meltelor.danaai.entity

import android.os.Parcel
import android.os.Parcelable

class CommonEntity(val name: String, val value: String) : Parcelable {
    /**
     * Each !! throws if the parcel holds a null string at that position.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(value)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CommonEntity> {
        override fun createFromParcel(parcel: Parcel): CommonEntity {
            return CommonEntity(parcel)
        }

        override fun newArray(size: Int): Array<CommonEntity?> {
            return arrayOfNulls(size)
        }
    }
}
