/*
 * Holds one parcelable character entry: identifiers, names, display and menu settings, a link, a
 * logo and a style, all as nullable strings, plus two int flags that default to 0. It is written
 * inline inside DistributionConfig's parcel, so its read and write sequences must match exactly:
 * eleven strings, two ints, then one string. Adding a field means inserting it at the same
 * position in both the constructor and writeToParcel, or every later value shifts.
 */
package com.meltelor.danaai.entity

import android.os.Parcel
import android.os.Parcelable

data class DistributionConfigItem(
    val charactersId: String? = null,//人物ID
    val charactersName: String? = null,//人物名称
    val companyId: String? = null,
    val companyName: String? = null,
    val displayFunction: String? = null,//显示方式
    val displayFunctionOrder: String? = null,//显示排序
    val id: String? = null,
    val linkAddress: String? = null,// 链接地址
    val logo: String? = null,
    val menuDisplay: String? = null,//菜单显示
    val menuDisplayOrder: String? = null,//菜单显示排序
    val onlyConnectDeviceUse: Int = 0,//是否只能设备连接使用
    val showOnly: Int = 0,//show-only：独显
    val styleSetting: String? = null,//样式设置
) : Parcelable {
    /**
     * Arguments are positional, so the 12th and 13th reads fill onlyConnectDeviceUse and showOnly.
     * Reading styleSetting before them would misalign those values.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(charactersId)
        parcel.writeString(charactersName)
        parcel.writeString(companyId)
        parcel.writeString(companyName)
        parcel.writeString(displayFunction)
        parcel.writeString(displayFunctionOrder)
        parcel.writeString(id)
        parcel.writeString(linkAddress)
        parcel.writeString(logo)
        parcel.writeString(menuDisplay)
        parcel.writeString(menuDisplayOrder)
        // The two ints sit between menuDisplayOrder and styleSetting, mirroring the constructor's
        // read order.
        parcel.writeInt(onlyConnectDeviceUse)
        parcel.writeInt(showOnly)
        parcel.writeString(styleSetting)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<DistributionConfigItem> {
        override fun createFromParcel(parcel: Parcel): DistributionConfigItem =
            DistributionConfigItem(parcel)

        override fun newArray(size: Int): Array<DistributionConfigItem?> = arrayOfNulls(size)
    }
}
