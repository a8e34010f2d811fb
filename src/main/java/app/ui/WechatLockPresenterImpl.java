/*
 * Drives the WeChat binding screen. Each public method sends one request, through ApiClient or,
 * for toWechatLogin, directly through HttpClient, and reports the outcome to the view through
 * getView(). Because getView() is called when the response arrives rather than when the request is
 * sent, a view must still be attached at that time. Binding and unbinding use a plain
 * ResponseCallback and parse a code, success and message envelope themselves. The other methods
 * use BaseCallbackHandler and only override onResultSuccess. toWechatLogin also saves the login
 * token to MMKV storage and writes the user into the local Room database.
 */
package app.ui;

import app.api.ApiClient;
import app.api.account.BaseCallbackHandler;
import app.audio.UserMapper;
import mvpimpl.BasePresenterImpl;
import app.util4.MmkvUtil;

import com.alibaba.fastjson.JSON;
import com.meltelor.danaai.GApp;
import com.meltelor.danaai.R;
import com.meltelor.danaai.entity.LoginInfo;
import com.meltelor.danaai.module.mine.Lessee;
import com.meltelor.danaai.request.local.db.AppDatabase;
import com.meltelor.danaai.request.local.db.User;
import com.alritro.repository.util.JsonUtils;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import network.HttpClient;
import network.ResponseCallback;

import org.json.JSONException;
import org.json.JSONObject;

