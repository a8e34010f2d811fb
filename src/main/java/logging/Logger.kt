package logging

import timber.log.Timber

/**
 * The app's log calls, handed on to Timber: `Logger.d("fmt %s", arg)`, `Logger.tag("X").w(...)`.
 */
object Logger {

    @JvmStatic
    fun tag(tag: String): Timber.Tree = Timber.tag(tag)

    @JvmStatic
    fun d(message: String?, vararg args: Any?) = Timber.d(message, *args)

    @JvmStatic
    fun i(message: String?, vararg args: Any?) = Timber.i(message, *args)

    @JvmStatic
    fun w(message: String?, vararg args: Any?) = Timber.w(message, *args)

    @JvmStatic
    fun e(message: String?, vararg args: Any?) = Timber.e(message, *args)

    @JvmStatic
    fun e(t: Throwable?) = Timber.e(t)

    @JvmStatic
    fun e(t: Throwable?, message: String?, vararg args: Any?) = Timber.e(t, message, *args)
}
