/*
 * Hosts the personal-info screen. It adds a PersonalInfoFragment, fetches the current user through
 * the presenter, and keeps the fragment and other screens in step through EventBus codes. Incoming
 * codes 100 and 104 to 108 become fragment refresh types 0 to 5, and a successful edit re-queries
 * the user and posts a matching code outward. A photo change takes two presenter steps:
 * uploadPhoto, then uploadPhotoSuccess stores the returned URL on the shared user and submits an
 * edit of type 0. The shared user from GApp is read and changed in place throughout.
 */
package com.meltelor.danaai.module.cominfo;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.profile.PersonInfoPresenter;
import app.profile.PersonInfoPresenterImpl;
import app.profile.PersonInfoView;
import app.theme.SkinManager;
import app.theme.SkinType;

import com.meltelor.danaai.GApp;
import com.meltelor.danaai.R;
import com.meltelor.danaai.entity.UserInfo;
import com.meltelor.danaai.request.local.db.User;
import com.alritro.repository.mvp.base.BaseMvpActivity;

import java.io.File;

import event.EventMessage;
import listener.OnNoDoubleClickListener;

public class AccountInfoActivity extends BaseMvpActivity<PersonInfoView, PersonInfoPresenter> implements PersonInfoView, RadioGroup.OnCheckedChangeListener {

    public LinearLayout rootLayout;
    public LinearLayout backLayout;
    public ImageView iconImage;
    public TextView titleText;
    public TextView dividerText;
    public RadioGroup tabGroup;
    public RadioButton personalTab;
    public RadioButton companyTab;
    public FragmentManager fragmentManager;
    /**
     * The only fragment this activity adds. switchFragment creates it, or initViewData recovers it
     * by tag after recreation, and the event handlers call it directly.
     */
    public PersonalInfoFragment personalInfoFragment;


    @Override
    public PersonInfoPresenter createPresenter() {
        return new PersonInfoPresenterImpl();
    }



    @Override
    public void onEventMainThread(EventMessage eventMessage) {
        super.onEventMainThread(eventMessage);

        // Code to type mapping: 100 gives 0, 104 gives 1, and so on up to 108 giving 5. Any other
        // code is handled only by the base class.
        if (eventMessage.getCode() == 100) {
            personalInfoFragment.editSuccess(0);
        }else if (eventMessage.getCode() == 104) {
            personalInfoFragment.editSuccess(1);
        }else if (eventMessage.getCode() == 105) {
            personalInfoFragment.editSuccess(2);
        }else if (eventMessage.getCode() == 106) {
            personalInfoFragment.editSuccess(3);
        }else if (eventMessage.getCode() == 107) {
            personalInfoFragment.editSuccess(4);
        }else if (eventMessage.getCode() == 108) {
            personalInfoFragment.editSuccess(5);
        }
    }

    @Override
    public void editSuccess(int type) {
        // Re-queries the user through the presenter after the edit has gone through.
        User userNew = GApp.getIns().getUser_2();
        getPresenter().queryByUsername(userNew.getUserName(), userNew.getTenantId());

        // Types 0 to 3 are echoed as codes 100, 104, 105 and 106; types 4 and above post nothing.
        if (type == 0) {//编辑头像成功
            EventMessage eventMessage = new EventMessage(100);
            org.greenrobot.eventbus.EventBus.getDefault().post(eventMessage);
        }else if (type == 1) {
            EventMessage eventMessage = new EventMessage(104);
            org.greenrobot.eventbus.EventBus.getDefault().post(eventMessage);
        }else if (type == 2) {
            EventMessage eventMessage = new EventMessage(105);
            org.greenrobot.eventbus.EventBus.getDefault().post(eventMessage);
        }else if (type == 3) {
            EventMessage eventMessage = new EventMessage(106);
            org.greenrobot.eventbus.EventBus.getDefault().post(eventMessage);
        }
    }



