/*
 * Holds one assistant face record and its list of AideAction entries, and lets it pass between
 * Android components as a Parcelable. writeToParcel writes the action count, then each action,
 * then the remaining fields in declaration order. Creator.createFromParcel reads them back in
 * exactly that order, so the two sequences must always change together. The companion's CREATOR
 * exposes the Creator to the Android framework.
 */
package com.meltelor.danaai.entity

import android.os.Parcel
import android.os.Parcelable

data class AssistantFaceEntity(
    val aideActionList: List<AideAction>,
    val aideProjectId: String,
    val bgUrl: String,
    val description: String?,
    val exteriorUrl: String,
    val high: Int,
    val id: String,
    val idCode: String,
    val name: String,
    val status: Int,
    val statusTxt: String,
    val unit: Int,
    val unitTxt: String,
    val updateTime: String,
    val wide: Int
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The count goes first so the reader knows how many AideAction records to consume before
        // the scalar fields; for example, two actions write 2 and then both actions back to back.
        parcel.writeInt(aideActionList.size)
        aideActionList.forEach { aideAction ->
            aideAction.writeToParcel(parcel, flags)
        }
        parcel.writeString(aideProjectId)
        parcel.writeString(bgUrl)
        // description is the only nullable field, and the reader matches it with a readString()
        // that has no non-null assertion.
        parcel.writeString(description)
        parcel.writeString(exteriorUrl)
        parcel.writeInt(high)
        parcel.writeString(id)
        parcel.writeString(idCode)
        parcel.writeString(name)
        parcel.writeInt(status)
        parcel.writeString(statusTxt)
        parcel.writeInt(unit)
        parcel.writeString(unitTxt)
        parcel.writeString(updateTime)
        parcel.writeInt(wide)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<AssistantFaceEntity> {
        override fun createFromParcel(parcel: Parcel): AssistantFaceEntity {
            return AssistantFaceEntity(
                mutableListOf<AideAction>().apply {
                    val size = parcel.readInt()
                    for (i in 0 until size) {
                        // Each action is rebuilt by AideAction's own CREATOR, which must read
                        // exactly what AideAction.writeToParcel wrote, or every later field
                        // shifts.
                        add(AideAction.CREATOR.createFromParcel(parcel))
                    }
                },
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<AssistantFaceEntity?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AssistantFaceEntity> = Creator()
    }
}
