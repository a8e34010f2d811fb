/*
 * Drives the profile screen: each action calls ApiClient and reports back to the attached
 * PersonInfoView. Editing chains the edit request into a fresh lookup by username, copies the
 * returned avatar onto the passed User, saves it to the local database on an io thread, then
 * signals editSuccess on the main thread. Looking up updates the app's current user the same way,
 * posts an EventMessage and shows the parsed info. Uploading turns the server's JSON reply into a
 * BaseEntity with local result codes and acts on it on the main thread.
 */
package app.profile;

import app.api.ApiClient;
import app.api.account.BaseCallbackHandler;

import com.meltelor.danaai.GApp;
import com.meltelor.danaai.R;
import com.meltelor.danaai.data.remote.entity.BaseEntity;
import com.meltelor.danaai.entity.UserInfo;
import com.meltelor.danaai.request.local.db.AppDatabase;
import com.meltelor.danaai.request.local.db.User;
import com.alritro.repository.base.BaseApplication;
import com.alritro.repository.util.JsonUtils;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.File;

import event.EventMessage;
import network.UploadCallback;

import org.json.JSONException;
import org.json.JSONObject;

import mvpimpl.BasePresenterImpl;
import org.greenrobot.eventbus.EventBus;

public class PersonInfoPresenterImpl extends BasePresenterImpl<PersonInfoView> implements PersonInfoPresenter{


    /**
     * Delegates to BasePresenterImpl with no extra work.
     */
    @Override
    public void detachView() {
        super.detachView();
    }

