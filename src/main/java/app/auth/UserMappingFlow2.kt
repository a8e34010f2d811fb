/*
 * Wraps a LoginInfo flow so that each emitted item is turned into a User by UserMappingCollector;
 * nothing runs until collect is called.
 */
package app.auth

import com.meltelor.danaai.entity.LoginInfo
import com.meltelor.danaai.request.local.db.User
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class UserMappingFlow2(
    val flow: Flow<LoginInfo>,
    val account: String,
    val repository: LoginRepository,
    val source: String
) : Flow<User> {

    // 收集上游登录信息并映射为 User
    override suspend fun collect(collector: FlowCollector<User>) {
        flow.collect(UserMappingCollector(collector, account, repository, source))
    }
}
