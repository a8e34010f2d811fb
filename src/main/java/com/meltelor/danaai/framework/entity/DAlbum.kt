/*
 * Album record that can travel in a Parcel. writeToParcel writes id, mid, title and coverUri in
 * that order, and CREATOR reads them back in the same order. Only title has a non-null type.
 */
package com.meltelor.danaai.framework.entity

import android.os.Parcel
import android.os.Parcelable

data class DAlbum(
    val id: Long,
    val mid: String?,
    val title: String,
    val coverUri: String?
) : Parcelable {
    /**
     * 0: the contents hold no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Write order must match createFromParcel, because DSong embeds this inline.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeString(mid)
        parcel.writeString(title)
        parcel.writeString(coverUri)
    }

    companion object CREATOR : Parcelable.Creator<DAlbum> {
        override fun createFromParcel(parcel: Parcel) = DAlbum(
            id = parcel.readLong(),
            mid = parcel.readString(),
            title = parcel.readString()!!,
            coverUri = parcel.readString()
        )

        /**
         * Creates the empty array that the Parcelable.Creator contract asks for, with every slot
         * null.
         */
        override fun newArray(size: Int) = arrayOfNulls<DAlbum>(size)
    }
}
