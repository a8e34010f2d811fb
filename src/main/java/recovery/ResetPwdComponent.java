package recovery;

import com.meltelor.danaai.module.login.retrieve.ResetPwdActivity;

/**
 * The result of generatedComponent() is cast to this type to inject ResetPwdActivity.
 */
public interface ResetPwdComponent
{
    /** Injects dependencies into the injectable fields in {@code resetPwdActivity}. */
    void injectResetPwdActivity(ResetPwdActivity resetPwdActivity);
}
