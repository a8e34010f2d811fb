/*
 * Logs uncaught coroutine exceptions to Logcat under the "DBluetooth" tag. It writes the full
 * stack trace between banner lines that each carry errCode, so one failure can be traced back to
 * the code that installed this handler. It registers under the standard handler key, so a
 * coroutine context finds it when an exception reaches the root coroutine.
 */
package com.meltelor.platform.dbluetooth

import android.util.Log
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

/**
 * 协程异常捕获
 */
class BleCoroutineExceptionHandler(
    private val errCode: Int,
    private val errMsg: String = "",
    private val report: Boolean = false
) : CoroutineExceptionHandler {
    /**
     * Returning the shared CoroutineExceptionHandler key means that adding this object to a
     * context replaces any other exception handler already in it.
     */
    override val key: CoroutineContext.Key<*>
        get() = CoroutineExceptionHandler

    override fun handleException(context: CoroutineContext, exception: Throwable) {
        Log.e(
            "DBluetooth",
            "errCode :$errCode ----------------异常警告----------------"
        )
        Log.e(
            "DBluetooth",
            "errCode :$errCode ---------------------------------------"
        )
        Log.e(
            "DBluetooth",
            "errCode :$errCode ---------------------------------------"
        )
        // The whole trace goes out as one string in a single Log.e call, not one call per frame.
        val stackTraceToString = exception.stackTraceToString()
        Log.e(
            "DBluetooth",
            "errCode: $errCode BleCoroutineExceptionHandler:" + stackTraceToString
        )
        Log.e(
            "DBluetooth",
            "errCode：$errCode ---------------------------------------"
        )
        Log.e(
            "DBluetooth",
            "errCode：$errCode ---------------------------------------"
        )
        Log.e(
            "DBluetooth",
            "errCode：$errCode ----------------异常警告----------------"
        )
    }

}
