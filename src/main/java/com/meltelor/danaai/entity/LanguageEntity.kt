/*
 * Packs a language description, together with its list of LanguageCountry entries, into a Parcel
 * and reads it back. Nullable strings rely on Parcel's own null handling, the country list is
 * written as a count followed by each entry inline, and the nullable sort uses a presence marker.
 * Reading must therefore follow the write sequence field by field.
 */
package com.meltelor.danaai.entity

import android.os.Parcel
import android.os.Parcelable

data class LanguageEntity(
    val chinese: String,
    val sourceLanguage: String,
    val description: String?,
    val english: String?,
    var icon: String?,
    val id: String,
    val isoCode: String,
    var countryList: MutableList<LanguageCountry>,
    val prompt: String?,
    val sort: Int?,
    val version: String,
    var isExpanded: Boolean = false) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(chinese)
        dest.writeString(sourceLanguage)
        dest.writeString(description)
        dest.writeString(english)
        dest.writeString(icon)
        dest.writeString(id)
        dest.writeString(isoCode)

        // The size prefix tells createFromParcel how many LanguageCountry records follow, each
        // written inline with no header; for example, two countries give 2 followed by both
        // records.
        dest.writeInt(countryList.size)
        countryList.forEach {
            it.writeToParcel(dest, flags)
        }
        dest.writeString(prompt)
        // nullable sort: a 0 marker for null, otherwise 1 followed by the value
        if (sort == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(sort)
        }
        dest.writeString(version)
        dest.writeInt(if (isExpanded) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LanguageEntity> = object: Parcelable.Creator<LanguageEntity> {
            override fun createFromParcel(source: Parcel): LanguageEntity {
                return LanguageEntity(
                    source.readString()!!,
                    source.readString()!!,
                    source.readString(),
                    source.readString(),
                    source.readString(),
                    source.readString()!!,
                    source.readString()!!,
                    mutableListOf<LanguageCountry>().apply {
                        // The until argument is evaluated once, so the count is read before any
                        // entries; a count of 0 yields an empty list.
                        for (i in 0.until(source.readInt()))
                            add(LanguageCountry.CREATOR.createFromParcel(source))
                    },
                    source.readString(),
                    if (source.readInt() == 0) null else source.readInt(),
                    source.readString()!!,
                    source.readInt() != 0
                )
            }


            override fun newArray(size: Int): Array<LanguageEntity?> {
                return arrayOfNulls(size)
            }
        }
    }
}
