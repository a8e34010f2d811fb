/*
 * Immutable parcelable record holding a type, an optional mid, two titles, a picture URL and a
 * folder flag.
 */
package com.meltelor.danaai.framework.entity

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class DSongFolderInfo(
    val type: Int,
    val mid: String?,
    val mainTitle: String,
    val subTitle: String,
    val picUrl: String,
    val isSongFolder: Boolean
) : Parcelable
