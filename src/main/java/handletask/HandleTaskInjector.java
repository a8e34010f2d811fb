package handletask;

import com.meltelor.danaai.service.HandleTaskService;

/**
 * The result of generatedComponent() is cast to this type to inject HandleTaskService.
 */
public interface HandleTaskInjector
{
    /** Injects dependencies into the injectable fields in {@code handleTaskService}. */
    void injectHandleTaskService(HandleTaskService handleTaskService);
}
