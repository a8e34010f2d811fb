/*
 * Creates SplashViewModel objects on demand from two providers, one for SplashRepository and one
 * for AssistantUserDataManager. Each get() reads both providers and passes the values to
 * newInstance, which runs the constructor; create() builds the factory from the same pair of
 * providers.
 */
package com.meltelor.danaai.request.viewmodel;

import dagger.internal.Factory;

import javax.inject.Provider;

import app.assistant2.AssistantUserDataManager;
import app.auth.SplashRepository;

public final class SplashViewModel_Factory implements Factory<SplashViewModel> {
  private final Provider<SplashRepository> repositoryProvider;

  private final Provider<AssistantUserDataManager> userDataRepositoryProvider;

  public SplashViewModel_Factory(Provider<SplashRepository> repositoryProvider,
      Provider<AssistantUserDataManager> userDataRepositoryProvider) {
    this.repositoryProvider = repositoryProvider;
    this.userDataRepositoryProvider = userDataRepositoryProvider;
  }

  @Override
  public SplashViewModel get() {
    // Arguments go in constructor order, repository then user data manager, and every call yields
    // a new view model.
    return newInstance(repositoryProvider.get(), userDataRepositoryProvider.get());
  }

  public static SplashViewModel_Factory create(Provider<SplashRepository> repositoryProvider,
      Provider<AssistantUserDataManager> userDataRepositoryProvider) {
    return new SplashViewModel_Factory(repositoryProvider, userDataRepositoryProvider);
  }

  public static SplashViewModel newInstance(SplashRepository repository,
      AssistantUserDataManager userDataRepository) {
    return new SplashViewModel(repository, userDataRepository);
  }
}
