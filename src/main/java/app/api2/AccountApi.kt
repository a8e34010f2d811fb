/*
 * Declares the Retrofit endpoints for login, registration and verification codes, account and
 * tenant changes, device binding, assistant and language configuration, speech, translation and
 * firmware. It also has generic proxy methods that take a full URL and headers from the caller.
 * Every method is a suspend call that makes one HTTP request. Most results come wrapped in
 * ApiResponse, but the streaming calls return a raw ResponseBody and refreshToken returns
 * RefreshEntity directly.
 */
package app.api2

import model.Banner2
import app.net.response.ApiResponse
import com.meltelor.danaai.entity.AIMappingEntity
import com.meltelor.danaai.entity.AppEntity
import com.meltelor.danaai.entity.AssistantFaceEntity
import com.meltelor.danaai.entity.BlueDeviceInfo
import com.meltelor.danaai.entity.CharacterSettingEntity
import com.meltelor.danaai.entity.DistributionConfig
import com.meltelor.danaai.entity.DistributionGif
import com.meltelor.danaai.entity.LoginInfo
import com.meltelor.danaai.entity.ManufacturerCfgEntity
import com.meltelor.danaai.entity.MultiLanguageEntity
import com.meltelor.danaai.entity.OtaFirmware
import com.meltelor.danaai.entity.RefreshEntity
import com.meltelor.danaai.entity.STTBody
import com.meltelor.danaai.entity.SceneDenoiseEntity
import com.meltelor.danaai.entity.SpeakerEntity
import com.meltelor.danaai.entity.TranslateResultEntity
import com.meltelor.danaai.entity.UserInfo
import com.meltelor.danaai.entity.VisitorInfoRequest
import com.meltelor.danaai.module.assistant.entity.TipsWord
import com.meltelor.danaai.request.local.db.User
import com.google.gson.JsonObject
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.Field
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.HeaderMap
import retrofit2.http.HTTP
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Part
import retrofit2.http.Query
import retrofit2.http.Streaming
import retrofit2.http.Url

/**
 * Default parameter values on the login methods fill fixed form fields such as type and source, so
 * callers normally pass only credentials and device identifiers.
 */
interface AccountApi {

    /**
     * 账号登录
     */
    @FormUrlEncoded
    @POST("/auth/login/form")
    suspend fun doLogin(
        @Field("name") account: String,
        @Field("pwd") pwd: String,
        @Field("equipmentId") equipmentId: String,
        @Field("uuid") uuid: String,
        @Field("loginResponseType") loginResponseType: String = "JSON",
        @Field("type") type: String = "app",
        @Field("source") source: Int = 2
    ): ApiResponse<LoginInfo>

    /**
     * 访客登录
     */
    @GET("studio/auth/visitor/form")
    suspend fun visitorLogin(
        @Query("visitorId") visitorId: String,
        @Query("type") type: String = "visitor"
    ): ApiResponse<LoginInfo>

    /**
     * 获取验证码
     */
    @GET("/auth/code/mobile")
    suspend fun getSmsCode(
        @Query("mobile") mobile: String,
        @Query("capCode") capCode: String,
        @Query("capToken") capToken: String
    ): ApiResponse<Unit?>

    /**
     * 微信登录
     */
    @GET("/auth/open-id/form")
    suspend fun wechatLogin(
        @Query("open_id") openId: String,
        @Query("smsCode") mobileCode: String? = null,
        @Query("loginAccount") mobile: String? = null,
        @Query("type") type: String = "wx",
        @Query("source") source: Int = 2
    ): ApiResponse<LoginInfo>

    /**
     * 一键登录
     */
    @FormUrlEncoded
    @POST("/auth/mobile/form")
    suspend fun oneKeyLogin(
        @Field("mToken") token: String,
        @Field("type") type: String = "Android",
        @Field("source") source: Int = 2
    ): ApiResponse<LoginInfo>

