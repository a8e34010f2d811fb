/*
 * Bundles a source and a target LatestLanguageEntity with a history list of the same type, and
 * parcels them by delegating to each element's writeToParcel and CREATOR. The history is written
 * as a count followed by its entries, and default() supplies a blank starting value.
 */
package com.meltelor.danaai.entity

import android.os.Parcel
import android.os.Parcelable

data class LanguageUseCacheEntity(
    var source: LatestLanguageEntity,
    var target: LatestLanguageEntity,
    var history: List<LatestLanguageEntity>
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // These are written with no separators, so createFromParcel must read the source, then the
        // target, then the history count and entries, in this exact order.
        source.writeToParcel(dest, flags)
        target.writeToParcel(dest, flags)
        dest.writeInt(history.size)
        history.forEach {
            it.writeToParcel(dest, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LanguageUseCacheEntity> =
            object : Parcelable.Creator<LanguageUseCacheEntity> {
                override fun createFromParcel(source: Parcel): LanguageUseCacheEntity {
                    return LanguageUseCacheEntity(
                        LatestLanguageEntity.CREATOR.createFromParcel(source),
                        LatestLanguageEntity.CREATOR.createFromParcel(source),
                        mutableListOf<LatestLanguageEntity>().apply {
                            for (i in 0.until(source.readInt())) add(
                                LatestLanguageEntity.CREATOR.createFromParcel(source)
                            )
                        }
                    )
                }

                override fun newArray(size: Int): Array<LanguageUseCacheEntity?> {
                    return arrayOfNulls(size)
                }
            }

        /**
         * Builds two LatestLanguageEntity instances from the no-argument constructor and pairs
         * them with an empty history.
         */
        fun default(): LanguageUseCacheEntity {
            return LanguageUseCacheEntity(
                LatestLanguageEntity(), LatestLanguageEntity(),
                emptyList()
            )
        }
    }
}
