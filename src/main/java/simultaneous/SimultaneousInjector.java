package simultaneous;

import com.meltelor.danaai.module.simultaneous.SimultaneousTranslationActivity;

/**
 * The result of generatedComponent() is cast to this type to inject
 * SimultaneousTranslationActivity.
 */
public interface SimultaneousInjector
{
    /** Injects dependencies into the injectable fields in {@code simultaneousTranslationActivity}. */
    void injectSimultaneousTranslationActivity(SimultaneousTranslationActivity simultaneousTranslationActivity);
}
