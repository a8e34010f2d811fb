package app.assistant;

import com.meltelor.danaai.module.assistant.NewAssistantActivity;

/**
 * Same shape as AssistantActivityInjector, for NewAssistantActivity.
 */
public interface NewAssistantActivityInjector
{
    /** Injects dependencies into the injectable fields in {@code newAssistantActivity}. */
    void injectNewAssistantActivity(NewAssistantActivity newAssistantActivity);

}
