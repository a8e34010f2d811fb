/*
 * Room entity holding one row of feature flags per userId: whether scene denoise and voice wake-up
 * are supported, and whether each is switched on. It is also Parcelable, so a row can travel
 * through Android intents or bundles; the Parcel constructor must read the fields in exactly the
 * order writeToParcel writes them.
 */
package com.meltelor.danaai.request.local.db

import android.os.Parcel
import android.os.Parcelable
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
data class AppConfig(
    @PrimaryKey
    @ColumnInfo
    val userId:String,

    /**
     * 场景降噪。是否支持场景降噪
     */
    @ColumnInfo(defaultValue = "false")
    var supportSceneDenoise:Boolean=false,

    @ColumnInfo(defaultValue = "false")
    var sceneDenoiseState:Boolean=false,

    /**
     *  语音唤醒。是否支持语音唤醒
     */
    @ColumnInfo(defaultValue = "false")
    var supportAwaken:Boolean=false,

    @ColumnInfo(defaultValue = "false")
    var awakenState:Boolean=false
): Parcelable {
    /**
     * Each Boolean arrives as an Int, and any non-zero value reads as true; the !! throws if the
     * parcel holds a null string where userId is expected.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readInt() != 0
    )

    /**
     * Booleans are written as 1 or 0 in declaration order; adding or reordering a field here needs
     * the same change in the Parcel constructor, or the values land in the wrong properties.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(userId)
        parcel.writeInt(if (supportSceneDenoise) 1 else 0)
        parcel.writeInt(if (sceneDenoiseState) 1 else 0)
        parcel.writeInt(if (supportAwaken) 1 else 0)
        parcel.writeInt(if (awakenState) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android finds a Parcelable's creator through a static field named CREATOR, which naming the
     * companion object provides.
     */
    companion object CREATOR : Parcelable.Creator<AppConfig> {
        override fun createFromParcel(parcel: Parcel): AppConfig {
            return AppConfig(parcel)
        }

        /**
         * The array is filled with nulls, hence the nullable element type.
         */
        override fun newArray(size: Int): Array<AppConfig?> {
            return arrayOfNulls(size)
        }
    }

}
