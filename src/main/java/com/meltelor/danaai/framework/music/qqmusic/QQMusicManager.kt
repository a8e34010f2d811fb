/*
 * Connects to an external music app and exposes it through the MusicSession and MusicPlayer
 * interfaces. bindMusic binds through QQMusicBinder, wraps the bound API in a QqMusicSession and
 * opens the app's login page. Returning intents are routed through handleLogin to the login and
 * verify handlers. Those handlers call tryRequestAuth, which stores the authorization flag. Every
 * playback call then goes through runIfReady or checkSuspendState, which check install, persisted
 * authorization and binding, in that order, before forwarding to musicService.
 */
package com.meltelor.danaai.framework.music.qqmusic

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.RemoteException
import app.constants.DeviceConstants
import app.constants.QQMusicBinder
import app.constants.QqMusicSession
import app.util4.MmkvUtil
import com.meltelor.danaai.GApp
import com.meltelor.danaai.framework.entity.DMusicResult
import com.meltelor.danaai.framework.entity.DMusicSearchType
import com.meltelor.danaai.framework.entity.DSong
import com.alritro.repository.util.AppStateUtils
import crypto.QQMCrypto
import timber.log.Timber
import music.MusicPlayer
import music.MusicSession
import music.PlayListener
import music.SearchCallback
import org.json.JSONObject
import org.json.JSONTokener
import playback.PlayState
import qqmusicapi.QQMusicApi
import qqmusicapi.QQMusicLauncher

/**
 * QQ音乐管理
 */
class QQMusicManager(val context: Context) : MusicSession, MusicPlayer {
    /**
     * Set only on a successful bind in bindMusic and cleared by logout; musicService wraps this
     * same instance.
     */
    private var musicApi: QQMusicApi? = null

    /**
     * Target of every playback, query and listener call; while null, those calls fall back to
     * UN_BIND, Empty, null, IDLE or 0, and listener registration is silently skipped.
     */
    private var musicService: QqMusicSession? = null

    /**
     * Kept only in memory, so it is false after a restart even when the persisted auth flag is
     * still true.
     */
    private var bound = false

    /**
     * In-memory copy written by updateAuthState; getAuthState ignores it and reads the persisted
     * value.
     */
    private var authState = false

    // 绑定QQ音乐
    private val bindHelper = QQMusicBinder(context, DeviceConstants.PHONE_TYPE)

