/*
 * Declares one method that is handed an AccountLogoffActivity instance as its target.
 */
package app.ui;

import com.meltelor.danaai.module.security.AccountLogoffActivity;

public interface AccountLogoffInjector {
    void injectAccountLogoffActivity(AccountLogoffActivity target);
}
