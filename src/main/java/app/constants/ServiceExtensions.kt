/*
 * Unbinds a service connection, logging any Throwable, such as from an unregistered connection,
 * instead of propagating it.
 */
package app.constants

import android.content.Context
import android.content.ServiceConnection
import timber.log.Timber

fun Context.unbindServiceSafe(conn: ServiceConnection) {
    try {
        unbindService(conn)
    } catch (e: Throwable) {
        Timber.tag("TAG_QQ_MUSIC").e("unbindService failed $e")
    }
}
