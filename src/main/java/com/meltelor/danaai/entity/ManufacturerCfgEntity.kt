/*
 * Holds one manufacturer configuration record and makes it Parcelable so it can be passed between
 * Android components. The Gson SerializedName annotations map the JSON keys ending in "_dictText"
 * onto camelCase properties. writeToParcel writes 21 strings and 2 ints in declaration order, and
 * the secondary constructor reads them back positionally in that same order, so both sequences
 * must stay aligned field for field.
 */
package com.meltelor.danaai.entity

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class ManufacturerCfgEntity(
    val aboutUs: String?,
    val charactersId: String?,
    val companyId: String,
    val companyName: String,
    val companyShortName: String,
    val createBy: String,
    val createTime: String,
    val displayFunction: String,
    val displayFunctionOrder: String,
    @SerializedName("displayFunction_dictText")
    val displayFunctionDictText: String,
    val id: String,
    val linkAddress: String?,
    val linkNumber: String?,
    val logo: String?,
    val menuDisplay: String,
    val menuDisplayOrder: String?,
    @SerializedName("menuDisplay_dictText")
    val menuDisplayDictText: String,
    val onlyConnectDeviceUse: Int,
    val showOnly: Int,
    val styleSetting: String,
    @SerializedName("styleSetting_dictText")
    val styleSettingDictText: String,
    val updateBy: String,
    val updateTime: String
):Parcelable {
    /**
     * Each read consumes the next value in write order. Values read with !! throw
     * NullPointerException if a null string was stored in that slot. The six nullable properties
     * (aboutUs, charactersId, linkAddress, linkNumber, logo, menuDisplayOrder) accept null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()!!,
        parcel.readString(),
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!
    )

    override fun describeContents(): Int {
        return 0
    }

    /**
     * flags is unused because every property is a String or Int written directly.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(aboutUs)
        parcel.writeString(charactersId)
        parcel.writeString(companyId)
        parcel.writeString(companyName)
        parcel.writeString(companyShortName)
        parcel.writeString(createBy)
        parcel.writeString(createTime)
        parcel.writeString(displayFunction)
        parcel.writeString(displayFunctionOrder)
        parcel.writeString(displayFunctionDictText)
        parcel.writeString(id)
        parcel.writeString(linkAddress)
        parcel.writeString(linkNumber)
        parcel.writeString(logo)
        parcel.writeString(menuDisplay)
        parcel.writeString(menuDisplayOrder)
        parcel.writeString(menuDisplayDictText)
        // The two ints sit between menuDisplayDictText and styleSetting. Moving them here without
        // the matching change in the constructor would shift every later read onto the wrong type.
        parcel.writeInt(onlyConnectDeviceUse)
        parcel.writeInt(showOnly)
        parcel.writeString(styleSetting)
        parcel.writeString(styleSettingDictText)
        parcel.writeString(updateBy)
        parcel.writeString(updateTime)
    }

    /**
     * Naming the companion CREATOR gives the outer class the static CREATOR field that Android
     * looks up when unparcelling.
     */
    companion object CREATOR : Parcelable.Creator<ManufacturerCfgEntity> {
        override fun createFromParcel(parcel: Parcel): ManufacturerCfgEntity {
            return ManufacturerCfgEntity(parcel)
        }

        /**
         * Returns an array of size nulls for the framework to fill.
         */
        override fun newArray(size: Int): Array<ManufacturerCfgEntity?> {
            return arrayOfNulls(size)
        }
    }
}
