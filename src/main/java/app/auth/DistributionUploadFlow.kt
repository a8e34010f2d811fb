/*
 * Registers where this install came from by sending a form map to the package service's
 * distributionUpload call, then emits the server's string data to the collector. The map holds an
 * optional code taken from the clipboard, the screen size in dp, device model, current time, brand
 * name and the login username. Any response code other than 0 or 200 is thrown as ApiException for
 * an error mapper to handle.
 */
package app.auth

import android.os.Build
import app.di.ApiServiceProvider
import app.net.response.ApiException
import com.meltelor.danaai.entity.LoginInfo
import com.alritro.repository.util.BrandUtils
import com.alritro.repository.util.ClipboardUtils
import com.alritro.repository.util.DateUtils
import com.alritro.repository.util.DisplayUtils
import com.alritro.repository.util.StringUtils
import kotlinx.coroutines.flow.FlowCollector
import kotlin.reflect.full.isSubclassOf

/**
 * 上传安装包来源
 */
internal class DistributionUploadFlow(
    private val info: LoginInfo,
) {

    suspend fun invoke(collector: FlowCollector<String?>) {
        val editText = ClipboardUtils.getText().toString()
        var code = ""
        if (!StringUtils.isEmpty(editText)) {
            // Only clipboard text carrying this prefix yields a code: "DanaAi-X1" gives "X1", and
            // anything else leaves code empty.
            if (editText.startsWith("DanaAi-")) {
                code = editText.replace("DanaAi-", "")
            }
        }
        // appUnionId is width and real height converted to dp, joined by a hyphen, such as
        // "360.0-800.0" when px2dip returns floats.
        val map = mapOf(
            "appUnionId" to DisplayUtils.px2dip(DisplayUtils.getDisplayWidth().toFloat()).toString() + "-" + DisplayUtils.px2dip(
                DisplayUtils.getDisplayRealHeight().toFloat()
            ),
            "code" to code,
            "phoneDetail" to Build.MODEL,
            "projectId" to "YOUR_PROJECT_ID",
            "registerTime" to DateUtils.transferLongToFormat(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss"),
            "source" to BrandUtils.getBrandName(),
            "type" to "3",
            "userPhone" to info.userInfo.username
        )
        val apiService = ApiServiceProvider.instance.obtainPackageService()
        val responcse = apiService.distributionUpload(map)
        if (responcse.code == 0 || responcse.code == 200) {
            val data = responcse.data
            // String is not a subtype of List, so this test is false and data is emitted
            // unchanged, null included.
            if (String::class.isSubclassOf(List::class) && data == null) {
                collector.emit(null)
            } else {
                collector.emit(data)
            }
        } else {
            throw ApiException(responcse)
        }
    }
}
