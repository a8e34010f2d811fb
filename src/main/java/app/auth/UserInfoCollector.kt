/*
 * Adapts a User collector so that it takes login info, turning each value into a User through
 * LoginRepository.toUser before passing it on.
 */
package app.auth

import com.meltelor.danaai.entity.LoginInfo
import com.meltelor.danaai.request.local.db.User
import kotlinx.coroutines.flow.FlowCollector

/**
 * 将登录信息转换为用户的Collector
 */
class UserInfoCollector<T>(
    private val collector: FlowCollector<User>,
    private val loginRepository: LoginRepository
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        val loginInfo = value as LoginInfo?
        loginInfo?.userInfo?.userName = loginInfo?.userInfo?.userName
        val user = loginRepository.toUser(loginInfo, 5)
        // If toUser returns null, this throws NullPointerException instead of emitting.
        collector.emit(user!!)
    }
}
