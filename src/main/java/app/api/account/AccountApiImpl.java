/*
 * Builds the app's account, tenant, message, file and assistant requests and hands each to the
 * HttpClient singleton. The caller's callback is passed through, so results arrive there and no
 * method returns data. Most URLs start from GApp.getIns().getApiProxyDefault(); a few use a fixed
 * host, the assistant host, getAiBaseUrl() or a URL supplied by the caller. Headers come from the
 * shared GApp.getIns().getHeaders(), from a small map carrying the stored user's X-Access-Token
 * (sometimes with Tenant-Id), or from an HTTP Basic Authorization header built from GApp's client
 * pair for the login and token calls; a few calls send none. Parameters go out either as a map or,
 * for every PUT and a few POSTs, as a JSON string from JsonUtils.toString. The class holds no
 * fields, so each request is built from fresh maps plus whatever GApp and the key-value store hold
 * at call time.
 */
package app.api.account;

import com.meltelor.danaai.GApp;
import com.meltelor.danaai.entity.AppEntity;
import com.meltelor.danaai.request.local.db.User;
import com.alritro.repository.util.AppLanguageManager;
import com.alritro.repository.util.Base64Utils;
import com.alritro.repository.util.DeviceUtils;
import com.alritro.repository.util.JsonUtils;

import app.language.LanguageCacheManager;
import app.util4.MmkvUtil;

import network.HttpClient;
import network.ResponseCallback;
import network.StreamCallback;
import network.StringCallback;
import network.UploadCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One method per endpoint: each builds the URL, parameters and headers, then leaves sending and
 * response handling to HttpClient and the callback it was given.
 */
public class AccountApiImpl implements ApiService {
    //region登录、注册
    //==================================================================
    @Override
    public void doLogin(String name, String pwd, String equipmentId, ResponseCallback callback) {
        // A LinkedHashMap keeps the parameters in the order they are put whenever the map is
        // iterated.
        Map<String, String> paramsX = new LinkedHashMap<>();
        paramsX.put("name", name);
        paramsX.put("pwd", pwd);
        paramsX.put("equipmentId", equipmentId);
        paramsX.put("loginResponseType", "JSON");
        // The device id comes from DeviceUtils and is sent alongside the caller's equipmentId,
        // together with the fixed source value "app".
        paramsX.put("uuid", DeviceUtils.getUniqueDeviceId());
        paramsX.put("source", "app");

        Map<String, String> headerX = new HashMap<>();
        // Basic credentials are "key:value" from GApp's pair, or the fixed literal pair when GApp
        // has none; for example key "a" and value "b" give "a:b", which Base64 turns into "YTpi",
        // so the header reads "Basic YTpi". getBasicAuthPair() is called up to three times here,
        // so it must keep returning the same pair.
        String value = GApp.getIns().getBasicAuthPair() != null
                ? GApp.getIns().getBasicAuthPair().getKey() + ":" + GApp.getIns().getBasicAuthPair().getValue()
                : "CLIENT_ID:CLIENT_SECRET";
        // getBytes() with no argument uses the platform's default charset, which decides the bytes
        // of any non-ASCII key or value before encoding.
        headerX.put("Authorization", "Basic " + Base64Utils.base64Encode2String(value.getBytes()));

        // Posts the form to the same /auth/login/form endpoint as the captcha overload of doLogin,
        // but this variant adds equipmentId, loginResponseType, uuid and source and no captcha
        // fields.
        HttpClient.getInstance().requestByPost(
                GApp.getIns().getApiProxyDefault() + "/auth/login/form"
                , paramsX
                , headerX
                , callback, 100000);
    }

    @Override
    public void doAccountLogOff(String code, ResponseCallback callback) {
        // The log-off code is sent with the shared session headers, so the user must still be
        // signed in when this runs.
        Map<String, String> paramsX = new LinkedHashMap<>();
        paramsX.put("code", code);

        HttpClient.getInstance().requestByPost(
                GApp.getIns().getApiProxyDefault() + "/studio/auth/sys/account/logOff"
                , paramsX
                , GApp.getIns().getHeaders()
                , callback, 100000);
    }

    @Override
    public void doLogin(String capCode, String capToken, String name, String pwd, ResponseCallback callback) {
        // This overload carries the captcha pair (capCode, capToken) with the credentials and
        // sends no device id or source.
        Map<String, String> paramsX = new LinkedHashMap<>();
        paramsX.put("capCode", capCode);
        paramsX.put("capToken", capToken);
        paramsX.put("name", name);
        paramsX.put("pwd", pwd);
        Map<String, String> headerX = new HashMap<>();

        String value = GApp.getIns().getBasicAuthPair() != null
                ? GApp.getIns().getBasicAuthPair().getKey() + ":" + GApp.getIns().getBasicAuthPair().getValue()
                : "CLIENT_ID:CLIENT_SECRET";
        headerX.put("Authorization", "Basic " + Base64Utils.base64Encode2String(value.getBytes()));

        HttpClient.getInstance().requestByPost(
                GApp.getIns().getApiProxyDefault() + "/auth/login/form"
                , paramsX
                , headerX
                , callback, 100000);
    }

    @Override
    public void noAuthCodeReceivedFeedback(String opinion, ResponseCallback callback) {
        Map<String, String> paramsX = new LinkedHashMap<>();
        // The category is always "05"; only the opinion text varies between calls.
        paramsX.put("category", "05");
        paramsX.put("opinion", opinion);
        HttpClient.getInstance().requestByPostObj(
                GApp.getIns().getApiProxyDefault() + "/studio//portalOpinion/add"
                , paramsX
                , GApp.getIns().getHeaders()
                , callback, 100000);
    }

