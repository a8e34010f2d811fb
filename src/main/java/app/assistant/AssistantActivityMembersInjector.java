/*
 * Fills AssistantActivity's viewModel field with an AssistantUserDataManager taken from a
 * provider. create wraps the provider. Each call to injectMembers asks the provider for a value
 * and hands it to the static injectUserDataRepository, which does the assignment.
 */
package app.assistant;

import com.meltelor.danaai.module.assistant.AssistantActivity;

import app.assistant2.AssistantUserDataManager;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class AssistantActivityMembersInjector implements MembersInjector<AssistantActivity> {

    public final Provider<AssistantUserDataManager> userDataRepositoryProvider;

    public AssistantActivityMembersInjector(Provider<AssistantUserDataManager> userDataRepositoryProvider) {
        this.userDataRepositoryProvider = userDataRepositoryProvider;
    }

    public static MembersInjector<AssistantActivity> create(Provider<AssistantUserDataManager> userDataRepositoryProvider) {
        return new AssistantActivityMembersInjector(userDataRepositoryProvider);
    }

    public static void injectUserDataRepository(AssistantActivity instance, AssistantUserDataManager userDataRepository) {
        // Assigns directly to viewModel, with no check on either argument.
        instance.viewModel = userDataRepository;
    }

    @Override
    public void injectMembers(AssistantActivity instance) {
        injectUserDataRepository(instance, userDataRepositoryProvider.get());
    }
}
