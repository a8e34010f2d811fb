/*
 * Defines the presenter contract for the WeChat binding screen. Note that attachView takes an
 * MvpView2, while the type parameter names WechatLockView as the view the presenter works with.
 */
package app.ui;

import presenter.BasePresenter;
import mvp.MvpView2;

public interface WechatLockPresenter extends BasePresenter<WechatLockView> {
    @Override
    void attachView(MvpView2 mvpView);

    @Override
    void onResponse(int taskId, int resultCode, String msg);

    @Override
    void detachView();

    void bindWechatBind(String wcCode);

    void getLesseeList();

    void getWechatBindState();

    void openModuleLock();

    void toWechatLogin(String openId, String mobileCode, String mobile);
    void unBindWechat();
}