    @Override
    public void authCodeLogin(String mobile, String mobileCode, String capCode, String capToken, ResponseCallback callback) {
        // Logs in with a mobile number and its SMS code, guarded by the same captcha pair that
        // getSmsCode sends, plus the device id and source "app".
        Map<String, String> paramsX = new LinkedHashMap<>();
        paramsX.put("mobile", mobile);
        paramsX.put("mobileCode", mobileCode);
        paramsX.put("capCode", capCode);
        paramsX.put("capToken", capToken);
        paramsX.put("uuid", DeviceUtils.getUniqueDeviceId());
        paramsX.put("source", "app");
        Map<String, String> headerX = new HashMap<>();
        String value = GApp.getIns().getBasicAuthPair() != null
                ? GApp.getIns().getBasicAuthPair().getKey() + ":" + GApp.getIns().getBasicAuthPair().getValue()
                : "CLIENT_ID:CLIENT_SECRET";
        headerX.put("Authorization", "Basic " + Base64Utils.base64Encode2String(value.getBytes()));
        // Uses requestByPostObj and its own trailing code rather than the 100000 most methods
        // pass; oneKeyLogin posts to this same /auth/mobile/form path.
        HttpClient.getInstance().requestByPostObj(GApp.getIns().getApiProxyDefault() + "/auth/mobile/form",
                paramsX, headerX, callback, 100009);
    }

    @Override
    public void haveBindDevice(ResponseCallback callback) {
        // A GET with an empty parameter map; the session headers alone identify the user.
        HttpClient.getInstance().requestByGet(
                GApp.getIns().getApiProxyDefault() + "/auth/sys/device/connect/getPermission"
                , new HashMap<>()
                , GApp.getIns().getHeaders()
                , callback, 100000);
    }

    @Override
    public void bindDevice(String name,
                           String deviceModel,
                           String deviceCode,
                           String physicalAddress,
                           String macAddress,
                           String macAddress2,
                           String bluetoothProtocol,
                           String companyId,
                           String encryptionStr,
                           ResponseCallback callback) {
        // All nine device fields go into one map regardless of null or empty values; nothing here
        // checks them.
        Map<String, String> paramsX = new LinkedHashMap<>();
        paramsX.put("name", name);
        paramsX.put("deviceModel", deviceModel);
        paramsX.put("deviceCode", deviceCode);
        paramsX.put("macAddress", macAddress);
        paramsX.put("macAddress2", macAddress2);
        paramsX.put("physicalAddress", physicalAddress);
        paramsX.put("bluetoothProtocol", bluetoothProtocol);
        paramsX.put("companyId", companyId);
        paramsX.put("encryptionStr", encryptionStr);
        // Unlike most POSTs here, the map is serialized to a JSON string with JsonUtils before
        // sending.
        HttpClient.getInstance().requestByPostObj(
                GApp.getIns().getApiProxyDefault() + "/auth/sys/device/connect/add"
                , JsonUtils.toString(paramsX)
                , GApp.getIns().getHeaders()
                , callback, 100000);
    }

    @Override
    public void getImgCode(String capToken, StreamCallback callback) {
        Map<String, String> paramsX = new LinkedHashMap<>();
        paramsX.put("capToken", capToken);
        // The image arrives through a StreamCallback as raw bytes, and null headers mean no
        // session token is sent. The capToken given here is the same value that getSmsCode and the
        // login calls later send with capCode.
        HttpClient.getInstance().requestByGetForStream(
                GApp.getIns().getApiProxyDefault() + "/auth/code/image"
                , paramsX
                , null
                , callback, 100007);
    }

    @Override
    public void getSmsCode(String mobile, String capCode, String capToken, ResponseCallback callback) {
        Map<String, String> paramsX = new LinkedHashMap<>();
        paramsX.put("mobile", mobile);
        paramsX.put("capCode", capCode);
        paramsX.put("capToken", capToken);

        // This requestByGet overload takes no header map, so the SMS request carries no session
        // headers.
        HttpClient.getInstance().requestByGet(
                GApp.getIns().getApiProxyDefault() + "/auth/code/mobile"
                , paramsX
                , callback, 100008);
    }

    /**
     * 欢迎提示词
     */
    @Override
    public void getWelcomeTips(ResponseCallback callback) {
        // The record id is fixed, so every call asks for the same record; only the language
        // changes the result.
        Map<String, String> paramsX = new HashMap<>();
        paramsX.put("id", "1848641791369170945");
        Map<String, String> headers = new HashMap<>();
        // The only header is accept-language from AppLanguageManager.getAppLanguage(), so no token
        // is sent.
        headers.put("accept-language", AppLanguageManager.INSTANCE.getAppLanguage());
        HttpClient.getInstance().requestByGet(
                GApp.getIns().getApiProxyDefault() + "/studio/meta-human-api/dprCharacterSetting/queryById"
                , paramsX
                , headers
                , callback, 100000);
    }
    //endregion

    //region应用首页
    //===========================================================
    @Override
    public void getLogOffCode(String mobile, ResponseCallback callback) {
        Map<String, String> paramsX = new LinkedHashMap<>();
        paramsX.put("mobile", mobile);

        // Requests the code that doAccountLogOff later submits; the mobile number is the only
        // parameter.
        HttpClient.getInstance().requestByGet(
                GApp.getIns().getApiProxyDefault() + "/studio/auth/sys/account/logOffCode"
                , paramsX
                , GApp.getIns().getHeaders()
                , callback, 100000);
    }

    @Override
    public void getBottomTab(String module, ResponseCallback callback) {
        Map<String, String> paramsX = new LinkedHashMap<>();
        paramsX.put("type", "1");
        paramsX.put("isPersonal", "true");
        // The millisecond timestamp under _t makes every request URL distinct, so a cached
        // response is not reused.
        paramsX.put("_t", String.valueOf(System.currentTimeMillis()));
        paramsX.put("isDefault", "true");
        // type, isPersonal and isDefault are fixed values; every call asks for the same listing.
        String url = GApp.getIns().getApiProxyDefault()
                + "/studio/sysSidebarConfig/listByGroup";
        HttpClient.getInstance().requestByGet(
                url
                , paramsX
                , GApp.getIns().getHeaders()
                , callback, 100011);
    }

