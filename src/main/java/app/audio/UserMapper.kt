/*
 * Turns a login response into the User record kept locally, filling each missing field with a
 * fallback.
 */
package app.audio

import com.meltelor.danaai.entity.LoginInfo
import com.meltelor.danaai.request.local.db.User

/**
 * Builds the local [User] from a login response: the account data from userInfo, the tokens from
 * the response itself.
 */
object UserMapper {

    @JvmStatic
    fun getUserByLogin(loginInfo: LoginInfo): User {
        val info = loginInfo.userInfo
        // A non-empty username wins, then userName, then "". For example, username "" with
        // userName "abc" gives "abc".
        val userName = info?.username?.ifEmpty { null } ?: info?.userName ?: ""
        // userId and loginAccount fall back to that name. A missing refresh token becomes "" with
        // expiry 0, and a missing visitorFlag becomes 0.
        return User(
            userId = info?.id ?: userName,
            userName = userName,
            realName = info?.realname,
            avatar = info?.avatar,
            email = info?.email,
            orgCode = info?.orgCode,
            tenantId = info?.tenantId,
            phone = info?.phone,
            token = loginInfo.token,
            sex = info?.sex,
            birthday = info?.birthday,
            expiresAt = loginInfo.expiresAt,
            refreshToken = loginInfo.refreshToken?.value ?: "",
            refreshTokenExpires = loginInfo.refreshToken?.expiration ?: 0,
            visitorFlag = info?.visitorFlag ?: 0,
            loginAccount = info?.loginAccount ?: userName,
        )
    }
}
