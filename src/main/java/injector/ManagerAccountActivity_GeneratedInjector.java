package injector;

import com.meltelor.danaai.module.security.account.ManagerAccountActivity;

/**
 * The result of generatedComponent() is cast to this type to inject ManagerAccountActivity.
 */
public interface ManagerAccountActivity_GeneratedInjector
{
    /** Injects dependencies into the injectable fields in {@code managerAccountActivity}. */
    void injectManagerAccountActivity(ManagerAccountActivity managerAccountActivity);
}
