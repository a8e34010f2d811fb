/*
 * Logs failed coroutines under a tag made from the error code, framing the stack trace with banner
 * lines that carry the message.
 */
package errorlog

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import timber.log.Timber

/**
 * 协程异常捕获处理类，按错误码打印异常日志
 */
class LoggingExceptionHandler(private val errCode: Int, private val errMsg:String = "", private val report:Boolean = false) : CoroutineExceptionHandler {
    /**
     * Returning the CoroutineExceptionHandler key lets coroutines find this handler in their
     * context.
     */
    override val key: CoroutineContext.Key<*>
        get() = CoroutineExceptionHandler

    /**
     * An empty errMsg leaves the banners as dashes around the fixed warning text.
     */
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        Timber.tag(errCode.toString()).e("----------------${errMsg}异常警告----------------")
        Timber.tag(errCode.toString()).e("---------------------------------------")
        Timber.tag(errCode.toString()).e("---------------------------------------")
        // The trace goes through printStackTrace rather than Timber, so only the banner lines
        // carry the errCode tag.
        exception.printStackTrace()
        Timber.tag(errCode.toString()).e("---------------------------------------")
        Timber.tag(errCode.toString()).e("---------------------------------------")
        Timber.tag(errCode.toString()).e("----------------${errMsg}异常警告----------------")
    }
}
