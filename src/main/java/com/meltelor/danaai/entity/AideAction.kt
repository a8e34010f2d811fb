/*
 * Holds one action record (emote, sound effect, trigger and version fields) and makes it
 * Parcelable by hand. writeToParcel writes all thirteen fields in declaration order, and the
 * nested Creator, exposed as CREATOR, reads them back in that same order.
 */
package com.meltelor.danaai.entity

import android.os.Parcel
import android.os.Parcelable

data class AideAction(
/**
 * 动作视频
 */
val emoteFileUrl: String,
/**
 * 动作Id
 */
val emoteId: String,
/**
 * 动作名称
 */
val emoteName: String,
/**
 * rtos动作视频
 */
val emoteRtosFileUrl: String,
/**
 * rtos图形视频
 */
val emoteRtosWebFileUrl: String,
/**
 * id
 */
val id: String,
/**
 * 音效视频
 */
val soundEffectsFileUrl: String?,
/**
 * 音效Id
 */
val soundEffectsId: String,
/**
 * 音效名称
 */
val soundEffectsName: String?,
/**
 * 需要触发的内容
 */
val triggerContent: String,
/**
 * 触发类型
 */
val triggerType: Int,
/**
 * 触发类型文本
 */
val triggerTypeTxt: String,
/**
 * 版本号
 */
val updVersion: Double
) : Parcelable {
override fun describeContents(): Int = 0

/**
 * Order must match createFromParcel exactly, since reordering or adding a field on one side only
 * shifts every later read.
 */
override fun writeToParcel(parcel: Parcel, flags: Int) {
parcel.writeString(emoteFileUrl)
parcel.writeString(emoteId)
parcel.writeString(emoteName)
parcel.writeString(emoteRtosFileUrl)
parcel.writeString(emoteRtosWebFileUrl)
parcel.writeString(id)
parcel.writeString(soundEffectsFileUrl)
parcel.writeString(soundEffectsId)
parcel.writeString(soundEffectsName)
parcel.writeString(triggerContent)
parcel.writeInt(triggerType)
parcel.writeString(triggerTypeTxt)
parcel.writeDouble(updVersion)
}

class Creator : Parcelable.Creator<AideAction> {
override fun createFromParcel(parcel: Parcel): AideAction {
// Only soundEffectsFileUrl and soundEffectsName are read as nullable. Every other string is
// asserted with !!, so a null in those slots throws.
return AideAction(
parcel.readString()!!,
parcel.readString()!!,
parcel.readString()!!,
parcel.readString()!!,
parcel.readString()!!,
parcel.readString()!!,
parcel.readString(),
parcel.readString()!!,
parcel.readString(),
parcel.readString()!!,
parcel.readInt(),
parcel.readString()!!,
parcel.readDouble()
)
}

override fun newArray(size: Int): Array<AideAction?> {
return arrayOfNulls(size)
}
}

companion object {
@JvmField
val CREATOR: Parcelable.Creator<AideAction> = Creator()
}
}
