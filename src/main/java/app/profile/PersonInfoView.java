/*
 * Callbacks the profile presenter drives: progress and toast display, user info and upload
 * results, edit completion by type, and network, parse or system failure notices.
 */
package app.profile;

import com.meltelor.danaai.entity.UserInfo;

import mvp.MvpView;

public interface PersonInfoView extends MvpView{

    void showPhotoInfo(UserInfo photoInfo);

    void uploadPhotoSuccess(String newPhotoUrl);

    void editSuccess(int type);

    void hideProgress();

    void showToast(String msg);

    void showNetworkFail();

    void showParseDataFail();

    void showSystemException();

    void showProgress(String msg);

    void showProgressCommit(String ms);
}
