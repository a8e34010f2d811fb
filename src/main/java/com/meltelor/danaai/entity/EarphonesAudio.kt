/*
 * Wraps an integer state, a message id, text content and a BLEEvent as a Parcelable. writeToParcel
 * writes int, long, string, then the event's name, and CREATOR reads them in that exact order; the
 * event is rebuilt from its name with valueOf.
 */
package com.meltelor.danaai.entity

import android.os.Parcel
import android.os.Parcelable

import com.meltelor.platform.dbluetooth.protocol.BLEEvent

data class EarphonesAudio(
    val state: Int,
    val messageId: Long,
    val content: String,
    val currEvent: BLEEvent
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(state)
        parcel.writeLong(messageId)
        parcel.writeString(content)
        parcel.writeString(currEvent.name)
    }

    companion object CREATOR : Parcelable.Creator<EarphonesAudio> {
        override fun createFromParcel(parcel: Parcel): EarphonesAudio {
            // valueOf throws IllegalArgumentException if the stored name matches no BLEEvent
            // constant.
            return EarphonesAudio(
                parcel.readInt(),
                parcel.readLong(),
                parcel.readString()!!,
                BLEEvent.valueOf(parcel.readString()!!)
            )
        }

        override fun newArray(size: Int): Array<EarphonesAudio?> {
            return arrayOfNulls(size)
        }
    }
}
