/*
 * Receives login info, picks a user mode from the form of the account string, and passes the User
 * built by the repository downstream.
 */
package app.auth

import com.meltelor.danaai.entity.LoginInfo
import com.meltelor.danaai.request.local.db.User
import com.alritro.repository.util.StringUtils
import kotlinx.coroutines.flow.FlowCollector

class UserMappingCollector(
    val downstream: FlowCollector<User>,
    val account: String,
    val repository: LoginRepository,
    val source: String
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // The value must be a LoginInfo or null; any other type throws ClassCastException.
        val loginInfo = value as LoginInfo?
        val userMode = when {
            StringUtils.isPhoneNo(account) -> 7
            StringUtils.isValidEmail(account) -> {
                loginInfo?.userInfo?.email = account
                8
            }
            else -> 1
        }
        val entity = repository.toUser(loginInfo, userMode, source)
        // A null result from toUser throws here.
        downstream.emit(entity!!)
    }
}
