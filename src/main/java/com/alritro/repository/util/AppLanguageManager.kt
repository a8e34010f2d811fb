/*
 * Keeps the app's UI language as a code such as "zh-CN", choosing between the device language and
 * a code stored through MmkvUtil under "app_language_code". updateSystemLanguage turns the device
 * locale into a supported key in systemLanguageCode, and isFollowSystem treats a stored "system"
 * or empty value as following the device. createLocalizedContext resolves the chosen code to a
 * Locale from localeMap, which is filled on first use, and applies it to a Context.
 * appLanguageCode is a shared cache that the appLanguage getter, saveAppLanguage and
 * resetAppLanguage overwrite, so appLanguageLocale reflects whichever of these ran last.
 */
package com.alritro.repository.util

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.res.Configuration
import app.util4.MmkvUtil
import java.lang.ref.WeakReference
import java.util.Locale

/**
 * App 语言管理类
 */
object AppLanguageManager {


    /**
     * 系统语言
     */
    var systemLanguageCode = ""
        private set
    /**
     * Starts as "system", which is not a localeMap key, so appLanguageLocale returns null until
     * appLanguage, saveAppLanguage or resetAppLanguage replaces it.
     */
    private var appLanguageCode = "system"


    /**
     * 语言 Code 与 Locale 的映射
     */
    private val localeMap = linkedMapOf<String, Locale>()


    private var supportLanguageCodes = ArrayList<String>()


    /**
     * 获取应用语言 Code
     */
    val appLanguage: String
        get() {
            // Reading this property has a side effect: it refreshes the cached appLanguageCode,
            // which appLanguageLocale and supportLanguageCode then read.
            appLanguageCode =
                if (isFollowSystem) systemLanguageCode else appLanguageCodeFromMMKV
            return appLanguageCode
        }

    /**
     * Falls back to systemLanguageCode when nothing is stored, but appLanguage reads it only when
     * isFollowSystem is false, that is, when a concrete code was saved.
     */
    private val appLanguageCodeFromMMKV: String
        get() = MmkvUtil.get(
            "app_language_code",
            systemLanguageCode,
            "bridge_file_key"
        )


    /**
     * 获取应用语言Locale
     */
    val appLanguageLocale: Locale?
        get() {
            if (localeMap.size == 0) {
                initLanguageCodeMapData()
            }
            // Uses the cached code without refreshing it, so the result is null when the cache
            // holds a code with no key, such as "system" or an empty string.
            return localeMap[appLanguageCode]
        }


    private var application: Application? = null
    val applicationContext: WeakReference<Context>?
        get() = applicationContextRef
    private var applicationContextRef: WeakReference<Context>? = null


    /**
     * 获取服务端需要的语言 Code
     */
    val supportLanguageCode: String
        get() = if (isFollowSystem) systemLanguageCode else appLanguageCode


    /**
     * 获取支持的语言 List
     */
    var supportLanguageList: ArrayList<String>
        get() = supportLanguageCodes
        set(value) {
            supportLanguageCodes = value
        }


    /**
     * 判断是否 “跟随系统”
     */
    val isFollowSystem: Boolean
        get() = "system" == MmkvUtil.get("app_language_code", "system", "bridge_file_key") ||
                "" == MmkvUtil.get("app_language_code", "system", "bridge_file_key")


    /**
     * 初始化支持的语言列表
     */
    fun initLanguageCodeMapData() {
        // Keys are language-country codes. Insertion order decides which key wins when several
        // share a language, so a bare "zh" matches "zh-CN" before "zh-TW". Calling this again only
        // rewrites the same entries.
        localeMap.put("zh-CN", Locale.CHINA)
        localeMap.put("zh-TW", Locale.TAIWAN)
        localeMap.put("en-US", Locale(Locale.ENGLISH.language, Locale.US.country))
        localeMap.put("es-ES", Locale("es", "ES"))
        localeMap.put("pt-PT", Locale("pt", "PT"))
        localeMap.put("ar-SA", Locale("ar"))
        localeMap.put("de-DE", Locale.GERMANY)
        localeMap.put("fr-FR", Locale.FRANCE)
        localeMap.put("it-IT", Locale.ITALY)
        localeMap.put("ja-JP", Locale.JAPANESE)
        localeMap.put("ko-KR", Locale.KOREAN)
        localeMap.put("ru-RU", Locale("ru", "RU"))
        localeMap.put("vi-VN", Locale("vi", "VN"))
        localeMap.put("hi-IN", Locale("hi", "IN"))
        localeMap.put("th-TH", Locale("th", "TH"))
        localeMap.put("fa-IR", Locale("fa", "IR"))
        localeMap.put("tr-TR", Locale("tr", "TR"))
        localeMap.put("id-ID", Locale("id", "ID"))
    }


    /**
     * 是否为跟随系统中文
     */
    val isChineseConfig: Boolean
        get() {
            val languageCode: String = this.appLanguage
            // Both branches return true only for codes starting with "zh" in any case, such as
            // "zh-TW".
            return if (isFollowSystem) isChineseLanguage(systemLanguageCode) else isChineseLanguage(
                languageCode
            )
        }

    private fun isChineseLanguage(languageCode: String): Boolean {
        return !StringUtils.isEmpty(languageCode) && languageCode.startsWith("zh", true)
    }


