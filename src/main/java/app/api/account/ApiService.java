package app.api.account;

import com.meltelor.danaai.entity.AppEntity;
import com.meltelor.danaai.request.local.db.User;

import java.io.File;

import network.ResponseCallback;
import network.StringCallback;
import network.StreamCallback;
import network.UploadCallback;

/**
 * Each call reports through a callback whose type matches the reply: StreamCallback for the image
 * code and TTS audio, UploadCallback for photo and cloud file uploads, StringCallback for the two
 * downloads, and ResponseCallback for everything else. startUpReport takes no callback, so its
 * outcome is not reported to the caller. BaseCallbackHandler implements ResponseCallback, so any
 * of its subclasses can be passed to these methods. It parses the JSON reply and routes the result
 * to onResultSuccess, a global event or the presenter. Uploading to the cloud folder takes two
 * calls: preUploadFileToCloudWord first obtains a token, then uploadFileToCloudWord takes that
 * token together with the file. The three doLogin overloads send a password login with its
 * captcha, a password login with the equipment id, and a WeChat open-id login. downloadAPKFile differs from downloadFile only by its
 * extra length argument. bindWechat expects the code returned by WeChat, not a code entered by the
 * user.
 */
public interface ApiService {
    /**
     * 获取图形验证码
     */
    void getImgCode(String tel, StreamCallback callback);

    /**
     * TTS
     */
    void textToSpeech(String text, StreamCallback callback);

    /**
     * 获取短信验证码
     */
    void getSmsCode(String mobile, String capCode, String capToken, ResponseCallback callback);

    /**
     * 验证码登录
     */
    void authCodeLogin(String mobile, String authCode, String equipmentId, String deviceType, ResponseCallback callback);

    /**
     * 检测账号
     */
    void checkAccount(String username, ResponseCallback callback);

    /**
     * 一键登录
     */
    void oneKeyLogin(String oneKeyToken, ResponseCallback callback);

    /**
     * 退出
     */
    void logout(ResponseCallback callback);

    /**
     * 获取名片
     */
    void getBusinessCard(String mobile, ResponseCallback callback);

    /**
     * 根据用户名查询
     */
    void queryByUsername(String username, String tenantId, ResponseCallback callback);

    /**
     * 上传图片
     */
    void uploadPhoto(String userId, File file, UploadCallback callback);

    /**
     * 修改密码
     */
    void changePwd(String mobile, String mobileCode, String capCode, String capToken, String pwd, String rppwd, ResponseCallback callback);

    /**
     * 修改手机号获取验证码
     */
    void getPhoneChangeCode(String mobile, ResponseCallback callback);

    /**
     * 修改个人手机号码
     */
    void editPersonPhone(String code, String phone, ResponseCallback callback);

    /**
     * 获取我的音乐
     */
    void getPlayMusic(String musicId, ResponseCallback callback);

    /**
     * 修改个人信息
     */
    void editPersonInfo(User user, int type, ResponseCallback callback);

    /**
     * 获取租户列表
     */
    void getLesseeList(ResponseCallback callback);

    /**
     * 发起审批数量
     */
    void queryInvitationApprovalCount(ResponseCallback callback);

    /**
     * 设置默认切换租户
     */
    void selectLessee(String userId, String directId, ResponseCallback callback);

    /**
     * 是否可以退出公司请求
     */
    void getExitCompanyCode(String code, ResponseCallback callback);

    /**
     * 退出公司请求
     */
    void exitTenant(String code, String lastTime, ResponseCallback callback);

    /**
     * 获取消息列表
     */
    void getMessageList(int page, ResponseCallback callback);

    /**
     * 获取未读消息数量
     */
    void getUnReadNum(ResponseCallback callback);

    /**
     * 获取黑名单列表
     */
    void getBlackList(ResponseCallback callback);

    /**
     * 获取是否绑定设备
     */
    void haveBindDevice(ResponseCallback callback);

