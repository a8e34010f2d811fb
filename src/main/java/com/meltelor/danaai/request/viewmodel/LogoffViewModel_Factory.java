/*
 * Creates LogoffViewModel objects on demand: get() takes a LogoffRepository from the stored
 * provider and hands it to newInstance, which calls the constructor.
 */
package com.meltelor.danaai.request.viewmodel;

import dagger.internal.Factory;

import javax.inject.Provider;

import app.auth.LogoffRepository;

public final class LogoffViewModel_Factory implements Factory<LogoffViewModel> {
  private final Provider<LogoffRepository> repositoryProvider;

  public LogoffViewModel_Factory(Provider<LogoffRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public LogoffViewModel get() {
    // Runs on every request, so each result is a new view model; the provider decides whether the
    // repository is shared.
    return newInstance(repositoryProvider.get());
  }

  public static LogoffViewModel_Factory create(Provider<LogoffRepository> repositoryProvider) {
    return new LogoffViewModel_Factory(repositoryProvider);
  }

  public static LogoffViewModel newInstance(LogoffRepository repository) {
    return new LogoffViewModel(repository);
  }
}