    @Override
    public void getAssistantFaceList(boolean isFemale, ResponseCallback callback) {
        Map<String, String> paramsX = new LinkedHashMap<>();
        // isFemale picks one of two fixed idCode values; no other parameter is sent.
        if (isFemale) {
            paramsX.put("idCode", "E7F381879D864501819011CD45939F68");
        } else {
            paramsX.put("idCode", "CACFE610FAF74303AA69086165471955");
        }
        HttpClient.getInstance().requestByGet(
                GApp.getIns().getApiProxyDefault() + "/studio/meta-human-api/aideConfig/getAideInfoByIdCode"
                , paramsX
                , GApp.getIns().getHeaders()
                , callback, 100000);
    }

    @Override
    public void getVipInfo(ResponseCallback callback) {
        // A POST with an empty map; the user is identified only by the session headers.
        HttpClient.getInstance().requestByPost(
                GApp.getIns().getApiProxyDefault() + "/studio/ope/equity/user/edition/info"
                , new HashMap<>()
                , GApp.getIns().getHeaders()
                , callback, 100000);
    }

    @Override
    public void getImageBg(ResponseCallback callback) {
        // An empty parameter map and no header overload: the launch-image request carries no
        // token, and the project number is part of the path.
        LinkedHashMap paramsX = new LinkedHashMap<>();
        HttpClient.getInstance().requestByGet(
                GApp.getIns().getApiProxyDefault() + "/gidc-api/app/issue/resource/getIssueValidLaunchImageByProject/431"
                , paramsX
                , callback, 100000);
    }
    //endregion

    //region微信绑定
    //==========================================================
    @Override
    public void getWechatBindState(ResponseCallback callback) {
        // Reads the binding state with only the session headers, no parameters.
        HttpClient.getInstance().requestByGet(
                GApp.getIns().getApiProxyDefault() + "/studio/auth/sys/wxAccount/get"
                , new HashMap<>()
                , GApp.getIns().getHeaders()
                , callback, 100000);
    }

    @Override
    public void bindWechat(String code, ResponseCallback callback) {
        Map<String, String> paramsX = new LinkedHashMap<>();
        // The code from the caller is sent as the single query parameter of the bind request.
        paramsX.put("code", code);

        HttpClient.getInstance().requestByGet(
                GApp.getIns().getApiProxyDefault() + "/studio/auth/sys/wxAccount/appBind"
                , paramsX
                , GApp.getIns().getHeaders()
                , callback, 100000);
    }

    @Override
    public void unbindWechat(ResponseCallback callback) {
        // A parameterless GET; the session headers decide which account is unbound.
        HttpClient.getInstance().requestByGet(
                GApp.getIns().getApiProxyDefault() + "/studio/auth/sys/wxAccount/unBind"
                , new HashMap<>()
                , GApp.getIns().getHeaders()
                , callback, 100000);
    }
    //endregion

    //region切换租户
    //==============================================================
    @Override
    public void selectLessee(String tenantIdHeader, String tenantId, ResponseCallback callback) {
        Map<String, String> paramsX = new LinkedHashMap<>();
        paramsX.put("tenantId", tenantId);
        // The token comes from the stored user, but Tenant-Id is the caller's tenantIdHeader
        // rather than the stored tenant, so the request can name a tenant other than the current
        // one. The target tenantId goes in the JSON body.
        Map<String, String> headers = new HashMap<>();
        headers.put("X-Access-Token", GApp.getIns().getUser_2().getToken());
        headers.put("Tenant-Id", tenantIdHeader);

        // Sent as PUT with a JSON string body built from the one-entry map.
        HttpClient.getInstance().requestByPut(
                GApp.getIns().getApiProxyDefault() + "/studio/auth/sys/selectTenant"
                , JsonUtils.toString(paramsX)
                , headers
                , callback, 100006);
    }

    @Override
    public void getLesseeList(ResponseCallback callback) {
        Map<String, String> paramsX = new LinkedHashMap<>();
        // needMessageCount is always "true" and _t keeps the URL unique per call.
        paramsX.put("needMessageCount", "true");
        paramsX.put("_t", String.valueOf(System.currentTimeMillis()));

        // Only X-Access-Token is set; no Tenant-Id, since the list spans tenants.
        Map<String, String> header = new HashMap<>();
        header.put("X-Access-Token", GApp.getIns().getUser_2().getToken());
        HttpClient.getInstance().requestByGet(
                GApp.getIns().getApiProxyDefault() + "/studio/auth/sys/getTenant"
                , paramsX
                , header
                , callback, 100003);
    }
    //endregion

    //region名片
    //=========================================================
    @Override
    public void getBusinessCard(String email, ResponseCallback callback) {
        // The email is the only parameter, and no headers are sent.
        Map<String, String> paramsX = new LinkedHashMap<>();
        paramsX.put("email", email);
        // The URL is a fixed absolute address, not built from getApiProxyDefault(), so changing
        // the proxy does not move this call.
        HttpClient.getInstance().requestByPostObj(
                "http://203.0.113.10:8881/cardbm/qryCardByEmail"
                , paramsX
                , callback, 100004);
    }
    //endregion

    //region消息
    //==========================================================
    @Override
    public void getMessageList(int pageNo, ResponseCallback callback) {
        Map<String, String> paramsX = new LinkedHashMap<>();
        // Page size is fixed at 20 and pageNo is sent as given; pageNo 3 sends pageNo=3 and
        // pageSize=20.
        paramsX.put("pageNo", String.valueOf(pageNo));
        paramsX.put("pageSize", String.valueOf(20));
        Map<String, String> header = new HashMap<>();
        // A fresh header map with only the token, read from the stored user at call time.
        header.put("X-Access-Token", GApp.getIns().getUser_2().getToken());
        HttpClient.getInstance().requestByGet(
                GApp.getIns().getApiProxyDefault() + "/studio/anewMessage/list"
                , paramsX
                , header
                , callback, 100001);
    }

