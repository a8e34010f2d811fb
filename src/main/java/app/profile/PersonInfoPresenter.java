/*
 * Presenter contract for a profile screen bound to PersonInfoView: looks up a user by name and
 * tenant, uploads a photo file, edits user data, and attaches or detaches a view.
 */
package app.profile;

import com.meltelor.danaai.request.local.db.User;

import java.io.File;

import mvp.MvpView2;
import presenter.BasePresenter;

public interface PersonInfoPresenter extends BasePresenter<PersonInfoView> {

    void queryByUsername(String username, String tenantId);

    void uploadPhoto(String originPhotoUrl, File file);

    void editPersonInfo(User user, int type);

    void onResponse(int requestID, int code, String response);

    void attachView(MvpView2 view);

    void detachView();
}
