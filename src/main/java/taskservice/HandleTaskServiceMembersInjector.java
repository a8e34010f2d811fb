/*
 * Fills HandleTaskService from a provider: injectMembers fetches one manager per call and hands it
 * to the static setter, which callers holding an instance can use directly without a provider.
 */
package taskservice;

import app.assistant2.AssistantUserDataManager;
import com.meltelor.danaai.service.HandleTaskService;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets HandleTaskService's fields from providers. The AssistantUserDataManager is stored in
 * assistantConfig.
 */
public final class HandleTaskServiceMembersInjector implements MembersInjector<HandleTaskService> {
  public final Provider<AssistantUserDataManager> userDataRepositoryProvider;

  public HandleTaskServiceMembersInjector(Provider<AssistantUserDataManager> userDataRepositoryProvider) {
    this.userDataRepositoryProvider = userDataRepositoryProvider;
  }

  public static MembersInjector<HandleTaskService> create(Provider<AssistantUserDataManager> userDataRepositoryProvider) {
    return new HandleTaskServiceMembersInjector(userDataRepositoryProvider);
  }

  @Override
  public void injectMembers(HandleTaskService instance) {
    injectUserDataRepository(instance, userDataRepositoryProvider.get());
  }

  public static void injectUserDataRepository(HandleTaskService instance, AssistantUserDataManager userDataRepository) {
    // The setter's name and parameter say userDataRepository, but the value lands in
    // assistantConfig, so service code reading that field sees the manager the provider gave.
    instance.assistantConfig = userDataRepository;
  }
}