    @Override
    public void getUnReadNum(ResponseCallback callback) {
        // A raw LinkedHashMap with no entries; the count request has no query parameters.
        LinkedHashMap paramsX = new LinkedHashMap<>();

        Map<String, String> header = new HashMap<>();
        //token 需要每次都要放到 header
        header.put("X-Access-Token", GApp.getIns().getUser_2().getToken());
        HttpClient.getInstance().requestByGet(
                GApp.getIns().getApiProxyDefault() + "/studio/anewMessage/queryBaseMessageNumber"
                , paramsX
                , header
                , callback, 100002);
    }
    //endregion

    //region应用锁
    //============================================================
    @Override
    public void hasSetPwd(ResponseCallback callback) {
        // The body is the JSON form of an empty map, sent via PUT with the session headers.
        LinkedHashMap paramsX = new LinkedHashMap<>();

        String url = GApp.getIns().getApiProxyDefault()
                + "/studio/auth/sys/account/hasPassword";

        HttpClient.getInstance().requestByPut(
                url
                , JsonUtils.toString(paramsX)
                , GApp.getIns().getHeaders()
                , callback, 100000);
    }

    @Override
    public void verifyUserPassword(String password, ResponseCallback callback) {
        // The user is read once, so token and tenant id come from the same User object even if
        // GApp changes it during the call.
        User user = GApp.getIns().getUser_2();
        Map<String, String> header = new HashMap<>();
        //token 需要每次都要放到 header
        header.put("X-Access-Token", user.getToken());
        header.put("Tenant-Id", user.getTenantId());

        Map<String, String> paramsX = new LinkedHashMap<>();
        // The password is the only body field, serialized to JSON and sent by PUT.
        paramsX.put("password", password);

        HttpClient.getInstance().requestByPut(
                GApp.getIns().getApiProxyDefault() + "/studio/auth/sys/account/verifyUserPassword"
                , JsonUtils.toString(paramsX)
                , header
                , callback, 100000);
    }

    @Override
    public void getModuleLockState(ResponseCallback callback) {
        // A parameterless GET that returns the lock view for the signed-in user.
        HttpClient.getInstance().requestByGet(
                GApp.getIns().getApiProxyDefault() + "/studio/auth/sys/applocker/view"
                , new HashMap<>()
                , GApp.getIns().getHeaders()
                , callback, 100000);
    }

    @Override
    public void setModuleLockState(String appName, int timeType, boolean isEnabled, ResponseCallback callback) {
        Map<String, String> paramsX = new LinkedHashMap<>();
        // The three values are converted to strings: timeType 2 and isEnabled true are sent as "2"
        // and "true".
        paramsX.put("app", appName);
        paramsX.put("timeType", String.valueOf(timeType));
        paramsX.put("enable", String.valueOf(isEnabled));

        String url = GApp.getIns().getApiProxyDefault()
                + "/studio/auth/sys/applocker/setting";
        HttpClient.getInstance().requestByPost(
                url
                , paramsX
                , GApp.getIns().getHeaders()
                , callback, 100000);
    }
    //endregion

    //region个人资料
    //============================================================
    @Override
    public void updateEquipmentId(ResponseCallback callback) {
        // A raw map sending the stored user's name with equipmentId set to an empty string, so no
        // device id is supplied here.
        LinkedHashMap paramsX = new LinkedHashMap<>();
        paramsX.put("username", GApp.getIns().getUser_2().getUserName());
        paramsX.put("equipmentId", "");
        HttpClient.getInstance().requestByPostObj(
                GApp.getIns().getApiProxyDefault() + "/studio/auth/sys/account/updateUserLoginEquipmentId"
                , paramsX
                , GApp.getIns().getHeaders()
                , callback, 100000);
    }

    @Override
    public void editPersonInfo(User user, int pos, ResponseCallback callback) {
        Map<String, String> paramsX = new LinkedHashMap<>();
        // pos selects the one field to send: 0 avatar, 1 realname, 2 sex, 3 birthday. Any other
        // value adds no field, and the request then carries only id.
        switch (pos) {
            case 0://修改头像
                paramsX.put("avatar", user.getAvatar());
                break;
            case 1://修改姓名
                paramsX.put("realname", user.getRealName());
                break;
            case 2://修改性别
                paramsX.put("sex", user.getSex());
                break;
            case 3://修改生日
                paramsX.put("birthday", user.getBirthday());
                break;
        }
        // The id is the user's open id, added after the switch so it is present in every case.
        paramsX.put("id", user.getOpenId());
        // The map becomes a JSON string and goes out by PUT with the session headers.
        HttpClient.getInstance().requestByPut(
                GApp.getIns().getApiProxyDefault() + "/studio/auth/sys/account/edit"
                , JsonUtils.toString(paramsX)
                , GApp.getIns().getHeaders()
                , callback, 100000);
    }

    @Override
    public void uploadPhoto(String filePath, File file, UploadCallback callback) {
        Map<String, File> stringFileMap = new HashMap<>();
        // The file is sent under the multipart part name "file".
        stringFileMap.put("file", file);
        String url = GApp.getIns().getApiProxyDefault()
                + "/studio//studio//sys/common/upload";

        Map<String, String> params = new HashMap<>();
        // isPrivate is always "false", the only extra form field.
        params.put("isPrivate", "false");
        HttpClient.getInstance().uploadFile(
                url
                , params
                , stringFileMap
                , GApp.getIns().getHeaders()
                , callback);
    }
    //endregion

    //region邮箱相关
    //=========================================================
    @Override
    public void checkAccount(String moblie, ResponseCallback callback) {
        // The value is sent as username, and the request carries no headers.
        LinkedHashMap paramsX = new LinkedHashMap<>();
        paramsX.put("username", moblie);
        HttpClient.getInstance().requestByGet(
                GApp.getIns().getApiProxyDefault() + "/studio/auth/sys/account/checkUsername"
                , paramsX
                , callback, 100000);
    }