    /**
     * 验证码登录
     */
    @FormUrlEncoded
    @POST("/auth/mobile/form")
    suspend fun authCodeLogin(
        @Field("mobile") mobile: String,
        @Field("mobileCode") mobileCode: String,
        @Field("capCode") capCode: String,
        @Field("capToken") capToken: String,
        @Field("uuid") uuid: String,
        @Field("type") type: String = "app",
        @Field("source") source: Int = 2
    ): ApiResponse<LoginInfo>


    /**
     * 注销账号
     */
    @FormUrlEncoded
    @POST("/studio/auth/sys/account/logOff")
    suspend fun doAccountLogOff(@Field("checkId") checkId: String): ApiResponse<Any?>

    /**
     * 获取注销验证码
     */
    @POST("/auth/sys/sms/send")
    suspend fun getLogOffCode(@Body data: Map<String, String>): ApiResponse<Any?>

    /**
     * 校验注销验证码
     */
    @POST("/auth/sys/sms/check")
    suspend fun checkLogOffCode(@Body data: Map<String, String>): ApiResponse<JsonObject?>

    /**
     * 绑定设备
     */
    @POST("/auth/sys/device/connect/add")
    suspend fun bindDevice(@Body data: Map<String, @JvmSuppressWildcards Any?>): ApiResponse<Any?>

    /**
     * 绑定设备
     */
    @POST("/auth/sys/device/connect/scanAddConnect")
    suspend fun bindQRCodeDevice(@Body data: Map<String, @JvmSuppressWildcards Any?>): ApiResponse<Any?>

    /**
     * 获取绑定蓝牙设备列表
     */
    @GET("/auth/sys/device/connect/listAllDevice")
    suspend fun getAllBindBluetoothDevice(): ApiResponse<List<BlueDeviceInfo>>

    /**
     * 获取全部配置蓝牙设备列表
     */
    @GET("/auth/sys/device/connect/listConnect")
    suspend fun getAllBluetoothDeviceCfg(
    ): ApiResponse<List<BlueDeviceInfo>>

    /**
     * 获取植入了AI的设备型号列表
     */
    @POST("/auth/sys/company/characters/listByDeviceModelOrCode")
    suspend fun getDistributionConfigByBatch(@Body data: Map<String, String>): ApiResponse<List<DistributionConfig>>

    /**
     * 获取厂商配置
     */
    @GET("/auth/sys/company/characters/getByCompanyId")
    suspend fun getManufacturerCfg(@Query("companyId") companyId: String): ApiResponse<ManufacturerCfgEntity?>

    /**
     * The result type is nullable, so callers must handle a response that carries no configuration
     * data.
     */
    @GET("/studio/meta-human-api/companyAideConfig/queryByCompanyId")
    suspend fun getDistributionGif(@Query("companyId") companyId: String): ApiResponse<DistributionGif?>

    /**
     * 启动页背景
     */
    @GET("/gidc-api/app/issue/resource/getIssueValidLaunchImageByProject/431")
    suspend fun getImageBg(): ApiResponse<Banner2>

    /**
     * 获取面容
     */
    @GET("/studio/meta-human-api/aideConfig/getAideInfoByIdCode")
    suspend fun getAssistantFaceList(
        @Query("idCode") idCode: String
    ): ApiResponse<AssistantFaceEntity?>

    /**
     * 获取情景列表
     */
    @GET("/studio/meta-human-api/scene/queryById")
    suspend fun getCharacterSetting(@Query("id") id: String): ApiResponse<CharacterSettingEntity?>

    /**
     * 获取多语言
     */
    @GET("/studio/ai-api/sysMultiLanguage/list")
    suspend fun getAllLanguage(@Query("version") version: String): ApiResponse<MultiLanguageEntity?>

    /**
     * Posts the visitor information object as the request body to the device-user-name update
     * path. The Unit result means only the ApiResponse status is read.
     */
    @POST("/studio/auth/sys/device/connect/updateDeviceUserName")
    suspend fun migratingVisitorInfo(
        @Body data: VisitorInfoRequest,
    ): ApiResponse<Unit>


