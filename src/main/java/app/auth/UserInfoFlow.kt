/*
 * Wraps a LoginInfo flow so that each collection runs the source once through UserInfoCollector,
 * emitting one User for each login value.
 */
package app.auth

import com.meltelor.danaai.entity.LoginInfo
import com.meltelor.danaai.request.local.db.User
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * 将登录信息转换为用户的Flow
 */
class UserInfoFlow(
    private val source: Flow<LoginInfo>,
    private val loginRepository: LoginRepository
) : Flow<User> {
    override suspend fun collect(collector: FlowCollector<User>) {
        source.collect(UserInfoCollector(collector, loginRepository))
    }
}
