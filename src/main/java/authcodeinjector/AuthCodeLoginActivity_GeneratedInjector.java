package authcodeinjector;

import com.meltelor.danaai.module.login.auth.AuthCodeLoginActivity;

/**
 * The result of generatedComponent() is cast to this type to inject AuthCodeLoginActivity.
 */
public interface AuthCodeLoginActivity_GeneratedInjector
{
    /** Injects dependencies into the injectable fields in {@code authCodeLoginActivity}. */
    void injectAuthCodeLoginActivity(AuthCodeLoginActivity authCodeLoginActivity);
}
