package registration;

import com.meltelor.danaai.module.login.email.EmailRegisterActivity;

/**
 * The result of generatedComponent() is cast to this type to inject EmailRegisterActivity.
 */
public interface EmailRegisterComponent
{
    /** Injects dependencies into the injectable fields in {@code emailRegisterActivity}. */
    void injectEmailRegisterActivity(EmailRegisterActivity emailRegisterActivity);
}
