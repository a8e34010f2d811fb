/*
 * Hosts the security center as a single activity that swaps fragments in one container, driven by
 * SecurityPresenter. The presenter's changePage calls back into showPage with a page id. showPage
 * maps that id to a fragment tag and title, then either shows an existing fragment or adds a new
 * one to the back stack. currentPageId records the page on screen. The back arrow and the system
 * back button both use it to choose the next page. The home, validate and reset fragments get the
 * presenter so they can request page changes themselves.
 */
package com.meltelor.danaai.module.security;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.theme.SkinManager;
import app.theme.SkinType;
import app.ui.PageView;

import com.meltelor.danaai.R;
import com.meltelor.danaai.module.security.editpassword.SecurityEditPasswordFragment;
import com.meltelor.danaai.module.security.lock.SecurityResetPwdFragment;
import com.meltelor.danaai.module.security.lock.SecurityValidatePasswordFragment;
import com.alritro.repository.mvp.base.BaseMvpActivity;
import com.alritro.repository.util.KeyboardUtils;

import listener.OnNoDoubleClickListener;

public class SecurityActivity extends BaseMvpActivity<PageView, SecurityContract> implements PageView {

    public LinearLayout rootLayout;
    public TextView titleBarView;
    public LinearLayout backLayout;
    public ImageView themeIcon;
    public TextView titleText;
    public FragmentManager fragmentManager;
    /**
     * Holds the id of the page last shown by showPage; it starts at 0 until the first page is
     * shown.
     */
    public int currentPageId;
    /**
     * These four fields cache fragment instances between visits. The back branch in showPage
     * clears the edit, validate and reset fields, so those pages are built fresh the next time
     * they open.
     */
    public SecurityHomeFragment homeFragment;
    public SecurityEditPasswordFragment editPasswordFragment;
    public SecurityValidatePasswordFragment validatePasswordFragment;
    public SecurityResetPwdFragment resetPasswordFragment;

    @Override
    public void initParams() {
        setContentView(R.layout.activity_security);
    }

    @Override
    public void initViewData(Bundle savedInstanceState) {
        // back is false, so opening the activity adds the home fragment without popping anything.
        getPresenter().changePage(SecurityPresenter.SecurityPage.SECURITY_HOME, false);
        titleText.setText(getString(R.string.m));
    }

