/*
 * Immutable parcelable weather record in which every field is a required non-null string, unlike
 * the nullable, mutable fields of DStock.
 */
package com.meltelor.danaai.framework.entity

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class DWeather(
    val province: String,
    val city: String,
    val temperature: String,
    val weather: String,
    val windPower: String,
    val humidity: String,
    val temperature_min: String,
    val temperature_max: String
) : Parcelable