    /**
     * The email address goes out as a query parameter, so it appears in the request URL.
     */
    @GET("/auth/register/code/email")
    suspend fun getEmailCode(
        @Query("email") email: String,
    ): ApiResponse<Any?>


    /**
     * This path has no leading slash, so Retrofit resolves it relative to the base URL's path
     * instead of the host root.
     */
    @GET("auth/sys/mailChange/code/email")
    suspend fun getChangeEmailCode(
        @Query("email") email: String,
    ): ApiResponse<Any?>


    /**
     * Sends a mobile code under the studio prefix, separate from the email code request above.
     */
    @GET("/studio/auth/register/code/mobile")
    suspend fun getEmailRegisterPhoneCode(
        @Query("mobile") mobile: String,
    ): ApiResponse<Any?>


    /**
     * linkNumber carries either a phone number or an email, and type is passed through exactly as
     * given.
     */
    @GET("/auth/code/mobileOrEmail")
    suspend fun getMobileEmailCode(
        @Query("linkNumber") linkNumber: String, @Query("type") type: String,
    ): ApiResponse<Any?>


    /**
     * The string map is serialized as the body by the configured converter, and its key names are
     * not checked here.
     */
    @POST("/auth/sys/account/register")
    suspend fun emailRegister(
        @Body data: Map<String, String>,
    ): ApiResponse<Any?>


    /**
     * Both the link number and the code travel in the query string.
     */
    @GET("/auth/register/code/check")
    suspend fun checkRegisterEmailCode(
        @Query("linkNumber") linkNumber: String,
        @Query("smsCode") smsCode: String,
    ): ApiResponse<Any?>


    /**
     * Same shape as the registration check, but on a different path and with an extra type query
     * value.
     */
    @GET("/auth/code/check")
    suspend fun checkResetPassword(
        @Query("linkNumber") linkNumber: String,
        @Query("smsCode") smsCode: String,
        @Query("type") type: String,
    ): ApiResponse<Any?>


    @GET("/auth/check/exist/linkNumber")
    suspend fun checkAccount(
        @Query("linkNumber") linkNumber: String,
    ): ApiResponse<Any?>


    /**
     * Form-encoded, so the values go as URL-encoded body fields rather than in the URL. The
     * password is sent twice, as pwd and rppwd.
     */
    @FormUrlEncoded
    @POST("/auth/sys/account/passwordChange")
    suspend fun changePwd(
        @Field("linkNumber") linkNumber: String,
        @Field("smsCode") smsCode: String,
        @Field("pwd") pwd: String,
        @Field("rppwd") rppwd: String,
    ): ApiResponse<Any?>


    @PUT("/auth/sys/account/changeEmail")
    suspend fun changeEmail(
        @Body data: Map<String, String>,
    ): ApiResponse<Any?>

    /**
     * Retrofit leaves a null query parameter out of the URL, so a null isoCode sends the request
     * with no isoCode at all.
     */
    @GET("/studio/ai-api/speechModel/list")
    suspend fun querySpeakerList(
        @Query("isoCode") isoCode: String?,
    ): ApiResponse<List<SpeakerEntity>?>

    /**
     * The data is a nullable Boolean, so callers must treat null separately from true and false.
     */
    @GET("/auth/sys/device/detail/validExist")
    suspend fun queryDeviceCodeBind(
        @Query("deviceModel") deviceModel: String,
        @Query("macAddress") macAddress: String,
    ): ApiResponse<Boolean?>

    /**
     * Unbinding uses GET with query parameters, so manageId and the MAC address appear in the URL.
     */
    @GET("/studio/auth/sys/device/connect/deleteConnect")
    suspend fun unbindDevice(
        @Query("manageId") manageId: String,
        @Query("macAddress") macAddress: String,
    ): ApiResponse<Any?>

