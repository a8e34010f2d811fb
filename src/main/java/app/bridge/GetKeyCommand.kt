/*
 * Answers key lookups from the web page over the JS bridge. exec receives the requested key as
 * data and replies through the callback with a string: a fixed value, the JSON of an entity, or a
 * value read from MMKV. A few keys are computed from app state (theme, screen bar heights, the
 * logged-in user, URLs). Any other key falls through to a lookup in the "bridge_file_key" store.
 * The scene denoise key is answered from a coroutine bound to the activity lifecycle, so its
 * callback can arrive after exec has returned.
 */
package app.bridge

import android.view.KeyCharacterMap
import android.view.KeyEvent
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import app.theme.SkinManager
import app.util4.MmkvUtil
import com.melvitix.jsbridge.sdk.BridgeWebView
import com.melvitix.jsbridge.sdk.CallBackFunction
import com.melvitix.jsbridge.sdk.command.ICommand
import com.meltelor.danaai.Bridge2Activity
import com.meltelor.danaai.GApp
import com.meltelor.danaai.MainActivity
import com.meltelor.danaai.command.entity.BarHeightEntity
import com.meltelor.danaai.entity.SceneDenoiseEntity
import com.meltelor.danaai.manager.newactive.NewMainViewModel
import com.meltelor.danaai.request.local.db.User
import com.meltelor.danaai.request.viewmodel.BridgeViewModel
import com.google.gson.Gson
import com.alritro.repository.mvp.base.BaseActivity
import com.alritro.repository.util.DensityUtil
import com.alritro.repository.util.JsonUtils
import com.alritro.repository.util.LogUtils2
import com.alritro.repository.util.ScreenUtils
import com.alritro.repository.util.StringUtils
import errorlog.LoggingExceptionHandler
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.launch
import registry.CommandRegistration

@CommandRegistration(ICommand::class)
class GetKeyCommand : ICommand {

    override fun name(): String {
        return "getKey"
    }

    override fun init(activity: BaseActivity) {

    }

    override fun exec(
        activity: BaseActivity,
        webView: BridgeWebView,
        data: String,
        callBackFunction: CallBackFunction
    ) {
        // When data is empty no branch runs, and the callback is never invoked for that request.
        if (!StringUtils.isEmpty(data)) {
            when (data) {
                "getCurrentTheme" -> {
                    // Replies with the current skin's suffix string rather than the skin object
                    // itself.
                    val currentSkin = SkinManager.getCurrentSkin().suffix
                    LogUtils2.d("----->currentSkin: $currentSkin")
                    callBackFunction.onCallBack(currentSkin)
                    return
                }
                "getSceneDenoise" -> {
                    // Returns at once; the reply is sent later from the coroutine started in
                    // fetchSceneDenoise.
                    fetchSceneDenoise(activity, callBackFunction)
                    return
                }
                "getBarHeight" -> {
                    val barHeightEntity = BarHeightEntity()
                    // Heights are converted from pixels to dp, so the page receives dp values
                    // rather than raw pixels.
                    barHeightEntity.statusHeight =
                        DensityUtil.px2dp(ScreenUtils.getStatusBarHeight())
                    // A device that reports a hardware Home key is treated as having no on-screen
                    // navigation bar, so navHeight is 0; otherwise the measured nav bar height is
                    // converted to dp.
                    if (KeyCharacterMap.deviceHasKey(KeyEvent.KEYCODE_HOME)) {
                        barHeightEntity.navHeight = 0
                    } else {
                        barHeightEntity.navHeight = DensityUtil.px2dp(ScreenUtils.getNavBarHeight())
                    }
                    callBackFunction.onCallBack(JsonUtils.toString(barHeightEntity))
                    return
                }
                "getUserInfo" -> {
                    // Starts from User.default and overwrites its fields from the logged-in user;
                    // when GApp has no user, the default values are serialized unchanged.
                    val user = User.default
                    val userLogin = GApp.getIns().user
                    if (userLogin != null) {
                        user.email = userLogin.email
                        user.token = userLogin.token
                        user.tenantId = userLogin.tenantId
                        user.userId = userLogin.userId
                        user.phone = userLogin.phone
                        user.orgCode = userLogin.orgCode
                        user.departsCode = userLogin.departsCode
                        // When StringUtils.isEmpty reports the avatar empty, an empty string is
                        // stored instead of the login value.
                        if (StringUtils.isEmpty(userLogin.avatar)) {
                            user.avatar = ""
                        } else {
                            user.avatar = userLogin.avatar
                        }
                        user.realName = userLogin.realName
                        user.userName = userLogin.userName
                        user.sex = userLogin.sex
                        user.birthday = userLogin.birthday
                        user.visitorFlag = userLogin.visitorFlag
                        user.loginAccount = userLogin.loginAccount
                    }
                    callBackFunction.onCallBack(JsonUtils.toString(user))
                    return
                }
                "getUrls" -> {
                    callBackFunction.onCallBack(GApp.getIns().getLocalUrls())
                    return
                }
                "chatModel" -> {
                    // Falls back to "4" when no chat model has been saved under "chatModel" in the
                    // "bridge_file_key" store.
                    val chatModel = MmkvUtil.get("chatModel", "4", "bridge_file_key")
                    callBackFunction.onCallBack(chatModel)
                    return
                }
                else -> callBackFunction.onCallBack(MmkvUtil.get(data, "", "bridge_file_key"))
            }
        }
    }

    /**
     * 获取场景降噪配置，并以 JSON 回传给 H5
     */
    fun fetchSceneDenoise(activity: BaseActivity, callBackFunction: CallBackFunction) {
        // Runs in the activity's lifecycleScope, so the work is cancelled when the activity is
        // destroyed, and exceptions thrown inside go to LoggingExceptionHandler.
        activity.lifecycleScope.launch(LoggingExceptionHandler(-1, "", false)) {
            val entity: SceneDenoiseEntity?
            if (activity is MainActivity) {
                val remoteSceneDenoiseList =
                    activity.viewModels<NewMainViewModel>().value.remoteSceneDenoise
                entity = remoteSceneDenoiseList.firstOrNull()
            } else if (activity is Bridge2Activity) {
                val remoteSceneDenoiseList = activity.viewModels<BridgeViewModel>().value.getRemoteSceneDenoise()
                entity = remoteSceneDenoiseList.firstOrNull()
            } else {
                // For any other activity the coroutine ends without invoking the callback.
                return@launch
            }
            // Gson turns a null entity into the string "null", which is what the page receives
            // when there is no first entry.
            val json = Gson().toJson(entity)
            callBackFunction.onCallBack(json)
        }
    }

}
