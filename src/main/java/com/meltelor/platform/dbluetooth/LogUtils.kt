/*
 * Sends Logcat output through one DEBUG switch, which is on until initLog changes it. The
 * single-argument overloads log under the fixed "DanaBle" tag, and the two-argument overloads use
 * the caller's tag.
 */
package com.meltelor.platform.dbluetooth

import android.util.Log

object LogUtils {

    private var DEBUG = true

    fun d(msg: String) {
        if (DEBUG) {
            Log.d("DanaBle", msg)
        }
    }

    fun e(msg: String) {
        if (DEBUG) {
            Log.e("DanaBle", msg)
        }
    }

    fun initLog(debug: Boolean) {
        this.DEBUG = debug
    }

    fun d(tag: String = "", msg: String) {
        if (DEBUG) {
            Log.d(tag, msg)
        }
    }

    fun e(tag: String = "", msg: String) {
        if (DEBUG) {
            Log.e(tag, msg)
        }
    }
}