    /**
     * 绑定设备
     */
    void bindDevice(String equipmentId, String deviceName, String deviceType, String equipmentKey, String version, String simiNo, String phoneNo, String userId, String identificationCode, ResponseCallback callback);

    /**
     * 更新设备ID
     */
    void updateEquipmentId(ResponseCallback callback);

    /**
     * 助手列表
     */
    void getAssistantFaceList(boolean isStartUp, ResponseCallback callback);

    /**
     * 注册邮箱
     */
    void registerEmail(String name, String nickName, ResponseCallback callback);

    /**
     * 绑定微信
     *
     * @param code     微信返回的code
     * @param callback
     */
    void bindWechat(String code, ResponseCallback callback);

    /**
     * 获取微信绑定状态
     */
    void getWechatBindState(ResponseCallback callback);

    /**
     * 查询是否已设置密码
     */
    void hasSetPwd(ResponseCallback callback);

    /**
     * 获取会员信息
     */
    void getVipInfo(ResponseCallback callback);

    /**
     * 获取验证当前用户密码是否正确
     */
    void verifyUserPassword(String oldPwd, ResponseCallback callback);

    /**
     * 获取bottom位置的ICON
     */
    void getBottomTab(String pageType, ResponseCallback callback);

    /**
     * 获取模型配置
     */
    void getUserModelCapability(ResponseCallback callback);

    /**
     * 获取背景图片
     */
    void getImageBg(ResponseCallback callback);

    /**
     * 启动信息上报
     */
    void startUpReport(AppEntity entity);

    /**
     * 解绑微信
     */
    void unbindWechat(ResponseCallback callback);

    /**
     * 用户更换密码
     */
    void updatePassword(String oldPsd, String newPsd, String code, ResponseCallback callback);

    /**
     * 刷新token
     */
    void refreshToken(ResponseCallback callback);

    /**
     * 文件上传前获取token
     */
    void preUploadFileToCloudWord(String fileName, long fileSize, String dirId, final ResponseCallback callback);

    /**
     * 文件上传
     */
    void uploadFileToCloudWord(File file, long fileSize, String token, final String dirId, final UploadCallback callback);

    /**
     * 获取模型锁状态
     */
    void getModuleLockState(ResponseCallback callback);

    /**
     * 检查模型锁
     */
    void checkModuleLock(ResponseCallback callback);

    /**
     * 开启模型锁设置
     */
    void openModuleLock(ResponseCallback callback);

    /**
     * 选择锁定模型设置
     */
    void setModuleLockState(String token, int status, boolean type, ResponseCallback callback);

    /**
     * 注销验证码获取
     */
    void getLogOffCode(String mobile, ResponseCallback callback);

    /**
     * 执行账号注销
     */
    void doAccountLogOff(String code, ResponseCallback callback);

    /**
     * 下载APK文件
     */
    void downloadAPKFile(String fileUrl, String regionName, String detailName, long length, StringCallback callback);

    /**
     * 下载文件
     */
    void downloadFile(String fileUrl, String regionName, String detailName, StringCallback callback);

    /**
     * 拉取AI助手入门页
     */
    void getWelcomeTips(ResponseCallback callback);

    /**
     * 登录
     */
    void doLogin(String capCode, String capToken, String name, String pwd, ResponseCallback callback);

    /**
     * 登录
     */
    void doLogin(String name, String pwd, String equipmentId, ResponseCallback callback);

    /**
     * 登录
     */
    void doLogin(String openId, ResponseCallback callback);

    /**
     * 下发指令
     */
    void doSendInstruct(String sessionId, ResponseCallback callback);

    /**
     * 邮箱验证
     */
    void checkEmail(String email, ResponseCallback callback);

    /**
     * 在手机没有验证码的情况下，提交反馈信息接口
     */
    void noAuthCodeReceivedFeedback(String phone, ResponseCallback callback);
}