    @Override
    public void registerEmail(String name, String nickName, ResponseCallback callback) {
        // Creates the mailbox with the given name and nickname under the session headers.
        Map<String, String> paramsX = new LinkedHashMap<>();
        paramsX.put("name", name);
        paramsX.put("nickName", nickName);
        HttpClient.getInstance().requestByPost(
                GApp.getIns().getApiProxyDefault() + "/studio/mail-client-api/mailAccount/create"
                , paramsX
                ,  GApp.getIns().getHeaders()
                , callback, 100000);
    }

    @Override
    public void checkEmail(String moblie, ResponseCallback callback) {
        // A parameterless GET with its own trailing code, 100012.
        HttpClient.getInstance().requestByGet(
                GApp.getIns().getApiProxyDefault() + "/studio/mail-client-api/mailAccount/getHost"
                , new HashMap<>()
                , GApp.getIns().getHeaders()
                , callback, 100012);
    }
    //endregion

    //region密码
    //======================================================
    @Override
    public void changePwd(String mobile, String mobileCode, String capCode, String capToken, String pwd, String rppwd, ResponseCallback callback) {
        // Sent without headers: the request is tied to the user only by mobile, SMS code and the
        // captcha pair, with pwd and rppwd carrying the new password twice.
        Map<String, String> paramsX = new LinkedHashMap<>();
        paramsX.put("mobile", mobile);
        paramsX.put("mobileCode", mobileCode);
        paramsX.put("capCode", capCode);
        paramsX.put("capToken", capToken);
        paramsX.put("pwd", pwd);
        paramsX.put("rppwd", rppwd);
        HttpClient.getInstance().requestByPost(
                GApp.getIns().getApiProxyDefault() + "/auth/sys/account/passwordChange"
                , paramsX
                , callback, 100010);
    }

    @Override
    public void updatePassword(String oldPassword, String newPassword, String confirmpassword, ResponseCallback callback) {
        // The old password plus the new one entered twice; the three values are sent unchanged.
        Map<String, String> paramsX = new LinkedHashMap<>();
        paramsX.put("oldPassword", oldPassword);
        paramsX.put("newPassword", newPassword);
        paramsX.put("confirmpassword", confirmpassword);

        // PUT with a JSON string body and the session headers, like the other edits in this class.
        HttpClient.getInstance().requestByPut(
                GApp.getIns().getApiProxyDefault() + "/studio/auth/sys/account/newUpdatePassword"
                , JsonUtils.toString(paramsX)
                , GApp.getIns().getHeaders()
                , callback, 100000);
    }
    //endregion

    //region手机号
    //======================================================
    @Override
    public void editPersonPhone(String code, String phone, ResponseCallback callback) {
        // The code and the new number are sent together; getPhoneChangeCode is the call that asks
        // for a code for a number.
        LinkedHashMap paramsX = new LinkedHashMap<>();
        paramsX.put("code", code);
        paramsX.put("phone", phone);
        HttpClient.getInstance().requestByPut(
                GApp.getIns().getApiProxyDefault() + "/studio/auth/sys/account/updateTenantUserPhone"
                , JsonUtils.toString(paramsX)
                , GApp.getIns().getHeaders()
                , callback, 100000);
    }

    @Override
    public void getPhoneChangeCode(String phone, ResponseCallback callback) {
        // The number is sent as mobile, the same parameter name getSmsCode uses.
        Map<String, String> paramsX = new LinkedHashMap<>();
        paramsX.put("mobile", phone);
        HttpClient.getInstance().requestByGet(
                GApp.getIns().getApiProxyDefault() + "/studio/auth/sys/phoneChange/code/mobile"
                , paramsX
                , GApp.getIns().getHeaders()
                , callback, 100000);
    }
    //endregion

    //region 一键登录
    @Override
    public void oneKeyLogin(String myToken, ResponseCallback callback) {
        Map<String, String> paramsX = new LinkedHashMap<>();
        // The token from the caller goes out as mToken, with the platform fixed to "Android".
        paramsX.put("mToken", myToken);
        paramsX.put("type", "Android");

        Map<String, String> headerX = new HashMap<>();
        String value = GApp.getIns().getBasicAuthPair() != null
                ? GApp.getIns().getBasicAuthPair().getKey() + ":" + GApp.getIns().getBasicAuthPair().getValue()
                : "CLIENT_ID:CLIENT_SECRET";
        headerX.put("Authorization", "Basic " + Base64Utils.base64Encode2String(value.getBytes()));

        // Posts to the same /auth/mobile/form path as authCodeLogin, with the Basic header built
        // the same way.
        HttpClient.getInstance().requestByPostObj(
                GApp.getIns().getApiProxyDefault() + "/auth/mobile/form"
                , paramsX
                , headerX
                , callback, 100000);
    }

    @Override
    public void logout(ResponseCallback callback) {
        // An empty raw map: logout needs only the token header.
        LinkedHashMap paramsX = new LinkedHashMap<>();

        Map<String, String> header = new HashMap<>();
        //token 需要每次都要放到 header
        header.put("X-Access-Token", GApp.getIns().getUser_2().getToken());

        HttpClient.getInstance().requestByPostObj(
                GApp.getIns().getApiProxyDefault() + "/studio/sys/logout"
                , paramsX
                , header
                , callback, 100000);
    }

    @Override
    public void refreshToken(ResponseCallback callback) {
        // The Basic client header alone authorizes the refresh; no session token is sent.
        Map<String, String> headerX = new HashMap<>();

        String value = GApp.getIns().getBasicAuthPair() != null
                ? GApp.getIns().getBasicAuthPair().getKey() + ":" + GApp.getIns().getBasicAuthPair().getValue()
                : "CLIENT_ID:CLIENT_SECRET";
        headerX.put("Authorization", "Basic " + Base64Utils.base64Encode2String(value.getBytes()));
        // grant_type and the stored refresh token are appended straight to the query string, so
        // the form map below stays empty.
        String url = GApp.getIns().getApiProxyDefault() + "/auth/oauth/token?grant_type=refresh_token&refresh_token=" + GApp.getIns().getUser_2().getRefreshToken();
        HttpClient.getInstance().requestByPostObj(
                url
                , new HashMap<>()
                , headerX
                , callback, 100000);
    }

