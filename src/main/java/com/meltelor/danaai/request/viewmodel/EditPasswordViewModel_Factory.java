/*
 * Creates EditPasswordViewModel objects on demand: get() takes a LoginRepository from the stored
 * provider and passes it to newInstance, which calls the constructor.
 */
package com.meltelor.danaai.request.viewmodel;

import dagger.internal.Factory;

import javax.inject.Provider;

import app.auth.LoginRepository;

public final class EditPasswordViewModel_Factory implements Factory<EditPasswordViewModel> {
  private final Provider<LoginRepository> repositoryProvider;

  public EditPasswordViewModel_Factory(Provider<LoginRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public EditPasswordViewModel get() {
    // Each call builds a new view model and queries the provider again; no instance is kept.
    return newInstance(repositoryProvider.get());
  }

  public static EditPasswordViewModel_Factory create(
      Provider<LoginRepository> repositoryProvider) {
    return new EditPasswordViewModel_Factory(repositoryProvider);
  }

  public static EditPasswordViewModel newInstance(LoginRepository repository) {
    return new EditPasswordViewModel(repository);
  }
}
