package injection;

import com.meltelor.danaai.module.welcome.WelcomeActivity;

/**
 * The result of generatedComponent() is cast to this type to inject WelcomeActivity.
 */
public interface WelcomeActivity_GeneratedInjector
{
    /** Injects dependencies into the injectable fields in {@code welcomeActivity}. */
    void injectWelcomeActivity(WelcomeActivity welcomeActivity);
}
