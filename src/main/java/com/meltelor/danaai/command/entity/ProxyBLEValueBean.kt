/*
 * Parcelable value holding an integer status and source plus a text string.
 */
package com.meltelor.danaai.command.entity

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ProxyBLEValueBean(
    val status: Int,
    val source: Int,
    val text: String
) : Parcelable
