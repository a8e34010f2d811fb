/*
 * Lets Room store a list of DevicePrompt in one column as Gson JSON text and rebuild it on read. A
 * null value stays null in both directions.
 */
package com.meltelor.danaai.entity

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

class Converters {

    private val gson = Gson()

    @TypeConverter
    fun fromPromptList(value: List<DevicePrompt>?): String? {
        return value?.let { gson.toJson(it) }
    }

    @TypeConverter
    fun toPromptList(value: String?): List<DevicePrompt>? {
        return value?.let {
            // TypeToken keeps the element type that erasure drops, so Gson builds DevicePrompt
            // objects rather than generic maps.
            val listType = object : TypeToken<List<DevicePrompt>>() {}.type
            gson.fromJson(it, listType)
        }
    }

}
