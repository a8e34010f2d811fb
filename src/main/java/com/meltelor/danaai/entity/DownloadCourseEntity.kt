/*
 * Packages a download's state, file path, progress and message into a Parcelable; the enum travels
 * as its name and the creator reads the fields back in write order.
 */
package com.meltelor.danaai.entity

import android.os.Parcel
import android.os.Parcelable

data class DownloadCourseEntity(
    val state: DownloadState,
    val filePath: String = "",
    val progress: Int = 0,
    val msg: String = ""
):Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Storing the enum by name ties the parcel to constant names: renaming a DownloadState
        // constant breaks valueOf on read.
        parcel.writeString(state.name)
        parcel.writeString(filePath)
        parcel.writeInt(progress)
        parcel.writeString(msg)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<DownloadCourseEntity> {
        override fun createFromParcel(parcel: Parcel): DownloadCourseEntity {
            // The !! assertions hold because filePath and msg are non-null and default to empty
            // strings.
            return DownloadCourseEntity(
                DownloadState.valueOf(parcel.readString()!!),
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<DownloadCourseEntity?> {
            return arrayOfNulls(size)
        }
    }
}
