/*
 * Copies one AssistantUserDataManager into a SampleFragment: injectMembers asks the provider for a
 * value on each call and hands it to the static injectUserDataRepository, which a component can
 * also call directly with a value it already holds.
 */
package fragment;

import app.assistant2.AssistantUserDataManager;
import com.meltelor.danaai.module.assistant.fragment.SampleFragment;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets SampleFragment's fields from providers. The AssistantUserDataManager is stored in
 * assistantConfig.
 */
public final class SampleFragmentMembersInjector implements MembersInjector<SampleFragment> {
  public final Provider<AssistantUserDataManager> userDataRepositoryProvider;

  public SampleFragmentMembersInjector(Provider<AssistantUserDataManager> userDataRepositoryProvider) {
    this.userDataRepositoryProvider = userDataRepositoryProvider;
  }

  public static MembersInjector<SampleFragment> create(Provider<AssistantUserDataManager> userDataRepositoryProvider) {
    return new SampleFragmentMembersInjector(userDataRepositoryProvider);
  }

  @Override
  public void injectMembers(SampleFragment instance) {
    // The provider is queried on every injection, so whether two fragments share one manager
    // depends on that provider's scope.
    injectUserDataRepository(instance, userDataRepositoryProvider.get());
  }

  public static void injectUserDataRepository(SampleFragment instance, AssistantUserDataManager userDataRepository) {
    instance.assistantConfig = userDataRepository;
  }
}
