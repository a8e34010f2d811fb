/*
 * Parcelable record that needs only its code; every weather field is mutable and defaults to null,
 * so an instance can be built from the code alone and filled in later.
 */
package com.meltelor.danaai.framework.entity

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class DStock(
    val code: String,
    var province: String? = null,
    var city: String? = null,
    var temperature: String? = null,
    var weather: String? = null,  // 天气
    var windpower: String? = null,
    var humidity: String? = null,
    var temperatureMin: String? = null,
    var temperatureMax: String? = null
) : Parcelable
