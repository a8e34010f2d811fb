/*
 * Drives SecurityActivity's page switching: each SecurityPage constant pairs a page id with a
 * title, and changePage forwards both, plus the back flag, to the view's showPage. It also
 * forwards title changes to the view, and it holds an unLock flag that the activity clears when
 * leaving the password-check page.
 */
package com.meltelor.danaai.module.security;

import app.ui.PageView;

import com.meltelor.danaai.GApp;
import com.meltelor.danaai.R;
import com.alritro.repository.util.LogUtils2;

import mvpimpl.BasePresenterImpl;

public class SecurityPresenter extends BasePresenterImpl<PageView> implements SecurityContract {

    /**
     * Starts false; SecurityActivity sets it to false again on back from the check-password page.
     */
    public boolean unLock = false;

    /**
     * Page ids are not in declaration order; for example, reset password is 2 and edit password is
     * 4. Most titles are resolved through GApp.getIns() when the enum is first used, so the
     * application instance must exist by then.
     */
    public enum SecurityPage {
        SECURITY_HOME(1, GApp.getIns().getString(R.string.m)),
        SECURITY_EDIT_PASSWORD(4, GApp.getIns().getString(R.string.s)),
        SECURITY_SET_MODULE_LOCK(5, "设置应用锁"),
        SECURITY_CHECK_PASSWORD_LOCK(6, GApp.getIns().getString(R.string.av)),
        SECURITY_RESET_PASSWORD(2, GApp.getIns().getString(R.string.p));

        SecurityPage(int pageId, String title) {
            this.pageId = pageId;
            this.title = title;
        }

        public int pageId;
        public String title;

        public int getPageId() {
            return pageId;
        }

        public String getTitle() {
            return title;
        }

        /**
         * Returns a new array on every call, in declaration order.
         */
        public static SecurityPage[] getAllPages() {
            return new SecurityPage[] {
                    SECURITY_HOME,
                    SECURITY_EDIT_PASSWORD,
                    SECURITY_SET_MODULE_LOCK,
                    SECURITY_CHECK_PASSWORD_LOCK,
                    SECURITY_RESET_PASSWORD
            };
        }

        public static int getPageIdOf(SecurityPage page) {
            return page.pageId;
        }

        public static String getTitleOf(SecurityPage page) {
            return page.title;
        }
    }

    @Override
    public void changePage(SecurityPage securityPage, boolean back) {
        // A null page is logged and ignored, so the view is not asked to change.
        if (null == securityPage) {
            LogUtils2.dTag("SecurityContractPresenter", "安全中心页面切换pageId无效");
            return;
        }
        getView().showPage(SecurityPage.getPageIdOf(securityPage), SecurityPage.getTitleOf(securityPage), back);
    }

    public boolean isUnLock() {
        return unLock;
    }

    public void setUnLock(boolean unLock) {
        this.unLock = unLock;
    }

    @Override
    public void setTitle(String title) {
        getView().showTitle(title);
    }
}
