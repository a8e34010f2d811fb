/*
 * Carries a notification's link type, domain and click URL across an Android Parcel. The Int is
 * written first and the two nullable strings follow; createFromParcel reads them back in the same
 * order.
 */
package com.meltelor.danaai.entity

import android.os.Parcel
import android.os.Parcelable

data class NotificationExtras(
    val linkType:Int,
    val domain:String?,
    val clickOpenUrl:String?
):Parcelable{
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(linkType)
        dest.writeString(domain)
        dest.writeString(clickOpenUrl)
    }

    companion object CREATOR:Parcelable.Creator<NotificationExtras>{
        override fun createFromParcel(source: Parcel): NotificationExtras {
            // A null written for domain or clickOpenUrl comes back as null from readString, so
            // both may be null after reading.
            return NotificationExtras(
                source.readInt(),
                source.readString(),
                source.readString()
            )
        }

        override fun newArray(size: Int): Array<NotificationExtras?> {
            return arrayOfNulls(size)
        }

    }
}
