package com.alritro.repository.util

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.provider.Settings
import com.alritro.repository.base.BaseApplication
import java.util.Locale
import java.util.UUID

/**
 * Facts about this phone that the app sends to its servers.
 */
object DeviceUtils {

    private const val PREFS = "device_utils"
    private const val KEY_UNIQUE_ID = "unique_device_id"

    /** One id for this install: the ANDROID_ID, or a random id kept from the first call when there is none. */
    @JvmStatic
    fun getUniqueDeviceId(): String {
        val context = BaseApplication.getInstance()
        androidId(context)?.let { return it }
        val prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
        return prefs.getString(KEY_UNIQUE_ID, null) ?: UUID.randomUUID().toString().replace("-", "").also {
            prefs.edit().putString(KEY_UNIQUE_ID, it).apply()
        }
    }

    @JvmStatic
    fun getManufacturer(): String = Build.MANUFACTURER

    @JvmStatic
    fun getModel(): String = Build.MODEL?.trim()?.replace("\\s*".toRegex(), "") ?: ""

    /** The device id written like a MAC address (12 hex digits of the install id, in pairs). */
    @JvmStatic
    fun getMacFromAndroidId(context: Context): String {
        val hex = (androidId(context) ?: getUniqueDeviceId()).lowercase(Locale.ROOT).padStart(12, '0').takeLast(12)
        return hex.chunked(2).joinToString(":")
    }

    @SuppressLint("HardwareIds")
    private fun androidId(context: Context): String? {
        val id = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
        return id?.takeIf { it.isNotBlank() && it != "9774d56d682e549c" }
    }
}
