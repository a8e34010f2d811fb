package errorlog

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import logging.Logger

/**
 * 协程异常捕获处理类，按错误码打印异常日志
 */
class LoggingExceptionHandler(private val errCode: Int, private val errMsg:String = "", private val report:Boolean = false) : CoroutineExceptionHandler {
    /**
     * Keyed by the CoroutineExceptionHandler companion so that a context lookup finds this
     * handler.
     */
    override val key: CoroutineContext.Key<*>
        get() = CoroutineExceptionHandler

    override fun handleException(context: CoroutineContext, exception: Throwable) {
        Logger.tag(errCode.toString()).e("----------------${errMsg}异常警告----------------")
        Logger.tag(errCode.toString()).e("---------------------------------------")
        Logger.tag(errCode.toString()).e("---------------------------------------")
        // The trace goes through printStackTrace rather than Logger, so only the banner lines
        // carry the errCode tag.
        exception.printStackTrace()
        Logger.tag(errCode.toString()).e("---------------------------------------")
        Logger.tag(errCode.toString()).e("---------------------------------------")
        Logger.tag(errCode.toString()).e("----------------${errMsg}异常警告----------------")
    }
}
