/*
 * Carries a scene record with an optional NoiseScene list as a Parcelable; the Parcel constructor
 * must read fields in the same order writeToParcel writes them, and CREATOR hands each parcel to
 * that constructor.
 */
package com.meltelor.danaai.entity

import android.os.Parcel
import android.os.Parcelable

data class SceneDenoiseEntity(
    val companyEnabled: String,
    val companyId: String,
    val createBy: String,
    val createTime: String?,
    val id: String?,
    val scene: String?,
    var sceneList: List<NoiseScene>?
) : Parcelable {
    /**
     * The first three reads use !!, so a null string in any of those slots throws instead of
     * building the object.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt().let { if (it == 0) null else List(parcel.readInt()) { NoiseScene.CREATOR.createFromParcel(parcel) } }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(companyEnabled)
        parcel.writeString(companyId)
        parcel.writeString(createBy)
        parcel.writeString(createTime)
        parcel.writeString(id)
        parcel.writeString(scene)
        // Null writes only 0; an empty list writes 1, 0 and reads back as empty, not null; two
        // items write 1, 2, then two records.
        parcel.writeInt((if (sceneList != null) 1 else 0))
        sceneList?.let { list ->
            parcel.writeInt(list.size)
            list.forEach { it.writeToParcel(parcel, flags) }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SceneDenoiseEntity> {
        override fun createFromParcel(parcel: Parcel): SceneDenoiseEntity {
            return SceneDenoiseEntity(parcel)
        }

        override fun newArray(size: Int): Array<SceneDenoiseEntity?> {
            return arrayOfNulls(size)
        }
    }
}
