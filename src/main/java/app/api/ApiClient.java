/*
 * Presents the account API as one shared object that implements ApiService, so the screens have a
 * single place to make these calls. Every method passes its arguments unchanged and in the same
 * order to the object held in delegate, and does nothing else. Callers first get the shared
 * instance from getInstance(). Results come back only through the callback argument. startUpReport
 * takes no callback, so its caller gets no result back.
 */
package app.api;

import app.api.account.ApiService;
import app.api.account.AccountApiImpl;

import com.meltelor.danaai.entity.AppEntity;
import com.meltelor.danaai.request.local.db.User;

import java.io.File;

import network.ResponseCallback;
import network.StreamCallback;
import network.StringCallback;
import network.UploadCallback;

/**
 * @desc 账号中心相关接口（注册、登录、修改密码、用户信息等）
 */
public class ApiClient implements ApiService {

    /**
     * The field is volatile so that getInstance can safely use double-checked locking. Without it,
     * a thread reading the field outside the lock could see the reference before the constructor
     * has finished, and so get an object that is only partly built.
     */
    public static volatile ApiClient instance = null;
    /**
     * Every method reads this field at the moment it is called, not at construction. Because it is
     * public and not final, giving it a new value sends every later call to the new object. Calls
     * that are already in progress are not affected.
     */
    public ApiService delegate = new AccountApiImpl();

    /**
     * The first null check skips the lock once the instance exists. The second check, inside the
     * lock, stops two threads that both saw null from each creating and storing their own
     * ApiClient.
     */
    public static ApiClient getInstance() {
        if (instance == null) {
            synchronized (ApiClient.class) {
                if (instance == null) {
                    instance = new ApiClient();
                }
            }
        }
        return instance;
    }


    @Override
    public void hasSetPwd(ResponseCallback callback) {
        delegate.hasSetPwd(callback);
    }

    @Override
    public void getPhoneChangeCode(String phone, ResponseCallback callback) {
        delegate.getPhoneChangeCode(phone, callback);
    }

    @Override
    public void logout(ResponseCallback callback) {
        delegate.logout(callback);
    }

    /**
     * This call and getImgCode reply through a StreamCallback rather than a ResponseCallback.
     * Their results therefore arrive through a different callback type from the rest of the
     * methods here.
     */
    @Override
    public void textToSpeech(String text, StreamCallback callback) {
        delegate.textToSpeech(text, callback);
    }

    @Override
    public void getPlayMusic(String musicId, ResponseCallback callback) {
        delegate.getPlayMusic(musicId, callback);
    }

    @Override
    public void haveBindDevice(ResponseCallback callback) {
        delegate.haveBindDevice(callback);
    }

    /**
     * All nine values are Strings and are passed on by position alone. Swapping two of them at a
     * call site still compiles, so the argument order must match the delegate's parameter order
     * exactly.
     */
    @Override
    public void bindDevice(String productAccessToken, String deviceIdentification, String productKey, String model, String accessKeyId, String clientId, String iotId, String deviceEifEidNumber, String type, ResponseCallback callback) {
        delegate.bindDevice(productAccessToken, deviceIdentification, productKey, model, accessKeyId, clientId, iotId, deviceEifEidNumber, type, callback);
    }

    @Override
    public void updateEquipmentId(ResponseCallback callback) {
        delegate.updateEquipmentId(callback);
    }

    /**
     * Uploads report back through an UploadCallback. The userId and the file are passed through as
     * given, and nothing here checks that the file exists.
     */
    @Override
    public void uploadPhoto(String userId, File file, UploadCallback callback) {
        delegate.uploadPhoto(userId, file, callback);
    }

    @Override
    public void editPersonPhone(String code, String phone, ResponseCallback callback) {
        delegate.editPersonPhone(code, phone, callback);
    }

    @Override
    public void exitTenant(String phone, String identifyCode, ResponseCallback callback) {
        delegate.exitTenant(phone, identifyCode, callback);
    }

