/*
 * Key-value storage over MMKV. initialize sets the root directory and must run before any other
 * call. After that, put and get choose an encode or decode method from the runtime type of the
 * value or default, against a store opened by id in multi-process mode, using a fixed default id
 * unless one is passed. migrateData copies three SharedPreferences files into MMKV stores with the
 * same names and then empties them.
 */
package app.util4

import android.content.Context
import android.util.Log
import com.tencent.mmkv.MMKV
import com.tencent.mmkv.MMKVLogLevel

object MmkvUtil {

    /**
     * Lets Java callers write MmkvUtil.instance instead of MmkvUtil.INSTANCE.
     */
    @JvmField
    val instance: MmkvUtil = this


    /**
     * Opens the store on every call rather than caching it; MULTI_PROCESS_MODE lets other
     * processes of the app share the same file.
     */
    fun getMmkv(mmkvId: String): MMKV {
        return MMKV.mmkvWithID(
            mmkvId,
            MMKV.MULTI_PROCESS_MODE
        )
    }

    fun clearAll(mmkvId: String = "GAppDanaAI") {
        getMmkv(mmkvId).clearAll()
    }


    fun containsKey(key: String, mmkvId: String = "GAppDanaAI"): Boolean {
        return getMmkv(mmkvId).containsKey(key)
    }


    /**
     * 获取数据
     * @param key String
     * @param defaultValue T
     * @return T
     */
    fun <T> get(key: String, defaultValue: T, mmkvId: String = "GAppDanaAI"): T {
        // A null default is read as a String, so a key stored by put(key, null) comes back as "".
        // Defaults outside Boolean, Int, Long, Float, String and Set throw; a Double default, for
        // example, throws. The final cast to T is unchecked.
        return when (defaultValue) {
            null -> {
                getMmkv(mmkvId).decodeString(key, defaultValue as String?)
            }

            is Boolean -> getMmkv(mmkvId).decodeBool(key, defaultValue)
            is Int -> getMmkv(mmkvId).decodeInt(key, defaultValue)
            is Long -> getMmkv(mmkvId).decodeLong(key, defaultValue)
            is Float -> getMmkv(mmkvId).decodeFloat(key, defaultValue)
            is String -> getMmkv(mmkvId).decodeString(key, defaultValue)
            is Set<*> -> {
                val mmkv = getMmkv(mmkvId)
                // Assumes the set holds strings; the cast is not checked at runtime.
                mmkv.decodeStringSet(key, defaultValue as Set<String>)
            }
            else -> throw IllegalArgumentException("Unsupported data type for key: $key")
        } as T
    }

    fun initialize(context: Context) {
        MMKV.initialize(
            context,
            "${context.filesDir.absolutePath}/GAppDanaAI",
            MMKVLogLevel.LevelWarning
        )
    }

    /**
     * Each file is copied and then cleared, so a second run finds nothing to copy. If an entry has
     * an unsupported type, the exception is caught per file: entries already written stay in MMKV,
     * that file is not cleared, and the loop moves on to the next name.
     */
    fun migrateData(context: Context) {
        val spArray = arrayOf(
            "bridge_file_key", "bridge_file_cookie", "file_settings"
        )
        for (sp in spArray) {
            val sharedPreferences = context.getSharedPreferences(sp, Context.MODE_PRIVATE)
            // Opened in the default mode, unlike getMmkv, under the same name as the preferences
            // file.
            val mmkv = MMKV.mmkvWithID(sp)
            try {
                val all = sharedPreferences.all
                Log.d("MMKVUtil", "migrateData $sp  datas:${all.size}")
                for (entry in all.entries) {

                    val key = entry.key
                    val value = entry.value

                    when (value) {
                        // Null values become empty strings, matching put.
                        null -> mmkv.encode(key, "")
                        is Boolean -> mmkv.encode(key, value)
                        is Int -> mmkv.encode(key, value)
                        is Long -> mmkv.encode(key, value)
                        is Float -> mmkv.encode(key, value)
                        is String -> mmkv.encode(key, value)
                        is Set<*> -> mmkv.encode(key, value as Set<String>)
                        else -> throw IllegalArgumentException("Unsupported data type for key: $key")
                    }
                }
                sharedPreferences.edit().clear().apply()

            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }


    /**
     * 存储数据
     * @param key String
     * @param value T?
     */
    fun <T> put(key: String, value: T, mmkvId: String = "GAppDanaAI") {
        when (value) {
            null -> getMmkv(mmkvId).encode(key, "")
            is Boolean -> getMmkv(mmkvId).encode(key, value)
            is Int -> getMmkv(mmkvId).encode(key, value)
            is Long -> getMmkv(mmkvId).encode(key, value)
            is Float -> getMmkv(mmkvId).encode(key, value)
            is String -> getMmkv(mmkvId).encode(key, value)
            is Set<*> -> {
                val mmkv = getMmkv(mmkvId)
                mmkv.encode(key, value as Set<String>)
            }
            else -> throw IllegalArgumentException("Unsupported data type for key: $key")
        }
    }

    fun remove(key: String, mmkvId: String = "GAppDanaAI") {
        getMmkv(mmkvId).removeValueForKey(key)


    }


}
