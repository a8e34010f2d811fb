/*
 * Turns a server reply into a result for one presenter. onSuccess parses the JSON body on the
 * calling thread into a BaseEntity holding an internal result code. handleEntity then runs on the
 * Android main thread and routes that entity to the subclass's onResultSuccess, to a global
 * EventBus message or to the presenter's onResponse. onFailed skips parsing and reports the
 * transport code straight to the presenter, also on the main thread. Subclasses only supply
 * onResultSuccess.
 */
package app.api.account;

import com.meltelor.danaai.R;
import android.annotation.SuppressLint;

import com.meltelor.danaai.data.remote.entity.BaseEntity;
import com.alritro.repository.base.BaseApplication;
import com.alritro.repository.util.StringUtils;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;

import org.json.JSONException;
import org.json.JSONObject;

import org.greenrobot.eventbus.EventBus;

import network.ResponseCallback;

import event.EventMessage;

import presenter.BasePresenter;

/**
 * @description: 回调处理基类
 */
public abstract class BaseCallbackHandler implements ResponseCallback {
    public BasePresenter listener;

    public BaseCallbackHandler(BasePresenter listener) {
        this.listener = listener;
    }

    @Override
    public void onFailed(final int requestCode, final int code, String msg) {
        // No subscribeOn is set, so the emission runs on the calling thread and only notifyFailed
        // moves to the main thread; the presenter gets an empty message, not msg.
        Observable.create((ObservableOnSubscribe<Integer>) emitter -> emitCode(code, emitter))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(integer -> notifyFailed(requestCode, code, integer));
    }

    public static void emitCode(int code, ObservableEmitter<Integer> emitter) throws Throwable {
        emitter.onNext(code);
    }

    private void notifyFailed(int requestCode, int code, Integer integer) throws Throwable {
        listener.onResponse(requestCode, code, "");
    }

    @Override
    @SuppressLint("CheckResult")
    public void onSuccess(final int requestCode, String response) {
        // parseResponse runs on the thread that called onSuccess, and handleEntity runs on the
        // main thread, so onResultSuccess may touch the UI.
        Observable.create((ObservableOnSubscribe<BaseEntity>) emitter -> parseResponse(response, emitter)).observeOn(AndroidSchedulers.mainThread())
                .subscribe(entity -> handleEntity(requestCode, entity));
    }

    /**
     * 格式化服务器返回JSON数据
     *
     * @param response
     * @param emitter
     * @throws Throwable
     */
    public static void parseResponse(String response, ObservableEmitter<BaseEntity> emitter) throws Throwable {
        BaseEntity baseEntity = new BaseEntity();
        // Any JSONException, from a body that is not JSON, a missing "code" or a non-200 reply
        // without "message", lands in the 700 branch below.
        try {
            JSONObject jsonObj = new JSONObject(response);
            if (200 == jsonObj.getInt("code")) {
                baseEntity.setResCode(200);
                String data = "";
                // When both keys are non-empty, "data" wins: {"code":200,"result":"a","data":"b"}
                // gives "b", and with neither key data stays "".
                if (!StringUtils.isEmpty(jsonObj.optString("result"))) {
                    data = jsonObj.optString("result");
                }
                if (!StringUtils.isEmpty(jsonObj.optString("data"))) {
                    data = jsonObj.optString("data");
                }
                baseEntity.setData(data);
            } else if (510 == jsonObj.getInt("code") || 504 == jsonObj.getInt("code") || 410 == jsonObj.getInt("code")) {
                baseEntity.setResCode(600);
                baseEntity.setResMsg(jsonObj.getString("message"));
            } else if (401 == jsonObj.getInt("code")) {    //接口未登录
                baseEntity.setResCode(601);
                baseEntity.setResMsg(jsonObj.getString("message"));
            } else {
                baseEntity.setResCode(500);
                baseEntity.setResMsg(jsonObj.getString("message"));
            }
            emitter.onNext(baseEntity);
        } catch (JSONException e) {
            // 解析失败时使用请求错误的提示文本
            baseEntity.setResMsg(BaseApplication.getInstance().getText(R.string.error_data_parse).toString());
            baseEntity.setResCode(700);
            emitter.onNext(baseEntity);
        }
    }

    /**
     * Only 200 reaches the subclass. 600 posts EventMessage(3) unless requestCode is 100003 or
     * 100011, and every other code (601, 500, 700, or 600 for those two) goes to the presenter.
     */
    private void handleEntity(int requestCode, BaseEntity baseEntity) throws Throwable {
        try {
            if (baseEntity.getResCode() == 200) { // 通信成功,并获取到了正确的数据
                onResultSuccess(requestCode, baseEntity.getData());
            } else if (600 == baseEntity.getResCode() && requestCode != 100003 && requestCode != 100011) {
                // 除请求 100003 和 100011 外，600 交由全局事件处理
                EventBus.getDefault().post(new EventMessage(3));
            } else {
                listener.onResponse(requestCode, baseEntity.getResCode(), baseEntity.getResMsg());
            }
        } catch (Exception e) {
            // Exceptions from onResultSuccess or the presenter stop here, so they never reach
            // RxJava's error path.
            e.printStackTrace();
        }
    }

    /**
     * Shares another handler's presenter; a null handler leaves listener null.
     */
    public BaseCallbackHandler(BaseCallbackHandler handler) {
        this.listener = handler != null ? handler.listener : null;
    }

    /**
     * Runs on the main thread with the "data" or "result" string of a 200 reply, which may be
     * empty.
     */
    public abstract void onResultSuccess(int requestCode, String data);
}
