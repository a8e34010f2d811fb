/*
 * Creates ResetPasswordModel objects on demand: get() takes a LoginRepository from the stored
 * provider and hands it to newInstance, which calls the constructor.
 */
package com.meltelor.danaai.request.viewmodel;

import dagger.internal.Factory;

import javax.inject.Provider;

import app.auth.LoginRepository;

public final class ResetPasswordModel_Factory implements Factory<ResetPasswordModel> {
  private final Provider<LoginRepository> repositoryProvider;

  public ResetPasswordModel_Factory(Provider<LoginRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public ResetPasswordModel get() {
    // Each call constructs a new ResetPasswordModel and queries the provider again; the factory
    // keeps only the provider.
    return newInstance(repositoryProvider.get());
  }

  public static ResetPasswordModel_Factory create(Provider<LoginRepository> repositoryProvider) {
    return new ResetPasswordModel_Factory(repositoryProvider);
  }

  public static ResetPasswordModel newInstance(LoginRepository repository) {
    return new ResetPasswordModel(repository);
  }
}
