/*
 * Wraps a single QQMusicManager, built on first use from the application instance, and forwards
 * binding, authorization, search and playback calls to it unchanged. Only bindMusic adds logic: it
 * turns the manager's callback into a suspending call and drops the answer if the caller was
 * cancelled.
 */
package music

import android.content.Intent
import com.alritro.repository.base.BaseApplication
import com.meltelor.danaai.framework.entity.DMusicResult
import com.meltelor.danaai.framework.entity.DMusicSearchType
import com.meltelor.danaai.framework.entity.DSong
import com.meltelor.danaai.framework.music.qqmusic.QQMusicManager
import kotlinx.coroutines.suspendCancellableCoroutine
import playback.PlayState
import kotlin.coroutines.resume

/**
 * The app's one door to the music app (QQ Music): binding, authorization and playback, shared by
 * every screen and by the assistant.
 */
object MusicAuthManager {

    /**
     * Lets Java callers write MusicAuthManager.instance instead of INSTANCE; both refer to the
     * same object.
     */
    @JvmField
    val instance: MusicAuthManager = this

    /**
     * lazy defers creating the manager until the first forwarded call, so
     * BaseApplication.getInstance() must already be set by then.
     */
    private val manager by lazy { QQMusicManager(BaseApplication.getInstance()) }

    /**
     * Only STARTED counts as playing; null, IDLE, PAUSED and STOPPED all give false.
     */
    fun isPlaying(state: PlayState?): Boolean = state == PlayState.STARTED

    fun addPlayListener(playListener: PlayListener) = manager.addPlayListener(playListener)

    fun removePlayListener(playListener: PlayListener) = manager.removePlayListener(playListener)

    /** Binds the music app's service; answers BIND_SUCCESS or BIND_FAIL. */
    suspend fun bindMusic(): DMusicResult = suspendCancellableCoroutine { cont ->
        manager.bindMusic { success ->
            if (cont.isActive) cont.resume(if (success) DMusicResult.BIND_SUCCESS else DMusicResult.BIND_FAIL)
        }
    }

    fun handleLogin(intent: Intent?): Boolean = manager.handleLogin(intent)

    fun getAuthState(): Boolean = manager.getAuthState()

    fun isBind(): Boolean = manager.isBind()

    fun isInstall(): Boolean = manager.isInstall()

    fun openMusicAppAuth() = manager.openMusicAppAuth()

    fun logout() = manager.logout()

    fun destroy() = manager.destroy()

    /**
     * search and the list form of playMusic suspend inside the manager, while the argument-free
     * playMusic below is a separate, non-suspending overload.
     */
    suspend fun search(keyword: String, type: DMusicSearchType): DMusicResult = manager.search(keyword, type)

    suspend fun playMusic(songs: List<DSong>): DMusicResult = manager.playMusic(songs)

    fun playMusic(): DMusicResult = manager.playMusic()

    fun resumeMusic(): DMusicResult = manager.resumeMusic()

    fun pauseMusic(): DMusicResult = manager.pauseMusic()

    fun stopMusic(): DMusicResult = manager.stopMusic()

    fun preMusic(): DMusicResult = manager.preMusic()

    fun nextMusic(): DMusicResult = manager.nextMusic()
}
