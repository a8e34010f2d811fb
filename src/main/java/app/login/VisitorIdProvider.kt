/*
 * Produces visitor IDs and keeps one in MMKV under a single key in the settings file.
 * visitorUserId returns the stored value, or a newly generated ID if none is stored; that new ID
 * is not saved, so callers must pass it to setCacheId to reuse it.
 */
package app.login

import java.util.concurrent.atomic.AtomicInteger
import app.util4.MmkvUtil

object VisitorIdProvider {

    /**
     * It is shared by all callers, and getAndIncrement gives concurrent calls different values.
     * The modulo keeps three digits, so a counter value of 1234 becomes 234 and is padded to
     * "234", while 5 becomes "005".
     */
    private val idCounter = AtomicInteger(0)

    // 生成唯一visitor_id
    fun generateId(): String {
        // 时间戳部分（9位）
        val timestamp = System.currentTimeMillis() % 1_000_000_000

        // 递增部分（3位）
        val increment = idCounter.getAndIncrement() % 1000

        // 随机数部分（1位）
        val random = ('0'..'9').random()

        // 组合ID: A + 时间戳(9位) + 递增部分(3位) + 随机数(1位)
        return "A${timestamp.toString().padStart(9, '0')}${increment.toString().padStart(3, '0')}$random"
    }


    // 获取缓存的访客用户ID
    fun getCacheId(): String = MmkvUtil.get("visitor_function_state", "", "file_settings")

    // 设置访客用户ID
    fun setCacheId(visitorUserId: String) {
        MmkvUtil.put("visitor_function_state", visitorUserId, "file_settings")
    }

    // 未缓存时每次生成新的ID
    val visitorUserId: String
        get() = MmkvUtil.get("visitor_function_state", "", "file_settings").ifEmpty { generateId() }

    // 获取访客状态
    fun isSupportVisitor(): Boolean {
        return true
    }

}
