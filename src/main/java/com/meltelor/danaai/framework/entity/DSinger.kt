/*
 * Holds a singer's id, optional mid and title, and flattens them into a Parcel field by field.
 */
package com.meltelor.danaai.framework.entity

import android.os.Parcel
import android.os.Parcelable

data class DSinger(
    val id: Long,
    val mid: String?,
    val title: String
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeString(mid)
        parcel.writeString(title)
    }

    companion object CREATOR : Parcelable.Creator<DSinger> {
        /**
         * Reads the fields back in the order writeToParcel wrote them; a null title fails the !!
         * and throws.
         */
        override fun createFromParcel(parcel: Parcel) = DSinger(
            id = parcel.readLong(),
            mid = parcel.readString(),
            title = parcel.readString()!!
        )

        override fun newArray(size: Int) = arrayOfNulls<DSinger>(size)
    }
}
