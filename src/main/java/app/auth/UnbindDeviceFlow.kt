/*
 * Asks the account API to unbind a device, throws ApiException unless the result code is 0 or 200,
 * and then emits the result data to the collector.
 */
package app.auth

import app.api2.AccountApi
import config.DebugFlags
import app.di.ApiServiceProvider
import app.net.response.ApiException
import com.meltelor.danaai.entity.BlueDeviceInfo
import kotlinx.coroutines.flow.FlowCollector
import kotlin.reflect.full.isSubclassOf

class UnbindDeviceFlow(
    private val info: BlueDeviceInfo
) {
    suspend operator fun invoke(flowCollector: FlowCollector<Any?>) {
        val accountApi: AccountApi = ApiServiceProvider.instance.obtainApiService()

        // Both MAC addresses are sent as one comma-joined string, for example "AA,BB".
        val result = accountApi.unbindDevice(info.manageId, "${info.macAddress},${info.macAddress2}")

        // The codes 0 and 200 both count as success, and any other code aborts the flow before
        // anything is emitted.
        if (result.code != 0 && result.code != 200)
            throw ApiException(result)
        val isListType = Any::class.isSubclassOf(List::class)
        // The debug flag is read, but nothing depends on it
        if (DebugFlags.DEBUG) {
        }
        if (result.data == null && isListType) {
            flowCollector.emit(listOf<Void>())
        } else
            flowCollector.emit(result.data)
    }
}