    @Override
    public void initListeners() {
        backLayout.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Each current page maps to a back target. Home closes the activity. Edit password
                // and module lock return to home. Check password and reset password go to the
                // module-lock page, and the check-password case first clears the presenter's
                // unLock flag.
                if (currentPageId == SecurityPresenter.SecurityPage.SECURITY_HOME.getPageId()) {
                    finish();
                } else if (currentPageId == SecurityPresenter.SecurityPage.SECURITY_EDIT_PASSWORD.getPageId()) {
                    getPresenter().changePage(SecurityPresenter.SecurityPage.SECURITY_HOME, true);
                } else if (currentPageId == SecurityPresenter.SecurityPage.SECURITY_SET_MODULE_LOCK.getPageId()) {
                    getPresenter().changePage(SecurityPresenter.SecurityPage.SECURITY_HOME, true);
                } else if (currentPageId == SecurityPresenter.SecurityPage.SECURITY_CHECK_PASSWORD_LOCK.getPageId()) {
                    ((SecurityPresenter) getPresenter()).setUnLock(false);
                    getPresenter().changePage(SecurityPresenter.SecurityPage.SECURITY_SET_MODULE_LOCK, true);
                } else if (currentPageId == SecurityPresenter.SecurityPage.SECURITY_RESET_PASSWORD.getPageId()) {
                    getPresenter().changePage(SecurityPresenter.SecurityPage.SECURITY_SET_MODULE_LOCK, true);
                }
            }
        });
    }

    /**
     * Returns the cached fragment for the id, building it on first use. Any id without a branch,
     * including module lock (id 5), returns null.
     */
    public final Fragment createFragment(int pageId) {
        Fragment fragment = null;
        if (pageId == SecurityPresenter.SecurityPage.SECURITY_HOME.getPageId()) {
            if (homeFragment == null) {
                homeFragment = new SecurityHomeFragment();
                homeFragment.setParentPresenter((SecurityPresenter) getPresenter());
            }
            fragment = homeFragment;
        } else if (pageId == SecurityPresenter.SecurityPage.SECURITY_EDIT_PASSWORD.getPageId()) {
            if (editPasswordFragment == null) {
                editPasswordFragment = new SecurityEditPasswordFragment();
            }
            fragment = editPasswordFragment;
        } else if (pageId == SecurityPresenter.SecurityPage.SECURITY_CHECK_PASSWORD_LOCK.getPageId()) {
            if (validatePasswordFragment == null) {
                validatePasswordFragment = new SecurityValidatePasswordFragment();
                validatePasswordFragment.setParentPresenter((SecurityPresenter) getPresenter());
            }
            fragment = validatePasswordFragment;
        } else if (pageId == SecurityPresenter.SecurityPage.SECURITY_RESET_PASSWORD.getPageId()) {
            if (resetPasswordFragment == null) {
                resetPasswordFragment = new SecurityResetPwdFragment();
                resetPasswordFragment.setParentPresenter((SecurityPresenter) getPresenter());
            }
            fragment = resetPasswordFragment;
        }
        return fragment;
    }

    @Override
    public void showPage(int pageId, String title, boolean back) {
        String tag = null;
        // Every known id fixes its tag and title here, so the title argument passed in is
        // overwritten for these pages.
        if (pageId == SecurityPresenter.SecurityPage.SECURITY_HOME.getPageId()) {
            tag = SecurityHomeFragment.class.getName();
            title = getString(R.string.m);
        } else if (pageId == SecurityPresenter.SecurityPage.SECURITY_EDIT_PASSWORD.getPageId()) {
            tag = SecurityEditPasswordFragment.class.getName();
            title = getString(R.string.r);
        } else if (pageId == SecurityPresenter.SecurityPage.SECURITY_CHECK_PASSWORD_LOCK.getPageId()) {
            tag = SecurityValidatePasswordFragment.class.getName();
            title = getString(R.string.av);
        } else if (pageId == SecurityPresenter.SecurityPage.SECURITY_RESET_PASSWORD.getPageId()) {
            tag = SecurityResetPwdFragment.class.getName();
            title = getString(R.string.p);
        }
        // Ids with no branch, such as module lock (5), return here, and neither the screen nor
        // currentPageId changes.
        if (null == tag) {
            return;
        }
        // On back, the top back-stack entry is popped first. Then the keyboard is hidden and the
        // cached fragment of the page being left is dropped. For example, leaving edit password
        // (id 4) for home (id 1) pops the edit fragment, sets editPasswordFragment to null, and
        // then finds home again by its tag.
        if (back) {
            fragmentManager.popBackStack();
            if (currentPageId == SecurityPresenter.SecurityPage.SECURITY_EDIT_PASSWORD.getPageId()) {
                KeyboardUtils.hideSoftInput(this);
                editPasswordFragment = null;
            } else if (currentPageId == SecurityPresenter.SecurityPage.SECURITY_CHECK_PASSWORD_LOCK.getPageId()) {
                KeyboardUtils.hideSoftInput(this);
                validatePasswordFragment = null;
            } else if (currentPageId == SecurityPresenter.SecurityPage.SECURITY_RESET_PASSWORD.getPageId()) {
                KeyboardUtils.hideSoftInput(this);
                resetPasswordFragment = null;
            }
        }
        // A fragment is looked up by its class-name tag. If it is still attached, it is only
        // shown, so no second copy is added.
        Fragment fragment = fragmentManager.findFragmentByTag(tag);
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        if (fragment == null) {
            fragment = createFragment(pageId);
            fragmentManager.beginTransaction();
            transaction.add(R.id.flContainer, fragment, tag);
            // Every added page gets its own back-stack entry, which is what popBackStack in the
            // back branch removes.
            transaction.addToBackStack(null);
        } else {
            transaction.show(fragment);
        }
        transaction.commit();
        currentPageId = pageId;
        titleText.setText(title);
    }

    @Override
    public void onSkinChanged() {
        super.onSkinChanged();
        rootLayout.setBackgroundColor(getSkinColor(SkinManager.INSTANCE.getBgPageColorName()));
        // The icon shows the opposite theme: a light skin gets the dark icon, and any other skin
        // gets the light icon.
        if(SkinManager.INSTANCE.getCurrentSkin() == SkinType.LIGHT) {
            themeIcon.setImageResource(R.mipmap.theme_icon_dark);
        } else {
            themeIcon.setImageResource(R.mipmap.theme_icon_light);
        }
        titleText.setTextColor(getSkinColor(SkinManager.INSTANCE.getTextPrimaryColorName()));
        titleBarView.setBackgroundColor(getResources().getColor(R.color.transparent));
    }

    @Override
    public void initViews() {
        // The system back button performs a click on backLayout, so it takes the same per-page
        // route as the title-bar arrow.
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                backLayout.performClick();
            }
        });
        // showPage depends on fragmentManager being assigned here.
        fragmentManager = getSupportFragmentManager();
        rootLayout = findViewById(R.id.llRoot);
        titleBarView = findViewById(R.id.titleBarView);
        backLayout = findViewById(R.id.llBack);
        themeIcon = findViewById(R.id.themeIcon);
        titleText = findViewById(R.id.titleText);
    }

    @Override
    public SecurityContract createPresenter() {
        return new SecurityPresenter();
    }

    @Override
    public void showTitle(String title) {
        // Skips the update if the title view has not been looked up yet.
        if(titleText != null) {
            titleText.setText(title);
        }
    }
}
