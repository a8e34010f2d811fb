/*
 * Parcelable key-value string pair, used as ProxyAudioRecordBean's header entries.
 */
package com.meltelor.danaai.command.entity

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ProxyValueBean(
    val key: String,
    val value: String
) : Parcelable
