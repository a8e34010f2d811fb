/*
 * Parcelable pair holding a required value string and URL string.
 */
package com.meltelor.danaai.command.entity

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class CommonEventValueBean(val value: String, val url: String) : Parcelable
