/*
 * Adapts a stream of login results into User values, converting each one through the login
 * repository and forwarding it downstream.
 */
package app.auth

import com.meltelor.danaai.entity.LoginInfo
import com.meltelor.danaai.request.local.db.User
import kotlinx.coroutines.flow.FlowCollector

class LoginUserCollector(
    private val collector: FlowCollector<User>,
    private val loginRepository: LoginRepository
) : FlowCollector<LoginInfo?> {
    override suspend fun emit(value: LoginInfo?) {
        value?.userInfo?.let { it.userName = value?.userInfo?.userName }
        // A null from toUser throws here and ends the collection.
        collector.emit(loginRepository.toUser(value, 6)!!)
    }
}
