package app.assistant;

import com.meltelor.danaai.module.assistant.AssistantActivity;

/**
 * The result of generatedComponent() is cast to this type to inject AssistantActivity.
 */
public interface AssistantActivityInjector
{
    /** Injects dependencies into the injectable fields in {@code assistantActivity}. */
    void injectAssistantActivity(AssistantActivity assistantActivity);

}
