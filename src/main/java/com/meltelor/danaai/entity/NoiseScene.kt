/*
 * Holds one noise scene as eight strings and lets it cross an Android Parcel. writeToParcel writes
 * every field in declaration order, and CREATOR rebuilds the object by reading the fields back in
 * that same order. Only userEnabled can be changed after construction.
 */
package com.meltelor.danaai.entity

import android.os.Parcel
import android.os.Parcelable

data class NoiseScene(
    val allEffect: String,
    val code: String,
    val createTime: String,
    val denoiseState: String,
    val id: String,
    val name: String,
    val type: String,
    var userEnabled: String
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(allEffect)
        dest.writeString(code)
        dest.writeString(createTime)
        dest.writeString(denoiseState)
        dest.writeString(id)
        dest.writeString(name)
        dest.writeString(type)
        dest.writeString(userEnabled)
    }

    companion object CREATOR : Parcelable.Creator<NoiseScene> {

        override fun createFromParcel(parcel: Parcel): NoiseScene {
            // The arguments are positional, so this read order must match writeToParcel exactly,
            // or fields get swapped. If any string read here is null, the !! throws a
            // NullPointerException.
            return NoiseScene(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
            )
        }

        override fun newArray(size: Int): Array<NoiseScene?> {
            return arrayOfNulls(size)
        }

    }
}
