/*
 * Binds to an external music app's API service and keeps the bound API until it disconnects or is
 * unbound. Callers go through ensureQQMusicBind, which answers at once when bound and otherwise
 * queues the callback. The ServiceConnection then fills in the API and flushes the queue with the
 * outcome, and unBindQQMusic flushes it with false. bindRequested stops repeated requests from
 * starting more than one bind.
 */
package app.constants

import android.content.ComponentName
import android.content.Context
import android.content.ServiceConnection
import android.os.IBinder
import timber.log.Timber
import qqmusicapi.QQMusicApi
import qqmusicapi.QQMusicLauncher

/**
 * Binds the QQ Music app's API service and holds the API while bound.
 */
class QQMusicBinder(private val context: Context, private val platform: String) {

    var qQMusicApi: QQMusicApi? = null
        private set

    val isBindQQMusic: Boolean
        get() = qQMusicApi != null

    private var bindRequested = false

    private val pendingCallbacks = mutableListOf<(Boolean) -> Unit>()

    private val connection = object : ServiceConnection {
        override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
            qQMusicApi = QQMusicApi.asInterface(service)
            Timber.tag("TAG_QQ_MUSIC").d("onServiceConnected api=${qQMusicApi != null}")
            notifyBind(qQMusicApi != null)
        }

        override fun onServiceDisconnected(name: ComponentName?) {
            Timber.tag("TAG_QQ_MUSIC").d("onServiceDisconnected")
            // bindRequested stays true here, so later requests queue and wait for the system to
            // reconnect instead of binding again.
            qQMusicApi = null
        }
    }

    /**
     * The queue is copied and cleared before any callback runs, so a callback that asks again is
     * queued for the next outcome instead of running in this loop.
     */
    private fun notifyBind(success: Boolean) {
        val callbacks = pendingCallbacks.toList()
        pendingCallbacks.clear()
        callbacks.forEach { it(success) }
    }

    /**
     * Binds the API service if not bound yet; the callback answers whether the API is ready.
     */
    fun ensureQQMusicBind(callback: (Boolean) -> Unit) {
        if (isBindQQMusic) {
            callback(true)
            return
        }
        pendingCallbacks.add(callback)
        if (bindRequested) return
        // A false return means no connection will come, so every queued callback, this one
        // included, is answered false at once.
        bindRequested = QQMusicLauncher.bindApiService(context, platform, connection)
        if (!bindRequested) notifyBind(false)
    }

    /**
     * Starts the QQ Music app first (its service runs in its process), then binds.
     */
    fun ensureQQMusicBindByStartProcess(callback: (Boolean) -> Unit) {
        if (isBindQQMusic) {
            callback(true)
            return
        }
        if (!QQMusicLauncher.startQQMusicProcess(context)) {
            callback(false)
            return
        }
        ensureQQMusicBind(callback)
    }

    fun unBindQQMusic() {
        if (bindRequested) {
            context.unbindService(connection)
            bindRequested = false
        }
        qQMusicApi = null
        notifyBind(false)
    }
}
