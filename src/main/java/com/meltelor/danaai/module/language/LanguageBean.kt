/*
 * Holds one language option and makes it Parcelable by writing and reading its four fields in a
 * single fixed order.
 */
package com.meltelor.danaai.module.language

import android.os.Parcel
import android.os.Parcelable

data class LanguageBean @JvmOverloads constructor(
    var name: String,
    var describe: String,
    var languageCode: String,
    var iconId: Int = -1
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(this.name)
        dest.writeString(this.describe)
        dest.writeString(this.languageCode)
        dest.writeInt(this.iconId)
    }

    class LanguageBeanCreator: Parcelable.Creator<LanguageBean> {
        /**
         * Reads in writeToParcel's order, three strings then the int; a null string fails the !!
         * check.
         */
        override fun createFromParcel(source: Parcel): LanguageBean = LanguageBean(
            source.readString()!!,
            source.readString()!!,
            source.readString()!!,
            source.readInt()
        )
        override fun newArray(size: Int): Array<LanguageBean?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LanguageBean> = LanguageBeanCreator()
    }
}
