/*
 * Holds a named EQ entry with a byte key, a resource id defaulting to 0 and a child string
 * defaulting to empty, parcelled field by field in declaration order.
 */
package com.meltelor.danaai.entity

import android.os.Parcel
import android.os.Parcelable

data class EqEntity(
    var name: String,
    var key: Byte,
    var resId: Int = 0,
    var child: String = ""
) : Parcelable {

    companion object CREATOR : Parcelable.Creator<EqEntity> {
        /**
         * Reads string, byte, int, string, matching writeToParcel; mismatched order would misread
         * every later field.
         */
        override fun createFromParcel(parcel: Parcel): EqEntity {
            return EqEntity(
                parcel.readString()!!,
                parcel.readByte(),
                parcel.readInt(),
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<EqEntity?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeByte(key)
        parcel.writeInt(resId)
        parcel.writeString(child)
    }
}
