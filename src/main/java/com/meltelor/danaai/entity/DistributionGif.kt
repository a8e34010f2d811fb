/*
 * Carries a record of twelve string fields, such as company, scene and wake-up file values,
 * between Android components as a Parcelable. writeToParcel writes the fields in declaration order
 * and CREATOR reads them back in that same order, so both lists must change together.
 */
package com.meltelor.danaai.entity

import android.os.Parcel
import android.os.Parcelable

data class DistributionGif(
    var id: String?,
    var companyId: String?,
    var companyName: String?,
    var sceneId: String,
    var sceneName: String,
    var characterSettingName :String,
    var icon: String?,
    var image: String?,
    var wakeUpFile: String?,
    var wakeUpFileName:String?,
    var createTime :String?,
    var updateTime:String?
) : Parcelable {

    companion object CREATOR : Parcelable.Creator<DistributionGif> {
        override fun createFromParcel(parcel: Parcel): DistributionGif {
            // Reads strings positionally; sceneId, sceneName and characterSettingName are asserted
            // non-null to match their non-null types, so a parcel holding null in positions four
            // to six throws NullPointerException.
            return DistributionGif(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<DistributionGif?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order here is the read order CREATOR relies on; nullable fields are written as
     * null strings.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(companyId)
        parcel.writeString(companyName)
        parcel.writeString(sceneId)
        parcel.writeString(sceneName)
        parcel.writeString(characterSettingName)
        parcel.writeString(icon)
        parcel.writeString(image)
        parcel.writeString(wakeUpFile)
        parcel.writeString(wakeUpFileName)
        parcel.writeString(createTime)
        parcel.writeString(updateTime)
    }
}
