/*
 * Declares one method through which a SecurityPresenter is handed over.
 */
package app.ui;

import com.meltelor.danaai.module.security.SecurityPresenter;

public interface ParentPresenterAware {
    void setParentPresenter(SecurityPresenter presenter);
}
