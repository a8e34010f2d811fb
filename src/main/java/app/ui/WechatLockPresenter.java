package app.ui;

import app.mvp.contract.MvpPresenter;
import app.mvp.view.BaseView;

public interface WechatLockPresenter extends MvpPresenter {
    @Override
    void attachView(BaseView mvpView);

    @Override
    void onResponse(int taskId, int resultCode, String msg);

    @Override
    void detachView();

    void bindWechatBind(String wcCode);

    void getLesseeList();

    void getWechatBindState();

    void openModuleLock();

    /**
     * The three values are sent as the open_id, mobileCode and mobile query parameters.
     */
    void toWechatLogin(String openId, String mobileCode, String mobile);
    void unBindWechat();
}
