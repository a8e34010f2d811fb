/*
 * Maps each login result from the source flow to a User; every collect call collects the source
 * again for that collector.
 */
package app.auth

import com.meltelor.danaai.request.local.db.User
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import com.meltelor.danaai.entity.LoginInfo

class LoginUserFlow(
    private val sourceFlow: Flow<LoginInfo?>,
    private val loginRepository: LoginRepository
) : Flow<User> {
    override suspend fun collect(collector: FlowCollector<User>) {
        sourceFlow.collect(LoginUserCollector(collector, loginRepository))
    }
}