    @Override
    public void editPersonInfo(User captionUserInfo, int type, ResponseCallback callback) {
        delegate.editPersonInfo(captionUserInfo, type, callback);
    }

    @Override
    public void verifyUserPassword(String password, ResponseCallback callback) {
        delegate.verifyUserPassword(password, callback);
    }

    /**
     * doLogin has three overloads that differ only in how many Strings they take: one, three or
     * four. Java picks the overload by the number of arguments, so adding or removing a String at
     * a call site silently switches to a different login call.
     */
    @Override
    public void doLogin(String capCode, String capToken, String name, String pwd, ResponseCallback callback) {
        delegate.doLogin(capCode, capToken, name, pwd, callback);
    }

    /**
     * This is the one-String doLogin overload: it takes a single id and the callback.
     */
    @Override
    public void doLogin(String openId, ResponseCallback callback) {
        delegate.doLogin(openId, callback);
    }

    @Override
    public void updatePassword(String oldPassword, String newPassword, String type, ResponseCallback callback) {
        delegate.updatePassword(oldPassword, newPassword, type, callback);
    }

    @Override
    public void registerEmail(String name, String nickName, ResponseCallback callback) {
        delegate.registerEmail(name, nickName, callback);
    }

    /**
     * This overload takes three Strings, and the third is the equipment id; see the
     * four-String doLogin above.
     */
    @Override
    public void doLogin(String name, String pwd, String equipmentId, ResponseCallback callback) {
        delegate.doLogin(name, pwd, equipmentId, callback);
    }

    @Override
    public void getSmsCode(String mobile, String capCode, String capToken, ResponseCallback callback) {
        delegate.getSmsCode(mobile, capCode, capToken, callback);
    }

    @Override
    public void queryInvitationApprovalCount(ResponseCallback callback) {
        delegate.queryInvitationApprovalCount(callback);
    }

    @Override
    public void getWechatBindState(ResponseCallback callback) {
        delegate.getWechatBindState(callback);
    }

    @Override
    public void bindWechat(String wechatUnionId, ResponseCallback callback) {
        delegate.bindWechat(wechatUnionId, callback);
    }

    @Override
    public void unbindWechat(ResponseCallback callback) {
        delegate.unbindWechat(callback);
    }

    @Override
    public void doAccountLogOff(String account, ResponseCallback callback) {
        delegate.doAccountLogOff(account, callback);
    }

    @Override
    public void getLogOffCode(String account, ResponseCallback callback) {
        delegate.getLogOffCode(account, callback);
    }

    /**
     * Six Strings are forwarded by position. The compiler cannot catch a swapped pair, such as the
     * pwd and rppwd arguments, at the call site.
     */
    @Override
    public void changePwd(String mobile, String mobileCode, String capCode, String capToken, String pwd, String rppwd, ResponseCallback callback) {
        delegate.changePwd(mobile, mobileCode, capCode, capToken, pwd, rppwd, callback);
    }

    @Override
    public void noAuthCodeReceivedFeedback(String code, ResponseCallback callback) {
        delegate.noAuthCodeReceivedFeedback(code, callback);
    }

    @Override
    public void checkAccount(String account, ResponseCallback callback) {
        delegate.checkAccount(account, callback);
    }

    @Override
    public void getUserModelCapability(ResponseCallback callback) {
        delegate.getUserModelCapability(callback);
    }

    /**
     * This is the only forwarded call without a callback. Any outcome or failure of the report is
     * never seen by the caller.
     */
    @Override
    public void startUpReport(AppEntity appEntity) {
        delegate.startUpReport(appEntity);
    }

    @Override
    public void selectLessee(String tenantId, String tenantName, ResponseCallback callback) {
        delegate.selectLessee(tenantId, tenantName, callback);
    }

    @Override
    public void oneKeyLogin(String id, ResponseCallback callback) {
        delegate.oneKeyLogin(id, callback);
    }

    @Override
    public void authCodeLogin(String id, String code, String type, String androidVersion, ResponseCallback callback) {
        delegate.authCodeLogin(id, code, type, androidVersion, callback);
    }