    /**
     * JvmSuppressWildcards keeps the Java parameter type as Map<String, Object>. Without it Kotlin
     * emits a wildcard type, and Retrofit refuses to build the method.
     */
    @POST("/auth/sys/device/exceptionMonitor/reportException")
    suspend fun reportBindException(
        @Body data: Map<String, @JvmSuppressWildcards Any?>,
    ): ApiResponse<Any?>

    @POST
    suspend fun proxyPostRequest(
        @Url url: String,
        @HeaderMap headers: Map<String, String?>,
        @Body body: Map<String, String?>,
    ): ApiResponse<String>

    /**
     * Form-encoded variant of the proxy post: each map entry becomes a URL-encoded field, and
     * Retrofit rejects a null field value.
     */
    @FormUrlEncoded
    @POST
    suspend fun proxyPostRequestForm(
        @Url url: String,
        @HeaderMap headers: Map<String, String?>,
        @FieldMap body: Map<String, String?>,
    ): ApiResponse<String>


    /**
     * Streaming leaves the body unbuffered, so the caller reads it incrementally and must close
     * the ResponseBody to release the connection. This overload sends a prebuilt RequestBody
     * unchanged.
     */
    @POST
    @Streaming
    suspend fun proxyPostRequestSteamCall(
        @Url url: String,
        @HeaderMap headers: Map<String, String?>,
        @Body body: RequestBody,
    ): ResponseBody

    /**
     * Overload chosen by body type: here the string map is serialized by the converter instead of
     * being sent as is.
     */
    @POST
    @Streaming
    suspend fun proxyPostRequestSteamCall(
        @Url url: String,
        @HeaderMap headers: Map<String, String?>,
        @Body body: Map<String, String>,
    ): ResponseBody

    /**
     * The reply must be convertible into ApiResponse<String> by the configured converter.
     */
    @GET
    suspend fun proxyGetRequest(
        @Url url: String,
        @HeaderMap headers: Map<String, String?>,
    ): ApiResponse<String>

    @HTTP(method = "DELETE", hasBody = true)
    suspend fun proxyDeleteRequest(
        @Url url: String,
        @HeaderMap headers: Map<String, String?>,
        @Body data: Map<String, String?>,
    ): ApiResponse<String>

    /**
     * PUT counterpart of the JSON proxy post, with the same URL and header rules.
     */
    @PUT
    suspend fun proxyPutRequest(
        @Url url: String,
        @HeaderMap headers: Map<String, String?>,
        @Body data: Map<String, String?>,
    ): ApiResponse<String>


    /**
     * Because of Streaming, the caller must read and close the body.
     */
    @GET
    @Streaming
    suspend fun proxyDownloadRequest(
        @Url url: String,
        @HeaderMap headers: Map<String, String?>,
    ): ResponseBody


    /**
     * Sends the single part as multipart/form-data. Its name, filename and content type all come
     * from the caller.
     */
    @POST
    @Multipart
    suspend fun proxyUploadRequest(
        @Url url: String,
        @HeaderMap headers: Map<String, String?>,
        @Part file: MultipartBody.Part,
    ): ApiResponse<String>


    /**
     * Same request shape as the upload above; only the caller decides what the part contains.
     */
    @POST
    @Multipart
    suspend fun proxyUploadBase64Request(
        @Url url: String,
        @HeaderMap headers: Map<String, String?>,
        @Part file: MultipartBody.Part,
    ): ApiResponse<String>


    /**
     * Same GET as proxyGetRequest but streamed, so the reply is read raw instead of converted into
     * ApiResponse.
     */
    @GET
    @Streaming
    suspend fun proxyGetRequestForStream(
        @Url url: String,
        @HeaderMap headers: Map<String, String?>,
    ): ResponseBody


    /**
     * Leaves a tenant via PUT and returns user info, which may be null.
     */
    @PUT("/studio/auth/sys/user/exitTenant")
    suspend fun doOutCompany(@Body data: Map<String, String>): ApiResponse<UserInfo?>

