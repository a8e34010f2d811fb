/*
 * Creates ManagerAccountViewModel objects on demand: get() pulls a UserAccountRepository from the
 * stored provider and passes it to newInstance, which runs the constructor.
 */
package com.meltelor.danaai.request.viewmodel;

import dagger.internal.Factory;

import javax.inject.Provider;

import app.auth.UserAccountRepository;

public final class ManagerAccountViewModel_Factory implements Factory<ManagerAccountViewModel> {
  private final Provider<UserAccountRepository> repositoryProvider;

  public ManagerAccountViewModel_Factory(Provider<UserAccountRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public ManagerAccountViewModel get() {
    // No caching here: every call asks the provider again and constructs a fresh view model, so
    // callers wanting one instance must keep it.
    return newInstance(repositoryProvider.get());
  }

  public static ManagerAccountViewModel_Factory create(
      Provider<UserAccountRepository> repositoryProvider) {
    return new ManagerAccountViewModel_Factory(repositoryProvider);
  }

  public static ManagerAccountViewModel newInstance(UserAccountRepository repository) {
    return new ManagerAccountViewModel(repository);
  }
}
