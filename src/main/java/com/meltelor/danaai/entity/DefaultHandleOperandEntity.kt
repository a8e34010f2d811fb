/*
 * Pairs a command string with an optional operand and an optional Parcelable payload, and passes
 * all three as a Parcelable. The payload is written as a nested Parcelable, so any Parcelable type
 * can be carried.
 */
package com.meltelor.danaai.entity

import android.os.Parcel
import android.os.Parcelable

/**
 * 某些指令的操作对象实体模板
 */
data class DefaultHandleOperandEntity<T : Parcelable>(
    val cmd: String,
    val operand: String?,
    val info: T?
) : Parcelable {
    private constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString(),
        parcel.readParcelable(DefaultHandleOperandEntity::class.java.classLoader)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(cmd)
        parcel.writeString(operand)
        parcel.writeParcelable(info, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<DefaultHandleOperandEntity<*>> {
        override fun createFromParcel(parcel: Parcel): DefaultHandleOperandEntity<*> {
            // T is erased at runtime, so the creator can only build the entity typed with
            // Parcelable and returns it as a star-projected type.
            return DefaultHandleOperandEntity<Parcelable>(parcel)
        }

        override fun newArray(size: Int): Array<DefaultHandleOperandEntity<*>?> {
            return arrayOfNulls(size)
        }
    }

}
