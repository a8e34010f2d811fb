/*
 * Parcelable value pairing an integer operation code with left and right ISO code strings.
 */
package com.meltelor.danaai.command.entity

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ProxyBLEBean(
    val operation: Int,
    val leftIsoCode: String,
    val rightIsoCode: String
) : Parcelable