public class WechatLockPresenterImpl extends BasePresenterImpl<WechatLockView> implements WechatLockPresenter {
    @Override
    public void bindWechatBind(String wcCode) {
        ApiClient.getInstance().bindWechat(wcCode, new ResponseCallback() {
            @Override
            public void onFailed(int taskId, int resultCode, String msg) {
                // On a transport failure, the view gets false together with the failure message.
                getView().bindWechatResult(false, msg);
            }

            @Override
            public void onSuccess(int taskId, String msg) {
                try {
                    // Only code 200 takes the server's success flag. Example:
                    // {"code":200,"success":false,"message":"m"} gives bindWechatResult(false,
                    // "m"), and any other code gives false with the message. org.json throws
                    // JSONException when a key is missing.
                    JSONObject jsonObject = new JSONObject(msg);
                    int code = jsonObject.getInt("code");
                    if (200 == code) {
                        boolean success = true == jsonObject.getBoolean("success");
                        String message = jsonObject.getString("message");
                        getView().bindWechatResult(success, message);
                    } else {
                        String message = jsonObject.getString("message");
                        getView().bindWechatResult(false, message);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // If parsing fails, the message passed on is null, so bindWechatResult must
                    // accept a null msg.
                    getView().bindWechatResult(false, null);
                }
            }
        });
    }

    @Override
    public void getLesseeList() {
        ApiClient.getInstance().getLesseeList(new BaseCallbackHandler(this) {
            @Override
            public void onResultSuccess(int requestCode, String data) {
                try {
                    List<Lessee> list = JsonUtils.jsonToList(data, Lessee.class);
                    getView().showLesseeList(list);
                } catch (Exception e) {
                    // A parse failure is not reported to the view. It is rethrown as an unchecked
                    // exception out of the callback.
                    throw new RuntimeException(e);
                }
            }
        });
    }

    @Override
    public void getWechatBindState() {
        ApiClient.getInstance().getWechatBindState(new BaseCallbackHandler(this) {
            @Override
            public void onResultSuccess(int requestCode, String data) {
                // These defaults ensure the view always receives a call, even when parsing fails.
                boolean bindFlag = false;
                String nickname = "";
                try {
                    com.alibaba.fastjson.JSONObject jsonObject = JSON.parseObject(data);
                    // fastjson's getBoolean returns a Boolean object. If "bind" is missing,
                    // comparing it with true unboxes null and throws. The catch then leaves both
                    // defaults in place, so the view gets (false, "").
                    bindFlag = true == jsonObject.getBoolean("bind");
                    nickname = jsonObject.getString("nikeName");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                getView().showWechatBindState(bindFlag, nickname);
            }

            @Override
            public void onFailed(int taskId, int resultCode, String msg) {
                // This only calls super, so failures are handled exactly as BaseCallbackHandler
                // handles them.
                super.onFailed(taskId, resultCode, msg);
            }
        });
    }

    @Override
    public void openModuleLock() {
        ApiClient.getInstance().openModuleLock(new BaseCallbackHandler(this) {
            @Override
            public void onResultSuccess(int requestCode, String data) {
                // The response data is ignored: any successful result triggers
                // openModuleLockSuccess.
                getView().openModuleLockSuccess();
            }
        });
    }

    @Override
    public void toWechatLogin(String openId, String mobileCode, String mobile) {
        // Progress is hidden only in onResultSuccess here. On failure, whether the spinner closes
        // is up to BaseCallbackHandler.
        getView().showProgress(getText(R.string.sr001102));
        // The endpoint is the default API proxy base followed by a fixed path. The four parameters
        // are passed to requestByGet as a map.
        String url = GApp.getIns().getApiProxyDefault() + "/auth/open-id/form";
        Map<String, String> params = new HashMap<>();
        params.put("type", "wx");
        params.put("open_id", openId);
        params.put("mobileCode", mobileCode);
        params.put("mobile", mobile);
        HttpClient.getInstance().requestByGet(url, params, new BaseCallbackHandler(this) {
            @Override
            public void onResultSuccess(int requestCode, String data) {
                getView().hideProgress();
                try {
                    Date date = new Date();
                    LoginInfo loginInfo = JsonUtils.toBean(data, LoginInfo.class);
                    // Copies the getUserName value into setUsername, so that both fields hold the
                    // same name before UserMapper builds the User.
                    loginInfo.getUserInfo().setUsername(loginInfo.getUserInfo().getUserName());
                    User user = UserMapper.getUserByLogin(loginInfo);
                    user.setLoginType(6);
                    // Both timestamps come from the same Date, so a freshly saved user has equal
                    // create and modified times.
                    user.setGmtCreate(date.getTime());
                    user.setGmtModified(date.getTime());
                    // The token is written at once on this thread, under the "getToken" key in
                    // "bridge_file_key", before the database write is scheduled.
                    MmkvUtil.INSTANCE.put("getToken", user.getToken(), "bridge_file_key");
                    // 在后台线程保存或更新本地用户
                    Observable.just(user).observeOn(Schedulers.io()).subscribeOn(Schedulers.io()).subscribe(new Consumer<User>() {
                        @Override
                        public void accept(User user) throws Throwable {
                            // Looks the user up by userId: an existing row is updated, and
                            // otherwise the user is inserted with insert2.
                            if (AppDatabase.Companion.getDatabase().userDao().getUser(user.getUserId()) != null) {
                                AppDatabase.Companion.getDatabase().userDao().update(user);
                            } else {
                                AppDatabase.Companion.getDatabase().userDao().insert2(user);
                            }
                        }

                    });
                } catch (Exception e) {
                    // A failure while parsing or mapping is only printed. The progress is already
                    // hidden by then, and the view gets no further call.
                    e.printStackTrace();
                }
            }
        }, 100000);
    }

    @Override
    public void unBindWechat() {
        ApiClient.getInstance().unbindWechat(new ResponseCallback() {
            @Override
            public void onFailed(int taskId, int errorCode, String msg) {
                getView().unbindWechatResult(false, msg);
            }

            @Override
            public void onSuccess(int taskId, String msg) {
                try {
                    JSONObject jsonObject = new JSONObject(msg);
                    int code = jsonObject.getInt("code");
                    // Follows the same envelope rules as bindWechatBind, but reports to
                    // unbindWechatResult. A parse failure passes a null message.
                    if (200 == code) {
                        boolean success = true == jsonObject.getBoolean("success");
                        String message = jsonObject.getString("message");
                        getView().unbindWechatResult(success, message);
                    } else {
                        String message = jsonObject.getString("message");
                        getView().unbindWechatResult(false, message);
                    }
                } catch (JSONException e) {
                    getView().unbindWechatResult(false, null);
                    e.printStackTrace();
                }
            }
        });
    }
}
