/*
 * Holds a parcelable settings record: an optional character item, a required language version with
 * optional description text, and two int flags that default to 0. The secondary constructor and
 * writeToParcel must handle fields in the same order. The nested item is preceded by a 1/0
 * presence marker, so a null item comes back as null.
 */
package com.meltelor.danaai.entity

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class DistributionConfig(
    val sysCompanyCharacters: DistributionConfigItem?,
    val languageVersion: String,
    @SerializedName("languageVersion_dictText")
    val languageVersionDictText: String?, // 版本描述
    val assistantPopFlag: Int = 0, //是否支持助手弹窗功能
    val voiceWakeUpFlag: Int = 0, //  是否支持语音唤醒功能
) : Parcelable {
    /**
     * A marker of 0 yields null. Otherwise the item's own constructor reads its fields straight
     * from this parcel before languageVersion is read.
     */
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else DistributionConfigItem.CREATOR.createFromParcel(parcel),
        parcel.readString()!!,
        parcel.readString(),
        parcel.readInt(),
        parcel.readInt()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (sysCompanyCharacters == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The item's fields are written inline after the marker, not as a separate Parcelable
            // object, so the reading side must call CREATOR.createFromParcel directly.
            sysCompanyCharacters.writeToParcel(parcel, flags)
        }
        parcel.writeString(languageVersion)
        parcel.writeString(languageVersionDictText)
        parcel.writeInt(assistantPopFlag)
        parcel.writeInt(voiceWakeUpFlag)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<DistributionConfig> {
        override fun createFromParcel(parcel: Parcel): DistributionConfig =
            DistributionConfig(parcel)

        override fun newArray(size: Int): Array<DistributionConfig?> = arrayOfNulls(size)
    }
}
