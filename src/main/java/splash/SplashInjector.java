package splash;

import com.meltelor.danaai.module.splash.SplashActivity;

/**
 * The result of generatedComponent() is cast to this type to inject SplashActivity.
 */
public interface SplashInjector
{
    /** Injects dependencies into the injectable fields in {@code splashActivity}. */
    void injectSplashActivity(SplashActivity splashActivity);
}
