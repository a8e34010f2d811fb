/*
 * Groups a frequently used list and a full list of LanguageEntity and parcels them by delegating
 * each entry to LanguageEntity's own writeToParcel and CREATOR. Reads must follow the write order:
 * first the oftenUseList count and entries, then allList.
 */
package com.meltelor.danaai.entity

import android.os.Parcel
import android.os.Parcelable

data class MultiLanguageEntity(
    val oftenUseList:List<LanguageEntity>,
    val allList:List<LanguageEntity>
) :Parcelable {
    // Each list is stored as its size followed by the entries, without per-entry null markers
    constructor(parcel: Parcel) : this(
        List(parcel.readInt()) { LanguageEntity.CREATOR.createFromParcel(parcel) },
        List(parcel.readInt()) { LanguageEntity.CREATOR.createFromParcel(parcel) }
    )

    override fun describeContents(): Int {
        return 0
    }

    /**
     * An empty list writes only a size of 0, which the constructor turns back into an empty list.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(oftenUseList.size)
        for (entity in oftenUseList) {
            entity.writeToParcel(parcel, flags)
        }
        parcel.writeInt(allList.size)
        for (entity in allList) {
            entity.writeToParcel(parcel, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<MultiLanguageEntity> {
        override fun createFromParcel(parcel: Parcel): MultiLanguageEntity {
            return MultiLanguageEntity(parcel)
        }

        override fun newArray(size: Int): Array<MultiLanguageEntity?> {
            return arrayOfNulls(size)
        }
    }

}
