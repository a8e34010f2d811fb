/*
 * Stand-in for the QQ Music OpenAPI SDK's calls that open or start the QQ Music app, which no
 * registry serves. The QQ Music app is an outside host program: this stand-in answers as a phone
 * without it would, so nothing is opened, started or bound and every call returns false.
 */
package qqmusicapi

import android.content.Context
import android.content.ServiceConnection

object QQMusicLauncher {

    /** Opens QQ Music's login page; it returns to [callbackUrl]. False: QQ Music was not opened. */
    @JvmStatic
    fun loginQQMusic(context: Context, packageName: String, callbackUrl: String): Boolean = false

    /**
     * Opens QQ Music to confirm this caller; it answers at [callbackUrl] and with the broadcast
     * "callback_verify_notify". False: QQ Music was not opened.
     */
    @JvmStatic
    fun verifyCallerIdentity(context: Context, packageName: String, callbackUrl: String): Boolean = false

    /** Starts the QQ Music app's process so that its API service can be bound. */
    @JvmStatic
    fun startQQMusicProcess(context: Context): Boolean = false

    /** Binds QQ Music's API service for [platform]; false: no such service to bind. */
    @JvmStatic
    fun bindApiService(context: Context, platform: String, connection: ServiceConnection): Boolean = false
}