    /**
     * Shows progress, sends the edit for the given type, and on success re-fetches the user so the
     * stored avatar matches the server; failure paths are left to BaseCallbackHandler.
     */
    @Override
    public void editPersonInfo(final User user, final int type) {
        getView().showProgress("");
        ApiClient.getInstance().editPersonInfo(user, type, new BaseCallbackHandler(this) {
            @Override
            public void onResultSuccess(int requestCode, String data) {
                // Progress is hidden as soon as the edit succeeds, before the follow-up lookup and
                // database write finish.
                PersonInfoPresenterImpl.this.getView().hideProgress();
                // Inside this anonymous class, this is the enclosing BaseCallbackHandler, so that
                // handler, not the presenter, is passed to the inner one.
                ApiClient.getInstance().queryByUsername(user.getUserName(), user.getTenantId(), new BaseCallbackHandler(this) {
                    @Override
                    public void onResultSuccess(int requestCode, String data) {
                        UserInfo userInfo = JsonUtils.toBean(data, UserInfo.class);
                        // A null parse result leaves the avatar unchanged, but the save and
                        // editSuccess still happen.
                        if (userInfo != null) {
                            user.setAvatar(userInfo.getAvatar());// 修改本地的用户头像信息
                        }
                        // observeOn(io) puts the database update on an io thread; the editSuccess
                        // callback is delivered on the main thread.
                        Observable.just(user)
                                .observeOn(Schedulers.io())
                                .map(new Function<User, User>() {
                                    @Override
                                    public User apply(User user) throws Throwable {
                                        // Persists the passed User, now carrying the refreshed
                                        // avatar, and passes it on unchanged.
                                        AppDatabase.Companion.getDatabase().userDao().update(user);
                                        return user;
                                    }
                                })
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new Consumer<User>() {
                                    @Override
                                    public void accept(User user) throws Throwable {
                                        // Hands back the same type that was given to
                                        // editPersonInfo.
                                        PersonInfoPresenterImpl.this.getView().editSuccess(type);
                                    }
                                });
                    }
                });
            }
        });
    }

    /**
     * Fetches the user and, on success, updates the app's current user in the background while
     * showing the parsed info right away.
     */
    @Override
    public void queryByUsername(final String username, final String tenantId) {

        ApiClient.getInstance().queryByUsername(username, tenantId, new BaseCallbackHandler(this) {
            @Override
            public void onResultSuccess(int requestCode, String data) {
                // Parsed once and shared by the background update and the view call; final so the
                // inner classes can capture it.
                final UserInfo userInfo = JsonUtils.toBean(data, UserInfo.class);
                // 更新应用内人的头像信息
                Observable.just(GApp.getIns().getUser_2())
                        .observeOn(Schedulers.io())
                        .map(new Function<User, User>() {

                            @Override
                            public User apply(User user) throws Throwable {
                                if (userInfo != null) {
                                    user.setAvatar(userInfo.getAvatar());// 修改本地的用户头像信息
                                }
                                // Event 100 is posted from the io thread before the database
                                // update, even when userInfo is null.
                                EventMessage mesageEvent = new EventMessage(100);
                                EventBus.getDefault().post(mesageEvent);
                                AppDatabase.Companion.getDatabase().userDao().update(user);
                                return user;
                            }
                        })
                        .subscribeOn(Schedulers.io())
                        .subscribe(new Consumer<User>() {
                            @Override
                            public void accept(User user) throws Throwable {

                            }
                        });


                // Runs without waiting for the background update, so the view can show new info
                // before the database write completes.
                if (userInfo != null) {
                    PersonInfoPresenterImpl.this.getView().showPhotoInfo(userInfo);
                }
            }
        });
    }

    /**
     * Shows the uploading text, then sends the file with the original URL; both outcomes are
     * re-emitted through an Observable with observeOn(mainThread) so view calls happen on the main
     * thread.
     */
    @Override
    public void uploadPhoto(String url, File file) {

        getView().showProgress(getText(R.string.uploading_data));

        ApiClient.getInstance().uploadPhoto(url, file, new UploadCallback() {
            @Override
            public void onProgressChange(int progress) {
                // 文件上传进度
            }

            @Override
            public void onError(final int code, final String msg) {

                // 文件上传失败
                Observable.create(new ObservableOnSubscribe<Integer>() {
                    @Override
                    public void subscribe(ObservableEmitter<Integer> e) throws Throwable {
                        e.onNext(code);
                    }
                }).observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<Integer>() {

                            @Override
                            public void accept(Integer integer) throws Throwable {
                                getView().hideProgress();
                                // Example: code 408 gives the time_out string; code 500 gives msg.
                                if (integer == 408) {
                                    getView().showToast(PersonInfoPresenterImpl.this.getText(R.string.time_out));
                                } else {
                                    getView().showToast(msg);
                                }
                            }
                        });
            }

            @Override
            public void onSuccess(final String resultParam) {
                // 上传成功
                Observable.create(new ObservableOnSubscribe<BaseEntity>() {
                    @Override
                    public void subscribe(ObservableEmitter<BaseEntity> e) throws Throwable {
                        BaseEntity base = new BaseEntity();
                        try {
                            JSONObject param = new JSONObject(resultParam);
                            if (200 == param.getInt("code")) {
                                base.setResCode(200);
                                // optString does not throw when message is missing, so a 200 reply
                                // never falls into the 700 branch.
                                base.setData(param.optString("message"));
                            } else if (510 != param.getInt("code") && 504 != param.getInt("code")) {
                                if (401 == param.getInt("code")) {
                                    base.setResCode(601);
                                    base.setResMsg(param.getString("message"));
                                } else {
                                    base.setResCode(500);
                                    base.setResMsg(param.getString("message"));
                                }
                            } else {
                                base.setResCode(600);
                                base.setResMsg(param.getString("message"));
                            }
                            e.onNext(base);
                        } catch (JSONException e1) {
                            base.setResMsg(BaseApplication.getInstance().getText(R.string.photo_size_expand_limit).toString());
                            base.setResCode(700);
                            e.onNext(base);
                        }
                    }
                }).observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<BaseEntity>() {
                            @Override
                            public void accept(BaseEntity baseEntity) throws Throwable {
                                getView().hideProgress();
                                // Only 200 counts as success; its data, the reply's message, is
                                // handed to the view as the new photo URL.
                                if (baseEntity.getResCode() == 200) {
                                    getView().uploadPhotoSuccess(baseEntity.getData());
                                } else {
                                    getView().showToast(baseEntity.getResMsg());
                                    // Code 600, from server code 510 or 504, also posts
                                    // EventMessage 3 after the toast; 601, 500 and 700 only show
                                    // the toast.
                                    if (600 == baseEntity.getResCode()) {
                                        EventMessage messageEvent = new EventMessage(3);
                                        EventBus.getDefault().post(messageEvent);

                                    }
                                }
                            }
                        });

            }
        });
    }
}
