/*
 * Calls doLogin with the account, password and equipment id plus this device's unique id, then
 * emits the returned LoginInfo. Any response code other than 0 or 200 is thrown as ApiException.
 */
package app.auth

import app.di.ApiServiceProvider
import app.net.response.ApiException
import com.meltelor.danaai.entity.LoginInfo
import com.alritro.repository.util.DeviceUtils
import kotlinx.coroutines.flow.FlowCollector
import kotlin.reflect.full.isSubclassOf

internal class LoginFlow(
    private val account: String,
    private val password: String,
    private val equipmentId: String,
) {
    suspend fun invoke(collector: FlowCollector<LoginInfo?>) {
        val accountApiService = ApiServiceProvider.instance.obtainApiService()
        val deviceId = DeviceUtils.getUniqueDeviceId()
        val response = accountApiService.doLogin(
            account,
            password,
            equipmentId,
            deviceId
        )
        if (response.code == 0 || response.code == 200) {
            val data = response.data
            // LoginInfo is not a List subtype, so data is emitted as is, even when null.
            if (LoginInfo::class.isSubclassOf(List::class) && data == null) {
                collector.emit(null)
            } else {
                collector.emit(data)
            }
        } else {
            throw ApiException(response)
        }
    }

}
