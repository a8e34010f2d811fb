/*
 * Holds two screen flags as a Parcelable, written and read back as two ints in the same order.
 */
package com.meltelor.danaai.entity

import android.os.Parcel
import android.os.Parcelable

data class ScreenStateEntity(val keepScreenOn: Boolean = false, val keepScreenWake: Boolean = false) : Parcelable {
    /**
     * Any nonzero int reads as true, so the 1 and 0 from writeToParcel round-trip; swapping the
     * read order would exchange the two flags.
     */
    constructor(parcel: Parcel) : this(parcel.readInt() != 0, parcel.readInt() != 0)

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(if (keepScreenOn) 1 else 0)
        parcel.writeInt(if (keepScreenWake) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ScreenStateEntity> {
        override fun createFromParcel(parcel: Parcel): ScreenStateEntity {
            return ScreenStateEntity(parcel)
        }

        override fun newArray(size: Int): Array<ScreenStateEntity?> {
            return arrayOfNulls(size)
        }
    }

}
