/*
 * One prompt entry for a device, with a broadcast flag and a business code. It is carried as a
 * Parcelable and is also stored in lists by the Gson-based Room converter. writeToParcel and the
 * private constructor must keep the same field order.
 */
package com.meltelor.danaai.entity

import android.os.Parcel
import android.os.Parcelable

data class DevicePrompt(
    val broadcastFlag: Int,
    val businessCode: String,
    val id: String,
    val prompt: String?
): Parcelable {
    /**
     * Only prompt may be null. The !! on businessCode and id throws if a null string is read
     * there.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(broadcastFlag)
        parcel.writeString(businessCode)
        parcel.writeString(id)
        parcel.writeString(prompt)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<DevicePrompt> {
        override fun createFromParcel(parcel: Parcel): DevicePrompt {
            return DevicePrompt(parcel)
        }

        override fun newArray(size: Int): Array<DevicePrompt?> {
            return arrayOfNulls(size)
        }
    }

}
