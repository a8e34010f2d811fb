/*
 * Holds one firmware upgrade package's details as a Parcelable so it can pass between Android
 * components. writeToParcel writes the ten properties in declaration order, with forceRemind as an
 * int and the rest as strings. Creator.createFromParcel reads them back in that same order, so any
 * added, removed or reordered property must change both methods together.
 */
package com.meltelor.danaai.entity

import android.os.Parcel
import android.os.Parcelable

/**
 * 固件升级包信息
 */
data class OtaFirmware(
    var firmwareId: String,        //固件升级包id
    var manageId: String,
    var version: String,        //版本
    var upgradeDesc: String,        //升级描述
    var precautions: String?,        //升级注意事项
    var forceRemind: Int,        //是否强制升级
    var upgradeTipText: String?,        //升级提示文本
    var firmwarePackage: String,        //固件包
    var fileSize: String?,        //文件大小
    var createTime: String?        //创建时间
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<OtaFirmware> = Creator()
    }

    class Creator : Parcelable.Creator<OtaFirmware> {
        // Non-null fields fail fast on a missing value
        override fun createFromParcel(parcel: Parcel): OtaFirmware {
            // Arguments are positional and must follow the write order: the sixth read is the int
            // for forceRemind, and the eighth is firmwarePackage.
            return OtaFirmware(
                parcel.readString()!!,
                parcel.readString()!!, parcel.readString()!!, parcel.readString()!!,
                parcel.readString(), parcel.readInt(), parcel.readString(),
                parcel.readString()!!, parcel.readString(), parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<OtaFirmware?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(firmwareId)
        dest.writeString(manageId)
        dest.writeString(version)
        dest.writeString(upgradeDesc)
        dest.writeString(precautions)
        dest.writeInt(forceRemind)
        dest.writeString(upgradeTipText)
        dest.writeString(firmwarePackage)
        dest.writeString(fileSize)
        dest.writeString(createTime)
    }
}
