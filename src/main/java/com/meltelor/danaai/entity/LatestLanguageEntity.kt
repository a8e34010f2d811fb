/*
 * Holds one language entry as eight strings so Android can pass it between components through a
 * Parcel. writeToParcel writes the fields in declaration order, and CREATOR.createFromParcel reads
 * them back by position in that same order, so adding, removing or reordering a field must change
 * both lists together.
 */
package com.meltelor.danaai.entity

import android.os.Parcel
import android.os.Parcelable

data class LatestLanguageEntity(
    val id: String = "",
    val areaId: String = "",
    val chinese: String = "",
    val sourceLanguage: String = "",
    val countryName: String = "",
    val isoCode: String = "",
    val version: String = "",
    val prompt: String? = "",
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(areaId)
        parcel.writeString(chinese)
        parcel.writeString(sourceLanguage)
        parcel.writeString(countryName)
        parcel.writeString(isoCode)
        parcel.writeString(version)
        parcel.writeString(prompt)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<LatestLanguageEntity> {
        override fun createFromParcel(parcel: Parcel): LatestLanguageEntity {
            // Only prompt is read as nullable; the other seven reads use !!, so a null string in
            // the parcel throws NullPointerException here.
            return LatestLanguageEntity(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<LatestLanguageEntity?> {
            return arrayOfNulls(size)
        }
    }

}
