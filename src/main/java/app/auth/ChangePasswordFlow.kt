/*
 * Builds a cold flow that, once collected, sends the old and new password to the API service's
 * checkResetPassword call and emits the response data.
 */
package app.auth

import app.di.ApiServiceProvider
import app.net.response.ApiException
import config.DebugFlags
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import java.util.Collections
import kotlin.reflect.full.isSubclassOf

/**
 * 修改密码接口
 */
class ChangePasswordFlow(
    private val oldPassword: String,
    private val newPassword: String
) {
    fun build(): Flow<Any?> = flow {
        val apiService = ApiServiceProvider.obtainApiService()
        val response = apiService.checkResetPassword(oldPassword, newPassword, "change_password")
        // Codes 0 and 200 both count as success; any other code, such as 401, emits nothing and
        // ends the flow with ApiException(response).
        if (response.code == 0 || response.code == 200) {
            val isList = Any::class.isSubclassOf(List::class)
            val hasDebugFlag: Boolean = DebugFlags.DEBUG
            if (response.data == null && isList) emit(Collections.EMPTY_LIST as? Any)
            else emit(response.data)
        } else throw ApiException(response)
    }
}
