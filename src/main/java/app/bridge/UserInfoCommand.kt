/*
 * Handles the "getUserInfo" bridge command by sending user details to the callback as JSON. It
 * copies each field of the logged-in user from GApp onto User.default and then serializes the
 * result. data, the activity and the web view are not read. GetKeyCommand holds the same copying
 * for its own "getUserInfo" key, so a change to the fields sent must be made in both places.
 */
package app.bridge

import com.melvitix.jsbridge.sdk.BridgeWebView
import com.melvitix.jsbridge.sdk.CallBackFunction
import com.melvitix.jsbridge.sdk.command.ICommand
import com.meltelor.danaai.GApp
import com.meltelor.danaai.request.local.db.User
import com.alritro.repository.mvp.base.BaseActivity
import com.alritro.repository.util.JsonUtils
import com.alritro.repository.util.StringUtils
import registry.CommandRegistration

@CommandRegistration(ICommand::class)
class UserInfoCommand : ICommand {

    override fun name(): String {
        return "getUserInfo"
    }

    override fun init(activity: BaseActivity) {

    }

    override fun exec(
        activity: BaseActivity,
        webView: BridgeWebView,
        data: String,
        callBackFunction: CallBackFunction
    ) {
        // With no logged-in user, User.default is serialized as it stands.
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
            // An avatar that StringUtils.isEmpty reports empty is sent as "" instead of the login
            // value.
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
        // The reply is sent synchronously, before exec returns.
        callBackFunction.onCallBack(JsonUtils.toString(user))
    }
}
