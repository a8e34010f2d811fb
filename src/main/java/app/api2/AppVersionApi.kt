/*
 * Declares Retrofit calls that check for the newest app package and that read and upload operation
 * configuration, each a suspend POST with a map body.
 */
package app.api2

import app.net.response.ApiResponse
import com.meltelor.danaai.entity.VersionInfo
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST
import java.util.HashMap

interface AppVersionApi {

    /**
     * With no leading slash, the path resolves under the base URL's path, and the fixed projectId
     * header is added to every call.
     */
    @POST("app/issue/resource/getTheNewestIssueAppPackageByCondition")
    @Headers("projectId:YOUR_PROJECT_ID")
    suspend fun checkVersion(@Body body: Map<String, String>): ApiResponse<VersionInfo>

    /**
     * 参数展示
     */
    @POST("app/operation/resource/listOperationConfigCenter.action")
    suspend fun getUserModelCapability(@Body body: HashMap<String, String>): ApiResponse<String?>

    //更新配置
    @POST("app/operation/resource/distributionUpload.action")
    suspend fun distributionUpload(@Body data: Map<String, String>): ApiResponse<String?>
}