    // 接收QQ音乐返回时广播事件
    private val activeBroadcastReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        // Only the string "0" counts as success; a missing extra or any other value clears the
        // persisted auth flag.
        override fun onReceive(context: Context, intent: Intent?) {
            val ret = intent?.extras?.get("ret")
            if (ret == "0") {
                Timber.tag("TAG_QQ_MUSIC").d("activeBroadcastReceiver 授权成功")
                // bindMusic reports true at once when already bound, so in that case this goes
                // straight to requesting authorization.
                bindMusic { success -> if (success) requestAuth() }
            } else {
                updateAuthState(false)
                Timber.tag("TAG_QQ_MUSIC").d("activeBroadcastReceiver 授权失败($ret)")
            }
        }
    }


    init {
        // Registered for the whole lifetime of the manager; destroy is the only place that
        // unregisters it.
        val intentFilter = IntentFilter().apply { addAction("callback_verify_notify") }
        // From API 34 an export flag is required; exported lets a broadcast from the other app's
        // process reach this receiver.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            context.registerReceiver(activeBroadcastReceiver, intentFilter, Context.RECEIVER_EXPORTED)
        } else {
            context.registerReceiver(activeBroadcastReceiver, intentFilter)
        }
    }


    /**
     * 检查QQ音乐状态，就绪时执行
     */
    private fun runIfReady(block: () -> DMusicResult): DMusicResult {
        if (!isInstall()) {
            updateAuthState(false)
            return DMusicResult.UN_INSTALL
        }
        if (!getAuthState()) {
            return DMusicResult.UN_AUTH
        }
        if (!isBind()) {
            return DMusicResult.UN_BIND
        }
        return block()
    }

    /**
     * 检查QQ音乐状态，就绪时执行
     */
    private suspend fun checkSuspendState(block: suspend () -> DMusicResult): DMusicResult {
        if (!isInstall()) {
            updateAuthState(false)
            return DMusicResult.UN_INSTALL
        }
        if (!getAuthState()) {
            return DMusicResult.UN_AUTH
        }
        if (!isBind()) {
            return DMusicResult.UN_BIND
        }
        return block()
    }

    override fun addPlayListener(playListener: PlayListener) {
        musicService?.addPlayListener(playListener)
    }

    /**
     * Each branch reports through callback; a successful bind also launches the app's login page,
     * whose redirect comes back through handleLogin to handleLoginReturn.
     */
    override fun bindMusic(callback: (success: Boolean) -> Unit) {
        if (!isInstall()) {
            callback?.invoke(false)
            return
        }
        if (bound) {
            callback?.invoke(true)
            return
        }
        bindHelper.ensureQQMusicBindByStartProcess { success: Boolean ->
            if (success && bindHelper.isBindQQMusic) {
                Timber.tag("TAG_QQ_MUSIC").d("isBindQQMusic")
                musicApi = bindHelper.qQMusicApi!!
                musicService = QqMusicSession(musicApi!!)
                musicService?.initData()
                bound = true
                // This redirect URI is the prefix that handleLoginReturn matches before reading
                // qmlogin.
                QQMusicLauncher.loginQQMusic(context, context.packageName, "qqmusicapidana://login")
                callback?.invoke(true)
            } else {
                bound = false
                Timber.tag("TAG_QQ_MUSIC").d("ensureQQMusicBindByStartProcess failed")
                callback?.invoke(false)
            }
        }
    }

    private fun handleLoginReturn(intent: Intent?): Boolean {
        val uri = (intent?.data ?: return false)
        val qmlogin = uri.getQueryParameter("qmlogin") ?: return false
        // 获取uri的完整路径
        val uriPath = uri.toString()
        if (uriPath.startsWith("qqmusicapidana://login")) {
            if (qmlogin == "1") {
                // 登录成功
                Timber.tag("TAG_QQ_MUSIC").d("[handleJumpQQMusicLoginPageReturnBack] tryQqMusicRequestAuth")
                tryRequestAuth { _, _ ->
                    QqMusicSession.verifyCallerIdentity(
                        GApp.getIns(),
                        "qqmusicapidana://"
                    )
                }
            } else {
                // 登录失败
                onLoginFailed("登录失败")
            }
            return true
        }
        return false
    }

    /**
     * Matches on cmd=verify alone, whatever the host, and consumes such a URI for every ret: "0"
     * requests authorization, "-2" is a user cancel, anything else marks auth as failed.
     */
    private fun handleVerifyReturn(intent: Intent?): Boolean {
        val uri = (intent?.data ?: return false)
        val cmd = uri.getQueryParameter("cmd")
        //ret 返回码(-1:失败) (-2:取消)
        val ret = uri.getQueryParameter("ret")
        if ("verify" == cmd) {
            if (ret == "0") {
                requestAuth()
            } else if (ret == "-2") {
                onLoginFailed("取消登录")
            } else {
                onLoginFailed("verify failed[ret:$ret]")
                if (ret == "-1") {
                    onLoginFailed("授权失败，请检查网络")
                }
            }
            return true
        }
        return false
    }

    /**
     * Call at most once: a second call would unregister a receiver that is no longer registered,
     * which Android rejects with an exception.
     */
    override fun destroy() {
        logout()
        context.unregisterReceiver(activeBroadcastReceiver)
    }

    private fun onLoginFailed(message: String) {
        updateAuthState(false)
        Timber.tag("TAG_QQ_MUSIC").d("onLoginFailed $message")
    }

    /**
     * Any failure reported by tryRequestAuth clears the stored auth flag and logs the code and
     * message.
     */
    private fun requestAuth() {
        Timber.tag("TAG_QQ_MUSIC").d("qqMusicRequestAuth")
        tryRequestAuth { code, msg ->
            onLoginFailed("code[$code];msg[$msg]")
        }
    }

    /**
     * The callback fires only on failure; code 1 marks a local bind failure and other codes come
     * from the app. On success the flag is stored as true before the payload is decrypted, so a
     * failed decryption or signature check does not undo it.
     */
    private fun tryRequestAuth(callback: ((code: Int, msg: String) -> Unit)?) {
        Timber.tag("TAG_QQ_MUSIC").d("tryQqMusicRequestAuth")
        bindHelper.ensureQQMusicBind { bindSuccess: Boolean ->
            if (bindSuccess) {
                musicService?.requestAuthNew(
                    { encryptString: String ->
                        updateAuthState(true)
                        Timber.tag("TAG_QQ_MUSIC").d("request auth succeed $encryptString")
                        // QQ音乐传回授权信息进行解密
                        val decryptQQMEncryptString = QQMCrypto.decryptQQMEncryptString(encryptString)
                        if (decryptQQMEncryptString != null) {
                            // Throws if the decrypted text is not a JSON object or lacks one of
                            // the keys read below.
                            val jsonObject = JSONTokener(decryptQQMEncryptString).nextValue() as JSONObject
                            val checkQMSign = QQMCrypto.checkQMSign(jsonObject.getString("sign"), jsonObject.getString("nonce"))
                            if (checkQMSign) {
                                val openId = jsonObject.getString("openId")
                                val accessToken = jsonObject.getString("openToken")
                                val accessTokenExpired = jsonObject.getString("expireTime")
                                Timber.tag("TAG_QQ_MUSIC").d("openid:$openId")
                            }
                        }
                    },
                    { msgCode: Int, msg: String ->
                        updateAuthState(false)
                        Timber.tag("TAG_QQ_MUSIC").d("request auth failed: code=" + msgCode + ", msg=" + msg)
                        callback?.invoke(msgCode, msg)
                    }
                )
            } else {
                updateAuthState(false)
                callback?.invoke(1, "try request auth bind failed")
            }
        }
    }

    /**
     * Reads the persisted flag, default false, so authorization survives restarts while the bind
     * does not.
     */
    fun getAuthState(): Boolean {
        return MmkvUtil.get("qq_music_auth", false,
            "file_settings"
        )
    }

    /**
     * The three query methods need install, bind and auth together and otherwise return null, IDLE
     * or 0 without touching musicService.
     */
    override fun getCurrentSong(): DSong? {
        return if (isInstall() && isBind() && getAuthState()) {
            musicService?.getCurrentSong()
        } else null
    }

    override fun getPlaybackState(): PlayState {
        return if (isInstall() && isBind() && getAuthState()) {
            musicService?.getPlaybackState() ?: PlayState.IDLE
        } else PlayState.IDLE
    }

    override fun getTotalTime(): Long {
        return if (isInstall() && isBind() && getAuthState()) {
            musicService?.getTotalTime() ?: 0
        } else 0
    }

    /**
     * Login returns are tried before verify returns, and a URI consumed by the first handler never
     * reaches the second.
     */
    override fun handleLogin(intent: Intent?): Boolean {
        // 跳转登陆
        if (handleLoginReturn(intent)) {
            return true
        }
        // 授权
        if (handleVerifyReturn(intent)) {
            return true
        }
        return false
    }

    fun isBind(): Boolean {
        return bound
    }

    /**
     * Only this one package name is checked.
     */
    fun isInstall(): Boolean {
        // check QQ正式版
        return AppStateUtils.isAppInstalled(QQ_MUSIC_MARKET_PACKAGE_NAME)
    }

    /**
     * Drops the bind but leaves the persisted auth flag untouched, so until the next bind the
     * ready checks report UN_BIND rather than UN_AUTH.
     */
    override fun logout() {
        bound = false
        musicService?.destroy()
        musicApi = null
        musicService = null
        bindHelper.unBindQQMusic()
    }

    /**
     * The elvis fallback covers musicService being null even though the ready checks passed.
     */
    override fun nextMusic(): DMusicResult = runIfReady {
        musicService?.nextMusic() ?: DMusicResult.UN_BIND
    }

    /**
     * The verify result is matched by its cmd parameter in handleVerifyReturn, not by this URI's
     * path.
     */
    override fun openMusicAppAuth() {
        QqMusicSession.verifyCallerIdentity(
            GApp.getIns(),
            "qqmusicapidana://Auth"
        )
    }

    override fun pauseMusic(): DMusicResult = runIfReady {
        musicService?.pauseMusic() ?: DMusicResult.UN_BIND
    }

    override fun playMusic(): DMusicResult = runIfReady {
        musicService?.playMusic() ?: DMusicResult.UN_BIND
    }

    override fun preMusic(): DMusicResult = runIfReady {
        musicService?.preMusic() ?: DMusicResult.UN_BIND
    }

    override fun removePlayListener(playListener: PlayListener) {
        musicService?.removePlayListener(playListener)
    }

    override fun resumeMusic(): DMusicResult = runIfReady {
        musicService?.resumeMusic() ?: DMusicResult.UN_BIND
    }

    /**
     * A null musicService yields Empty here, not the UN_BIND returned by the playback calls.
     */
    override suspend fun search(keyword: String, type: DMusicSearchType): DMusicResult {
        return checkSuspendState {
            val musicService = musicService ?: return@checkSuspendState DMusicResult.Empty
            musicService.search(keyword, type) ?: DMusicResult.Empty
        }
    }

    override fun stopMusic(): DMusicResult = runIfReady {
        musicService?.stopMusic() ?: DMusicResult.UN_BIND
    }

    /**
     * Writes both the field and the persisted store; only the persisted value is read back.
     */
    fun updateAuthState(state: Boolean) {
        authState = state
        MmkvUtil.put("qq_music_auth", state,
            "file_settings"
        )
    }

    override suspend fun playMusic(song: DSong): DMusicResult {
        return checkSuspendState {
            musicService?.playMusic(listOf(song)) ?: DMusicResult.UN_BIND
        }
    }

    /**
     * Checks install and bind but not auth; if musicService is null, listener receives neither a
     * result nor an error.
     */
    @Throws(RemoteException::class)
    override fun search(
        keyword: String,
        type: DMusicSearchType,
        listener: SearchCallback
    ) {
        if (!isInstall()) {
            listener.onError(DMusicResult.UN_INSTALL)
            return
        }
        if (!isBind()) {
            listener.onError(DMusicResult.UN_BIND)
            return
        }
        musicService?.search(keyword, type, listener)
    }

    /**
     * Starts playback from the first song in the list.
     */
    override suspend fun playMusic(songs: List<DSong>): DMusicResult {
        return checkSuspendState {
            musicService?.playMusic(songs, 0) ?: DMusicResult.UN_BIND
        }
    }

    override suspend fun playMusic(songs: List<DSong>, index: Int): DMusicResult {
        return checkSuspendState {
            musicService?.playMusic(songs, index) ?: DMusicResult.UN_BIND
        }
    }

    companion object {

        /**
         * The only package isInstall looks for.
         */
        const val QQ_MUSIC_MARKET_PACKAGE_NAME: String = "com.tencent.qqmusic"
    }
}
