/*
 * Defines what the WeChat binding screen must show. This covers the results of binding and
 * unbinding, the lessee list, the current bind state with a display name, and confirmation that
 * the module lock was opened, in addition to the MvpView progress and error methods it repeats.
 */
package app.ui;

import com.meltelor.danaai.module.mine.Lessee;

import java.util.List;

import mvp.MvpView;

public interface WechatLockView extends MvpView {
    @Override
    void showProgress(String title);

    @Override
    void hideProgress();

    @Override
    void showNetworkFail();

    @Override
    void showParseDataFail();

    @Override
    void showSystemException();

    @Override
    void showToast(String message);

    @Override
    void showProgressCommit(String message);

    /**
     * msg can be null when the server response cannot be parsed.
     */
    void bindWechatResult(boolean result, String msg);

    void unbindWechatResult(boolean success, String msg);

    void showLesseeList(List<Lessee> data);

    void showWechatBindState(boolean isBind, String wxName);

    void openModuleLockSuccess();
}
