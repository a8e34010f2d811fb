package app.assistant.voice

import errorlog.LoggingExceptionHandler

interface BaseService {
    /**
     * The getter constructs a new handler on every access.
     */
    val globalCoroutineExceptionHandler: LoggingExceptionHandler
        get() = LoggingExceptionHandler(10000, "ceshi")
}
