/*
 * Flattens a country record of three strings and an int into a Parcel and rebuilds it, with
 * CREATOR reading the fields in exactly the order writeToParcel writes them. LanguageEntity embeds
 * these records by calling writeToParcel and CREATOR.createFromParcel on them directly.
 */
package com.meltelor.danaai.entity

import android.os.Parcel
import android.os.Parcelable

data class LanguageCountry(val country: String,
                            val id: String,
                            val languageId: String,
                            val oftenUse: Int
):Parcelable{

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(country)
        dest.writeString(id)
        dest.writeString(languageId)
        dest.writeInt(oftenUse)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LanguageCountry> = object: Parcelable.Creator<LanguageCountry> {
            // The read order must match writeToParcel: country, id, languageId, then oftenUse;
            // swapping any two string reads would silently mix up the values.
            override fun createFromParcel(source: Parcel) = LanguageCountry(
                source.readString()!!,
                source.readString()!!,
                source.readString()!!,
                source.readInt()
            )

            override fun newArray(size: Int): Array<LanguageCountry?> {
                return arrayOfNulls(size)
            }
        }
    }
}
