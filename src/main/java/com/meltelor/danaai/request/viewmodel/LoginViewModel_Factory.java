/*
 * Creates LoginViewModel objects on demand from two providers, one for LoginRepository and one for
 * AssistantUserDataManager. get() reads each provider once per call and passes both values to
 * newInstance, which runs the constructor; create() builds the factory from the same pair.
 */
package com.meltelor.danaai.request.viewmodel;

import dagger.internal.Factory;

import javax.inject.Provider;

import app.assistant2.AssistantUserDataManager;
import app.auth.LoginRepository;

public final class LoginViewModel_Factory implements Factory<LoginViewModel> {
  private final Provider<LoginRepository> repositoryProvider;

  private final Provider<AssistantUserDataManager> userDataRepositoryProvider;

  public LoginViewModel_Factory(Provider<LoginRepository> repositoryProvider,
      Provider<AssistantUserDataManager> userDataRepositoryProvider) {
    this.repositoryProvider = repositoryProvider;
    this.userDataRepositoryProvider = userDataRepositoryProvider;
  }

  @Override
  public LoginViewModel get() {
    // Argument order follows the constructor, repository first and user data manager second, and
    // every call yields a new view model.
    return newInstance(repositoryProvider.get(), userDataRepositoryProvider.get());
  }

  public static LoginViewModel_Factory create(Provider<LoginRepository> repositoryProvider,
      Provider<AssistantUserDataManager> userDataRepositoryProvider) {
    return new LoginViewModel_Factory(repositoryProvider, userDataRepositoryProvider);
  }

  public static LoginViewModel newInstance(LoginRepository repository,
      AssistantUserDataManager userDataRepository) {
    return new LoginViewModel(repository, userDataRepository);
  }
}
