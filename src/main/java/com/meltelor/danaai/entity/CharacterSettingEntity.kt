/*
 * Holds one character setting record, with a Gson key mapping for its relation list, and passes it
 * between Android components as a Parcelable. writeToParcel and the private constructor must
 * handle fields in exactly the same order, including the count-framed relation list.
 */
package com.meltelor.danaai.entity

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class CharacterSettingEntity(
    val characterSettingId: String?,
    val characterSettingName: String?,
    val count: Int,
    val createTime: String,
    val deviceType: String,
    val deviceTypeText: String,
    val id: String,
    val name: String,
    @SerializedName("relationCharacterSettingList")
    val relationCharacters: List<RelationCharacterSetting> = listOf(),
    val toolKeys: String,
    val updateTime: String
) : Parcelable {
    /**
     * Reads fields back in write order; the two nullable names use plain readString, while each !!
     * throws if a null is read into a non-null field.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        mutableListOf<RelationCharacterSetting>().apply {
            // The list has no length of its own in the parcel, so the count written first says how
            // many elements follow: a count of 2 calls the nested creator twice, and a count of 0
            // adds nothing.
            val size = parcel.readInt()
            repeat(size) {
                add(RelationCharacterSetting.CREATOR.createFromParcel(parcel))
            }
        },
        parcel.readString()!!,
        parcel.readString()!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(characterSettingId)
        parcel.writeString(characterSettingName)
        parcel.writeInt(count)
        parcel.writeString(createTime)
        parcel.writeString(deviceType)
        parcel.writeString(deviceTypeText)
        parcel.writeString(id)
        parcel.writeString(name)
        // Writing the size before the elements tells the reader where the list ends and where
        // toolKeys begins.
        parcel.writeInt(relationCharacters.size)
        relationCharacters.forEach {
            it.writeToParcel(parcel, flags)
        }
        parcel.writeString(toolKeys)
        parcel.writeString(updateTime)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CharacterSettingEntity> {
        override fun createFromParcel(parcel: Parcel): CharacterSettingEntity {
            return CharacterSettingEntity(parcel)
        }

        override fun newArray(size: Int): Array<CharacterSettingEntity?> {
            return arrayOfNulls(size)
        }
    }

}