    @Override
    public void doLogin(String openId, ResponseCallback callback) {
        Map<String, String> headerX = new HashMap<>();

        String value = GApp.getIns().getBasicAuthPair() != null
                ? GApp.getIns().getBasicAuthPair().getKey() + ":" + GApp.getIns().getBasicAuthPair().getValue()
                : "CLIENT_ID:CLIENT_SECRET";
        headerX.put("Authorization", "Basic " + Base64Utils.base64Encode2String(value.getBytes()));
        // The open id travels in the query string as open_id, appended as given.
        String url = GApp.getIns().getApiProxyDefault() + "/studio/auth/open-id/form?open_id=" + openId;
        // Posted with an empty form map and only the Basic header.
        HttpClient.getInstance().requestByPostObj(
                url
                , new HashMap<>()
                , headerX
                , callback, 100000);
    }

    //endregion

    //region 退出租户
    //============================================================
    @Override
    public void getExitCompanyCode(String tenantId, ResponseCallback callback) {
        // Asks for the code that exitTenant must submit, for the given tenant.
        Map<String, String> paramsX = new LinkedHashMap<>();
        paramsX.put("tenantId", tenantId);

        HttpClient.getInstance().requestByGet(
                GApp.getIns().getApiProxyDefault() + "/studio/auth/sys/exitCompany/code/mobile"
                , paramsX
                , GApp.getIns().getHeaders()
                , callback, 100000);
    }

    @Override
    public void exitTenant(String tenantId, String code, ResponseCallback callback) {
        // The body pairs the tenant being left with the code from getExitCompanyCode.
        Map<String, String> paramsX = new LinkedHashMap<>();
        paramsX.put("tenantId", tenantId);
        paramsX.put("code", code);

        Map<String, String> headers = new HashMap<>();
        //token 需要每次都要放到 header
        headers.put("X-Access-Token", GApp.getIns().getUser_2().getToken());
        // Tenant-Id is the stored user's current tenant, while the body's tenantId is the one the
        // caller is leaving.
        headers.put("Tenant-Id", GApp.getIns().getUser_2().getTenantId());
        HttpClient.getInstance().requestByPut(
                GApp.getIns().getApiProxyDefault() + "/studio/auth/sys/user/exitTenant"
                , JsonUtils.toString(paramsX)
                , headers
                , callback, 100000);
    }
    //endregion

    //region 黑名单
    @Override
    public void getBlackList(ResponseCallback callback) {
        Map<String, String> paramsX = new HashMap<>();
        // The config code is fixed, and null headers mean no token is sent.
        paramsX.put("code", "modelBlackList");

        HttpClient.getInstance().requestByGet(
                GApp.getIns().getApiProxyDefault() + "/studio/ai-api/paramConfig/getByCode"
                , paramsX
                , null
                , callback, 100000);
    }
    //endregion

    //region 检测是否被锁
    @Override
    public void checkModuleLock(ResponseCallback callback) {
        // A POST with an empty map; only the session headers identify whose lock is checked.
        String url = GApp.getIns().getApiProxyDefault()
                + "/studio/auth/sys/applocker/check";
        HttpClient.getInstance().requestByPost(
                url
                , new HashMap<>()
                , GApp.getIns().getHeaders()
                , callback, 100000);
    }
    //endregion

    //region 开启模型锁设置
    // The path follows the other applocker requests; no caller in the tree names it.
    @Override
    public void openModuleLock(ResponseCallback callback) {
        // An empty POST with the session headers, parallel to checkModuleLock.
        HttpClient.getInstance().requestByPost(
                GApp.getIns().getApiProxyDefault() + "/studio/auth/sys/applocker/open"
                , new HashMap<>()
                , GApp.getIns().getHeaders()
                , callback, 100000);
    }
    //endregion

    //region 应用下载
    //====================================================
    @Override
    public void downloadAPKFile(String url, String destFileDir, String destFileName, long apk_length, StringCallback callback) {
        //下载不放入请求header
        HttpClient.getInstance().downloadAPKFile(url, destFileDir, destFileName, apk_length, null, callback);
    }
    //endregion

    //region 文件下载
    @Override
    public void downloadFile(String url, String destFileDir, String destFileName, StringCallback callback) {
        // A null header argument means the file download is sent without the session headers.
        HttpClient.getInstance().downloadFile(url, destFileDir, destFileName, null, callback);
    }
    //endregion

    //region 文件上传到 云文档
    @Override
    public void preUploadFileToCloudWord(String fileName, long fileLength, String md5Str, ResponseCallback callback) {
        // Keeps only the part after the last "/": "docs/a.txt" gives "a.txt". A slash only at
        // index 0, as in "/a.txt", fails the > 0 test and the name stays "/a.txt"; no slash at all
        // also leaves it unchanged.
        int lastIndex = fileName.lastIndexOf("/");
        String fileNamePath = fileName;
        if (lastIndex > 0) {
            fileNamePath = fileName.substring(lastIndex + 1);
        }

        Map<String, String> paramsX = new HashMap<>();
        paramsX.put("filename", fileNamePath);//fileName
        // relativePath keeps the full name passed in, while filename holds only the last part.
        paramsX.put("relativePath", fileName);//filePath
        paramsX.put("totalSize", String.valueOf(fileLength));
        paramsX.put("identifier", md5Str);
        paramsX.put("moduleType", "doc");
        // companyId is fixed at "person" and parentId is empty, so both requests here use the same
        // fixed target.
        paramsX.put("companyId", "person");
        paramsX.put("parentId", "");
        String url = GApp.getIns().getApiProxyDefault()
                + "/star-doc/file/preUpload";

        HttpClient.getInstance().requestByPost(
                url
                , paramsX
                , GApp.getIns().getHeaders()
                , callback, 100000);
    }