    @Override
    public void getBlackList(ResponseCallback callback) {
        delegate.getBlackList(callback);
    }

    /**
     * fileSize is taken apart from the file and passed on exactly as the caller gave it. It is not
     * computed from the file here, so the caller is responsible for keeping it consistent with the
     * file's real length.
     */
    @Override
    public void uploadFileToCloudWord(File file, long fileSize, String fileName, String tenantId, UploadCallback callback) {
        delegate.uploadFileToCloudWord(file, fileSize, fileName, tenantId, callback);
    }

    @Override
    public void preUploadFileToCloudWord(String data, long fileSize, String pId, ResponseCallback callback) {
        delegate.preUploadFileToCloudWord(data, fileSize, pId, callback);
    }

    /**
     * pageNum is forwarded unchanged. No range or zero check is done at this layer.
     */
    @Override
    public void getMessageList(int pageNum, ResponseCallback callback) {
        delegate.getMessageList(pageNum, callback);
    }

    @Override
    public void getUnReadNum(ResponseCallback callback) {
        delegate.getUnReadNum(callback);
    }

    /**
     * Downloads report back through a StringCallback. The save path, file name and expected size
     * are all supplied by the caller.
     */
    @Override
    public void downloadAPKFile(String downLoadURL, String savePath, String fileName, long fileSize, StringCallback callback) {
        delegate.downloadAPKFile(downLoadURL, savePath, fileName, fileSize, callback);
    }

    @Override
    public void getWelcomeTips(ResponseCallback callback) {
        delegate.getWelcomeTips(callback);
    }

    @Override
    public void getImageBg(ResponseCallback callback) {
        delegate.getImageBg(callback);
    }

    @Override
    public void downloadFile(String fileUrl, String savePath, String fileName, StringCallback callback) {
        delegate.downloadFile(fileUrl, savePath, fileName, callback);
    }

    @Override
    public void getLesseeList(ResponseCallback callback) {
        delegate.getLesseeList(callback);
    }

    @Override
    public void getModuleLockState(ResponseCallback callback) {
        delegate.getModuleLockState(callback);
    }

    @Override
    public void openModuleLock(ResponseCallback callback) {
        delegate.openModuleLock(callback);
    }

    @Override
    public void checkModuleLock(ResponseCallback callback) {
        delegate.checkModuleLock(callback);
    }

    /**
     * The state string, the int id and the boolean flag are forwarded in this order, with no
     * validation at this layer.
     */
    @Override
    public void setModuleLockState(String state, int spRootId, boolean isPwdCheck, ResponseCallback callback) {
        delegate.setModuleLockState(state, spRootId, isPwdCheck, callback);
    }

    @Override
    public void doSendInstruct(String content, ResponseCallback callback) {
        delegate.doSendInstruct(content, callback);
    }

    @Override
    public void queryByUsername(String username, String tenantId, ResponseCallback callback) {
        delegate.queryByUsername(username, tenantId, callback);
    }

    @Override
    public void refreshToken(ResponseCallback callback) {
        delegate.refreshToken(callback);
    }

    @Override
    public void checkEmail(String email, ResponseCallback callback) {
        delegate.checkEmail(email, callback);
    }

    @Override
    public void getVipInfo(ResponseCallback callback) {
        delegate.getVipInfo(callback);
    }

    @Override
    public void getBottomTab(String version, ResponseCallback callback) {
        delegate.getBottomTab(version, callback);
    }

    @Override
    public void getAssistantFaceList(boolean isSelf, ResponseCallback callback) {
        delegate.getAssistantFaceList(isSelf, callback);
    }

    @Override
    public void getImgCode(String account, StreamCallback callback) {
        delegate.getImgCode(account, callback);
    }

    @Override
    public void getExitCompanyCode(String account, ResponseCallback callback) {
        delegate.getExitCompanyCode(account, callback);
    }

    @Override
    public void getBusinessCard(String userId, ResponseCallback callback) {
        delegate.getBusinessCard(userId, callback);
    }
}
