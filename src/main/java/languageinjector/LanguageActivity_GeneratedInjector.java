package languageinjector;

import com.meltelor.danaai.module.language.LanguageActivity;

/**
 * The result of generatedComponent() is cast to this type to inject LanguageActivity.
 */
public interface LanguageActivity_GeneratedInjector
{
    /** Injects dependencies into the injectable fields in {@code languageActivity}. */
    void injectLanguageActivity(LanguageActivity languageActivity);
}
