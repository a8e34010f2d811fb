/*
 * Edits the user's display name (realName) and saves it through the PersonInfoPresenter. Save
 * trims the input, refuses an empty name with a toast, and otherwise sends an edited copy of the
 * shared user with edit type 1. On success, editSuccess re-queries the user and writes the name
 * onto the shared user. It then posts code 104, which AccountInfoActivity turns into a type 1
 * fragment refresh, and closes.
 */
package com.meltelor.danaai.module.cominfo;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.meltelor.danaai.GApp;
import com.meltelor.danaai.R;
import com.meltelor.danaai.entity.UserInfo;
import com.meltelor.danaai.request.local.db.User;
import com.alritro.repository.mvp.base.BaseMvpActivity;
import com.alritro.repository.util.StringUtils;

import app.profile.PersonInfoPresenter;
import app.profile.PersonInfoPresenterImpl;
import app.profile.PersonInfoView;

import event.EventMessage;
import listener.OnNoDoubleClickListener;

public class EditNickNameActivity extends BaseMvpActivity<PersonInfoView, PersonInfoPresenter> implements PersonInfoView {

    public LinearLayout backLayout;
    public LinearLayout saveLayout;
    public EditText nickNameEdit;

    /**
     * Holds the trimmed name from the save click until editSuccess writes it to the shared user.
     */
    public String nickName = "";

    @Override
    public void initParams() {
        setContentView(R.layout.activity_edit_nick_name);
    }

    @Override
    public void initViewData(Bundle savedInstanceState) {
        nickNameEdit.setText(GApp.getIns().getUser_2().getRealName());
    }

    @Override
    public void initListeners() {
        backLayout.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                finish();
            }
        });

        saveLayout.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {

                nickName = nickNameEdit.getText().toString().trim();

                if (StringUtils.isEmpty(nickName)) {
                    showToast(getString(R.string.com_name_NULL));
                }else {
                    // A copy is edited so the shared user keeps its old name until editSuccess
                    // reports the change went through.
                    User user = GApp.getIns().getUser_2().copyUser();
                    user.setRealName(nickName);
                    getPresenter().editPersonInfo(user, 1);
                }

            }
        });
    }

    @Override
    public void initViews() {
        backLayout = findViewById(R.id.ll_back);
        saveLayout = findViewById(R.id.ll_save_nick_name);
        nickNameEdit = findViewById(R.id.et_edit_nick_name);
    }

    @Override
    public PersonInfoPresenter createPresenter() {
        return new PersonInfoPresenterImpl();
    }

    @Override
    public void uploadPhotoSuccess(String url) {

    }

    @Override
    public void showPhotoInfo(UserInfo userInfo) {
        // Stores the queried id on the shared user as its openId.
        GApp.getIns().getUser_2().setOpenId(userInfo.getId());
    }

    @Override
    public void editSuccess(int type) {
        getPresenter().queryByUsername(GApp.getIns().getUser_2().getUserName(), "1705104022261792769");

        // The shared user is updated only here, with the value captured at click time rather than
        // a fresh read of the field.
        GApp.getIns().getUser_2().setRealName(nickName);
        org.greenrobot.eventbus.EventBus.getDefault().post(new EventMessage(104));

        finish();
    }
}
