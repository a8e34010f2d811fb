/*
 * Describes an audio output device by id, name, address and type, and packs it into a Parcel as
 * two ints around two strings.
 */
package com.meltelor.danaai.entity

import android.os.Parcel
import android.os.Parcelable

data class AudioOutputDevice(
    val id: Int,
    val name: String,
    val address: String,
    val type: Int
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(name)
        parcel.writeString(address)
        parcel.writeInt(type)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<AudioOutputDevice> {
        override fun createFromParcel(parcel: Parcel): AudioOutputDevice {
            // Reads in the order writeToParcel wrote: id, name, address, type; name and address
            // are asserted non-null, so a parcel holding null there throws.
            return AudioOutputDevice(
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<AudioOutputDevice?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AudioOutputDevice> = Creator()
    }
}