    /**
     * The _t value is sent as-is in the query string alongside the username.
     */
    @GET("/studio/auth/sys/account/queryByUsername")
    suspend fun queryByUsername(
        @Query("username") username: String, @Query("_t") t: String,
    ): ApiResponse<User?>

    /**
     * Tenant-Id is passed per call as a header, so each call must supply the tenant it targets.
     */
    @PUT("/studio/auth/sys/account/verifyUserPassword")
    suspend fun verifyUserPassword(
        @Body data: Map<String, String>,
        @Header("Tenant-Id") tenantId: String,
    ): ApiResponse<Any?>

    /**
     * Scoped by the Tenant-Id header, like the other tenant calls.
     */
    @GET("/studio/auth/sys/phoneChange/code/mobile")
    suspend fun getPhoneChangeCode(
        @Query("mobile") mobile: String, @Header("Tenant-Id") tenantId: String,
    ): ApiResponse<Any?>

    @PUT("/studio/auth/sys/account/updateTenantUserPhone")
    suspend fun editPersonPhone(
        @Body data: Map<String, String>,
        @Header("Tenant-Id") tenantId: String,
    ): ApiResponse<Any?>


    /**
     * The returned list is nullable and must be handled by the caller.
     */
    @GET("/studio/meta-human-api/instructMapping/list")
    suspend fun getInstructMappingList(
        @Query("version") version: String, @Query("platform") platform: String,
    ): ApiResponse<List<AIMappingEntity>?>


    /**
     * Both query values are nullable, and Retrofit drops null ones, so either can be left out of
     * the URL.
     */
    @GET("/studio/meta-human-api/instructCharacterSetting/queryById")
    suspend fun getInstructSampleList(
        @Query("id") id: String?, @Query("deviceType") deviceType: String?,
    ): ApiResponse<TipsWord?>


    /**
     * Takes a full URL and streams the reply. The Boolean header is sent in its string form, true
     * or false.
     */
    @POST
    @Streaming
    suspend fun getTextToSpeech(
        @Url url: String,
        @Header("multi-language") multiLanguage: Boolean,
        @Body textBody: STTBody,
    ): ResponseBody

    @POST("/studio/ai-api/chat_message/aiTranslate")
    suspend fun getTranslate(@Body data: MutableMap<String, String>): ApiResponse<TranslateResultEntity?>

    /**
     * Selects a tenant via PUT, with Tenant-Id given as a header and further values in the map
     * body.
     */
    @PUT("/studio/auth/sys/selectTenant")
    suspend fun selectLessee(
        @Body data: Map<String, String>,
        @Header("Tenant-Id") tenantId: String,
    ): ApiResponse<Any?>

    /**
     * A null result means the response carried no firmware data.
     */
    @POST("/studio/device-manage-api/sys/device/firmware/pullFirmwarePackage")
    suspend fun pullFirmwarePackage(
        @Body data: Map<String, String>,
    ): ApiResponse<OtaFirmware?>

    @POST("/app/monitor/startUpReport.action")
    suspend fun startUpReport(@Body appEntity: AppEntity): ApiResponse<Unit>

    /**
     * Pairs with saveSceneDenoise below, which posts settings back for the same feature.
     */
    @GET("/studio/ai-api/deviceUserDenoise/getUserDenoiseScene")
    suspend fun getSceneDenoise(@Query("companyId") companyId: String): ApiResponse<SceneDenoiseEntity?>

    @POST("/studio/ai-api/deviceUserDenoise/saveUserConfig")
    suspend fun saveSceneDenoise(@Body data: Map<String, String>): ApiResponse<Any?>


    @POST("/studio/auth/sys/account/updateUserLoginEquipmentId")
    suspend fun updateUserLoginEquipmentId(@Body data: Map<String, String>): ApiResponse<Unit?>


    /**
     * Retrofit sends an empty body for this bodiless POST. The reply is parsed straight into
     * RefreshEntity, not wrapped in ApiResponse.
     */
    @POST
    suspend fun refreshToken(
        @Url url: String,
    ): RefreshEntity
}
