/*
 * Holds a version string and a Long time value, and moves them through an Android Parcel by
 * writing and reading the two fields in the same order.
 */
package com.meltelor.danaai.entity

import android.os.Parcel
import android.os.Parcelable

data class LanguageCacheCfg(val version: String, val lastTime: Long): Parcelable{
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(version)
        parcel.writeLong(lastTime)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LanguageCacheCfg> = object: Parcelable.Creator<LanguageCacheCfg> {
            override fun createFromParcel(source: Parcel): LanguageCacheCfg {
                // Reads back in the order writeToParcel wrote them, string first and then long;
                // the !! turns a null string read into a NullPointerException.
                return LanguageCacheCfg(source.readString()!!, source.readLong())
            }

            override fun newArray(size: Int): Array<LanguageCacheCfg?> {
                return arrayOfNulls(size)
            }
        }
    }
}