    @Override
    public void uploadFileToCloudWord(File file, long fileLength, String md5Str, String id, UploadCallback uplodCallback) {
        // The file goes under the part name "file", as in uploadPhoto.
        Map<String, File> stringFileMap = new HashMap<>();
        stringFileMap.put("file", file);
        String url = GApp.getIns().getApiProxyDefault()
                + "/star-doc/file/upload";
        Map<String, String> paramsX = new HashMap<>();
        // filename and relativePath here are both file.getName(), whereas the pre-upload sends the
        // caller's full path as relativePath.
        paramsX.put("filename", file.getName());
        paramsX.put("relativePath", file.getName());
        paramsX.put("totalSize", String.valueOf(fileLength));
        // Sends the whole file as one chunk: chunkNumber 1 of totalChunks 1, with currentChunkSize
        // equal to totalSize. A 5000-byte file gives totalSize=5000 and currentChunkSize=5000.
        paramsX.put("chunkNumber", "1");
        paramsX.put("currentChunkSize", String.valueOf(fileLength));
        paramsX.put("totalChunks", "1");
        // identifier is the same md5Str the pre-upload sends, so both requests carry one value for
        // one file.
        paramsX.put("identifier", md5Str);
        paramsX.put("moduleType", "doc");
        paramsX.put("companyId", "person");
        paramsX.put("parentId", "");
        // The caller's id is sent as historyId.
        paramsX.put("historyId", id);

        HttpClient.getInstance().uploadFile(
                url
                , paramsX
                , stringFileMap
                , GApp.getIns().getHeaders()
                , uplodCallback);
    }
    //endregion

    //region 音乐播放
    @Override
    public void getPlayMusic(String musicId, ResponseCallback callback) {
        Map<String, String> paramsX = new HashMap<>();
        // The music id is the only parameter, sent as music_id.
        paramsX.put("music_id", musicId);
        // The URL is the assistant host setting rather than getApiProxyDefault(), so switching the
        // proxy does not move this call. textToSpeech and doSendInstruct name that host's default.
        String url = GApp.getIns().getAssistantHost() + "/client/instruct/play_music";
        HttpClient.getInstance().requestByGet(
                url
                , paramsX
                , GApp.getIns().getHeaders()
                , callback, 100015);
    }
    //endregion

    //region 文本转语音
    //==================================================================
    @Override
    public void textToSpeech(String text, StreamCallback streamCallback) {
        // The header map is the one getHeaders() returns; the else branch below adds
        // multi-language to it.
        Map<String, String> header = GApp.getIns().getHeaders();
        Map<String, Object> params = new LinkedHashMap<>();
        params.put("text", text);
        // One value, 0.2, fills both sdp_ratio and noise_scale, while noise_scale_w is fixed at
        // 0.9.
        Double sdpRatio = 0.2;
        params.put("sdp_ratio", sdpRatio);
        params.put("noise_scale", sdpRatio);
        params.put("noise_scale_w", 0.9);

        // Defaults used when no stored voice options exist: speaker ids "15" and "18" and length
        // scale "1.0".
        String interactiveVoiceFemaleId = "15";
        String interactiveVoiceMaleId = "18";
        String lengthScale = "1.0";
        // Reads the voiceOptions string with an empty default. new JSONObject("") throws
        // JSONException, which the catch below absorbs, so an empty or malformed value leaves all
        // three defaults in place.
        String voiceOptionsStr = MmkvUtil.INSTANCE.get("voiceOptions", "", "bridge_file_key");
        try {
            JSONObject voiceOptions = new JSONObject(voiceOptionsStr);
            // Each key overrides its default on its own: {"speakerFix":"20"} sets
            // interactiveVoiceMaleId to "20" and leaves "15" and "1.0".
            if (voiceOptions.has("length_scale")) {
                lengthScale = voiceOptions.optString("length_scale");
            }
            if (voiceOptions.has("speakerFix")) {
                interactiveVoiceMaleId = voiceOptions.optString("speakerFix");
            }
            if (voiceOptions.has("speakerEn")) {
                interactiveVoiceFemaleId = voiceOptions.optString("speakerEn");
            }
        } catch (JSONException e) {
            // 配置无效时使用默认值
        }
        AppLanguageManager manager = AppLanguageManager.INSTANCE;
        // Takes the first two characters of the accept language: "zh-CN" gives "zh" and "system"
        // gives "sy". The string must be at least two characters long, or substring throws.
        String language = manager.getAcceptLanguage().substring(0, 2);
        params.put("length_scale", lengthScale);

        // "system" and "en-US" use interactiveVoiceFemaleId, "zh-TW" and "zh-CN" use
        // interactiveVoiceMaleId. Any other language, such as "ja-JP", sends speaker_id "0" and a
        // multi-language header that LanguageCacheManager computes for "ja".
        if ("system".equals(manager.getAcceptLanguage()) || "en-US".equals(manager.getAcceptLanguage())) {
            params.put("speaker_id", interactiveVoiceFemaleId);
        } else if ("zh-TW".equals(manager.getAcceptLanguage()) || "zh-CN".equals(manager.getAcceptLanguage())) {
            params.put("speaker_id", interactiveVoiceMaleId);
        } else {
            header.put("multi-language", String.valueOf(LanguageCacheManager.INSTANCE.isMultiLanguageTextToSpeech(language)));
            params.put("speaker_id", "0");
        }
        // language and model_id "0" are added after the branch, so every request carries both.
        params.put("language", language);
        params.put("model_id", "0");

        // Streamed POST to a fixed gateway address; audio chunks reach the StreamCallback.
        HttpClient.getInstance().requestStreamByPost("https://gateway.assistant.example:9443/client/tts/synthesize"
                , params
                , header
                , streamCallback
                , 100000);
    }

    //endregion

