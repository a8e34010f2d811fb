package com.meltelor.danaai.entity

import android.os.Parcel
import android.os.Parcelable

/**
 * A character linked to a scene ([CharacterSettingEntity.relationCharacters]). isRelation "0"
 * means a plain character; any other value a related one.
 */
data class RelationCharacterSetting(
    val id: String,
    val isRelation: String?
) : Parcelable {
    private constructor(parcel: Parcel) : this(parcel.readString()!!, parcel.readString())

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(isRelation)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<RelationCharacterSetting> {
        override fun createFromParcel(parcel: Parcel): RelationCharacterSetting = RelationCharacterSetting(parcel)

        override fun newArray(size: Int): Array<RelationCharacterSetting?> = arrayOfNulls(size)
    }
}
