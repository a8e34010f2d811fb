/*
 * Declares the player connection lifecycle: bindMusic reports success as a Boolean callback, and
 * destroy disconnects.
 */
package music

import android.content.Intent

interface MusicSession {

    /**
     * 播放器连接初始化
     */
    fun bindMusic(callback: (Boolean) -> Unit)

    /** 登录授权 */
    fun handleLogin(intent: Intent?): Boolean

    /**
     * 用户退出登录
     */
    fun logout()

    /**
     * 播放器连接断开
     */
    fun destroy()

}