    //region 指令
    @Override
    public void doSendInstruct(String text, ResponseCallback streamCallback) {
        // Takes the same shared header map and adds a fixed scene value before sending.
        Map<String, String> headers = GApp.getIns().getHeaders();
        headers.put("scene", "1826169482096152578");
        Map<String, Object> params = new LinkedHashMap<>();

        // messages is a one-element list holding the user's text with role "user" and an empty
        // audio_content.
        List<Map<String, String>> message = new ArrayList<>();
        Map<String, String> stringMap = new HashMap<>();
        stringMap.put("role", "user");
        stringMap.put("content", text);
        stringMap.put("audio_content", "");
        message.add(stringMap);
        params.put("messages", message);
        // response_type is always "text_audio".
        params.put("response_type", "text_audio");

        String interactiveVoiceFemaleId = "15";
        String interactiveVoiceMaleId = "18";
        String lengthScale = "1.0";
        // Same voice-option lookup as textToSpeech: stored overrides replace the "15", "18" and
        // "1.0" defaults, and invalid or empty JSON keeps them.
        String voiceOptionsStr = MmkvUtil.INSTANCE.get("voiceOptions", "", "bridge_file_key");
        try {
            JSONObject voiceOptions = new JSONObject(voiceOptionsStr);
            if (voiceOptions.has("length_scale")) {
                lengthScale = voiceOptions.optString("length_scale");
            }
            if (voiceOptions.has("speakerFix")) {
                interactiveVoiceMaleId = voiceOptions.optString("speakerFix");
            }
            if (voiceOptions.has("speakerEn")) {
                interactiveVoiceFemaleId = voiceOptions.optString("speakerEn");
            }
        } catch (JSONException e) {
            // 配置无效时使用默认值
        }
        // Only one voice key is sent: audioModel with interactiveVoiceMaleId when the app is
        // configured for Chinese, otherwise audio_model_en with interactiveVoiceFemaleId.
        if (AppLanguageManager.INSTANCE.isChineseConfig()) {
            params.put("audioModel", interactiveVoiceMaleId);
        } else {
            params.put("audio_model_en", interactiveVoiceFemaleId);
        }
        params.put("lengthScale", lengthScale);
        // audio_fs is always 16000, and lengthScale is sent as the string read above.
        params.put("audio_fs", 16000);
        String url = "https://gateway.assistant.example:9443/client/instruct/new";

        // The whole map, list included, becomes one JSON string, and the reply is streamed to the
        // callback under code 100013.
        HttpClient.getInstance().requestByPostStreamCall(url
                , JsonUtils.toString(params)
                , headers
                , streamCallback
                , 100013);
    }

    @Override
    public void getUserModelCapability(ResponseCallback callback) {
        Map<String, String> paramsX = new HashMap<>();
        // The base is getAiBaseUrl(), not the API proxy, and the request sends no parameters.
        String url = GApp.getIns().getAiBaseUrl() + "/api/user/getUserModelCapability";

        HttpClient.getInstance().requestByGet(
                url
                , paramsX
                , GApp.getIns().getHeaders()
                , callback, 100000);
    }

    @Override
    public void startUpReport(AppEntity entity) {
        // Strings are copied as is and numeric fields go through String.valueOf, so a latitude of
        // 31.2 is sent as "31.2". mobileType is always "Android".
        Map<String, String> paramsX = new LinkedHashMap<>();
        paramsX.put("address", entity.getAddress());
        paramsX.put("appInfoId", entity.getAppInfoId());
        paramsX.put("appName", entity.getAppName());
        paramsX.put("appSize", String.valueOf(entity.getAppSize()));
        paramsX.put("appVersion", entity.getAppVersion());
        paramsX.put("city", entity.getCity());
        paramsX.put("deviceName", entity.getDeviceName());
        paramsX.put("deviceVersion", entity.getDeviceVersion());
        paramsX.put("enablementDuration", String.valueOf(entity.getEnablementDuration()));
        paramsX.put("fluxType", entity.getFluxType());
        paramsX.put("id", entity.getId());
        paramsX.put("latitude", String.valueOf(entity.getLatitude()));
        paramsX.put("loadType", entity.getLoadType());
        paramsX.put("longitude", String.valueOf(entity.getLongitude()));
        paramsX.put("mobileType", "Android");
        paramsX.put("objectsTime", String.valueOf(entity.getObjectsTime()));
        paramsX.put("occurTime", entity.getOccurTime());
        paramsX.put("province", entity.getProvince());
        paramsX.put("threshold", String.valueOf(entity.getThreshold()));
        paramsX.put("userId", entity.getUserId());
        // The method takes no callback and returns nothing, so its caller cannot see whether the
        // report was accepted.
        String url = GApp.getIns().getApiProxyDefault() + "/app/monitor/startUpReport.action";
        HttpClient.getInstance().requestByPost(
                url
                , paramsX
                , null, 100000);
    }
    //endregion

    //region 用户查询
    @Override
    public void queryByUsername(String username, String tenantId, ResponseCallback callback) {
        Map<String, String> paramsX = new LinkedHashMap<>();
        paramsX.put("username", username);
        // _t keeps each lookup URL unique; the username is sent as given.
        paramsX.put("_t", String.valueOf(System.currentTimeMillis()));

        // Uses the shared session headers, unlike the token-only map in
        // queryInvitationApprovalCount below.
        Map<String, String> headers = GApp.getIns().getHeaders();

        HttpClient.getInstance().requestByGet(
                GApp.getIns().getApiProxyDefault() + "/studio/auth/sys/account/queryByUsername"
                , paramsX
                , headers
                , callback, 100014);
    }
    //endregion

    //region 查看当前人员邀请是否有审核信息
    @Override
    public void queryInvitationApprovalCount(ResponseCallback callback) {
        Map<String, String> header = new HashMap<>();
        // Only the token header is set; no Tenant-Id is sent.
        header.put("X-Access-Token", GApp.getIns().getUser_2().getToken());

        Map<String, String> params = new LinkedHashMap<>();
        // 时间戳，禁止URL缓存
        params.put("_t", String.valueOf(System.currentTimeMillis()));

        String url = GApp.getIns().getApiProxyDefault() + "/studio//auth/sys/userJoinApprove/queryInvitationApprovalCount";
        HttpClient.getInstance().requestByGet(url, params, header, callback, 100000);
    }
    //endregion

}