    @Override
    public void onSkinChanged() {
        super.onSkinChanged();
        rootLayout.setBackgroundColor(getSkinColor(SkinManager.INSTANCE.getBgPageColorName()));
        // The LIGHT skin uses icon_chat_ai; every other skin uses bot_icon.
        if (SkinManager.INSTANCE.getCurrentSkin() == SkinType.LIGHT) {
            iconImage.setImageResource(R.drawable.icon_chat_ai);
        } else {
            iconImage.setImageResource(R.drawable.bot_icon);
        }
        personalTab.setTextColor(getSkinColor(SkinManager.INSTANCE.getTextPrimaryColorName()));
        dividerText.setBackgroundColor(getResources().getColor(R.color.text_divider_color));
    }

    @Override
    public void initParams() {
        setContentView(R.layout.activity_account_info);
    }



    @Override
    public void initViewData(Bundle savedInstanceState) {
        fragmentManager = getSupportFragmentManager();
        // After recreation the fragment manager has already re-added the fragment under its
        // class-name tag, so it is only looked up here; adding it again would stack a second copy.
        if (savedInstanceState != null) {//activity被回收
            personalInfoFragment = (PersonalInfoFragment) fragmentManager.findFragmentByTag(PersonalInfoFragment.class.getName());
        }else {
            switchFragment(R.id.rb_tab_personal_info);
        }
        queryUserInfo();
        // The company tab is hidden, which leaves the personal tab as the only one the user can
        // pick.
        companyTab.setVisibility(View.GONE);
    }

    public void queryUserInfo() {
        User userNew = GApp.getIns().getUser_2();
        getPresenter().queryByUsername(userNew.getUserName(), userNew.getTenantId());
    }

    @Override
    public void initListeners() {
        tabGroup.setOnCheckedChangeListener(this);
        backLayout.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                finish();
            }
        });
    }

    public void uploadPhoto(File file) {
        // Passes the same fixed tenant string that EditNickNameActivity uses for its query.
        getPresenter().uploadPhoto("1705104022261792769", file);
    }

    public void editUserInfo(int type) {
        getPresenter().editPersonInfo(GApp.getIns().getUser_2(), type);
    }

    @Override
    public void uploadPhotoSuccess(String url) {
        User userNew = GApp.getIns().getUser_2();
        // The URL is written onto the shared user before the call, so the edit request carries it;
        // type 0 is the avatar case in editSuccess.
        userNew.setAvatar(url);
        getPresenter().editPersonInfo(userNew, 0);
    }

    @Override
    public void showPhotoInfo(UserInfo userInfo) {
        // Copies the queried id and email onto the shared user, then refreshes the fragment with
        // type 5, the same type that code 108 produces.
        GApp.getIns().getUser_2().setOpenId(userInfo.getId());
        String newEmail = userInfo.getEmail();
        Log.d("AccountInfoActivity", "email: " + GApp.getIns().getUser_2().getEmail());
        Log.d("AccountInfoActivity", "newEmail: " + newEmail);
        GApp.getIns().getUser_2().setEmail(newEmail);
        personalInfoFragment.editSuccess(5);
    }


    @Override
    public void initViews() {
        rootLayout = findViewById(R.id.layout_info_root);
        backLayout = findViewById(R.id.ll_back);
        iconImage = findViewById(R.id.iv_title_img);
        titleText = findViewById(R.id.tv_title);
        dividerText = findViewById(R.id.tv_tab_under_line_divider);
        tabGroup = findViewById(R.id.rg_account_info_tabs);
        personalTab = findViewById(R.id.rb_tab_personal_info);
        companyTab = findViewById(R.id.rb_tab_company_info);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switchFragment(checkedId);
    }

    public void switchFragment(int id) {
         // Only the personal tab id is handled; any other id commits an empty transaction.
         FragmentTransaction transaction = fragmentManager.beginTransaction();
        //tab
        if (id == R.id.rb_tab_personal_info) {
            if (personalInfoFragment == null) {
                personalInfoFragment =new PersonalInfoFragment();
                // Tagged with the class name so initViewData can find it again after recreation.
                transaction.add(R.id.layout_account_info_container, personalInfoFragment, PersonalInfoFragment.class.getName());
            }else {
                transaction.show(personalInfoFragment);
            }
        }
        transaction.commit();
    }
}