    /**
     * 更新系统语言
     * Locale.getDefault() 返回的是手机系统此刻的系统语言
     */
    fun updateSystemLanguage(locale: Locale = Locale.getDefault()) {
        // Normalizes the tag to a supported key: "zh-Hant-HK" becomes "zh-TW", "fr-CA" becomes
        // "fr-FR", and a language with no key becomes "en-US".
        systemLanguageCode = getSupportLanguageCode(locale.toLanguageTag())
    }


    /**
     * 解析应用语言 Locale
     */


    private fun resolveAppLocale(): Locale? {
        appLanguageCode = this.appLanguage
        if (localeMap.size == 0) {
            initLanguageCodeMapData()
        }
        var locale = localeMap[appLanguageCode]
        if (locale == null) {
            // When the exact code is not a key, only the language part is compared. "pt-BR" splits
            // to ["pt","BR"] and matches "pt-PT", which is then saved as the app language so later
            // lookups hit directly. If nothing matches, null is returned.
            val appParts = splitLanguageTag(appLanguageCode)

            for (entry in localeMap) {
                val key = entry.key
                val keyParts = splitLanguageTag(key)
                if (appParts[0] == keyParts[0] || matchesLanguageAlias(
                        keyParts[0],
                        appParts[0]
                    )
                ) {
                    saveAppLanguage(key)
                    locale = entry.value
                    break
                }
            }

        }
        return locale
    }

    private fun splitLanguageTag(languageTag: String): List<String> {
        // Underscores are converted, so "zh_CN" and "zh-CN" both give ["zh","CN"]. A tag without
        // separators gives a one-element list, so index 0 always exists.
        return languageTag.replace("_", "-").split("-")
    }

    private fun matchesLanguageAlias(supportedLanguage: String, currentLanguage: String): Boolean {
        // Android 仍可能返回历史语言码 in，这里做兼容映射到当前支持的 id（Indonesia）
        return supportedLanguage.equals("in", true) &&
                currentLanguage.equals("id", true) ||
                currentLanguage.equals("in", true) &&
                supportedLanguage.equals("id", true)
    }


    fun createLocalizedContext(base: Context): Context {
        // While the application itself attaches, its context is not set yet: BaseApplication.getInstance() is.
        application = (base.applicationContext ?: com.alritro.repository.base.BaseApplication.getInstance()) as Application
        val config = Configuration(base.resources.configuration)
        config.setLocale(resolveAppLocale())
        var configContext: Context
        // An Activity gets the override applied to itself rather than a new context;
        // applyOverrideConfiguration must run before its resources are first accessed.
        if (base is Activity) {
            configContext = base
            configContext.applyOverrideConfiguration(config)
        } else {
            configContext = base.createConfigurationContext(config)
        }


        // Only the first localized context is kept, so later calls with another language do not
        // replace applicationContext.
        if (applicationContextRef == null) {
            applicationContextRef = WeakReference<Context>(configContext)
        }
        return configContext
    }

    /**
     * 获取服务端的语言 Code
     *
     * @param inputLanguage 语言
     */
    fun getSupportLanguageCode(inputLanguage: String): String {

        // Traditional Chinese regions are checked before the map loop, because plain language
        // matching would send every "zh" tag to "zh-CN". The checks are case-insensitive substring
        // tests, so "zh-Hant" and "zh-HK" both qualify.
        if (inputLanguage.contains("zh", true) && (inputLanguage.contains("HK", true) || inputLanguage.contains("MO", true)
                        || inputLanguage.contains("TW", true) || inputLanguage.contains("Hant", true))
        ) {

            return "zh-TW"
        }

        if (localeMap.size == 0) {
            initLanguageCodeMapData()
        }

        var result = "en-US"

        val inputParts = splitLanguageTag(inputLanguage)

        for (entry in localeMap) {
            val key = entry.key
            val keyParts = splitLanguageTag(key)
            // The alias test lets the legacy Indonesian code, as in "in-ID", match the "id-ID"
            // key. Input "system" never matches and keeps the default "en-US".
            if ((inputParts[0] == keyParts[0] || matchesLanguageAlias(
                    keyParts[0],
                    inputParts[0]
                )) && inputLanguage != "system"
            ) {
                result = key
                break
            }
        }

        return result
    }

    /**
     * 比较两个语言代码是否相等
     */
    fun languageCodeEquals(language1: String, language2: String): Boolean {
        val locale1 = splitLanguageTag(language1)
        val locale2 = splitLanguageTag(language2)
        // Compares parts as sets, so a tag contained in the other counts as equal. "en" equals
        // "en-US", and "US-en" equals "en-US" because order is ignored.
        return locale2.containsAll(locale1) || locale1.containsAll(locale2)
    }

    // 重置App语言
    fun resetAppLanguage() {
        // Only the cache takes the device code. The store gets "system", so isFollowSystem becomes
        // true.
        appLanguageCode = systemLanguageCode
        MmkvUtil.put("app_language_code", "system", "bridge_file_key")
    }

    // 保存App语言
    fun saveAppLanguage(language: String) {
        var tmp = language
        if (language == "system") {
            MmkvUtil.put("app_language_code", "system", "bridge_file_key")
            // The stored value stays "system", while the cache holds the current device code.
            tmp = systemLanguageCode
        } else {
            MmkvUtil.put("app_language_code", tmp, "bridge_file_key")
        }
        appLanguageCode = tmp
    }

    /**
     * Follows the same rule as supportLanguageCode.
     */
    val acceptLanguage: String
        get() = if (isFollowSystem) systemLanguageCode else appLanguageCode
}
