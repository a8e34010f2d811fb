package bindphoneinjector;

import com.meltelor.danaai.module.login.bind.BindPhoneActivity;

/**
 * The result of generatedComponent() is cast to this type to inject BindPhoneActivity.
 */
public interface BindPhoneActivity_GeneratedInjector
{
    /** Injects dependencies into the injectable fields in {@code bindPhoneActivity}. */
    void injectBindPhoneActivity(BindPhoneActivity bindPhoneActivity);
}
