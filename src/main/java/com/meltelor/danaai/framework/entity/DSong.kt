/*
 * Carries one song with its album and singer and makes it Parcelable by hand. writeToParcel writes
 * the fields in a fixed sequence and embeds the album and singer inline through their own writers.
 * createFromParcel reads the same sequence back and hands the nested parts to the DAlbum and
 * DSinger creators. Any change to the field order must be made on both sides, or every later read
 * shifts.
 */
package com.meltelor.danaai.framework.entity

import android.os.Parcel
import android.os.Parcelable

data class DSong(
    val id: String,
    val mid: String?,
    val album: DAlbum,
    val singer: DSinger,
    val title: String,
    val genre: String?,
    val type: Int,
    val origin: Boolean,
    val audition: Boolean,
    val labelIdList: List<Int>? = listOf(),
    val duration: Long
) : Parcelable{
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(mid)
        album.writeToParcel(parcel, flags)
        singer.writeToParcel(parcel, flags)
        parcel.writeString(title)
        parcel.writeString(genre)
        parcel.writeInt(type)
        // Booleans are stored as the ints 1 or 0, and the reader treats any nonzero value as true.
        parcel.writeInt(if (origin) 1 else 0)
        parcel.writeInt(if (audition) 1 else 0)
        // A leading 0/1 flag marks whether the label list is present
        if (labelIdList == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(labelIdList.size)
            labelIdList.forEach { parcel.writeInt(it) }
        }
        parcel.writeLong(duration)
    }

    companion object CREATOR : Parcelable.Creator<DSong> {
        override fun createFromParcel(parcel: Parcel): DSong {
            // id and title are forced with !!, so a null at either slot throws a
            // NullPointerException.
            val id = parcel.readString()!!
            val mid = parcel.readString()
            val album = DAlbum.createFromParcel(parcel)
            val singer = DSinger.createFromParcel(parcel)
            val title = parcel.readString()!!
            val genre = parcel.readString()
            val type = parcel.readInt()
            val origin = parcel.readInt() != 0
            val audition = parcel.readInt() != 0
            // A flag of 0 restores null rather than an empty list; the list [3, 7] was written as
            // 1, 2, 3, 7.
            val labelIdList = if (parcel.readInt() == 0) {
                null
            } else {
                val size = parcel.readInt()
                val list = ArrayList<Int>(size)
                repeat(size) { list.add(parcel.readInt()) }
                list
            }
            val duration = parcel.readLong()
            return DSong(
                id = id, mid = mid, album = album, singer = singer, title = title,
                genre = genre, type = type, origin = origin, audition = audition,
                labelIdList = labelIdList, duration = duration
            )
        }

        override fun newArray(size: Int) = arrayOfNulls<DSong>(size)
    }


}
