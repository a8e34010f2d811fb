package logininjector;

import com.meltelor.danaai.module.login.LoginActivity;

/**
 * The result of generatedComponent() is cast to this type to inject LoginActivity.
 */
public interface LoginActivity_GeneratedInjector
{
    /** Injects dependencies into the injectable fields in {@code loginActivity}. */
    void injectLoginActivity(LoginActivity loginActivity);
}
